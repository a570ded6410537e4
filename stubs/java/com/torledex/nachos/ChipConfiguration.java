// Stand-in for the chips library's ChipConfiguration (com.torledex.nachos): seven values, -1 (or null for the
// colour) meaning "not set". Its getters keep the short names that ChipSpanChipCreator reads them by:
// a() corner radius, b() background colour, c() icon size, d() icon padding, e() start padding,
// f() end padding, g() text padding.
package com.torledex.nachos;

import android.content.res.ColorStateList;

public class ChipConfiguration {
    private final int radius;
    private final ColorStateList color;
    private final int iconSize;
    private final int iconPadding;
    private final int startPadding;
    private final int endPadding;
    private final int textPadding;

    public ChipConfiguration(int radius, ColorStateList color, int iconSize, int iconPadding, int startPadding,
                             int endPadding, int textPadding) {
        this.radius = radius;
        this.color = color;
        this.iconSize = iconSize;
        this.iconPadding = iconPadding;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.textPadding = textPadding;
    }

    public int a() {
        return radius;
    }

    public ColorStateList b() {
        return color;
    }

    public int c() {
        return iconSize;
    }

    public int d() {
        return iconPadding;
    }

    public int e() {
        return startPadding;
    }

    public int f() {
        return endPadding;
    }

    public int g() {
        return textPadding;
    }
}
