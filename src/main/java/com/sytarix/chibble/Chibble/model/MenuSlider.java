package com.sytarix.chibble.Chibble.model;

/**
 * The page the settings menu slides to, kept in step with the menu's own page (two pages, each
 * direction wrapping round).
 */
public class MenuSlider {
    private static final int PAGES = 2;
    public int page;

    public void slideNext() {
        page = (page + 1) % PAGES;
    }

    public void slidePrevious() {
        page = (page + PAGES - 1) % PAGES;
    }
}
