package com.sytarix.chibble.Chibble.loading;

import android.view.KeyEvent;

/**
 * Key flags set on key release and read by the screens, which clear a flag once they serve it.
 * Number keys 1-7 are the key flags (1-6 also the settings slots); Escape and Move-home go home,
 * Space and Enter act, M toggles music, C closes the open shade, the d-pad and Menu navigate.
 */
public class Input {
    public static boolean key1, key2, key3, key4, key5, key6, key7;
    public static boolean slot1Pressed, slot2Pressed, slot3Pressed, slot4Pressed, slot5Pressed,
            slot6Pressed;
    public static boolean homeKey, altHomeKey, actionKey, altActionKey, musicKey, clearKey;
    public static boolean playPressed, homePressed, leftPressed, rightPressed, optionsPressed;

    public void onKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_1: key1 = true; slot1Pressed = true; break;
            case KeyEvent.KEYCODE_2: key2 = true; slot2Pressed = true; break;
            case KeyEvent.KEYCODE_3: key3 = true; slot3Pressed = true; break;
            case KeyEvent.KEYCODE_4: key4 = true; slot4Pressed = true; break;
            case KeyEvent.KEYCODE_5: key5 = true; slot5Pressed = true; break;
            case KeyEvent.KEYCODE_6: key6 = true; slot6Pressed = true; break;
            case KeyEvent.KEYCODE_7: key7 = true; break;
            case KeyEvent.KEYCODE_ESCAPE: homeKey = true; homePressed = true; break;
            case KeyEvent.KEYCODE_MOVE_HOME: altHomeKey = true; homePressed = true; break;
            case KeyEvent.KEYCODE_SPACE: actionKey = true; playPressed = true; break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER: altActionKey = true; playPressed = true; break;
            case KeyEvent.KEYCODE_M: musicKey = true; break;
            case KeyEvent.KEYCODE_C: clearKey = true; break;
            case KeyEvent.KEYCODE_DPAD_LEFT: leftPressed = true; break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: rightPressed = true; break;
            case KeyEvent.KEYCODE_MENU: optionsPressed = true; break;
            default: break;
        }
    }

    public static void reset() {
        key1 = key2 = key3 = key4 = key5 = key6 = key7 = false;
        slot1Pressed = slot2Pressed = slot3Pressed = slot4Pressed = slot5Pressed = slot6Pressed = false;
        homeKey = altHomeKey = actionKey = altActionKey = musicKey = clearKey = false;
        playPressed = homePressed = leftPressed = rightPressed = optionsPressed = false;
    }

    /**
     * Same as reset(): every flag is dropped.
     */
    public static void clear() {
        reset();
    }
}
