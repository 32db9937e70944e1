package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.framework.geometry.Point;

/**
 * What the board-view pan (DragHandler) reads: the touch on the board, in cells, fed by the
 * board's drag, and the view whose centre the pan moves. While the touch is held, refresh puts
 * the view's centre under the finger.
 */
public class Controls {
    private final Touch touch = new Touch();
    private final View view = new View();

    public Touch touch() {
        return touch;
    }

    public View camera() {
        return view;
    }

    public void refresh() {
        if (touch.held && touch.down) {
            view.x = touch.position.x;
            view.y = touch.position.y;
        }
    }

    /** The finger on the board; it is its own pointer. */
    public static class Touch {
        public final Point position = new Point();
        private boolean down;
        private boolean held;

        public void press() {
            down = true;
        }

        public void moveTo(float x, float y) {
            position.set(x, y);
        }

        public void release() {
            down = false;
        }

        public boolean isDown() {
            return down;
        }

        public void setHeld(boolean on) {
            held = on;
        }

        public Touch getPointer() {
            return this;
        }

        public void reset() {
            down = false;
            held = false;
        }

        /** Forgets where the finger was. */
        public void clear() {
            position.set(0, 0);
        }
    }

    /** The board view; it is its own centre. */
    public static class View {
        private float x = Settings.maxColumn / 2f;
        private float y = Settings.maxRow / 2f;

        public View getView() {
            return this;
        }

        public View getCenter() {
            return this;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        /** Back to the middle of the board. */
        public void reset() {
            x = Settings.maxColumn / 2f;
            y = Settings.maxRow / 2f;
        }
    }
}
