// Stand-in for the chips library's ChipConfiguration (com.torledex.nachos): seven values that
// ChipSpanChipCreator applies to a chip, -1 (or null for the colour) meaning "not set".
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

    public int getRadius() {
        return radius;
    }

    public ColorStateList getColor() {
        return color;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getIconPadding() {
        return iconPadding;
    }

    public int getStartPadding() {
        return startPadding;
    }

    public int getEndPadding() {
        return endPadding;
    }

    public int getTextPadding() {
        return textPadding;
    }
}
