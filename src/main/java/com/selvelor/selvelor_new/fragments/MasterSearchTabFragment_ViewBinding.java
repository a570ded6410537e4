/*
 * Looks up MasterSearchTabFragment's no-data TextView and RecyclerView in the given view and
 * stores them in its fields; unbind sets both fields back to null.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class MasterSearchTabFragment_ViewBinding implements Unbinder {
  private MasterSearchTabFragment target;

  @UiThread
  public MasterSearchTabFragment_ViewBinding(MasterSearchTabFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here when the binding is built rather than
    // later when the field is used.
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.master_search_no_data_id, "field 'mTextViewNoData'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.master_search_recycler_id, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterSearchTabFragment target = this.target;
    // target doubles as the bound flag: once it is cleared, any further unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewNoData = null;
    target.mRecyclerView = null;
  }
}
