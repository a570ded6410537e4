package com.selvelor.selvelor_new.utils;

import android.widget.Button;
import android.widget.TextView;

import com.selvelor.smartcityexpo.R;

/**
 * Switches a description between its collapsed lines (as the screen set them, else three) and the
 * whole text, and labels the button for the next switch.
 */
public class ExpandCollapseTextView {

    private static final int COLLAPSED_LINES = 3;

    public static void toggle(TextView textView, Button button) {
        if (textView.getMaxLines() != Integer.MAX_VALUE) {
            textView.setTag(R.id.tag_collapsed_lines, textView.getMaxLines());
            textView.setMaxLines(Integer.MAX_VALUE);
            button.setText("View Less");
        } else {
            Object collapsedLines = textView.getTag(R.id.tag_collapsed_lines);
            textView.setMaxLines(collapsedLines != null ? (Integer) collapsedLines : COLLAPSED_LINES);
            button.setText("View More");
        }
    }
}
