package com.sytarix.chibble.Chibble.shade2;

import com.sytarix.chibble.Chibble.cell.effect.CellModeToggle;
import com.sytarix.chibble.Chibble.cell.effect.GcTile;
import com.sytarix.chibble.Chibble.cell.effect.LockTile;
import com.sytarix.chibble.Chibble.cell.effect.NoGcTile;
import com.sytarix.chibble.Chibble.cell.effect.NoPowerUpTile;
import com.sytarix.chibble.Chibble.cell.effect.PowerUpTile;
import com.sytarix.chibble.Chibble.cell.effect.UnlockTile;

/**
 * Testing toolbar of cell effect tiles (giant block, lock, power-up and their undo) with the mode
 * toggle in slot 7, like Testing3Screen and Testing4Screen; LevelEvent.TESTING5 opens it.
 */
public class Testing5Screen extends ToolbarScreen {

    public Testing5Screen(int x, int y) {
        super(x, y, "testing5");
        slots[1] = new GcTile(slotX(1), slotY(), 28, 28);
        slots[2] = new NoGcTile(slotX(2), slotY(), 28, 28);
        slots[3] = new LockTile(slotX(3), slotY(), 28, 28);
        slots[4] = new UnlockTile(slotX(4), slotY(), 28, 28);
        slots[5] = new PowerUpTile(slotX(5), slotY(), 28, 28);
        slots[6] = new NoPowerUpTile(slotX(6), slotY(), 28, 28);
        slots[7] = new CellModeToggle(slotX(7), slotY(), 28, 28);
    }
}
