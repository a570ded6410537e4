package com.selvelor.selvelor_new.fragments;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.LinearLayout;

import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

/**
 * The admin tools' forms (notification, email, add people): the progress bar stands in for the
 * content while a request runs, and each request carries the organiser's credentials.
 */
public abstract class AdminFormFragment extends BaseFragment {

    ContentLoadingProgressBar mProgressBar;
    LinearLayout mLinearLayoutContent;

    void showLoading(boolean loading) {
        if (loading) {
            mProgressBar.show();
            mLinearLayoutContent.setVisibility(View.GONE);
        } else {
            mProgressBar.hide();
            mLinearLayoutContent.setVisibility(View.VISIBLE);
        }
    }

    HashMap<String, String> adminParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("UserName", getPreferences().getString("USER_NAME", ""));
        params.put("Password", getPreferences().getString("PASSWORD", ""));
        params.put("ConferenceId", String.valueOf(getPreferences().getInt("CONFERENCE_ID", 0)));
        return params;
    }

    /**
     * Ends the loading when the form's request is answered: a success goes to onSent, an error or a
     * failure is shown as a toast.
     */
    abstract class SendCallback<T> implements Callback<T> {

        abstract void onSent(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (!isAdded()) {
                return;
            }
            showLoading(false);
            if (response.isSuccessful()) {
                onSent(response.body());
            } else {
                showToast(ErrorUtils.getErrorMessage(response, getActivity()));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            if (isAdded()) {
                showLoading(false);
                showToast(getSafeString(R.string.please_try_again));
            }
        }
    }
}
