/*
 * Attaches an EventLevelMenuFragment to the views of its layout: it finds twelve views by id in
 * the given root, casts them and stores them in the fragment's fields, and routes clicks on eight
 * of them to the fragment's clickEvents. The constructor does all the lookups and listener wiring
 * in one pass. It keeps each clickable view in a field of its own so that unbind can detach the
 * listener later. unbind clears the fragment's fields, the listeners and its own references, and
 * may run only once per binding.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EventLevelMenuFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. Clearing it to null in unbind is what marks this binding as
   * released.
   */
  private EventLevelMenuFragment target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; nothing else
   * reads these fields.
   */
  private View viewLogout;

  private View viewUserName;

  private View viewProfilePic;

  private View viewProfileButton;

  private View viewAddPeople;

  private View viewSendEmail;

  private View viewSendNotification;

  private View viewPoweredBy;

  @UiThread
  public EventLevelMenuFragment_ViewBinding(final EventLevelMenuFragment target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the exception message if the id is absent or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.text_view_logout, "field 'mTextViewLogout' and method 'clickEvents'");
    target.mTextViewLogout = Utils.castView(view, R.id.text_view_logout, "field 'mTextViewLogout'", TextView.class);
    viewLogout = view;
    // ButterKnife's debouncing listener drops a click that arrives in quick succession after
    // another. All eight clickable views forward to the same clickEvents method, so that method
    // must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    // The list and the version label get no listener, so they are found and cast in one call.
    target.mRecyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recycler_view_menus, "field 'mRecyclerViewMenu'", RecyclerView.class);
    target.mTextViewVersion = Utils.findRequiredViewAsType(source, R.id.text_view_app_version, "field 'mTextViewVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_view_user_name, "field 'mTextViewUserName' and method 'clickEvents'");
    target.mTextViewUserName = Utils.castView(view, R.id.text_view_user_name, "field 'mTextViewUserName'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circular_image_view_profile_pic, "field 'mCircleImageViewProfilePic' and method 'clickEvents'");
    target.mCircleImageViewProfilePic = Utils.castView(view, R.id.circular_image_view_profile_pic, "field 'mCircleImageViewProfilePic'", CircleImageView.class);
    viewProfilePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_view_user_profile, "field 'mButtonViewProfile' and method 'clickEvents'");
    target.mButtonViewProfile = Utils.castView(view, R.id.button_view_user_profile, "field 'mButtonViewProfile'", Button.class);
    viewProfileButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    // Containers are bound without listeners. The fragment can then show or hide them as groups.
    target.mLinearLayoutAdminContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout_admin_container, "field 'mLinearLayoutAdminContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_view_admin_add_people, "field 'mTextViewAdminAddPeople' and method 'clickEvents'");
    target.mTextViewAdminAddPeople = Utils.castView(view, R.id.text_view_admin_add_people, "field 'mTextViewAdminAddPeople'", TextView.class);
    viewAddPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_admin_send_email, "field 'mTextViewAdminSendEmail' and method 'clickEvents'");
    target.mTextViewAdminSendEmail = Utils.castView(view, R.id.text_view_admin_send_email, "field 'mTextViewAdminSendEmail'", TextView.class);
    viewSendEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_admin_send_notifications, "field 'mTextViewAdminSendNotification' and method 'clickEvents'");
    target.mTextViewAdminSendNotification = Utils.castView(view, R.id.text_view_admin_send_notifications, "field 'mTextViewAdminSendNotification'", TextView.class);
    viewSendNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    target.mLinearLayoutPoweredByContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout_powered_by_container, "field 'mLinearLayoutPoweredByContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_view_powered_by_icon, "field 'mImageViewPoweredBy' and method 'clickEvents'");
    target.mImageViewPoweredBy = Utils.castView(view, R.id.image_view_powered_by_icon, "field 'mImageViewPoweredBy'", ImageView.class);
    viewPoweredBy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before anything else, so a second call to unbind
    // sees null and throws.
    EventLevelMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from keeping the old view tree alive after its view
    // is gone.
    target.mTextViewLogout = null;
    target.mRecyclerViewMenu = null;
    target.mTextViewVersion = null;
    target.mTextViewUserName = null;
    target.mCircleImageViewProfilePic = null;
    target.mButtonViewProfile = null;
    target.mLinearLayoutAdminContainer = null;
    target.mTextViewAdminAddPeople = null;
    target.mTextViewAdminSendEmail = null;
    target.mTextViewAdminSendNotification = null;
    target.mLinearLayoutPoweredByContainer = null;
    target.mImageViewPoweredBy = null;

    // Each listener captures the fragment, so it is removed before the view reference is dropped.
    // Otherwise the views would keep the fragment reachable.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewProfilePic.setOnClickListener(null);
    viewProfilePic = null;
    viewProfileButton.setOnClickListener(null);
    viewProfileButton = null;
    viewAddPeople.setOnClickListener(null);
    viewAddPeople = null;
    viewSendEmail.setOnClickListener(null);
    viewSendEmail = null;
    viewSendNotification.setOnClickListener(null);
    viewSendNotification = null;
    viewPoweredBy.setOnClickListener(null);
    viewPoweredBy = null;
  }
}
