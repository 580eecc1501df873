package com.talrivel.shenzhouedu.service;

import java.util.HashMap;

/**
 * What a bound client (the audio and document screens) may ask of CourseAudioPlayService. The
 * service's binder implements it; results come back over EventBus.
 */
public interface ImplCourseAudioPlayService {
    /** Plays the current track from the start. */
    void callPlayCourse();

    void callPauseCourse();

    /** Resumes after a pause. */
    void callrePlayCourse();

    void callSeekToPosition(int currentPosition);

    void callNextCourse();

    void callLastCourse();

    void callListLoopCourse();

    void callSingleLoopCourse(boolean isSingle);

    /** Prepares the track and moves to the start position given when the service was started. */
    void callSeekToPositionPlay();

    /** Plays the catalog picked in the directory; the map holds its DIR_LEVEL_* position. */
    void callClickPositionPlay(HashMap<String, Integer> changeDirMap, int catalogId);

    /** Plays an already resolved URL. */
    void callPlayUrl(String playUrl);
}
