/*
 * Connects a BusinessProfileFragment to its inflated layout. The constructor finds each view by
 * resource ID and stores the typed views in the fragment's fields. It also routes clicks on eight
 * views to the fragment's single clickEvents method. It keeps its own references to those
 * clickable views so that unbind can later detach their listeners. Construction must happen before
 * the fragment uses its view fields, and unbind may run only once; after it, the fields are null
 * and the views no longer call back into the fragment.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BusinessProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private BusinessProfileFragment target;

  /**
   * Clickable views are kept only so unbind can clear their listeners; the back and edit views
   * have no matching field on the fragment.
   */
  private View viewProfileBack;

  private View viewBusinessName;

  private View viewBusinessDesignation;

  private View viewTwitter;

  private View viewFacebook;

  private View viewLinkedIn;

  private View viewExpandCollapse;

  private View viewEditBusinessProfile;

  @UiThread
  public BusinessProfileFragment_ViewBinding(final BusinessProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view is not a
    // CircleImageView; the quoted text names the field in that error.
    target.mImageViewBusinessLogo = Utils.findRequiredViewAsType(source, R.id.image_view_business_image, "field 'mImageViewBusinessLogo'", CircleImageView.class);
    // Views that are both a field and a click target are looked up once and then cast, so the same
    // instance is stored and gets the listener.
    view = Utils.findRequiredView(source, R.id.text_view_business_name, "field 'mTextViewPersonName' and method 'clickEvents'");
    target.mTextViewPersonName = Utils.castView(view, R.id.text_view_business_name, "field 'mTextViewPersonName'", TextView.class);
    viewBusinessName = view;
    // Every listener forwards the clicked view to clickEvents, so the fragment must tell the
    // sources apart by view ID; DebouncingOnClickListener drops clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_business_designation, "field 'mTextViewDesignation' and method 'clickEvents'");
    target.mTextViewDesignation = Utils.castView(view, R.id.text_view_business_designation, "field 'mTextViewDesignation'", TextView.class);
    viewBusinessDesignation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    target.mTextViewBusinessCompany = Utils.findRequiredViewAsType(source, R.id.text_view_business_Company, "field 'mTextViewBusinessCompany'", TextView.class);
    target.mTextViewBio = Utils.findRequiredViewAsType(source, R.id.textView_business_bio, "field 'mTextViewBio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView_business_twitter_id, "field 'mImageViewTwitterId' and method 'clickEvents'");
    target.mImageViewTwitterId = Utils.castView(view, R.id.imageView_business_twitter_id, "field 'mImageViewTwitterId'", ImageView.class);
    viewTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_business_facebook_id, "field 'mImageViewFacebook' and method 'clickEvents'");
    target.mImageViewFacebook = Utils.castView(view, R.id.imageView_business_facebook_id, "field 'mImageViewFacebook'", ImageView.class);
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_business_linkedIn_id, "field 'mImageViewLinkedIn' and method 'clickEvents'");
    target.mImageViewLinkedIn = Utils.castView(view, R.id.imageView_business_linkedIn_id, "field 'mImageViewLinkedIn'", ImageView.class);
    viewLinkedIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.expand_collapse_button, "field 'mButtonExpandCollapse' and method 'clickEvents'");
    target.mButtonExpandCollapse = Utils.castView(view, R.id.expand_collapse_button, "field 'mButtonExpandCollapse'", Button.class);
    viewExpandCollapse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    // The back and edit views are bound for clicks only; the fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.imageView_profile_back, "method 'clickEvents'");
    viewProfileBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_edit_business_profile, "method 'clickEvents'");
    viewEditBusinessProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessProfileFragment target = this.target;
    // A second unbind fails fast here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that the binding holds no reference to the fragment
    // afterwards.
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be collected while the
    // fragment instance lives on.
    target.mImageViewBusinessLogo = null;
    target.mTextViewPersonName = null;
    target.mTextViewDesignation = null;
    target.mTextViewBusinessCompany = null;
    target.mTextViewBio = null;
    target.mImageViewTwitterId = null;
    target.mImageViewFacebook = null;
    target.mImageViewLinkedIn = null;
    target.mButtonExpandCollapse = null;

    // Removing each listener breaks the chain from the view, through the anonymous listener, back
    // to the fragment.
    viewBusinessName.setOnClickListener(null);
    viewBusinessName = null;
    viewBusinessDesignation.setOnClickListener(null);
    viewBusinessDesignation = null;
    viewTwitter.setOnClickListener(null);
    viewTwitter = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewLinkedIn.setOnClickListener(null);
    viewLinkedIn = null;
    viewExpandCollapse.setOnClickListener(null);
    viewExpandCollapse = null;
    viewProfileBack.setOnClickListener(null);
    viewProfileBack = null;
    viewEditBusinessProfile.setOnClickListener(null);
    viewEditBusinessProfile = null;
  }
}
