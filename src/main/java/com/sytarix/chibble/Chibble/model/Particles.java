package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.loading.Settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sparks of popped chibbles, in world units: thrown up from the cell, they fall and fade.
 */
public class Particles {
    private static final int PER_CELL = 4;
    private static final float LIFE = 0.6f;
    private static final float GRAVITY = 400f;

    public final List<Particle> list = new ArrayList<Particle>();

    public static class Particle {
        public float x, y, vx, vy, life;
        public CellColor color;
    }

    void burst(BoardCell cell) {
        if (!Settings.animationsEnabled) {
            return;
        }
        for (int i = 0; i < PER_CELL; i++) {
            Particle p = new Particle();
            p.x = cell.drawX;
            p.y = cell.drawY;
            p.vx = (GameState.random(121) - 61) * 1.5f;
            p.vy = 60 + GameState.random(120);
            p.life = LIFE;
            p.color = cell.color;
            list.add(p);
        }
    }

    public void update(float deltaTime, GameState state) {
        Iterator<Particle> it = list.iterator();
        while (it.hasNext()) {
            Particle p = it.next();
            p.x += p.vx * deltaTime;
            p.y += p.vy * deltaTime;
            p.vy -= GRAVITY * deltaTime;
            p.life -= deltaTime;
            if (p.life <= 0) {
                it.remove();
            }
        }
    }
}
