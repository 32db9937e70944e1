package com.sytarix.chibble.Chibble.shade2;

import com.sytarix.chibble.Chibble.debug.AdAction;
import com.sytarix.chibble.Chibble.debug.CrashAction;
import com.sytarix.chibble.Chibble.debug.DiagnosticAction;
import com.sytarix.chibble.Chibble.debug.Level0Action;
import com.sytarix.chibble.Chibble.debug.LevelAction;
import com.sytarix.chibble.Chibble.debug.RateUsAction;
import com.sytarix.chibble.Chibble.debug.ResetAdAction;
import com.sytarix.chibble.framework.AdsSettings;

/**
 * Testing toolbar of debug actions (level presets, ad state, rate-us, crash) with the diagnostic
 * toggle in slot 7; LevelEvent.TESTING6 opens it.
 */
public class Testing6Screen extends ToolbarScreen {

    public Testing6Screen(int x, int y, AdsSettings ads) {
        super(x, y, "testing6");
        slots[1] = new Level0Action(slotX(1), slotY(), 28, 28);
        slots[2] = new LevelAction(slotX(2), slotY(), 28, 28);
        slots[3] = new ResetAdAction(slotX(3), slotY(), 28, 28, ads);
        slots[4] = new RateUsAction(slotX(4), slotY(), 28, 28);
        slots[5] = new CrashAction(slotX(5), slotY(), 28, 28);
        // Key 6 opens this toolbar and presses slot 6 at once, so slot 6 holds a harmless action.
        slots[6] = new AdAction(slotX(6), slotY(), 28, 28);
        slots[7] = new DiagnosticAction(slotX(7), slotY(), 28, 28);
        setAds(ads);
    }
}
