package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.framework.graphics.Sprite;

public class CostumeItem {
    private float scale = 1;
    private int frames = 0;
    private int type;
    private int color;
    private int variant;

    public CostumeItem(int type, int color, int variant) {
        this.type = type;
        this.color = color;
        this.variant = variant;
    }

    public int getType() {
        return type;
    }

    public int getColor() {
        return color;
    }

    public int getVariant() {
        return variant;
    }

    /**
     * The colour the costume is made for, which indexes the per-colour chibble frames.
     */
    public int getIndex() {
        return color;
    }

    /**
     * Height band of the costume: 2 for the head items (types 0 to 2), 0 for the foot items
     * (types 6 to 8), 1 for the rest.
     */
    public int getLevel() {
        return (int) getOffset() + 1;
    }

    public Sprite getSprite() {
        // Falls back to the blank costume when the type has no list or the variant is at or past
        // that list's end.
        if (AssetLoader.costumeLists[type] != null && variant < AssetLoader.costumeLists[type].size()) {
            return AssetLoader.costumeLists[type].get(variant);
        }
        return AssetLoader.blankCostume;
    }

    public float getOffset() {
        // Vertical shift by type: types 0 to 2 give 1, types 6 to 8 give -1, every other type
        // gives 0.
        if (type >= 0 && type <= 2) {
            return 1;
        } else if (6 <= type && type <= 8) {
            return -1;
        }
        return 0;
    }

    /**
     * True only when this item and both arguments share type, color and variant.
     */
    public boolean matches(CostumeItem a, CostumeItem b) {
        return (color == a.getColor() && color == b.getColor()
                && variant == a.getVariant() && variant == b.getVariant()
                && type == a.getType() && type == b.getType());
    }

}
