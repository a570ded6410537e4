/*
 * Loads one partner company's details from the server and fills the detail screen. onCreate sets
 * the layout, reads the "CompanyId" extra and binds the views. It then sets up the toolbar, after
 * which loadPartner sends the stored credentials, conference id and company id. Replies pass
 * through showPartner, which fills the texts and hides anything the company lacks, and through
 * stateListener, which switches between loading, content and error displays. Icon clicks open the
 * matching link and the expand button toggles the description. Callbacks return early once the
 * activity is destroyed, because onDestroy unbinds the views.
 */
package com.selvelor.selvelor_new.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selvelor.selvelor_new.network.response.CompanyDetailsModel;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.selvelor_new.utils.ExpandCollapseTextView;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Partner Details Activity
 */

public class PartnersDetailActivity extends BaseActivity {
  @BindView(R.id.linear_layout_partners_details)
  LinearLayout mLlDetails;
  @BindView(R.id.imageView_partners_logo)
  ImageView mImageViewPartnersUrl;
  @BindView(R.id.text_view_partners_title)
  TextView mTextViewTitle;
  @BindView(R.id.text_view_partners_type)
  TextView mTxtPartnerType;
  @BindView(R.id.text_view_partners_description_label)
  TextView mTextViewDescriptionLbl;
  @BindView(R.id.text_view_partners_description)
  TextView mTextViewDescription;
  @BindView(R.id.expand_collapse_button_partners)
  Button mButtonExpandCollapse;
  @BindView(R.id.imageView_facebook_id)
  ImageView mImageViewFacebook;
  @BindView(R.id.imageView_twitter_id)
  ImageView mImageViewTwitterId;
  @BindView(R.id.imageView_linkedIn_id)
  ImageView mImageViewLinkedIn;
  @BindView(R.id.imageView_website_id)
  ImageView mImageViewWebsite;
  @BindView(R.id.partners_detail_progress_bar)
  ContentLoadingProgressBar mContentLoadingProgressBar;
  @BindView(R.id.text_view_partners_social_accounts_label)
  TextView mTextViewSocialAccountsLbl;
  @BindView(R.id.toolbar_partners_detail)
  Toolbar mToolbar;
  /**
   * Null until the first successful response reaches showPartner; clickEvents reads links from it.
   */
  private CompanyDetailsModel company;
  private Unbinder unbinder;
  /**
   * Stays 0 when the intent has no extras; getInt also returns 0 for a missing key.
   */
  private int companyId;
  /**
   * Maps the pair to a display state. With loading true and no message, the bar shows and the
   * details hide. With no message, the details show. With any message, even when loading is true,
   * the bar hides and a snackbar shows while the details keep their visibility. A successful load
   * goes (true, null) then (false, null).
   */
  StateListener stateListener = (isLoading, errorMessage) -> {
    if (isLoading && AppUtils.isEmptyString(errorMessage)) {
      mContentLoadingProgressBar.setVisibility(View.VISIBLE);
      mContentLoadingProgressBar.show();
      mLlDetails.setVisibility(View.GONE);
    } else if (AppUtils.isEmptyString(errorMessage)) {
      mContentLoadingProgressBar.setVisibility(View.GONE);
      mContentLoadingProgressBar.hide();
      mLlDetails.setVisibility(View.VISIBLE);
    } else if (!AppUtils.isEmptyString(errorMessage)) {
      mContentLoadingProgressBar.setVisibility(View.GONE);
      mContentLoadingProgressBar.hide();
      showSnackbar(errorMessage);
    }
  };

  /**
   * Only the first company in the list is used, so an empty list throws from get(0).
   */
  private void showPartner(List<CompanyDetailsModel> details) {
    company = details.get(0);
    // The logo URL is the fixed upload path followed by the logo guid, loaded resized with 150 and
    // 180 as size arguments.
    loadImageResized(PartnersDetailActivity.this, "eventhost.example/UploadFiles/" + company.getCompanuLogoGuid(), 150, 180, mImageViewPartnersUrl);

    if (!AppUtils.isEmptyString(company.getCompanyName())) {
      mTextViewTitle.setText(company.getCompanyName());
      mTextViewTitle.setVisibility(View.VISIBLE);
    } else {
      mTextViewTitle.setVisibility(View.GONE);
    }

    if (!AppUtils.isEmptyString(company.getCompanyType())) {
      mTxtPartnerType.setText(company.getCompanyType());
      mTxtPartnerType.setVisibility(View.VISIBLE);
    } else {
      mTxtPartnerType.setVisibility(View.GONE);
    }

    String description = company.getDescription();

    if (!AppUtils.isEmptyString(description)) {
      // Android 7.0 and later take the HTML mode flag; older versions use the one-argument
      // fromHtml.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        mTextViewDescription.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
      } else {
        mTextViewDescription.setText(Html.fromHtml(description));
      }
      // Starts collapsed at three lines. The 250-character test counts the rendered text after
      // HTML tags are removed, so 300 characters of markup that render as 240 leave the button
      // hidden.
      mTextViewDescription.setLines(3);
      // Show expand only if the text is longer than 250 characters.
      if (mTextViewDescription.getText().length() > 250) {
        mButtonExpandCollapse.setVisibility(View.VISIBLE);
      } else {
        mButtonExpandCollapse.setVisibility(View.GONE);
      }
    } else {
      mTextViewDescriptionLbl.setVisibility(View.GONE);
      mTextViewDescription.setVisibility(View.GONE);
      mButtonExpandCollapse.setVisibility(View.GONE);
    }

