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
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.selvelor.selvelor_new.viewpager.NonSwipeableViewPager;
import com.selvelor.smartcityexpo.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    private View masterSearchLayoutView;
    private View mainSearchView;
    private View chatView;
    private View notificationView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        View view;
        target.mCoordinatorLayout = b_2.a(source, R.id.coordinator_layout_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mAppBarLayout = b_2.a(source, R.id.appBar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mToolbar = b_2.a(source, R.id.app_bar, "field 'mToolbar'", Toolbar.class);
        target.mBottomSheet = b_2.a(source, R.id.bottom_sheet, "field 'mBottomSheet'");
        target.mBottomNavigationViewNew = b_2.a(source, R.id.bottom_navigation, "field 'mBottomNavigationViewNew'", BottomNavigationView.class);
        target.mViewPager = b_2.a(source, R.id.view_pager, "field 'mViewPager'", NonSwipeableViewPager.class);
        view = b_2.a(source, R.id.master_search_layout, "field 'mLinearLayout' and method 'clickSearch'");
        target.mLinearLayout = b_2.b(view, R.id.master_search_layout, "field 'mLinearLayout'", LinearLayout.class);
        masterSearchLayoutView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                target.clickSearch(clickedView);
            }
        });
        view = b_2.a(source, R.id.image_view_main_search, "method 'clickSearch'");
        mainSearchView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                target.clickSearch(clickedView);
            }
        });
        view = b_2.a(source, R.id.image_view_chat, "method 'clickSearch'");
        chatView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                target.clickSearch(clickedView);
            }
        });
        view = b_2.a(source, R.id.image_view_notification, "method 'clickSearch'");
        notificationView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                target.clickSearch(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoordinatorLayout = null;
        target.mAppBarLayout = null;
        target.mToolbar = null;
        target.mBottomSheet = null;
        target.mBottomNavigationViewNew = null;
        target.mViewPager = null;
        target.mLinearLayout = null;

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
