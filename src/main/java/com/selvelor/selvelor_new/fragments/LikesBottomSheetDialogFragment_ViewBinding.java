/*
 * Connects LikesBottomSheetDialogFragment's list field to the RecyclerView with id
 * recycler_view_likes_members inside a given view, and sets that field back to null on unbind.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class LikesBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private LikesBottomSheetDialogFragment target;

  @UiThread
  public LikesBottomSheetDialogFragment_ViewBinding(LikesBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    target.mRecyclerViewLikes = Utils.findRequiredViewAsType(source, R.id.recycler_view_likes_members, "field 'mRecyclerViewLikes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikesBottomSheetDialogFragment target = this.target;
    // The first unbind clears target, so a second call on the same binding throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewLikes = null;
  }
}
