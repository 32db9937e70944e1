package com.sytarix.chibble.Chibble.shade2;

import com.sytarix.chibble.Chibble.toggles.GcAction;
import com.sytarix.chibble.Chibble.toggles.LoadAAction;
import com.sytarix.chibble.Chibble.toggles.LoadCAction;
import com.sytarix.chibble.Chibble.toggles.NoGcAction;
import com.sytarix.chibble.Chibble.toggles.OnceToggleAction;
import com.sytarix.chibble.Chibble.toggles.RedToggleAction;
import com.sytarix.chibble.Chibble.toggles.RewindAction;
import com.sytarix.chibble.framework.AdsSettings;

/**
 * Testing toolbar of board tools (red, giant block and its undo, snapshot loads, rewind) with the
 * once/multi toggle in slot 7; LevelEvent.TESTING8 (key 1) opens it.
 */
public class Testing8Screen extends ToolbarScreen {

    public Testing8Screen(int x, int y, AdsSettings ads) {
        super(x, y, "testing8");
        slots[1] = new RedToggleAction(slotX(1), slotY(), 28, 28);
        slots[2] = new GcAction(slotX(2), slotY(), 28, 28);
        slots[3] = new NoGcAction(slotX(3), slotY(), 28, 28);
        slots[4] = new LoadAAction(slotX(4), slotY(), 28, 28, ads);
        slots[5] = new LoadCAction(slotX(5), slotY(), 28, 28);
        slots[6] = new RewindAction(slotX(6), slotY(), 28, 28);
        slots[7] = new OnceToggleAction(slotX(7), slotY(), 28, 28);
        setAds(ads);
    }
}
