/*
 * Binds CommentsBottomSheetDialogFragment to its layout. The constructor fills the recycler and
 * comment fields and sends clicks on the send button to onClick. unbind undoes this once and
 * throws if it is called again.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class CommentsBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private CommentsBottomSheetDialogFragment target;

  private View viewSendMessageButton;

  @UiThread
  public CommentsBottomSheetDialogFragment_ViewBinding(final CommentsBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerViewComments = Utils.findRequiredViewAsType(source, R.id.recycler_view_comments, "field 'mRecyclerViewComments'", RecyclerView.class);
    target.mEditTextWriteComment = Utils.findRequiredViewAsType(source, R.id.edit_text_write_comment, "field 'mEditTextWriteComment'", EditText.class);
    // The send button is bound for clicks only; its reference is kept so that unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.image_view_send_message_button, "method 'onClick'");
    viewSendMessageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsBottomSheetDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind trips the check above; the fields and the listener
    // are then reset so the views release the fragment.
    this.target = null;

    target.mRecyclerViewComments = null;
    target.mEditTextWriteComment = null;

    viewSendMessageButton.setOnClickListener(null);
    viewSendMessageButton = null;
  }
}
