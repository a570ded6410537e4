/*
 * Wires the agenda detail screen's views into an AgendaDetailActivity and later undoes that
 * wiring. The constructor finds each view by id inside the given source view, casts it to the
 * field's type and stores it on the activity. It then gives the My Agenda row and the location
 * view debounced click handlers that both call the activity's clickEvents. unbind may run only
 * once after construction; it drops every stored view and detaches both handlers, so the activity
 * no longer holds the view tree.
 */
package com.selvelor.selvelor_new.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class AgendaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; the first unbind sets it to null, which
   * is how a second call is detected.
   */
  private AgendaDetailActivity target;

  /**
   * Kept so unbind can remove the click handler it set on the location view.
   */
  private View viewLocation;

  @UiThread
  public AgendaDetailActivity_ViewBinding(final AgendaDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field when the id is missing
    // from the source or the view is not of the requested class. A layout change that drops or
    // retypes one of these ids therefore fails here, not later as a null field.
    target.mTextViewSeesionTitle = Utils.findRequiredViewAsType(source, R.id.text_view_agenda_detail_session_title, "field 'mTextViewSeesionTitle'", TextView.class);
    target.mTextViewConferenceName = Utils.findRequiredViewAsType(source, R.id.text_view_agenda_detail_conference_name, "field 'mTextViewConferenceName'", TextView.class);
    target.mTextViewAgendaDateIcon = Utils.findRequiredViewAsType(source, R.id.text_view_agenda_date_icon, "field 'mTextViewAgendaDateIcon'", TextView.class);
    target.mTextViewAgendaDate = Utils.findRequiredViewAsType(source, R.id.text_view_agenda_detail_date, "field 'mTextViewAgendaDate'", TextView.class);
    target.mTextViewTimeIcon = Utils.findRequiredViewAsType(source, R.id.text_view_agenda_time_icon, "field 'mTextViewTimeIcon'", TextView.class);
    target.mTextViewAgendaTime = Utils.findRequiredViewAsType(source, R.id.text_view_agenda_detail_timings, "field 'mTextViewAgendaTime'", TextView.class);
    target.mTextViewAgendaLocationIcon = Utils.findRequiredViewAsType(source, R.id.text_view_agenda_location_icon, "field 'mTextViewAgendaLocationIcon'", TextView.class);
    target.mTextViewAgendaLocation = Utils.findRequiredViewAsType(source, R.id.text_view_agenda_detail_location, "field 'mTextViewAgendaLocation'", TextView.class);
    target.mRatingBarSession = Utils.findRequiredViewAsType(source, R.id.rating_bar_speaker, "field 'mRatingBarSession'", RatingBar.class);
    target.mTextViewMyAgendaIcon = Utils.findRequiredViewAsType(source, R.id.text_view_my_agenda_icon, "field 'mTextViewMyAgendaIcon'", TextView.class);
    target.mTextViewMyAgendaText = Utils.findRequiredViewAsType(source, R.id.text_view_my_agenda_text, "field 'mTextViewMyAgendaText'", TextView.class);
    target.mTextViewAgendaDescription = Utils.findRequiredViewAsType(source, R.id.text_view_agenda_description, "field 'mTextViewAgendaDescription'", TextView.class);
    target.mRecyclerViewSpeakers = Utils.findRequiredViewAsType(source, R.id.recycler_view_id_speakers, "field 'mRecyclerViewSpeakers'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_agenda_detail_page, "field 'mToolbar'", Toolbar.class);
    target.mCarViewSpeakersLayout = Utils.findRequiredViewAsType(source, R.id.card_view_speaker_layout, "field 'mCarViewSpeakersLayout'", CardView.class);
    target.mCardViewSubSession = Utils.findRequiredViewAsType(source, R.id.card_view_sub_sessions, "field 'mCardViewSubSession'", CardView.class);
    target.mRecyclerViewSubSessions =  Utils.findRequiredViewAsType(source, R.id.recycler_view_sub_sessions, "field 'mRecyclerViewSubSessions'", RecyclerView.class);
    target.mTextViewSpeakerTitle =  Utils.findRequiredViewAsType(source, R.id.text_view_agenda_detail_speakers_title, "field 'mTextViewSpeakerTitle'", TextView.class);
    target.mContentLoadingProgressBarMyAgenda = Utils.findRequiredViewAsType(source, R.id.content_progressbar_my_agenda, "field 'mContentLoadingProgressBarMyAgenda'", ContentLoadingProgressBar.class);
    target.mImageViewMyAgendaIcon = Utils.findRequiredViewAsType(source, R.id.image_view_my_agenda_icon, "field 'mImageViewMyAgendaIcon'", ImageView.class);
    target.mSwipeRefreshLayoutAgendaDetail = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_agenda_detail, "field 'mSwipeRefreshLayoutAgendaDetail'", SwipeRefreshLayout.class);
    target.mAppCompatButtonAskQA = Utils.findRequiredViewAsType(source,R.id.appcompat_button_ask_qa,"field 'mAppCompatButtonAskQA'",AppCompatButton.class);
    // The My Agenda row and the location view both call the same clickEvents method, so that
    // method must tell them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.linear_layout_my_agenda, "method 'clickEvents'");
    viewMyAgenda = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread re-enables
    // it, so a quick double tap calls clickEvents once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_id, "method 'clickEvents'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
  }

  /**
   * Kept so unbind can remove the click handler from the My Agenda row; declaring it below the
   * constructor does not change when it can be assigned.
   */
  private View viewMyAgenda;

  @Override
  @CallSuper
  public void unbind() {
    AgendaDetailActivity target = this.target;
    // A second unbind call fails at once instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so this binding counts as used even if a later step
    // throws.
    this.target = null;

    target.mTextViewSeesionTitle = null;
    target.mTextViewConferenceName = null;
    target.mTextViewAgendaDateIcon = null;
    target.mTextViewAgendaDate = null;
    target.mTextViewTimeIcon = null;
    target.mTextViewAgendaTime = null;
    target.mTextViewAgendaLocationIcon = null;
    target.mTextViewAgendaLocation = null;
    target.mRatingBarSession = null;
    target.mTextViewMyAgendaIcon = null;
    target.mTextViewMyAgendaText = null;
    target.mTextViewAgendaDescription = null;
    target.mRecyclerViewSpeakers = null;
    target.mToolbar = null;
    target.mCarViewSpeakersLayout = null;
    target.mCardViewSubSession = null;
    target.mRecyclerViewSubSessions = null;
    target.mTextViewSpeakerTitle = null;
    target.mContentLoadingProgressBarMyAgenda = null;
    target.mImageViewMyAgendaIcon = null;
    target.mSwipeRefreshLayoutAgendaDetail = null;
    target.mAppCompatButtonAskQA = null;

    // The listeners capture the activity; without removing them, a view that outlives unbind would
    // still call clickEvents on it.
    viewMyAgenda.setOnClickListener(null);
    viewMyAgenda = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
  }
}
