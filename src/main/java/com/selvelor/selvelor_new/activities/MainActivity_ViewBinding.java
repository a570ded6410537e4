/*
 * Connects MainActivity's bound fields and its click handler to the inflated layout. The
 * constructor looks up each view in source and casts it to the field's type. It fails with an
 * exception naming the field when an id is missing or has the wrong type. Four toolbar views get
 * click listeners that forward to clickSearch, and their references are kept so unbind can detach
 * them. unbind may run once, after which the activity's view fields are null.
 */
package com.selvelor.selvelor_new.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.selvelor_new.viewpager.NonSwipeableViewPager;
import com.selvelor.smartcityexpo.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    private View masterSearchLayoutView;
    private View mainSearchView;
    private View chatView;
    private View notificationView;

    /**
     * Must run on the UI thread, after the layout holding these ids has been inflated into source.
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        View view;
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mToolbar'", Toolbar.class);
        target.mBottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'mBottomSheet'");
        target.mBottomNavigationViewNew = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigationViewNew'", BottomNavigationView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NonSwipeableViewPager.class);
        // master_search_layout is both a field and a click target, so it is looked up once and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.master_search_layout, "field 'mLinearLayout' and method 'clickSearch'");
        target.mLinearLayout = Utils.castView(view, R.id.master_search_layout, "field 'mLinearLayout'", LinearLayout.class);
        masterSearchLayoutView = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable
        // task it posts, so a quick double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickSearch(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_view_main_search, "method 'clickSearch'");
        mainSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickSearch(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_view_chat, "method 'clickSearch'");
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickSearch(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_view_notification, "method 'clickSearch'");
        notificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickSearch(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second call throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are released so they don't outlive the binding.
        target.mCoordinatorLayout = null;
        target.mAppBarLayout = null;
        target.mToolbar = null;
        target.mBottomSheet = null;
        target.mBottomNavigationViewNew = null;
        target.mViewPager = null;
        target.mLinearLayout = null;

        // Listeners are removed so these views no longer call back into the activity.
        masterSearchLayoutView.setOnClickListener(null);
        masterSearchLayoutView = null;
        mainSearchView.setOnClickListener(null);
        mainSearchView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        notificationView.setOnClickListener(null);
        notificationView = null;
    }
}
