/*
 * Builds the testing toolbar whose seven slots hold reward actions. slotX places slot i at x - 156
 * + 36i, so slot 1 sits at x - 120 and slot 7 at x + 96, all at y + 1.
 */
package com.sytarix.chibble.Chibble.shade2;

import com.sytarix.chibble.Chibble.rewards.AddCrownAction;
import com.sytarix.chibble.Chibble.rewards.CoinAction;
import com.sytarix.chibble.Chibble.rewards.FreeSpinAction;
import com.sytarix.chibble.Chibble.rewards.LoadAction;
import com.sytarix.chibble.Chibble.rewards.NewPrizeAction;
import com.sytarix.chibble.Chibble.rewards.SpinAction;
import com.sytarix.chibble.Chibble.rewards.WardAction;
import com.sytarix.chibble.framework.AdsSettings;

/**
 * Testing toolbar of reward actions (coins, free spin, crown, prize, rate-us reset, load) with the
 * spin speed toggle in slot 7; LevelEvent.TESTING7 opens it.
 */
public class Testing7Screen extends ToolbarScreen {

    public Testing7Screen(int x, int y, AdsSettings ads) {
        super(x, y, "testing7");
        slots[1] = new CoinAction(slotX(1), slotY(), 28, 28);
        slots[2] = new FreeSpinAction(slotX(2), slotY(), 28, 28, ads);
        slots[3] = new AddCrownAction(slotX(3), slotY(), 28, 28);
        slots[4] = new NewPrizeAction(slotX(4), slotY(), 28, 28);
        slots[5] = new WardAction(slotX(5), slotY(), 28, 28);
        slots[6] = new LoadAction(slotX(6), slotY(), 28, 28);
        slots[7] = new SpinAction(slotX(7), slotY(), 28, 28);
        // Must come after the seven assignments, since setAds loops over slots 1 to 7 and calls
        // each one.
        setAds(ads);
    }
}
