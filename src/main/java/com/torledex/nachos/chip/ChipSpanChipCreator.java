package com.torledex.nachos.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;

import com.torledex.nachos.ChipConfiguration;

/**
 * The default chip creator. You can extend this class to change how chips are
 * constructed or how a chip configuration is applied to them.
 */
public class ChipSpanChipCreator implements ChipCreator {

    @Override
    public Chip createChip(@NonNull final Context context, @NonNull Chip data) {
        return this.createChip(context, (ChipSpan) data);
    }

    @Override
    public Chip createChip(@NonNull final Context context, @NonNull CharSequence text,
                 Object data) {
        return this.createChipSpan(context, text, data);
    }

    /**
     * Creates a chip based on the input chip.
     * @param context A context.
     * @param data The chip to copy.
     * @return A new chip.
     */
    public ChipSpan createChip(@NonNull Context context, @NonNull ChipSpan data) {
        return new ChipSpan(context, data);
    }

    @Override
    public void configureChip(@NonNull Chip chip, @NonNull ChipConfiguration data) {
        this.configureChip((ChipSpan) chip, data);
    }

    /**
     * Applies a chip configuration to a chip; values of -1 are left unchanged.
     * @param chip The chip.
     * @param config The configuration to apply.
     */
    public void configureChip(@NonNull ChipSpan chip, @NonNull ChipConfiguration config) {
        int radius = config.getRadius();
        ColorStateList color = config.getColor();
        int iconSize = config.getIconSize();
        int iconPadding = config.getIconPadding();
        int startPadding = config.getStartPadding();
        int endPadding = config.getEndPadding();
        int textPadding = config.getTextPadding();

        if (radius != -1) {
            chip.setLeftMargin(radius / 2);
            chip.setRightMargin(radius / 2);
        }
        if (color != null) {
            chip.setBackgroundColor(color);
        }
        if (iconSize != -1) {
            chip.setIconSize(iconSize);
        }
        if (iconPadding != -1) {
            chip.setIconPadding(iconPadding);
        }
        if (startPadding != -1) {
            chip.setStartPadding(startPadding);
        }
        if (endPadding != -1) {
            chip.setEndPadding(endPadding);
        }
        if (textPadding != -1) {
            chip.setTextPadding(textPadding);
        }
    }

    /**
     * Create a chip from text.
     * @param context A context.
     * @param text the text.
     * @param data Attached data.
     * @return The chip.
     */
    public ChipSpan createChipSpan(@NonNull Context context, @NonNull CharSequence text,
                 Object data) {
        return new ChipSpan(context, text, null, data);
    }
}
