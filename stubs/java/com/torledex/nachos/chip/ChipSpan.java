// Stand-in for the chips library's ChipSpan (com.torledex.nachos.chip), a span that draws its text as a chip.
// Its setters are the ones ChipSpanChipCreator calls; the getters read back what they set.
package com.torledex.nachos.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

public class ChipSpan extends ReplacementSpan implements Chip {
    private final CharSequence text;
    private final Drawable icon;
    private final Object data;
    private ColorStateList backgroundColor;
    private int startPadding;
    private int endPadding;
    private int iconPadding;
    private int iconSize;
    private int leftMargin;
    private int rightMargin;
    private int textPadding;

    public ChipSpan(@NonNull Context context, @NonNull CharSequence text, Drawable icon, Object data) {
        this.text = text;
        this.icon = icon;
        this.data = data;
    }

    /** A copy of chip, with its text, icon, data and every value set on it. */
    public ChipSpan(@NonNull Context context, @NonNull ChipSpan chip) {
        this(context, chip.text, chip.icon, chip.data);
        this.backgroundColor = chip.backgroundColor;
        this.startPadding = chip.startPadding;
        this.endPadding = chip.endPadding;
        this.iconPadding = chip.iconPadding;
        this.iconSize = chip.iconSize;
        this.leftMargin = chip.leftMargin;
        this.rightMargin = chip.rightMargin;
        this.textPadding = chip.textPadding;
    }

    public void setBackgroundColor(ColorStateList color) {
        this.backgroundColor = color;
    }

    public void setStartPadding(int padding) {
        this.startPadding = padding;
    }

    public void setEndPadding(int padding) {
        this.endPadding = padding;
    }

    public void setIconPadding(int padding) {
        this.iconPadding = padding;
    }

    public void setIconSize(int size) {
        this.iconSize = size;
    }

    public void setLeftMargin(int margin) {
        this.leftMargin = margin;
    }

    public void setRightMargin(int margin) {
        this.rightMargin = margin;
    }

    public void setTextPadding(int padding) {
        this.textPadding = padding;
    }

    public CharSequence getText() {
        return text;
    }

    public Object getData() {
        return data;
    }

    public ColorStateList getBackgroundColor() {
        return backgroundColor;
    }

    public int getStartPadding() {
        return startPadding;
    }

    public int getEndPadding() {
        return endPadding;
    }

    public int getIconPadding() {
        return iconPadding;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getTextPadding() {
        return textPadding;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence source, int start, int end, Paint.FontMetricsInt fm) {
        return leftMargin + startPadding + textPadding + (int) paint.measureText(text, 0, text.length())
                + textPadding + endPadding + rightMargin;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence source, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        int textColor = paint.getColor();
        if (backgroundColor != null) {
            paint.setColor(backgroundColor.getDefaultColor());
            float width = getSize(paint, source, start, end, null) - leftMargin - rightMargin;
            canvas.drawRect(new RectF(x + leftMargin, top, x + leftMargin + width, bottom), paint);
            paint.setColor(textColor);
        }
        canvas.drawText(text, 0, text.length(), x + leftMargin + startPadding + textPadding, y, paint);
    }
}
