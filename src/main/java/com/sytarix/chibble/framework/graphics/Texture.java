/*
 * Creates a GL 2D texture with linear filtering and edge clamping, uploads a bitmap into it and
 * keeps its pixel size, which Sprite uses to turn pixel regions into texture coordinates. The
 * asset constructor decodes the image and then takes the same upload path. Both constructors make
 * GL calls, so they need the GL thread with a current context.
 */
package com.sytarix.chibble.framework.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.sytarix.chibble.framework.impl.GLGame;

import java.io.IOException;
import java.io.InputStream;

/**
 * A GL texture made from a PNG in assets or from a bitmap drawn at runtime; the bitmap is
 * recycled once uploaded.
 */
public class Texture {
    int id;
    int width, height;

    public Texture(GLGame game, String assetPath) {
        this(decode(game, assetPath));
    }

    Texture(Bitmap b) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        id = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
        // No mipmaps are made, so the min filter must be a non-mipmap mode such as GL_LINEAR for
        // the texture to be complete.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, b, 0);
        width = b.getWidth();
        height = b.getHeight();
        // The Texture owns the bitmap: its size is read before recycle, and the caller must not
        // use the bitmap afterwards.
        b.recycle();
    }

    private static Bitmap decode(GLGame game, String path) {
        try (InputStream in = game.getAssets().open(path)) {
            Bitmap b = BitmapFactory.decodeStream(in);
            // A null decode becomes an IOException, so an unreadable asset and undecodable data
            // both end in the same RuntimeException naming the path.
            if (b == null) throw new IOException("not an image");
            return b;
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture " + path, e);
        }
    }

    public void dispose() {
        GLES20.glDeleteTextures(1, new int[]{id}, 0);
    }
}
