/*
 * Holds one current movement direction, which callers set outright, combine with up or down into a
 * diagonal, compare, or pick at random. It also advances the blink clock that BoardCell keeps in a
 * static field.
 */
package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.loading.Direction;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.loading.Timer;

public class DirectionController {
 public Direction direction = Direction.DOWN;

    DirectionController() {
        Timer timer = new Timer(1);
        timer.reset();
    }

    public void setDirection(Direction a) {
        this.direction = a;
    }

    /**
     * Only a current LEFT, RIGHT or STRAIGHT changes, and only for DOWN or UP; for example RIGHT
     * with UP gives UP_RIGHT and STRAIGHT with DOWN gives DOWN.
     */
    void combine(Direction a) {
        if (a == Direction.DOWN) {
            if (direction == Direction.LEFT) {
                direction = Direction.DOWN_LEFT;
            } else if (direction == Direction.RIGHT) {
                direction = Direction.DOWN_RIGHT;
            } else if (direction == Direction.STRAIGHT) {
                direction = Direction.DOWN;
            }
        } else if (a == Direction.UP) {
            if (direction == Direction.LEFT) {
                direction = Direction.UP_LEFT;
            } else if (direction == Direction.RIGHT) {
                direction = Direction.UP_RIGHT;
            } else if (direction == Direction.STRAIGHT) {
                direction = Direction.UP;
            }
        }
    }

    public boolean isDirection(Direction c) {
        return direction == c;
    }

    /**
     * Runs only with blinking enabled and on set; the shared blink time grows by deltaTime until
     * it exceeds blinkDelay plus 0.8, and the call after that resets it to 0.
     */
    void accumulate(float deltaTime, boolean on) {
        if (Settings.blinkEnabled) {
            if (on) {
                if (BoardCell.blinkTime > Settings.blinkDelay + .8F) {
                    BoardCell.blinkTime = 0;
                } else if (BoardCell.blinkTime > Settings.blinkDelay) {
                    BoardCell.blinkTime += deltaTime;
                } else {
                    BoardCell.blinkTime += deltaTime;
                }
            }
        }
    }

    /**
     * Maps results 1 to 8 onto the eight moving directions, so STRAIGHT is never chosen; any other
     * result keeps the current direction.
     */
    void randomize() {
        switch (GameState.random(8)) {
            case 1:
                direction = Direction.DOWN;
                break;
            case 2:
                direction = Direction.DOWN_LEFT;
                break;
            case 3:
                direction = Direction.DOWN_RIGHT;
                break;
            case 4:
                direction = Direction.LEFT;
                break;
            case 5:
                direction = Direction.RIGHT;
                break;
            case 6:
                direction = Direction.UP;
                break;
            case 7:
                direction = Direction.UP_LEFT;
                break;
            case 8:
                direction = Direction.UP_RIGHT;
                break;
        }
    }

    // The names the board's movers use: press sets, hold combines, releaseAll looks straight.

    public void press(Direction a) {
        setDirection(a);
    }

    public void hold(Direction a) {
        combine(a);
    }

    /**
     * Exact match only: after press(LEFT) and hold(DOWN) the direction is DOWN_LEFT, so
     * isHeld(LEFT) is false.
     */
    public boolean isHeld(Direction a) {
        return isDirection(a);
    }

    public void releaseAll() {
        setDirection(Direction.STRAIGHT);
    }
}
