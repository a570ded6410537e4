/*
 * Wires a PersonalProfileFragment to its inflated profile layout. The constructor looks up each
 * required view by id in the source hierarchy and stores it in the fragment's fields. Clicks from
 * fifteen of those views go to the fragment's single clickEvents method, which has to tell them
 * apart by the view it receives. The private View fields keep the clickable views so unbind can
 * detach their listeners later. The constructor must run on the UI thread after the layout is
 * inflated, and unbind may run only once. After unbind the fragment's bound fields are null, so
 * fragment code must not touch them once the view is torn down.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment until unbind, plus one reference per clickable view. That reference is the
 * only handle unbind has to clear each listener. The two section headers are not stored on the
 * fragment at all, so for them this is the sole reference.
 */
public class PersonalProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign it was already
   * called.
   */
  private PersonalProfileFragment target;

  private View viewPersonName;

  private View viewDesignation;

  private View viewEmailId;

  private View viewContactNo;

  private View viewTwitterId;

  private View viewFacebook;

  private View viewLinkedIn;

  private View viewCircular;

  private View viewPersonalCity;

  private View viewInterest;

  private View viewOneLiner;

  private View viewEditPersonalProfile;

  private View viewExpandCollapse;

  private View viewHeaderContact;

  private View viewHeaderOthers;

  @UiThread
  public PersonalProfileFragment_ViewBinding(final PersonalProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the message, if the
    // id is absent from source or the view is not a CircleImageView. A layout change therefore
    // fails at bind time rather than as a later NullPointerException.
    target.mCircleImageViewPerson = Utils.findRequiredViewAsType(source, R.id.image_view_myProfile_image, "field 'mCircleImageViewPerson'", CircleImageView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast. The same instance is stored in the fragment, kept in viewPersonName and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.text_view_myProfile_name, "field 'mTextViewPersonName' and method 'clickEvents'");
    target.mTextViewPersonName = Utils.castView(view, R.id.text_view_myProfile_name, "field 'mTextViewPersonName'", TextView.class);
    viewPersonName = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been reset on the main thread, so a quick double tap does not call clickEvents twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_myProfile_designation, "field 'mTextViewDesignation' and method 'clickEvents'");
    target.mTextViewDesignation = Utils.castView(view, R.id.text_view_myProfile_designation, "field 'mTextViewDesignation'", TextView.class);
    viewDesignation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    // The bio, company, top profile image and the two LinkedIn import views are bound without
    // listeners, so taps on them never reach clickEvents.
    target.mTextViewBio = Utils.findRequiredViewAsType(source, R.id.textView_myProfile_bio, "field 'mTextViewBio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_myProfile_emailId, "field 'mTextViewEmailId' and method 'clickEvents'");
    target.mTextViewEmailId = Utils.castView(view, R.id.textView_myProfile_emailId, "field 'mTextViewEmailId'", TextView.class);
    viewEmailId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_myProfile_contact_no, "field 'mTextViewContactNo' and method 'clickEvents'");
    target.mTextViewContactNo = Utils.castView(view, R.id.textView_myProfile_contact_no, "field 'mTextViewContactNo'", TextView.class);
    viewContactNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_twitter_id, "field 'mImageViewTwitterId' and method 'clickEvents'");
    target.mImageViewTwitterId = Utils.castView(view, R.id.imageView_twitter_id, "field 'mImageViewTwitterId'", ImageView.class);
    viewTwitterId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_facebook_id, "field 'mImageViewFacebook' and method 'clickEvents'");
    target.mImageViewFacebook = Utils.castView(view, R.id.imageView_facebook_id, "field 'mImageViewFacebook'", ImageView.class);
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_linkedIn_id, "field 'mImageViewLinkedIn' and method 'clickEvents'");
    target.mImageViewLinkedIn = Utils.castView(view, R.id.imageView_linkedIn_id, "field 'mImageViewLinkedIn'", ImageView.class);
    viewLinkedIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    // This circular image is a click target, unlike the CircleImageView bound first, which is only
    // stored.
    view = Utils.findRequiredView(source, R.id.imageView_personal_profile, "field 'mImageViewCircular' and method 'clickEvents'");
    target.mImageViewCircular = Utils.castView(view, R.id.imageView_personal_profile, "field 'mImageViewCircular'", ImageView.class);
    viewCircular = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_myProfile_city, "field 'mTextViewPersonalCity' and method 'clickEvents'");
    target.mTextViewPersonalCity = Utils.castView(view, R.id.textView_myProfile_city, "field 'mTextViewPersonalCity'", TextView.class);
    viewPersonalCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_myProfile_interest, "field 'mTextViewInterest' and method 'clickEvents'");
    target.mTextViewInterest = Utils.castView(view, R.id.textView_myProfile_interest, "field 'mTextViewInterest'", TextView.class);
    viewInterest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_myProfile_oneLiner, "field 'mTextViewOneLiner' and method 'clickEvents'");
    target.mTextViewOneLiner = Utils.castView(view, R.id.textView_myProfile_oneLiner, "field 'mTextViewOneLiner'", TextView.class);
    viewOneLiner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    target.mTextViewProfileCompany = Utils.findRequiredViewAsType(source, R.id.text_view_myProfile_Company, "field 'mTextViewProfileCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_edit_personal_profile, "field 'mTextViewEditPersonalProfile' and method 'clickEvents'");
    target.mTextViewEditPersonalProfile = Utils.castView(view, R.id.textView_edit_personal_profile, "field 'mTextViewEditPersonalProfile'", TextView.class);
    viewEditPersonalProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    // The expand/collapse button goes through the same clickEvents as the text fields, so that
    // method must branch on the button's id to toggle anything.
    view = Utils.findRequiredView(source, R.id.expand_collapse_button, "field 'mButtonExpandCollapse' and method 'clickEvents'");
    target.mButtonExpandCollapse = Utils.castView(view, R.id.expand_collapse_button, "field 'mButtonExpandCollapse'", Button.class);
    viewExpandCollapse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    // The LinkedIn import switch gets no listener from this binding; any checked-change handling
    // has to be attached by the fragment.
    target.mSwitchCompatImportProfileLinkedIn = Utils.findRequiredViewAsType(source, R.id.switch_import_profile_linkedIn, "field 'mSwitchCompatImportProfileLinkedIn'", SwitchCompat.class);
    target.mImageLinkedInImportProfile = Utils.findRequiredViewAsType(source, R.id.imageView_import_profile_linkedIn_id, "field 'mImageLinkedInImportProfile'", AppCompatImageView.class);
    // The two section headers get only a click listener. The fragment has no field for them, so
    // viewHeaderContact is the only reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.textView_header_contact, "method 'clickEvents'");
    viewHeaderContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_header_others, "method 'clickEvents'");
    viewHeaderOthers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
  }

  /**
   * Clears the fragment's view fields first, then detaches each listener and drops the view
   * reference. After this, neither the fragment nor the listeners keep the old view hierarchy
   * reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalProfileFragment target = this.target;
    // A second unbind finds target already null and throws, instead of touching the cleared fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call is rejected by the check above.
    this.target = null;

    target.mCircleImageViewPerson = null;
    target.mTextViewPersonName = null;
    target.mTextViewDesignation = null;
    target.mTextViewBio = null;
    target.mTextViewEmailId = null;
    target.mTextViewContactNo = null;
    target.mImageViewTwitterId = null;
    target.mImageViewFacebook = null;
    target.mImageViewLinkedIn = null;
    target.mImageViewCircular = null;
    target.mTextViewPersonalCity = null;
    target.mTextViewInterest = null;
    target.mTextViewOneLiner = null;
    target.mTextViewProfileCompany = null;
    target.mTextViewEditPersonalProfile = null;
    target.mButtonExpandCollapse = null;
    target.mSwitchCompatImportProfileLinkedIn = null;
    target.mImageLinkedInImportProfile = null;

    // Setting the listener to null releases the anonymous listener, which holds the captured
    // target. Without this, the view could still call clickEvents on a fragment whose fields are
    // now null.
    viewPersonName.setOnClickListener(null);
    viewPersonName = null;
    viewDesignation.setOnClickListener(null);
    viewDesignation = null;
    viewEmailId.setOnClickListener(null);
    viewEmailId = null;
    viewContactNo.setOnClickListener(null);
    viewContactNo = null;
    viewTwitterId.setOnClickListener(null);
    viewTwitterId = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewLinkedIn.setOnClickListener(null);
    viewLinkedIn = null;
    viewCircular.setOnClickListener(null);
    viewCircular = null;
    viewPersonalCity.setOnClickListener(null);
    viewPersonalCity = null;
    viewInterest.setOnClickListener(null);
    viewInterest = null;
    viewOneLiner.setOnClickListener(null);
    viewOneLiner = null;
    viewEditPersonalProfile.setOnClickListener(null);
    viewEditPersonalProfile = null;
    viewExpandCollapse.setOnClickListener(null);
    viewExpandCollapse = null;
    viewHeaderContact.setOnClickListener(null);
    viewHeaderContact = null;
    viewHeaderOthers.setOnClickListener(null);
    viewHeaderOthers = null;
  }
}
