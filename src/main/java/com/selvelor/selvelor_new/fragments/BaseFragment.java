/*
 * Gives screen fragments a shared base that inflates the layout chosen by the subclass, binds its
 * views with ButterKnife and forwards navigation, messages, progress and data access to the
 * hosting BaseActivity. The host is captured in onAttach, but only when the context is a
 * BaseActivity, and it is cleared in onDetach. Between those calls the helpers delegate to it;
 * outside them most do nothing, and the Realm and DataManager getters fall back to the default
 * instances. Each activity started through startActivity or startActivityForResult is followed by
 * a fade transition.
 */
package com.selvelor.selvelor_new.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.listener.ConfirmListener;
import com.selvelor.selvelor_new.utils.DataManager;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import io.realm.Realm;

public abstract class BaseFragment extends Fragment {

    /**
     * Host set in onAttach and nulled in onDetach. It stays null when the context is not a
     * BaseActivity, and the forwarding helpers then do nothing.
     */
    private BaseActivity activity;
    private View rootView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy, so the bound fields
     * stay set between onDestroyView and onDestroy.
     */
    private Unbinder unbinder;


    /**
     * Resolves the string only while the fragment is added and returns an empty string otherwise.
     * A missing resource or a null during lookup falls back to R.string.nothing.
     */
    public String getSafeString(int resId) {
        try {
            if (isAdded()) {
                return getResources().getString(resId);
            } else {
                return "";
            }
        } catch (Resources.NotFoundException | NullPointerException ex) {
            // The fallback goes back through this same method, so it gets the same isAdded check
            // and returns an empty string if the fragment is no longer added.
            return isAdded() ? getSafeString(R.string.nothing) : "";
        }
    }


    /**
     * Inflated by onCreateView; each subclass returns its own layout.
     */
    @LayoutRes
    public abstract int getLayoutId();

    public void addFragment(int containerId, Fragment fragment) {
        if (activity != null) {
            activity.addFragment(containerId, fragment);
        }
    }

    public void replaceFragmentWithBackStack(int replaceId, Fragment fragment, boolean addToBackStack) {
        if (activity != null) {
            activity.replaceFragment(replaceId, fragment, addToBackStack);
        }
    }



    public void showMessage(String message) {
        if (activity != null) {
            activity.showSnackbar(message);
        }
    }

    public void showToast(String message) {
        if (activity != null) {
            activity.showToast(message);
        }
    }


    protected void applyFadeTransition() {
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Calls super before applyFadeTransition so the override applies to the activity just
     * launched; without a host no transition is set.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        applyFadeTransition();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        applyFadeTransition();
    }

    public void showCustomToast(String message) {
        if (activity != null) {
            activity.showCustomToast(message);
        }
    }

    public void showDialog(String message, ConfirmListener confirmListener) {
        if (activity != null) {
            activity.showCustomDialog(message, confirmListener);
        }
    }

    /**
     * Returns false when no host is held; otherwise the host's check decides, and the showDialog
     * flag is passed through to it.
     */
    public boolean isNetworkEnabled(boolean showDialog) {
        return activity != null && activity.isNetworkConnected(showDialog);
    }




    public BaseActivity getBaseActivity() {
        return activity;
    }


    /**
     * Calls the host directly without a null check, so it needs the fragment to be attached.
     */
    public PreferenceHelper getPreferences() {
        return activity.getSessionPrefs();
    }

    public PreferenceHelper getPreferenceHelper() { return getPreferences(); }

    public void hideProgress() {
        if (activity != null) {
            activity.hideProgress();
        }
    }

    /**
     * Uses the host's Realm while attached and the default Realm instance otherwise.
     */
    public Realm getRealm() {
        return activity != null ? activity.getRealm() : Realm.getDefaultInstance();
    }

    public DataManager getDataManager() {
        return activity != null ? activity.getRealmManager() : DataManager.getInstance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a BaseActivity is kept as host, and onNoOp is called on it right after capture.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            activity.onNoOp();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container only supplies layout params.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Cleared before calling super, so helpers called from here on see no host.
        activity = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
