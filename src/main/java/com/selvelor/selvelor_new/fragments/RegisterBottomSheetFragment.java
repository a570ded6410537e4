/*
 * Shows a bottom sheet with a single buy-tickets card. setupDialog inflates and binds the layout
 * and reads the event id from the arguments. It also attaches a callback that dismisses the dialog
 * when the sheet is hidden, and sets the peek height from the screen height. Tapping the card
 * opens the payment page for that event and closes the sheet.
 */
package com.selvelor.selvelor_new.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;

public class RegisterBottomSheetFragment extends BottomSheetDialogFragment {


    @BindView(R.id.buy_tickets_view)
    CardView mCardViewBuyTicket;

    /**
     * Zero means no event id was supplied. It stays zero when the arguments are null or lack the
     * "EventsId" key.
     */
    private int eventsId;

    private Bundle arguments;

    @OnClick(R.id.buy_tickets_view)
    void clickBuyTicket(View view){
        // With no id, the tap does nothing and the sheet stays open.
        if(eventsId!=0) {
            AppUtils.openWebPage(getContext(), getString(R.string.meraevents_payment_url, eventsId));
            dismiss();
        }

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.register_bottom_sheet_layout, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this,contentView);

        arguments = getArguments();
        if (arguments != null) {

            eventsId = arguments.getInt("EventsId",0);

        }

        // The inflated view's parent is the sheet container. Its layout params are cast to
        // CoordinatorLayout params, so this throws ClassCastException if that parent does not sit
        // in a CoordinatorLayout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

        CoordinatorLayout.Behavior behavior = params.getBehavior();

        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // sheetCallback is set by a field initializer, so it is already non-null here even though
        // it is declared after this method.
        if(behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(sheetCallback);
        }

        final View view_main = (View) contentView.getParent();
        view_main.setFitsSystemWindows(true);
        final BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(view_main);

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int height = displaymetrics.heightPixels;

        // Peek height is the screen height divided by 1.3, truncated. For example, on a
        // 1920-pixel-tall display 1920 / 1.3 = 1476.9, which gives 1476.
        sheetBehavior.setPeekHeight((int) (height/1.3));

    }

    /**
     * Swiping the sheet fully down dismisses the fragment, so the dialog does not linger with its
     * sheet hidden.
     */
    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };
}
