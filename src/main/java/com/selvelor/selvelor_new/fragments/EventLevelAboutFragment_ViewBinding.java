/*
 * Connects the about fragment to its layout. The constructor looks up each view by id, stores it
 * in the matching fragment field and attaches a click listener that forwards to the fragment's
 * onClick, and unbind later reverses all of this. Views with a click handler are also kept in
 * private fields here so their listeners can be detached, including the date-time and venue
 * containers, which have no field on the fragment. The constructor must run on an inflated layout,
 * and unbind may be called only once.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class EventLevelAboutFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first thing in unbind; a null value marks the bindings as already released.
   */
  private EventLevelAboutFragment target;

  /**
   * Held only so unbind can remove the click listener attached to the about card; the other view
   * fields below serve the same purpose for their views.
   */
  private View viewCardAbout;

  private View viewButtonExpandCollapse;

  private View viewButtonAgenda;

  private View viewBookTicket;

  private View viewButtonNewsFeed;

  private View viewDateTimeContainer;

  private View viewVenueContainer;

  /**
   * Any id missing from source makes the lookup fail with an exception naming the field or method
   * from the description string, so the layout and the fragment must stay in step.
   */
  @UiThread
  public EventLevelAboutFragment_ViewBinding(final EventLevelAboutFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayoutAbout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_about, "field 'mSwipeRefreshLayoutAbout'", SwipeRefreshLayout.class);
    target.mImageViewBanner = Utils.findRequiredViewAsType(source, R.id.image_view_banner, "field 'mImageViewBanner'", ImageView.class);
    // A view that has both a field and a click handler is found once as a plain view and then cast
    // to the field type, so the same object receives the listener.
    view = Utils.findRequiredView(source, R.id.card_view_about_container, "field 'mCardViewAbout' and method 'onClick'");
    target.mCardViewAbout = Utils.castView(view, R.id.card_view_about_container, "field 'mCardViewAbout'", ViewGroup.class);
    viewCardAbout = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTextViewAbout = Utils.findRequiredViewAsType(source, R.id.text_view_about, "field 'mTextViewAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_expand_collapesed, "field 'mButtonExpandCollapse' and method 'onClick'");
    target.mButtonExpandCollapse = Utils.castView(view, R.id.button_expand_collapesed, "field 'mButtonExpandCollapse'", Button.class);
    viewButtonExpandCollapse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mCardViewDateTimeVenueContainer = Utils.findRequiredViewAsType(source, R.id.card_view_date_time_venue_container, "field 'mCardViewDateTimeVenueContainer'", CardView.class);
    target.mTextViewLabelDateTime = Utils.findRequiredViewAsType(source, R.id.text_view_label_date_and_time, "field 'mTextViewLabelDateTime'", TextView.class);
    target.mTextViewDateTime = Utils.findRequiredViewAsType(source, R.id.text_view_date_and_time, "field 'mTextViewDateTime'", TextView.class);
    target.mTextViewLabelVenue = Utils.findRequiredViewAsType(source, R.id.text_view_label_venue, "field 'mTextViewLabelVenue'", TextView.class);
    target.mTextViewVenue = Utils.findRequiredViewAsType(source, R.id.text_view_venue, "field 'mTextViewVenue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_ticket, "field 'mButtonBookTicket' and method 'onClick'");
    target.mButtonBookTicket = Utils.castView(view, R.id.book_ticket, "field 'mButtonBookTicket'", Button.class);
    viewBookTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mCardViewAgendaContainer = Utils.findRequiredViewAsType(source, R.id.card_view_agenda_container, "field 'mCardViewAgendaContainer'", CardView.class);
    target.mLinearLayoutAgendaContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout_agenda_container, "field 'mLinearLayoutAgendaContainer'", LinearLayout.class);
    target.mRecyclerViewHomeAgenda = Utils.findRequiredViewAsType(source, R.id.recycler_view_home_agenda, "field 'mRecyclerViewHomeAgenda'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_agenda, "field 'mButtonAgenda' and method 'onClick'");
    target.mButtonAgenda = Utils.castView(view, R.id.button_agenda, "field 'mButtonAgenda'", Button.class);
    viewButtonAgenda = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mCardViewNewsFeedContainer = Utils.findRequiredViewAsType(source, R.id.card_view_newsfeed_container, "field 'mCardViewNewsFeedContainer'", CardView.class);
    target.mLinearLayoutNewsFeedContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout_newsfeed_container, "field 'mLinearLayoutNewsFeedContainer'", LinearLayout.class);
    target.mRecyclerViewHomeNewsFeed = Utils.findRequiredViewAsType(source, R.id.recycler_view_home_newsfeed, "field 'mRecyclerViewHomeNewsFeed'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_newsfeed, "field 'mButtonNewsFeed' and method 'onClick'");
    target.mButtonNewsFeed = Utils.castView(view, R.id.button_newsfeed, "field 'mButtonNewsFeed'", Button.class);
    viewButtonNewsFeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Found only for its click handler; the view is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.linear_layout_date_time_container, "method 'onClick'");
    viewDateTimeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_layout_venue_container, "method 'onClick'");
    viewVenueContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLevelAboutFragment target = this.target;
    // A second call throws IllegalStateException instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields means the fragment no longer holds the old view
    // hierarchy.
    target.mSwipeRefreshLayoutAbout = null;
    target.mImageViewBanner = null;
    target.mCardViewAbout = null;
    target.mTextViewAbout = null;
    target.mButtonExpandCollapse = null;
    target.mCardViewDateTimeVenueContainer = null;
    target.mTextViewLabelDateTime = null;
    target.mTextViewDateTime = null;
    target.mTextViewLabelVenue = null;
    target.mTextViewVenue = null;
    target.mButtonBookTicket = null;
    target.mCardViewAgendaContainer = null;
    target.mLinearLayoutAgendaContainer = null;
    target.mRecyclerViewHomeAgenda = null;
    target.mButtonAgenda = null;
    target.mCardViewNewsFeedContainer = null;
    target.mLinearLayoutNewsFeedContainer = null;
    target.mRecyclerViewHomeNewsFeed = null;
    target.mButtonNewsFeed = null;

    // Each stored view loses its listener before its reference is dropped, so a click on a view
    // that is still attached cannot call back into the fragment.
    viewCardAbout.setOnClickListener(null);
    viewCardAbout = null;
    viewButtonExpandCollapse.setOnClickListener(null);
    viewButtonExpandCollapse = null;
    viewBookTicket.setOnClickListener(null);
    viewBookTicket = null;
    viewButtonAgenda.setOnClickListener(null);
    viewButtonAgenda = null;
    viewButtonNewsFeed.setOnClickListener(null);
    viewButtonNewsFeed = null;
    viewDateTimeContainer.setOnClickListener(null);
    viewDateTimeContainer = null;
    viewVenueContainer.setOnClickListener(null);
    viewVenueContainer = null;
  }
}
