package com.sytarix.chibble.Chibble.shade2;

/**
 * The coin count-up of the new-level shade: from the balance before the level to the balance
 * with the level's coins, in about a second and a half.
 */
class ScoreCounter {
    private static final float SECONDS = 1.5f;
    private float shown;
    private int target;
    private float perSecond;

    void start(int balance, int pending) {
        shown = balance;
        target = balance + pending;
        perSecond = pending / SECONDS;
    }

    void update(float deltaTime) {
        shown = Math.min(target, shown + perSecond * deltaTime);
    }

    boolean isFinished() {
        return shown >= target;
    }

    String getText() {
        return String.valueOf((int) shown);
    }
}
