package com.selvelor.selvelor_new.adapters;

import android.view.View;

/**
 * Shared pieces of the list adapters.
 */
public interface ListItemAdapter {

    /**
     * Shows or hides a row's view.
     */
    @FunctionalInterface
    interface VisibilitySetter {
        void applyVisibility(View view, boolean isVisible);
    }
}