    // Each social icon is tinted in its brand color when a link exists and hidden otherwise, so
    // only icons with a link can be clicked.
    if (!AppUtils.isEmptyString(company.getFacebook())) {
      AppUtils.tintIcon(mImageViewFacebook, PartnersDetailActivity.this, R.color.colorFacebook);
    } else {
      mImageViewFacebook.setVisibility(View.GONE);
    }
    if (!AppUtils.isEmptyString(company.getTwitter())) {
      AppUtils.tintIcon(mImageViewTwitterId, PartnersDetailActivity.this, R.color.colorTwitter);
    } else {
      mImageViewTwitterId.setVisibility(View.GONE);
    }
    if (!AppUtils.isEmptyString(company.getLinkedIn())) {
      AppUtils.tintIcon(mImageViewLinkedIn, PartnersDetailActivity.this, R.color.colorLinkedin);
    } else {
      mImageViewLinkedIn.setVisibility(View.GONE);
    }
    if (!AppUtils.isEmptyString(company.getWebsite())) {
      AppUtils.tintIcon(mImageViewWebsite, PartnersDetailActivity.this, R.color.colorLink);
    } else {
      mImageViewWebsite.setVisibility(View.GONE);
    }
  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_partners_detail;
  }

  /**
   * The expand button toggles and returns at once. Each icon copies its link or returns when the
   * link is empty, so openWebPage is reached only with a non-empty link.
   */
  @OnClick({R.id.imageView_facebook_id, R.id.imageView_twitter_id, R.id.imageView_linkedIn_id, R.id.imageView_website_id, R.id.expand_collapse_button_partners})
  void clickEvents(View view) {
    String link;
    switch (view.getId()) {
      case R.id.expand_collapse_button_partners:
        ExpandCollapseTextView.toggle(mTextViewDescription, mButtonExpandCollapse);
        return;
      case R.id.imageView_facebook_id:
        if (!AppUtils.isEmptyString(company.getFacebook())) {
          link = company.getFacebook();
        } else {
          return;
        }
        break;
      case R.id.imageView_twitter_id:
        if (!AppUtils.isEmptyString(company.getTwitter())) {
          link = company.getTwitter();
        } else {
          return;
        }
        break;
      case R.id.imageView_linkedIn_id:
        if (!AppUtils.isEmptyString(company.getLinkedIn())) {
          link = company.getLinkedIn();
        } else {
          return;
        }
        break;
      case R.id.imageView_website_id:
        if (!AppUtils.isEmptyString(company.getWebsite())) {
          link = company.getWebsite();
        } else {
          return;
        }
        break;
      default:
        return;
    }
    openWebPage(this, link);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views can be bound only after setContentView. ButterKnife.bind has to come after it and
    // before setupToolbarAndLoad, which uses mToolbar.
    setContentView(R.layout.activity_partners_detail);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // The id is read before loading starts, since loadPartner sends it with the request.
      companyId = extras.getInt("CompanyId");
    }
    unbinder = ButterKnife.bind(this);
    setupToolbarAndLoad();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unbinding clears the view fields, which is why the network callbacks check isDestroyed
    // first.
    unbinder.unbind();
  }

  private void setupToolbarAndLoad() {
    // The action bar comes from mToolbar set just above, which is why binding must precede this
    // call.
    setSupportActionBar(mToolbar);
    // get support action bar
    ActionBar actionBar = getSupportActionBar();
    // set home button
    actionBar.setDisplayHomeAsUpEnabled(true);

    loadPartner();
  }

  private void loadPartner() {
    if (isNetworkConnected(true)) {
      stateListener.onStateChanged(true, null);
      // Carries four string parameters: the stored user name and password, the conference id (0
      // when unset) and the company id.
      WeakHashMap<String, String> params = new WeakHashMap<>();
      String userName = PreferenceHelper.getString("USER_NAME", "");
      params.put("UserName", userName);
      String password = PreferenceHelper.getString("PASSWORD", "");
      params.put("Password", password);
      int conferenceId = PreferenceHelper.getInt("CONFERENCE_ID", 0);
      params.put("ConferenceId", String.valueOf(conferenceId));
      params.put("CompanyId", String.valueOf(companyId));
      // request partner details
      EventLevelService.getApi(PartnersDetailActivity.this)
          .getEventLevelPartnersdetails(params).enqueue(new Callback<List<CompanyDetailsModel>>() {
        @Override
        public void onResponse(Call<List<CompanyDetailsModel>> call,
                               Response<List<CompanyDetailsModel>> response) {
          if (isDestroyed()) return; // the screen was left and its views unbound
          if (response.isSuccessful()) {
            // The views are filled before the state switch makes the details container visible.
            showPartner(response.body());
            stateListener.onStateChanged(false, null);
          } else {
            stateListener.onStateChanged(false, ErrorUtils.getErrorMessage(response, PartnersDetailActivity.this));
          }
        }

        @Override
        public void onFailure(Call<List<CompanyDetailsModel>> call, Throwable t) {
          if (isDestroyed()) return;
          // Any transport or parsing failure is reported as no data found.
          stateListener.onStateChanged(false, getStringSafe(R.string.no_data_found));

        }
      });
    } else {
      // When offline, the error is shown without sending a request, and the details container
      // keeps its layout visibility.
      stateListener.onStateChanged(false, getStringSafe(R.string.internet_connection_not_available));
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      // The toolbar's up arrow behaves like the back key.
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }


  /**
   * Single-method interface so stateListener can be a lambda; a null or empty errorMessage means
   * no error.
   */
  @FunctionalInterface
  interface StateListener {
    void onStateChanged(boolean isLoading, String errorMessage);
  }
}
