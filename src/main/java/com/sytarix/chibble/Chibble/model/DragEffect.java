package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.framework.graphics.Camera;

/**
 * The glow under the finger while a chain is dragged, at (x, y) in world units.
 */
public class DragEffect {
    public boolean active;
    public float x, y;
    private final GameState state;

    DragEffect(GameState state) {
        this.state = state;
    }

    public void start() {
        active = true;
        update();
    }

    public void update() {
        x = Camera.BOARD_LEFT + (state.board.pointerX + 0.5f) * Camera.CELL_SIZE;
        y = Camera.BOARD_BOTTOM + (state.board.pointerY + 0.5f) * Camera.CELL_SIZE;
    }

    public void stop() {
        active = false;
    }
}
