package com.torledex.nachos.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;

/**
 * The default chip creator. You can extend this class to change how chips are
 * constructed or how a chip configuration is applied to them.
 */
public class e_2 implements b_2 {

    @Override
    public a_2 a(@NonNull final Context context, @NonNull a_2 data) {
        return this.a(context, (d_2) data);
    }

    @Override
    public a_2 a(@NonNull final Context context, @NonNull CharSequence text,
                 Object data) {
        return this.b(context, text, data);
    }

    /**
     * Creates a chip based on the input chip.
     * @param context A context.
     * @param data The chip to copy.
     * @return A new chip.
     */
    public d_2 a(@NonNull Context context, @NonNull d_2 data) {
        return new d_2(context, data);
    }

    @Override
    public void a(@NonNull a_2 chip, @NonNull com.torledex.nachos.a_2 data) {
        this.a((d_2) chip, data);
    }

    /**
     * Applies a chip configuration to a chip; values of -1 are left unchanged.
     * @param chip The chip.
     * @param config The configuration to apply.
     */
    public void a(@NonNull d_2 chip, @NonNull com.torledex.nachos.a_2 config) {
        int radius = config.a();
        ColorStateList color = config.b();
        int iconSize = config.c();
        int iconPading = config.d();
        int startPadding = config.e();
        int endPadding = config.f();
        int textPadding = config.g();

        if (radius != -1) {
            chip.e( radius / 2);
            chip.f( radius / 2);
        }
        if (color != null) {
            chip.a( color);
        }
        if (iconSize != -1) {
            chip.d(iconSize);
        }
        if (iconPading != -1) {
            chip.c(iconPading);
        }
        if (startPadding != -1) {
            chip.a(startPadding);
        }
        if (endPadding != -1) {
            chip.b(endPadding);
        }
        if (textPadding != -1) {
            chip.g(textPadding);
        }
    }

    /**
     * Create a chip from text.
     * @param context A context.
     * @param text the text.
     * @param data Attached data.
     * @return The chip.
     */
    public d_2 b(@NonNull Context context, @NonNull CharSequence text,
                 Object data) {
        return new d_2(context, text, null, data);
    }
}
