package com.sytarix.chibble.Chibble.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Colour of a chibble. The ordinals are stored in saves and index the per-colour frame arrays, so
 * the order must not change. MULTI joins a chain of any colour.
 */
public enum CellColor {
    RED, BLUE, GREEN, ORANGE, WHITE, YELLOW, SKY_BLUE, PINK, MULTI;

    /** The colours by ordinal, as the save loader reads them back. */
    public static final List<CellColor> BY_INDEX = Collections.unmodifiableList(Arrays.asList(values()));
}
