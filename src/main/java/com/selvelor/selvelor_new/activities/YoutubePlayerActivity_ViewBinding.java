/*
 * Each view is looked up in the root passed to the constructor. The text view is assigned straight
 * into the activity's field, and the two clickable views are kept here so that unbind can later
 * remove their listeners. unbind nulls everything and refuses a second call.
 */
package com.selvelor.selvelor_new.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

/**
 * Binds the video id text and routes clicks on play and back to their handlers.
 */
public class YoutubePlayerActivity_ViewBinding implements Unbinder {
  private YoutubePlayerActivity target;

  private View viewPlay;

  private View viewBack;

  @UiThread
  public YoutubePlayerActivity_ViewBinding(final YoutubePlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the view to TextView. A missing id or a view of another
    // type throws IllegalStateException when binding.
    target.mTextViewVideoId = Utils.findRequiredViewAsType(source, R.id.text_view_video_id, "field 'mTextViewVideoId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_view_play_video, "method 'play'");
    viewPlay = view;
    // Clicks that arrive before the previous one has been handled on the main thread are dropped,
    // so a double tap does not start the view intent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.play(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view_video_back, "method 'backPressed'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubePlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind fails at the check above instead of
    // touching views that are already null.
    this.target = null;

    // The activity's own field is cleared too, so the activity no longer holds the view after
    // unbind.
    target.mTextViewVideoId = null;

    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
