package com.sytarix.chibble.Chibble.model;

/**
 * The player's item, a colour bomb with a small stock. The item button asks for it and it is
 * armed once no drag is going on; the next released chain then takes in every free cell of its
 * colour, which uses one up. Every release disarms it. With auto-use the item arms itself.
 */
public class Items {
    public static final int STOCK = 3;

    private final GameState state;
    private final Item current = new Item();
    private int left = STOCK;
    private boolean armed;
    private boolean requested;
    private boolean restarting;
    private boolean wasArmed;
    private boolean autoUse;

    Items(GameState state) {
        this.state = state;
    }

    /** The item as the touch and the item button handle it. */
    public class Item {
        /** Right after cancel() this restarts the item as it was; otherwise it asks for it. */
        public void start() {
            if (restarting) {
                restarting = false;
                armed = wasArmed;
            } else if (left > 0) {
                requested = true;
            }
        }

        public void cancel() {
            restarting = true;
            wasArmed = armed;
            armed = false;
        }
    }

    public Item getCurrent() {
        return current;
    }

    public boolean isActive() {
        return armed;
    }

    public void update(float deltaTime) {
        if ((requested || autoUse) && !armed && !state.chain.dragging) {
            armed = left > 0;
            requested = false;
        }
    }

    /** The armed item went off on a chain. */
    public void use() {
        if (armed && left > 0) {
            left--;
        }
    }

    public void cancel() {
        armed = false;
        restarting = false;
    }

    public void refill() {
        left = STOCK;
    }

    public void reset() {
        armed = false;
        requested = false;
        restarting = false;
        autoUse = false;
    }

    public void setAutoUse(boolean on) {
        autoUse = on;
    }
}
