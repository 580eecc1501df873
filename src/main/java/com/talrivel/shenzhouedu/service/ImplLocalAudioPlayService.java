package com.talrivel.shenzhouedu.service;

/**
 * What the local (downloaded) audio screens may ask of LocalAudioPlayService. Results come back
 * over EventBus as android.os.Message codes and CourseAudioMessage.
 */
public interface ImplLocalAudioPlayService {
    /** Plays this local file from the start. */
    void callPlayCourse(String url);

    void callPauseCourse();

    /** Resumes after a pause. */
    void callrePlayCourse();

    /** The list-loop button was pressed: switches to single loop (posts 113). */
    void callListLoopCourse();

    /** The single-loop button was pressed: switches to list loop (posts 114). */
    void callSingleLoopCourse();

    void callSeekToPosition(int currentPosition);
}
