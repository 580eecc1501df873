/*
 * Searches courses by a query through a Model that answers via SearchModel.SearchCallback. The
 * View gets the raw JSON string or a failure message, and does not extend BaseViewI.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.model.SearchModel;

public interface SearchContract {
    interface Presenter {
        void findCourse(String query);
    }

    interface View {
        void searchCallback(String jsonStr);

        void fault(String msg);
    }

    interface Model {
        void findCourse(String query, SearchModel.SearchCallback searchCallback);
    }
}
