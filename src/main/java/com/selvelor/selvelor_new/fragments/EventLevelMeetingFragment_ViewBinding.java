package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class EventLevelMeetingFragment_ViewBinding implements Unbinder {
  private EventLevelMeetingFragment target;

  private View fabView;

  @UiThread
  public EventLevelMeetingFragment_ViewBinding(EventLevelMeetingFragment target, View source) {
    this.target = target;

    target.mFrameLayoutMainContainer = Utils.findRequiredViewAsType(source, R.id.frame_layout_main_container, "field 'mFrameLayoutMainContainer'", FrameLayout.class);
    target.mNestedScrollViewMeetingContainer = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view_meeting_container, "field 'mNestedScrollViewMeetingContainer'", NestedScrollView.class);
    target.mRecyclerViewMeeting = Utils.findRequiredViewAsType(source, R.id.recycler_view_meeting, "field 'mRecyclerViewMeeting'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab_add_meeting, "field 'mFloatingActionButtonAddMeeting' and method 'onClick'");
    target.mFloatingActionButtonAddMeeting = Utils.castView(view, R.id.fab_add_meeting, "field 'mFloatingActionButtonAddMeeting'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextViewError = Utils.findRequiredViewAsType(source, R.id.text_view_error, "field 'mTextViewError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLevelMeetingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayoutMainContainer = null;
    target.mNestedScrollViewMeetingContainer = null;
    target.mRecyclerViewMeeting = null;
    target.mFloatingActionButtonAddMeeting = null;
    target.mTextViewError = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
