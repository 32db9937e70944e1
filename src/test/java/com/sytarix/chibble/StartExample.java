package com.sytarix.chibble;

import android.view.KeyEvent;

import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the game under Robolectric and plays a script, doing only the host's part (see README).
 * The script comes from -Dsteps="tap 160 120; frames 10" or the file -Dscript=path (default
 * src/test/resources/start.script). Steps: frames n, wait seconds, tap x y (world), touch x y
 * (screen pixels), drag x1 y1 x2 y2 ..., cells c1 r1 c2 r2 ... (board cells), key NAME (KEYCODE_NAME).
 * After each step it prints the screen state and the figures that changed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    private final Map<String, Object> shown = new LinkedHashMap<String, Object>();

    @Test
    public void run() throws IOException {
        String steps = System.getProperty("steps");
        List<String> lines = steps != null ? Arrays.asList(steps.split(";"))
                : Files.readAllLines(Paths.get(System.getProperty("script", "src/test/resources/start.script")),
                        StandardCharsets.UTF_8);
        GameDriver d = new GameDriver();
        report(d, "start");
        for (String line : lines) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            switch (w[0]) {
                case "frames": d.frames(Integer.parseInt(w[1])); break;
                case "wait": d.seconds(Float.parseFloat(w[1])); break;
                case "tap": d.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
                case "touch": d.tap(Float.parseFloat(w[1]), 480 - Float.parseFloat(w[2])); break;
                case "drag": d.drag(numbers(w)); break;
                case "cells": d.dragCells(ints(w)); break;
                case "key": d.key(KeyEvent.keyCodeFromString("KEYCODE_" + w[1])); break;
                default: throw new IllegalArgumentException("unknown step: " + line);
            }
            report(d, line.trim());
        }
    }

    private void report(GameDriver d, String step) {
        GameState s = d.ctx.gameState;
        Map<String, Object> now = new LinkedHashMap<String, Object>();
        now.put("score", s.score.get());
        now.put("level", s.level.getNumber());
        now.put("coins", s.coins.getCoins());
        now.put("lives", s.lives.getCount());
        now.put("shade", d.shade());
        now.put("effectsVolume", Settings.effectsVolume);
        now.put("musicVolume", Settings.musicVolume);
        now.put("symbols", Settings.symbolsEnabled);
        now.put("animations", Settings.animationsEnabled);
        StringBuilder out = new StringBuilder(String.format("%-28s %s", step, d.screen()));
        for (Map.Entry<String, Object> e : now.entrySet()) {
            if (!e.getValue().equals(shown.get(e.getKey()))) out.append("  ").append(e.getKey()).append('=').append(e.getValue());
        }
        shown.putAll(now);
        System.out.println(out);
    }

    private static float[] numbers(String[] w) {
        float[] n = new float[w.length - 1];
        for (int i = 1; i < w.length; i++) n[i - 1] = Float.parseFloat(w[i]);
        return n;
    }

    private static int[] ints(String[] w) {
        int[] n = new int[w.length - 1];
        for (int i = 1; i < w.length; i++) n[i - 1] = Integer.parseInt(w[i]);
        return n;
    }
}
