/*
 * Attaches a PartnersDetailActivity to its layout. Fourteen view fields are filled from required
 * lookups, and five of those views get debounced listeners that all call clickEvents: the
 * expand/collapse button and the Facebook, Twitter, LinkedIn and website images. clickEvents
 * therefore receives the clicked view, the only clue to which of the five was tapped. The
 * clickable views are also kept here so unbind can detach their listeners after the activity's
 * fields are nulled; a second unbind throws.
 */
package com.selvelor.selvelor_new.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

/**
 * One object serves one binding. Once unbind has run, this instance rejects another unbind, so
 * rebinding needs a new object.
 */
public class PartnersDetailActivity_ViewBinding implements Unbinder {
  private PartnersDetailActivity target;

  private View viewExpandCollapse;

  private View viewFacebook;

  private View viewTwitter;

  private View viewLinkedIn;

  private View viewWebsite;

  /**
   * Binds against the window's decor view, so setContentView must have run first or the first
   * lookup throws.
   */
  @UiThread
  public PartnersDetailActivity_ViewBinding(PartnersDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnersDetailActivity_ViewBinding(final PartnersDetailActivity target, View source) {
    this.target = target;

    View view;
    // The partner's logo image is stored as mImageViewPartnersUrl. These first six views carry no
    // click handling.
    target.mLlDetails = Utils.findRequiredViewAsType(source, R.id.linear_layout_partners_details, "field 'mLlDetails'", LinearLayout.class);
    target.mImageViewPartnersUrl = Utils.findRequiredViewAsType(source, R.id.imageView_partners_logo, "field 'mImageViewPartnersUrl'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.text_view_partners_title, "field 'mTextViewTitle'", TextView.class);
    target.mTxtPartnerType = Utils.findRequiredViewAsType(source, R.id.text_view_partners_type, "field 'mTxtPartnerType'", TextView.class);
    target.mTextViewDescriptionLbl = Utils.findRequiredViewAsType(source, R.id.text_view_partners_description_label, "field 'mTextViewDescriptionLbl'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.text_view_partners_description, "field 'mTextViewDescription'", TextView.class);
    // The expand/collapse button and the four images below share clickEvents, each passing itself
    // as v.
    view = Utils.findRequiredView(source, R.id.expand_collapse_button_partners, "field 'mButtonExpandCollapse' and method 'clickEvents'");
    target.mButtonExpandCollapse = Utils.castView(view, R.id.expand_collapse_button_partners, "field 'mButtonExpandCollapse'", Button.class);
    viewExpandCollapse = view;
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
    view = Utils.findRequiredView(source, R.id.imageView_twitter_id, "field 'mImageViewTwitterId' and method 'clickEvents'");
    target.mImageViewTwitterId = Utils.castView(view, R.id.imageView_twitter_id, "field 'mImageViewTwitterId'", ImageView.class);
    viewTwitter = view;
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
    view = Utils.findRequiredView(source, R.id.imageView_website_id, "field 'mImageViewWebsite' and method 'clickEvents'");
    target.mImageViewWebsite = Utils.castView(view, R.id.imageView_website_id, "field 'mImageViewWebsite'", ImageView.class);
    viewWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvents(v);
      }
    });
    // The progress bar, social-accounts label and toolbar are looked up last and only stored. The
    // toolbar must be the support-library Toolbar, so a framework Toolbar with this ID fails the
    // type check.
    target.mContentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.partners_detail_progress_bar, "field 'mContentLoadingProgressBar'", ContentLoadingProgressBar.class);
    target.mTextViewSocialAccountsLbl = Utils.findRequiredViewAsType(source, R.id.text_view_partners_social_accounts_label, "field 'mTextViewSocialAccountsLbl'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_partners_detail, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnersDetailActivity target = this.target;
    // The local copy plus the cleared this.target turn a repeated unbind into this exception
    // instead of a NullPointerException on the view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fourteen activity fields, so any activity code running after this must handle null
    // views.
    target.mLlDetails = null;
    target.mImageViewPartnersUrl = null;
    target.mTextViewTitle = null;
    target.mTxtPartnerType = null;
    target.mTextViewDescriptionLbl = null;
    target.mTextViewDescription = null;
    target.mButtonExpandCollapse = null;
    target.mImageViewFacebook = null;
    target.mImageViewTwitterId = null;
    target.mImageViewLinkedIn = null;
    target.mImageViewWebsite = null;
    target.mContentLoadingProgressBar = null;
    target.mTextViewSocialAccountsLbl = null;
    target.mToolbar = null;

    // Listeners hold the activity through their captured target, so each is removed before its
    // view field is dropped.
    viewExpandCollapse.setOnClickListener(null);
    viewExpandCollapse = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewTwitter.setOnClickListener(null);
    viewTwitter = null;
    viewLinkedIn.setOnClickListener(null);
    viewLinkedIn = null;
    viewWebsite.setOnClickListener(null);
    viewWebsite = null;
  }
}
