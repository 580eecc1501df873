package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.PublicEntity;

/**
 * Play URL request of the audio screen.
 */
public interface CourseAudioPlayActivityContract {
    interface Presenter {
        void getPlayUrl(String videoId);
    }

    interface View extends BaseViewI<PublicEntity> {
    }
}
