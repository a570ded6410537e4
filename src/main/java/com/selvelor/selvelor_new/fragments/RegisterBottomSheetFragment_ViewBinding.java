/*
 * Binds the buy-tickets card of RegisterBottomSheetFragment and routes its taps, debounced, to
 * clickBuyTicket; unbind reverses this and throws if called twice.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class RegisterBottomSheetFragment_ViewBinding implements Unbinder {
  private RegisterBottomSheetFragment target;

  private View viewBuyTickets;

  @UiThread
  public RegisterBottomSheetFragment_ViewBinding(final RegisterBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the card id is missing from source or the view is not a
    // CardView.
    view = Utils.findRequiredView(source, R.id.buy_tickets_view, "field 'mCardViewBuyTicket' and method 'clickBuyTicket'");
    target.mCardViewBuyTicket = Utils.castView(view, R.id.buy_tickets_view, "field 'mCardViewBuyTicket'", CardView.class);
    viewBuyTickets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBuyTicket(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterBottomSheetFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardViewBuyTicket = null;

    // Clearing the listener releases its captured reference to the fragment.
    viewBuyTickets.setOnClickListener(null);
    viewBuyTickets = null;
  }
}
