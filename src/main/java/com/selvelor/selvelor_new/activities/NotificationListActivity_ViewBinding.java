/*
 * Binds the notification screen's progress bar, no-data text and list onto fields of a
 * NotificationListActivity. It forwards clicks from the back icon, the back text, the search
 * layout and the chat layout to onClickEvents. Each lookup throws if its id is missing from the
 * source view. The four clickable views are kept so that unbind can clear their listeners. unbind
 * nulls the activity fields and may run only once per binding.
 */
package com.selvelor.selvelor_new.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class NotificationListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes a second unbind call throw.
   */
  private NotificationListActivity target;

  private View viewBackIcon;

  private View viewBackText;

  private View viewMasterSearch;

  private View viewChat;

  @UiThread
  public NotificationListActivity_ViewBinding(final NotificationListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.textView_NoData_notification_id, "field 'mTextViewNoData'", TextView.class);
    target.mContentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.notification_progress_bar, "field 'mContentLoadingProgressBar'", ContentLoadingProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_notification_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.appCompat_image_view_back, "method 'onClickEvents'");
    viewBackIcon = view;
    // Debouncing listeners ignore repeat clicks while one is in progress, so a double tap on back
    // calls onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_back, "method 'onClickEvents'");
    viewBackText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_layout_master_search_layout, "method 'onClickEvents'");
    viewMasterSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_layout_view_chat, "method 'onClickEvents'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvents(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListActivity target = this.target;
    // Rejects a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewNoData = null;
    target.mContentLoadingProgressBar = null;
    target.mRecyclerView = null;

    // Removing each listener releases the anonymous class holding the activity before the stored
    // view is dropped.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewBackText.setOnClickListener(null);
    viewBackText = null;
    viewMasterSearch.setOnClickListener(null);
    viewMasterSearch = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
  }
}
