package com.sytarix.chibble.framework.input;

/**
 * One touch: its kind, where it happened in screen pixels (y down) and which pointer made it.
 */
public class TouchEvent {
    public static final int TOUCH_DOWN = 0;
    public static final int TOUCH_UP = 1;
    public static final int TOUCH_DRAGGED = 2;

    public int type;
    public int x, y;
    public int pointer;
}
