package com.selvelor.selvelor_new.utils.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Cuts a TextView's text to its first lines followed by a tappable "View More" label; the label
 * shows the whole text followed by "View Less", which cuts it again.
 */
public class ReadMoreHelper {

    private static final String VIEW_LESS = "View Less";

    /**
     * @param maxLines lines kept when cut
     * @param label    the label that expands the text
     * @param viewMore true to cut the text, false to show it whole
     */
    public static void makeReadMore(TextView textView, int maxLines, String label, boolean viewMore) {
        show(textView, textView.getText(), maxLines, label, viewMore);
    }

    private static void show(final TextView textView, final CharSequence fullText, final int maxLines, final String label,
                             boolean cut) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (!cut) {
            textView.setText(withLink(fullText, " " + VIEW_LESS, textView, fullText, maxLines, label, true), TextView.BufferType.SPANNABLE);
            return;
        }
        // The lines are known after the whole text has been laid out
        textView.setText(fullText);
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (textView.getLayout() == null || textView.getLineCount() <= maxLines) {
                    return;
                }
                String suffix = "... " + label;
                int end = Math.max(0, textView.getLayout().getLineEnd(maxLines - 1) - suffix.length());
                textView.setText(withLink(fullText.subSequence(0, end), suffix, textView, fullText, maxLines, label, false),
                        TextView.BufferType.SPANNABLE);
            }
        });
    }

    // The text followed by a label that switches the view to the other state when tapped
    private static CharSequence withLink(CharSequence text, String suffix, final TextView textView, final CharSequence fullText,
                                         final int maxLines, final String label, final boolean cutNext) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(suffix);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                show(textView, fullText, maxLines, label, cutNext);
            }
        }, text.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
