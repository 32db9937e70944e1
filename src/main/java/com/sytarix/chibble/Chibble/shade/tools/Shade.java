package com.sytarix.chibble.Chibble.shade.tools;

/**
 * Once/multi flag of the toggles toolbar: while true a tool acts on one cell tap only.
 */
public final class Shade {
    public static boolean once = true;
}
