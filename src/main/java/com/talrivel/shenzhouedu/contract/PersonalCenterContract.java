/*
 * Reads and updates the user's info, uploads image files and sets an avatar from a URL string. The
 * upload result reaches the view as ImgEntity through updateImg, which shares its name with the
 * presenter's upload method.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.ImgEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;

import java.io.File;
import java.util.ArrayList;

public interface PersonalCenterContract {

    interface Presenter {
        void getUserInfo();

        /**
         * Takes the changed info as a single string.
         */
        void updateUserInfo(String commonData);

        void updateImg(ArrayList<File> files);
        void updataUserAvatar(String avatarUrl);
    }

    interface View extends BaseViewI<PublicEntity> {
        void updateImg(ImgEntity data);
    }
}
