/*
 * Binds the eight view fields of AgendaSpeakersAdapter.AgendaSpeakerViewHolder to views found by
 * id inside the row view passed to the constructor, and sets them back to null in unbind. The
 * constructor runs once per holder, and unbind may run only once after it.
 */
package com.selvelor.selvelor_new.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AgendaSpeakersAdapter$AgendaSpeakerViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live. Unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  private AgendaSpeakersAdapter.AgendaSpeakerViewHolder target;

  @UiThread
  public AgendaSpeakersAdapter$AgendaSpeakerViewHolder_ViewBinding(
      AgendaSpeakersAdapter.AgendaSpeakerViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view has another type.
    // The quoted text names the field in that error.
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.circuclar_image_speaker, "field 'mCircleImageView'", CircleImageView.class);
    target.mTextViewSpeakerName = Utils.findRequiredViewAsType(source, R.id.text_view_speaker_name, "field 'mTextViewSpeakerName'", TextView.class);
    target.mTextViewSpeakerDesignation = Utils.findRequiredViewAsType(source, R.id.text_view_speaker_designation, "field 'mTextViewSpeakerDesignation'", TextView.class);
    target.mTextViewSpeakerCompany = Utils.findRequiredViewAsType(source, R.id.text_view_speaker_company, "field 'mTextViewSpeakerCompany'", TextView.class);
    target.mLinearLayoutHorizontalList = Utils.findRequiredViewAsType(source, R.id.view_horizontal_list, "field 'mLinearLayoutHorizontalList'", LinearLayout.class);
    target.mLinearLayoutVerticalList = Utils.findRequiredViewAsType(source, R.id.view_vertical_list, "field 'mLinearLayoutVerticalList'", LinearLayout.class);
    target.mCircleImageViewHoriz = Utils.findRequiredViewAsType(source, R.id.circuclar_horiz_image_speaker, "field 'mCircleImageViewHoriz'", CircleImageView.class);
    target.mTextViewHorizSpeakerFullName = Utils.findRequiredViewAsType(source, R.id.text_view_horiz_speaker_name, "field 'mTextViewHorizSpeakerFullName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgendaSpeakersAdapter.AgendaSpeakerViewHolder target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the check above also stops a
    // repeated call.
    this.target = null;

    target.mCircleImageView = null;
    target.mTextViewSpeakerName = null;
    target.mTextViewSpeakerDesignation = null;
    target.mTextViewSpeakerCompany = null;
    target.mLinearLayoutHorizontalList = null;
    target.mLinearLayoutVerticalList = null;
    target.mCircleImageViewHoriz = null;
    target.mTextViewHorizSpeakerFullName = null;
  }
}
