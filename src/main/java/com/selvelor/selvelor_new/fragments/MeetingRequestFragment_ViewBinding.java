/*
 * Binds MeetingRequestFragment's date, time, location, message, person and slot views from a given
 * view, and wires seven clickable views to the fragment's single clickEvents handler. Views that
 * take a click are also kept in this class's own fields, because unbind must later remove their
 * listeners; views that only need a field are not kept. unbind first nulls every fragment field,
 * then detaches each listener and drops the stored view.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeetingRequestFragment_ViewBinding implements Unbinder {
  private MeetingRequestFragment target;

  /**
   * Each of these seven fields holds a view that got a click listener, so unbind can find it
   * again. They are set in the constructor and nulled in unbind.
   */
  private View viewDate;

  private View viewStartTime;

  private View viewEndTime;

  private View viewResetMeeting;

  private View viewRequestMeeting;

  private View viewStartDateLayout;

  private View viewEndDateLayout;

  /**
   * Must run on the UI thread; source is the root in which every id below is looked up.
   */
  @UiThread
  public MeetingRequestFragment_ViewBinding(final MeetingRequestFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into a fragment field where
    // there is one, saved, then given a listener.
    View view;
    target.mTextViewDateIcon = Utils.findRequiredViewAsType(source, R.id.text_view_date_icon, "field 'mTextViewDateIcon'", TextView.class);
    // The description names both the field and the method, so a lookup failure says which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.text_view_date, "field 'mEditTextDate' and method 'clickEvents'");
    // castView checks that the found view is an EditText before it is stored in the field.
    target.mEditTextDate = Utils.castView(view, R.id.text_view_date, "field 'mEditTextDate'", EditText.class);
    viewDate = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls clickEvents once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here passes the clicked view to the same clickEvents, so the view
        // argument is the only thing that differs between the seven sources.
        target.clickEvents(v);
      }
    });
    // Plain field lookups like this one attach no listener and need no stored view field.
    target.mLinearLayoutSlotParent = Utils.findRequiredViewAsType(source, R.id.slot_feature_layout, "field 'mLinearLayoutSlotParent'", LinearLayout.class);
    target.mTextViewSlotLocationIcon = Utils.findRequiredViewAsType(source, R.id.text_view_slot_location_icon, "field 'mTextViewSlotLocationIcon'", TextView.class);
    target.mTextViewSlotLocation = Utils.findRequiredViewAsType(source, R.id.text_view_slot_location_title, "field 'mTextViewSlotLocation'", TextView.class);
    target.mRecyclerViewSlotRooms = Utils.findRequiredViewAsType(source, R.id.recycler_view_rooms, "field 'mRecyclerViewSlotRooms'", RecyclerView.class);
    target.mLinearLayoutPicker = Utils.findRequiredViewAsType(source, R.id.time_picker_layout, "field 'mLinearLayoutPicker'", LinearLayout.class);
    target.mTextViewStartTimeIcon = Utils.findRequiredViewAsType(source, R.id.text_view_start_time_icon, "field 'mTextViewStartTimeIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_view_start_time, "field 'mEditTextStartTime' and method 'clickEvents'");
    target.mEditTextStartTime = Utils.castView(view, R.id.edit_view_start_time, "field 'mEditTextStartTime'", EditText.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    target.mTextViewEndTimeIcon = Utils.findRequiredViewAsType(source, R.id.text_view_end_time_icon, "field 'mTextViewEndTimeIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_text_end_time, "field 'mEditTextEndTime' and method 'clickEvents'");
    target.mEditTextEndTime = Utils.castView(view, R.id.edit_text_end_time, "field 'mEditTextEndTime'", EditText.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    target.mEditTextMessage = Utils.findRequiredViewAsType(source, R.id.edit_text_message, "field 'mEditTextMessage'", EditText.class);
    target.mEditTextLocation = Utils.findRequiredViewAsType(source, R.id.edit_text_location, "field 'mEditTextLocation'", EditText.class);
    target.mLinearLayoutLocation = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'mLinearLayoutLocation'", LinearLayout.class);
    target.mTextViewLocationIcon = Utils.findRequiredViewAsType(source, R.id.text_view_location_icon, "field 'mTextViewLocationIcon'", TextView.class);
    // The reset view is a TextView, unlike the EditText date and time fields, but it shares the
    // same handler.
    view = Utils.findRequiredView(source, R.id.text_view_reset_meeting, "field 'mTextViewResetMeeting' and method 'clickEvents'");
    target.mTextViewResetMeeting = Utils.castView(view, R.id.text_view_reset_meeting, "field 'mTextViewResetMeeting'", TextView.class);
    viewResetMeeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    target.mTextViewMessageIcon = Utils.findRequiredViewAsType(source, R.id.text_view_message_icon, "field 'mTextViewMessageIcon'", TextView.class);
    target.mPersonImage = Utils.findRequiredViewAsType(source, R.id.image_view_person_image, "field 'mPersonImage'", CircleImageView.class);
    target.mTextViewPersonName = Utils.findRequiredViewAsType(source, R.id.text_view_person_name, "field 'mTextViewPersonName'", TextView.class);
    target.mTextViewPersonDesignation = Utils.findRequiredViewAsType(source, R.id.text_view_person_designation, "field 'mTextViewPersonDesignation'", TextView.class);
    target.mTextViewButton = Utils.findRequiredViewAsType(source, R.id.text_view_button, "field 'mTextViewButton'", TextView.class);
    target.mLinearLayoutImageBackground = Utils.findRequiredViewAsType(source, R.id.image_background_layout, "field 'mLinearLayoutImageBackground'", LinearLayout.class);
    target.mRecyclerViewTimeSlots = Utils.findRequiredViewAsType(source, R.id.recycler_view_time_slots, "field 'mRecyclerViewTimeSlots'", RecyclerView.class);
    target.mLinearLayoutTimeIcon = Utils.findRequiredViewAsType(source, R.id.meeting_slot_time_icon_layout, "field 'mLinearLayoutTimeIcon'", LinearLayout.class);
    // The request button and the two date layouts are bound only for clicks. The fragment has no
    // field for them, so only this class holds them.
    view = Utils.findRequiredView(source, R.id.button_request_meeting, "method 'clickEvents'");
    viewRequestMeeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_start_date, "method 'clickEvents'");
    viewStartDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_end_date, "method 'clickEvents'");
    viewEndDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingRequestFragment target = this.target;
    // A null target means unbind already ran; throwing here stops a second pass from calling
    // setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first; the listener removal below uses this class's own view
    // fields, which are still set.
    target.mTextViewDateIcon = null;
    target.mEditTextDate = null;
    target.mLinearLayoutSlotParent = null;
    target.mTextViewSlotLocationIcon = null;
    target.mTextViewSlotLocation = null;
    target.mRecyclerViewSlotRooms = null;
    target.mLinearLayoutPicker = null;
    target.mTextViewStartTimeIcon = null;
    target.mEditTextStartTime = null;
    target.mTextViewEndTimeIcon = null;
    target.mEditTextEndTime = null;
    target.mEditTextMessage = null;
    target.mEditTextLocation = null;
    target.mLinearLayoutLocation = null;
    target.mTextViewLocationIcon = null;
    target.mTextViewResetMeeting = null;
    target.mTextViewMessageIcon = null;
    target.mPersonImage = null;
    target.mTextViewPersonName = null;
    target.mTextViewPersonDesignation = null;
    target.mTextViewButton = null;
    target.mLinearLayoutImageBackground = null;
    target.mRecyclerViewTimeSlots = null;
    target.mLinearLayoutTimeIcon = null;

    // The anonymous listeners hold a reference to target, so removing them keeps the views from
    // keeping the fragment reachable after unbind.
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewResetMeeting.setOnClickListener(null);
    viewResetMeeting = null;
    viewRequestMeeting.setOnClickListener(null);
    viewRequestMeeting = null;
    viewStartDateLayout.setOnClickListener(null);
    viewStartDateLayout = null;
    viewEndDateLayout.setOnClickListener(null);
    viewEndDateLayout = null;
  }
}
