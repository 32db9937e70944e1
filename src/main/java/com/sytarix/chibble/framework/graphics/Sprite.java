package com.sytarix.chibble.framework.graphics;

/**
 * A rectangular region of a texture, given in texture pixels from its top-left corner.
 */
public class Sprite {
    final Texture texture;
    final float u1, v1, u2, v2;

    public Sprite(Texture texture, float u, float v, float width, float height) {
        this.texture = texture;
        u1 = u / texture.width;
        v1 = v / texture.height;
        u2 = (u + width) / texture.width;
        v2 = (v + height) / texture.height;
    }

    /** The whole texture. */
    public Sprite(Texture texture) {
        this(texture, 0, 0, texture.width, texture.height);
    }
}
