package com.talrivel.shenzhouedu.fragment;

import android.support.v4.app.Fragment;

/**
 * The pages of the choose-lesson tab by number: 8 recommended courses, 9 categories, 10 teachers.
 */
public class FragmentFactory {

    public static Fragment getFragment(int position) {
        switch (position) {
            case 8:
                return ChooseLessonRecommendFragment.getInstance();
            case 9:
                return ChooseLessonClassificationFragment.getInstance();
            case 10:
                return ChooseLessonExperFragment.getInstance();
            default:
                return null;
        }
    }
}
