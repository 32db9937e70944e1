/*
 * Draws each sprite as a four-vertex triangle strip through one shader program, which is compiled
 * on the first begin. begin sets an orthographic projection over the camera's world size,
 * premultiplied-alpha blending and the two vertex attributes. Each drawSprite fills a reused
 * scratch quad and buffer, binds the sprite's texture and draws at once, and end turns the
 * attributes and blending off again. Calls must come in that order on the thread that owns the GL
 * context.
 */
package com.sytarix.chibble.framework.graphics;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws sprites as centred textured quads in world units with GLES20. Drawing happens between
 * begin(camera) and end() on the GL thread.
 */
public class Canvas {
    private static final String VERTEX_SHADER =
            "uniform mat4 uMatrix; attribute vec2 aPos; attribute vec2 aUv; varying vec2 vUv;"
                    + "void main() { vUv = aUv; gl_Position = uMatrix * vec4(aPos, 0.0, 1.0); }";
    // Textures hold premultiplied alpha, so scaling the whole colour fades the sprite.
    private static final String FRAGMENT_SHADER =
            "precision mediump float; uniform sampler2D uTex; uniform float uAlpha; varying vec2 vUv;"
                    + "void main() { gl_FragColor = texture2D(uTex, vUv) * uAlpha; }";

    private final float[] matrix = new float[16];
    /**
     * Holds one quad of four vertices, each stored as x, y, u, v, and every drawSprite rewrites
     * it.
     */
    private final float[] quad = new float[16];
    /**
     * The buffer is direct and in native byte order because GL reads it from client memory; its 16
     * floats take 64 bytes.
     */
    private final FloatBuffer vertices =
            ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    /**
     * A program of 0 means it is not built yet; buildProgram caches the attribute and uniform
     * locations.
     */
    private int program, aPos, aUv, uMatrix, uAlpha;

    public void begin(Camera camera) {
        if (program == 0) buildProgram();
        // Positions are world units: with worldWidth 320, x 0 maps to clip -1 and x 320 maps to
        // +1.
        Matrix.orthoM(matrix, 0, 0, camera.worldWidth, 0, camera.worldHeight, -1, 1);
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(uMatrix, 1, false, matrix, 0);
        GLES20.glEnable(GLES20.GL_BLEND);
        // The source factor is ONE because the colour already carries its alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnableVertexAttribArray(aPos);
        GLES20.glEnableVertexAttribArray(aUv);
    }

    public void end() {
        GLES20.glDisableVertexAttribArray(aPos);
        GLES20.glDisableVertexAttribArray(aUv);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    public void drawSprite(float x, float y, float width, float height, Sprite sprite) {
        drawSprite(x, y, width, height, sprite, 1f);
    }

    /** (x, y) is the centre; a null sprite is skipped. */
    public void drawSprite(float x, float y, float width, float height, Sprite sprite, float alpha) {
        if (sprite == null) return;
        // A centre of (100, 50) and a size of 20 x 10 give left 90, right 110, bottom 45 and top
        // 55.
        float left = x - width / 2, right = x + width / 2;
        float bottom = y - height / 2, top = y + height / 2;
        // Strip order: bottom-left, bottom-right, top-left, top-right; bitmap rows run downwards.
        put(0, left, bottom, sprite.u1, sprite.v2);
        put(4, right, bottom, sprite.u2, sprite.v2);
        put(8, left, top, sprite.u1, sprite.v1);
        put(12, right, top, sprite.u2, sprite.v1);
        // clear() resets position and limit so that the put writes all 16 floats from index 0.
        vertices.clear();
        vertices.put(quad);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sprite.texture.id);
        GLES20.glUniform1f(uAlpha, alpha);
        vertices.position(0);
        // A stride of 16 bytes is one vertex; the buffer's position at each call, 0 floats and
        // then 2, sets where the positions and the UVs start.
        GLES20.glVertexAttribPointer(aPos, 2, GLES20.GL_FLOAT, false, 16, vertices);
        vertices.position(2);
        GLES20.glVertexAttribPointer(aUv, 2, GLES20.GL_FLOAT, false, 16, vertices);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private void put(int at, float x, float y, float u, float v) {
        quad[at] = x;
        quad[at + 1] = y;
        quad[at + 2] = u;
        quad[at + 3] = v;
    }

    /**
     * Needs a current GL context, so it runs from begin on the GL thread rather than in the
     * constructor.
     */
    private void buildProgram() {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        aPos = GLES20.glGetAttribLocation(program, "aPos");
        aUv = GLES20.glGetAttribLocation(program, "aUv");
        uMatrix = GLES20.glGetUniformLocation(program, "uMatrix");
        uAlpha = GLES20.glGetUniformLocation(program, "uAlpha");
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
