/*
 * Wires an EventLevelQAFragment's layout into the fragment's fields and sends spinner selections
 * and clicks to its handlers, then undoes that wiring on unbind. The constructor looks up each
 * required view under the source view, casts it, and stores it on the target. It also keeps the
 * four views that get listeners in its own fields. unbind must follow the constructor exactly
 * once: it nulls the target's fields and detaches those listeners, and a second call throws.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class EventLevelQAFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private EventLevelQAFragment target;

  /**
   * These four views are held here so unbind can still reach them to remove listeners after the
   * target's fields have been nulled.
   */
  private View spinnerDatesView;
  private View spinnerSessionsView;
  private View sortByView;
  private View askQuestionView;

  @UiThread
  public EventLevelQAFragment_ViewBinding(final EventLevelQAFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id under source and casts it; the quoted description is
    // only used in the exception ButterKnife raises when the view is missing or has the wrong
    // type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The view is fetched as a plain View first so the same instance can be cast into the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.spinner_dates, "field 'mSpinnerDates' and method 'onItemSelect'");
    target.mSpinnerDates = Utils.castView(view, R.id.spinner_dates, "field 'mSpinnerDates'", Spinner.class);
    spinnerDatesView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        // Both spinners call the same onItemSelect with the spinner that changed and the chosen
        // position, so the fragment must tell them apart by that first argument; castParam checks
        // the parent really is a Spinner.
        target.onItemSelect(Utils.castParam(parent, "onItemSelected", 0, "onItemSelect", 0, Spinner.class), position);
      }

      // Clearing the selection is ignored; only a real selection reaches the fragment.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_sessions, "field 'mSpinnerSessions' and method 'onItemSelect'");
    target.mSpinnerSessions = Utils.castView(view, R.id.spinner_sessions, "field 'mSpinnerSessions'", Spinner.class);
    spinnerSessionsView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        target.onItemSelect(Utils.castParam(parent, "onItemSelected", 0, "onItemSelect", 0, Spinner.class), position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.mRecyclerViewQuestion = Utils.findRequiredViewAsType(source, R.id.recycler_view_questions, "field 'mRecyclerViewQuestion'", RecyclerView.class);
    target.mTextViewQuestionCount = Utils.findRequiredViewAsType(source, R.id.text_view_question_count, "field 'mTextViewQuestionCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_view_sort_by, "field 'mTextViewSortBy' and method 'onCLick'");
    target.mTextViewSortBy = Utils.castView(view, R.id.text_view_sort_by, "field 'mTextViewSortBy'", TextView.class);
    sortByView = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been released, so a fast double tap reaches onCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCLick(clickedView);
      }
    });
    target.mLinearLayoutQuestionContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout_question_container, "field 'mLinearLayoutQuestionContainer'", LinearLayout.class);
    target.mLinearLayoutNoQuestionApproved = Utils.findRequiredViewAsType(source, R.id.linear_layout_no_question_approved_container, "field 'mLinearLayoutNoQuestionApproved'", LinearLayout.class);
    target.mLinearLayoutQuestionApproved = Utils.findRequiredViewAsType(source, R.id.linear_layout_question_approved_container, "field 'mLinearLayoutQuestionApproved'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.card_view_ask_question, "field 'mCardViewAskQuestion' and method 'onCLick'");
    target.mCardViewAskQuestion = Utils.castView(view, R.id.card_view_ask_question, "field 'mCardViewAskQuestion'", CardView.class);
    askQuestionView = view;
    // The ask-question card shares onCLick with the sort-by text, so the handler must branch on
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCLick(clickedView);
      }
    });
    target.mCardViewDates = Utils.findRequiredViewAsType(source, R.id.card_view_dates, "field 'mCardViewDates'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fields below can still
    // be nulled on it.
    EventLevelQAFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only references are dropped; the views themselves are left as they are.
    target.mSwipeRefreshLayout = null;
    target.mSpinnerDates = null;
    target.mSpinnerSessions = null;
    target.mRecyclerViewQuestion = null;
    target.mTextViewQuestionCount = null;
    target.mTextViewSortBy = null;
    target.mLinearLayoutQuestionContainer = null;
    target.mLinearLayoutNoQuestionApproved = null;
    target.mLinearLayoutQuestionApproved = null;
    target.mCardViewAskQuestion = null;
    target.mCardViewDates = null;

    ((AdapterView<?>) spinnerDatesView).setOnItemSelectedListener(null);
    // Each listener is removed before its view reference is dropped, because this field is the
    // only route back to that view here.
    spinnerDatesView = null;
    ((AdapterView<?>) spinnerSessionsView).setOnItemSelectedListener(null);
    spinnerSessionsView = null;
    sortByView.setOnClickListener(null);
    sortByView = null;
    askQuestionView.setOnClickListener(null);
    askQuestionView = null;
  }
}
