/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.talrivel.shenzhouedu.presenter;

public class SplashActivityPresenter {
}
