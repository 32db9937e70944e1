package com.sytarix.chibble.Chibble.model;

/**
 * Told when a chibble's hair has grown back after the hair easter egg.
 */
public interface HairListener {
    void onHairFinished();
}
