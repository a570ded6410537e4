// Stand-in for the chips library behind com.torledex.nachos (shrunk names kept, as e_2 calls them): d_2 is the
// ChipSpan, a span that draws its text as a chip. Its setters are the ones e_2 calls; the getters read back what
// they set.
package com.torledex.nachos.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

public class d_2 extends ReplacementSpan implements a_2 {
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

    public d_2(@NonNull Context context, @NonNull CharSequence text, Drawable icon, Object data) {
        this.text = text;
        this.icon = icon;
        this.data = data;
    }

    /** A copy of chip, with its text, icon, data and every value set on it. */
    public d_2(@NonNull Context context, @NonNull d_2 chip) {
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

    /** Background colour. */
    public void a(ColorStateList color) {
        this.backgroundColor = color;
    }

    /** Start padding. */
    public void a(int padding) {
        this.startPadding = padding;
    }

    /** End padding. */
    public void b(int padding) {
        this.endPadding = padding;
    }

    /** Icon padding. */
    public void c(int padding) {
        this.iconPadding = padding;
    }

    /** Icon size. */
    public void d(int size) {
        this.iconSize = size;
    }

    /** Left margin. */
    public void e(int margin) {
        this.leftMargin = margin;
    }

    /** Right margin. */
    public void f(int margin) {
        this.rightMargin = margin;
    }

    /** Text padding. */
    public void g(int padding) {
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
