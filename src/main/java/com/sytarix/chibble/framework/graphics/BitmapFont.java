/*
 * Paints every printable ASCII glyph once into a grid atlas, records each glyph's measured
 * advance, and draws strings as one Canvas sprite per glyph. Every public draw method forwards to
 * render with its chosen scales and alignment, and one of them first cuts a substring. render
 * measures the scaled string width in a first pass, picks the starting pen position from the
 * alignment, then places the glyphs while moving the pen by each advance.
 */
package com.sytarix.chibble.framework.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.sytarix.chibble.framework.impl.GLGame;

/**
 * Text drawn from a glyph atlas that is rendered at start-up from a TTF in assets (printable
 * ASCII, white). Scale 1.0 makes a line 64 world units high; x, y is the centre of the line, and
 * the text is centred on x unless aligned left (starting at x) or right (ending at x). Characters
 * outside the atlas advance like a space. Null text draws nothing.
 */
public class BitmapFont {
    /**
     * The atlas index is the character minus FIRST, so indices 0 to 94 cover characters 32 to 126,
     * with space at 0.
     */
    private static final int FIRST = 32;
    private static final int COUNT = 95;
    private static final int COLUMNS = 16;
    private static final int CELL = 64;
    /**
     * Each glyph is painted PAD pixels right of its cell's left edge; render moves the sprite back
     * by PAD times the scale, so the glyph's origin lands on the pen.
     */
    private static final int PAD = 8;
    /**
     * At scale 1 one atlas pixel is one world unit, so advances measured at this size are already
     * world widths before scaling.
     */
    private static final float TEXT_SIZE = 46f;
    private static final int CENTER = 0, LEFT = 1, RIGHT = 2;

    private final Sprite[] glyphs = new Sprite[COUNT];
    private final float[] advances = new float[COUNT];

    public BitmapFont(GLGame game, String fontAssetPath) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.createFromAsset(game.getAssets(), fontAssetPath));
        paint.setTextSize(TEXT_SIZE);
        paint.setColor(Color.WHITE);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Puts the middle of the line box at the middle of the cell.
        float baseline = (CELL - metrics.descent - metrics.ascent) / 2;
        // Rows round up: (95 + 15) / 16 = 6, which gives a 1024 x 384 atlas.
        Bitmap atlas = Bitmap.createBitmap(COLUMNS * CELL, (COUNT + COLUMNS - 1) / COLUMNS * CELL,
                Bitmap.Config.ARGB_8888);
        android.graphics.Canvas painter = new android.graphics.Canvas(atlas);
        char[] glyph = new char[1];
        for (int i = 0; i < COUNT; i++) {
            glyph[0] = (char) (FIRST + i);
            // For 'A' (65): i = 33, which is column 1 and row 2, so it is drawn at x = 72 with its
            // baseline at 128 + baseline.
            painter.drawText(glyph, 0, 1, i % COLUMNS * CELL + PAD, i / COLUMNS * CELL + baseline, paint);
            advances[i] = paint.measureText(glyph, 0, 1);
        }
        // Texture makes GL calls, so a font must be built on the GL thread; the atlas bitmap is
        // recycled there once uploaded.
        Texture texture = new Texture(atlas);
        for (int i = 0; i < COUNT; i++) {
            glyphs[i] = new Sprite(texture, i % COLUMNS * CELL, i / COLUMNS * CELL, CELL, CELL);
        }
    }

    public void draw(Canvas canvas, String text, float x, float y, float scale) {
        render(canvas, text, x, y, scale, scale, CENTER);
    }

    public void draw(Canvas canvas, String text, float x, float y, float sx, float sy) {
        render(canvas, text, x, y, sx, sy, CENTER);
    }

    public void draw(Canvas canvas, String text, float x, float y, float sx, float sy,
                     boolean rightAlign, boolean leftAlign) {
        render(canvas, text, x, y, sx, sy, align(rightAlign, leftAlign));
    }

    /** Left-aligned at x. */
    public void drawSmall(Canvas canvas, String text, float x, float y, float scale) {
        render(canvas, text, x, y, scale, scale, LEFT);
    }

    public void drawText(Canvas canvas, String text, float x, float y, float scale) {
        render(canvas, text, x, y, scale, scale, CENTER);
    }

    public void drawText(Canvas canvas, String text, float x, float y, float sx, float sy) {
        render(canvas, text, x, y, sx, sy, CENTER);
    }

    public void drawText(Canvas canvas, String text, float x, float y, float sx, float sy,
                         boolean rightAlign) {
        render(canvas, text, x, y, sx, sy, align(rightAlign, false));
    }

    public void drawText(Canvas canvas, String text, float x, float y, float sx, float sy,
                         boolean rightAlign, boolean leftAlign) {
        render(canvas, text, x, y, sx, sy, align(rightAlign, leftAlign));
    }

    /** Draws text.substring(start, min(end, length)). */
    public void drawText(Canvas canvas, String text, int start, int end, float x, float y, float scale) {
        if (text == null) return;
        // substring throws when start is negative or greater than min(end, length); with "hello",
        // 1 and 10 it draws "ello".
        render(canvas, text.substring(start, Math.min(end, text.length())), x, y, scale, scale, CENTER);
    }

    public void drawTextScaled(Canvas canvas, String text, float x, float y, float sx, float sy) {
        render(canvas, text, x, y, sx, sy, CENTER);
    }

    public void drawTextCentered(Canvas canvas, String text, float x, float y, float sx, float sy,
                                 boolean rightAlign) {
        render(canvas, text, x, y, sx, sy, align(rightAlign, false));
    }

    public void drawTextStyled(Canvas canvas, String text, float x, float y, float sx, float sy,
                               boolean rightAlign, boolean leftAlign) {
        render(canvas, text, x, y, sx, sy, align(rightAlign, leftAlign));
    }

    private static int align(boolean rightAlign, boolean leftAlign) {
        return rightAlign ? RIGHT : leftAlign ? LEFT : CENTER;
    }

    private void render(Canvas canvas, String text, float x, float y, float sx, float sy, int align) {
        if (text == null) return;
        // The first pass sums the scaled advances: two glyphs with advances 20 and 30 at sx 2 give
        // a width of 100.
        float width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += advances[index(text.charAt(i))] * sx;
        }
        // With that width of 100 and x 200, left alignment starts at 200, right at 100 and centre
        // at 150.
        float pen = align == LEFT ? x : align == RIGHT ? x - width : x - width / 2;
        for (int i = 0; i < text.length(); i++) {
            int g = index(text.charAt(i));
            // Index 0 draws nothing but still advances the pen. The sprite centre sits (32 - 8) *
            // sx = 24 * sx right of the pen, which puts its cell's left edge at pen - 8 * sx.
            if (g > 0) canvas.drawSprite(pen + (CELL / 2f - PAD) * sx, y, CELL * sx, CELL * sy, glyphs[g]);
            pen += advances[g] * sx;
        }
    }

    /** Atlas index of a character; 0 (space) for those outside the atlas. */
    private static int index(char c) {
        // Below FIRST the difference is negative (a newline gives -22), and 127 or above gives 95
        // or more; both fall back to 0.
        int g = c - FIRST;
        return g > 0 && g < COUNT ? g : 0;
    }
}
