/*
 * Connects each view field of an AgendaContentViewHolder to the view with the matching id inside
 * the row's view, and clears those fields again on unbind.
 */
package com.selvelor.selvelor_new.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class AgendaContentAdapter$AgendaContentViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is how a second unbind is detected.
   */
  private AgendaContentAdapter.AgendaContentViewHolder target;

  /**
   * Each lookup throws an exception naming the field when the id is missing from source or the
   * view has another type. A layout change that breaks a field therefore fails here, at bind time.
   */
  @UiThread
  public AgendaContentAdapter$AgendaContentViewHolder_ViewBinding(
      AgendaContentAdapter.AgendaContentViewHolder target, View source) {
    this.target = target;

    target.mLinearLayoutParentView = Utils.findRequiredViewAsType(source, R.id.agenda_content_parent_view, "field 'mLinearLayoutParentView'", LinearLayout.class);
    target.mTextViewSessionTitle = Utils.findRequiredViewAsType(source, R.id.text_view_agenda_session_title, "field 'mTextViewSessionTitle'", TextView.class);
    target.mTextViewSessionDate = Utils.findRequiredViewAsType(source, R.id.text_view_agenda_session_date, "field 'mTextViewSessionDate'", TextView.class);
    target.mTextViewSessionName = Utils.findRequiredViewAsType(source, R.id.text_view_agenda_session_name, "field 'mTextViewSessionName'", TextView.class);
    target.mTextViewSessionHall = Utils.findRequiredViewAsType(source, R.id.text_view_agenda_session_hall, "field 'mTextViewSessionHall'", TextView.class);
    target.mRecyclerViewSpeakers = Utils.findRequiredViewAsType(source, R.id.recycler_view_speakers, "field 'mRecyclerViewSpeakers'", RecyclerView.class);
    target.mTextViewSpeakersTitle = Utils.findRequiredViewAsType(source, R.id.text_view_speakers_title, "field 'mTextViewSpeakersTitle'", TextView.class);
    target.mLinearLayoutMyAgenda = Utils.findRequiredViewAsType(source, R.id.linear_layout_main_my_agenda, "field 'mLinearLayoutMyAgenda'", LinearLayout.class);
    target.mTextViewMyAgendaIcon = Utils.findRequiredViewAsType(source, R.id.text_view_main_my_agenda_icon, "field 'mTextViewMyAgendaIcon'", TextView.class);
    target.mImageViewMyAgendaIcon = Utils.findRequiredViewAsType(source, R.id.image_view_main_my_agenda_icon, "field 'mImageViewMyAgendaIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgendaContentAdapter.AgendaContentViewHolder target = this.target;
    // A second unbind is rejected rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above trips on any later call.
    this.target = null;

    // Nulling the fields releases the holder's references to its views.
    target.mLinearLayoutParentView = null;
    target.mTextViewSessionTitle = null;
    target.mTextViewSessionDate = null;
    target.mTextViewSessionName = null;
    target.mTextViewSessionHall = null;
    target.mRecyclerViewSpeakers = null;
    target.mTextViewSpeakersTitle = null;
    target.mLinearLayoutMyAgenda = null;
    target.mTextViewMyAgendaIcon = null;
    target.mImageViewMyAgendaIcon = null;
  }
}
