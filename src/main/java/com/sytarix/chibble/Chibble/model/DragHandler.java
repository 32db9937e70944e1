/*
 * Turns touch input into board dragging through a small state machine: idle moves to down while
 * the touch is pressed, down starts the drag at once or after a hold, and drag copies the pointer
 * into the board each frame. Starting a drag resets the touch and camera, seeds the board position
 * from the camera centre and hides the menu. Zoom is kept here too, stepped in whole units above 1
 * and in tenths below.
 */
package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.ui.debug.game.ToggleSpeedAction;
import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.loading.Timer;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class DragHandler {
    public boolean active;
    /**
     * Set by press, startDrag and checkStart; checkStart acts only while it is false.
     */
    boolean dragged;
    private float zoom;
    private DragState state;
    private Timer holdTimer;
    private GameState gameState;
    private boolean holding = false;
    private float holdTime = 0;

    DragHandler(GameState gameState) {
        this.gameState = gameState;
        zoom = 1;
        state = DragState.idle;
        holdTimer = new Timer(3);
    }

    public void enable() {
        active = true;
        resetZoom();
        resetViews();
    }

    private void resetViews() {
        gameState.controls.touch().reset();
        gameState.controls.camera().reset();
        gameState.controls.touch().clear();
        gameState.controls.refresh();
    }

    public void disable() {
        active = false;
        resetZoom();
    }

    public void resetState() {
        state = DragState.idle;
    }

    /**
     * At or above 1 the step is 1, below it 0.1: 1 becomes 2, while 0.8 becomes about 0.9.
     */
    public void increaseZoom() {
        if (zoom >= 1) {
            zoom = zoom + 1;
        } else {
            zoom = (float) (zoom + .1);
        }
    }

    /**
     * Above 1 the step is 1, otherwise 0.1, so 2 goes to 1 and then 1 to about 0.9.
     */
    public void decreaseZoom() {
        if (zoom > 1) {
            zoom = zoom - 1;
        } else {
            zoom = (float) (zoom - .1);
        }
    }

    public void resetZoom() {
        zoom = 1;
    }

    public void press() {
        state = DragState.idle;
        dragged = true;
        gameState.controls.touch().setHeld(true);
    }

    public void handle(GameContext context, float deltaTime) {
        // Releasing the touch drops any state back to idle and ends the hold before the switch, so
        // a drag ends on the frame the touch lifts and the next press holds afresh.
        if (!isPressed()) {
            state = DragState.idle;
            holding = false;
        }
        switch (state) {
            case idle:
                if (isPressed()) {
                    state = DragState.down;
                }
                break;
            case down:
                handleDown(context, deltaTime);
                break;
            case drag:
                drag(context);
                break;
        }
    }

    public float getZoom() {
        // Reports 1 when the handler is inactive and audio is off, or when the stored zoom is
        // exactly 0.
        if (!active && !AudioSettings.isEnabled()) {
            return 1;
        }
        if (zoom == 0) {
            return 1;
        }
        return zoom;
    }

    private void drag(GameContext context) {
        float x = gameState.controls.touch().getPointer().position.x;
        float y = gameState.controls.touch().getPointer().position.y;
        // Keeps only each coordinate's distance from the nearest whole number, from -0.5 to 0.5: x
        // of 3.7 rounds to 4, giving -0.3, and x of 3.2 gives 0.2.
        context.gameState.board.offsetX = x - Math.round(x);
        context.gameState.board.offsetY = y - Math.round(y);

        gameState.board.pointerX = x;
        gameState.board.pointerY = y;

        context.gameState.view.update();
    }

    public boolean isPressed() {
        return (active && gameState.controls.touch().isDown());
    }

    public boolean isHoldReady() {
        return (active && holdTimer.isExpired());
    }

    public float getCursorX() {
        return gameState.controls.touch().getPointer().position.x;
    }

    public float getCursorY() {
        return gameState.controls.touch().getPointer().position.y;
    }

    public void syncPosition() {
        gameState.board.centerX = gameState.controls.camera().getView().getCenter().getX();
        gameState.board.centerY = gameState.controls.camera().getView().getCenter().getY();
    }

    // Optionally waits for a one-second hold before the drag begins
    private void handleDown(GameContext context, float deltaTime) {
        // The frame that enters holding only zeroes the time, so its delta is not counted; without
        // holdToDrag the drag starts on the frame after idle turned into down.
        if (Settings.holdToDrag) {
            if (!holding) {
                holding = true;
                holdTime = 0;
            } else {
                holdTime += deltaTime;
                if (holdTime > 1) {
                    holding = false;
                    startDrag(context);
                }
            }
        } else {
            startDrag(context);
        }
    }

    private void startDrag(GameContext context) {
        // Resets the views before applyPosition so the start position is read from the freshly
        // reset camera.
        resetViews();
        context.gameState.board.setDragging(true);
        applyPosition(context.gameState.board);
        context.gameState.view.beginDrag();
        gameState.marker.visible = true;
        context.gameState.menu.hide();
        GameContext.dragging = true;
        GameSettings.autoScroll = false;
        state = DragState.drag;
        dragged = true;
    }

    /**
     * Start and current position both take the camera centre, so the drag begins with no
     * displacement.
     */
    private void applyPosition(GameSettings board) {
        board.startX = gameState.controls.camera().getView().getCenter().getX();
        board.startY = gameState.controls.camera().getView().getCenter().getY();
        board.x = gameState.controls.camera().getView().getCenter().getX();
        board.y = gameState.controls.camera().getView().getCenter().getY();
    }

    /**
     * Acts on the passed GameState rather than the field; once the speed toggle is at start it
     * releases the touch, moves the guide on and sets dragged so later calls skip it.
     */
    public void checkStart(GameState gameState) {
        if (active && !dragged) {
            if (ToggleSpeedAction.state == ToggleSpeedAction.ToggleState.start) {
                gameState.controls.touch().release();
                gameState.controls.refresh();

                gameState.guide.next();
                dragged = true;
            }
        }
    }

    private enum DragState {
        idle,
        down,
        drag,
        up
    }

}
