/*
 * Shows an about screen made of a banner image and an HTML description. When the view is created
 * and the network check passes, it fetches the about record for the white-label id, stores it in
 * Realm asynchronously, and renders only after that write succeeds. Offline, it renders whatever
 * record is already stored. Rendering always reads from Realm, never from the network response
 * directly, so the online and offline paths share one display routine. Both back controls forward
 * to the activity's back press.
 */
package com.selvelor.selvelor_new.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.selvelor.selvelor_new.network.response.AboutHighLevelModel;
import com.selvelor.selvelor_new.network.service.AboutHighLevelService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.Logger;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.Realm;
import io.realm.RealmResults;

public class AboutFragment extends BaseFragment {

  public static AboutFragment newInstance() {
    Bundle args = new Bundle();
    AboutFragment fragment = new AboutFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(R.id.about_navigation_layout)
  LinearLayout mViewBack;
  @BindView(R.id.imageView_about_page)
  AppCompatImageView mAppCompatImageView;
  @BindView(R.id.textView_about_page_description)
  TextView mTextViewDescription;
  private RealmResults<AboutHighLevelModel> aboutModels;


  private void loadAboutData() {
    // The white-label id comes from a string resource, so each branded build asks for its own
    // about record.
    AboutHighLevelService.getService(getBaseActivity()).getAboutHighLevelData(getSafeString(R.string.white_labeled_id)).enqueue(new Callback<AboutHighLevelModel>() {
      @Override
      public void onResponse(Call<AboutHighLevelModel> call, final Response<AboutHighLevelModel> response) {

        if (response.isSuccessful()) {
          // copyToRealmOrUpdate replaces a stored object with the same primary key, so repeated
          // fetches overwrite rather than duplicate. Rendering waits for OnSuccess so that
          // showAboutData reads the record just written.
          getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
              realm.copyToRealmOrUpdate(response.body());
            }
          }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
              showAboutData();
            }
          });

        } else {
          // On an unsuccessful status the stored data is not re-rendered; the screen keeps
          // whatever it already shows.
          Logger.error("GetWhiteLabelAboutInfo", "Failed");
        }

      }

      @Override
      public void onFailure(Call<AboutHighLevelModel> call, Throwable t) {
        t.printStackTrace();
      }
    });
  }

  private void showAboutData() {
    // This also runs from the async Realm callback, which may fire after the fragment is detached
    // and its bound views are gone.
    if (isAdded()) {

      // All stored records are read but only the first is shown; with none stored the views are
      // left untouched.
      aboutModels = getDataManager().findAll(AboutHighLevelModel.class);
      if (aboutModels.isEmpty()) {
        return;
      }
      AboutHighLevelModel aboutModel = aboutModels.get(0);
      // The placeholder drawable is shown while loading and on load error; fit() scales the image
      // to the view's measured bounds.
      if (!AppUtils.isEmptyString(aboutModel.getItemBanner())) {
        Picasso.with(getBaseActivity())
            .load(
                !AppUtils.isEmptyString(AppUtils.getImageUrl(aboutModel.getItemBanner()))
                    ? AppUtils.getImageUrl(aboutModel.getItemBanner())
                    : String.valueOf(
                        R.drawable.ic_placeholder_24dp))
            .placeholder(R.drawable.ic_placeholder_24dp)
            .error(R.drawable.ic_placeholder_24dp)
            .fit()
            .into(mAppCompatImageView);
      }

      if (!TextUtils.isEmpty(aboutModel.getItemDescription())) {

        // API 24 and up need the overload that takes a mode flag; older versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          mTextViewDescription.setText(Html.fromHtml(aboutModel.getItemDescription(), Html.FROM_HTML_MODE_LEGACY));
        } else {
          mTextViewDescription.setText(Html.fromHtml(aboutModel.getItemDescription()));
        }
      }

    }

  }

  @Override
  public int getLayoutId() {
    return R.layout.about_fragment;
  }

  @OnClick({R.id.about_navigation_layout, R.id.image_view_back_button})
  void backClick() {
    getBaseActivity().onBackPressed();
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (resultCode) {
      case Activity.RESULT_OK:
        switch (requestCode) {
          case 9200:
            if (data.hasExtra("postData")) {

            }
            break;
        }
        break;
    }

  }

  /**
   * With the network up, the screen renders after the fetch stores its result; otherwise it
   * renders the cached record at once.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (isNetworkEnabled(false)) {
      loadAboutData();
    } else {
      showAboutData();
    }
  }
}
