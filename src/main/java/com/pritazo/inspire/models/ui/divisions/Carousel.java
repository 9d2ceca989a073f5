package com.pritazo.inspire.models.ui.divisions;

import androidx.annotation.DrawableRes;

/**
 * One figure of a division's carousel: the number, what it counts and its icon.
 */
public final class Carousel {
    private final int count;
    private final String title;
    @DrawableRes
    private final int iconRes;

    public Carousel(int count, String title, @DrawableRes int iconRes) {
        this.count = count;
        this.title = title;
        this.iconRes = iconRes;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }
}
