/*
 * Declares one service check with no arguments. Model and View declare no methods.
 */
package com.talrivel.shenzhouedu.contract;

public interface SplashActivityContract {
    interface Presenter {
        void checkService();
    }

    interface Model {
    }

    interface View {
    }
}
