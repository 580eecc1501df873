/*
 * Likes a course for a user through a Model that answers via
 * QuetionDeatailsModel.AddLikedCallback. The View does not extend BaseViewI and gets only a
 * success or failure message string.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.model.QuetionDeatailsModel;

public interface QuetionDeatailsContract {
    interface Presenter {
        void addLiked(int courseid, int uid);
    }

    interface View {
        void showSucces(String msg);

        void showFails(String msg);
    }

    interface Model {
        void addLiked(int courseid, int uid, QuetionDeatailsModel.AddLikedCallback addLikedCallback);
    }
}
