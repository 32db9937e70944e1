package com.sytarix.chibble.framework;

/**
 * What GLGame runs: updated and drawn every frame, told when the activity pauses, resumes and
 * goes away.
 */
public interface Services {
    void update(float deltaTime);

    void present(float deltaTime);

    void pause();

    void resume();

    void dispose();
}
