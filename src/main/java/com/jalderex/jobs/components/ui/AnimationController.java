/*
 * Controls an animation's playback: start, pause and reset, and reports the current frame index.
 */
package com.jalderex.jobs.components.ui;

public interface AnimationController {
    int getFrameIndex();

    void pause();

    void reset();

    void start();
}
