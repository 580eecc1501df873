/*
 * Carries one loop flag, fixed at construction and readable only afterwards.
 */
package com.talrivel.shenzhouedu.course96k;

public class LoopPlayEvent {

    private boolean isLoop;

    public LoopPlayEvent(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public boolean isLoop() {
        return isLoop;
    }
}
