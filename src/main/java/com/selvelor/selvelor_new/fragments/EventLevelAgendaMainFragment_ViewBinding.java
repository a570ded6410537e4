/*
 * Binds the tab layout and frame container of EventLevelAgendaMainFragment to views in its layout
 * by id and clears them on unbind. A lookup fails for a missing or wrongly typed view, and a
 * second unbind throws IllegalStateException.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class EventLevelAgendaMainFragment_ViewBinding implements Unbinder {
  private EventLevelAgendaMainFragment target;

  @UiThread
  public EventLevelAgendaMainFragment_ViewBinding(EventLevelAgendaMainFragment target,
      View source) {
    // Kept so unbind can clear the fields; nulling it marks the binding as finished.
    this.target = target;

    target.mTabLayoutAgenda = Utils.findRequiredViewAsType(source, R.id.agenda_tab_layout, "field 'mTabLayoutAgenda'", TabLayout.class);
    target.frameLayoutFragmentContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameLayoutFragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLevelAgendaMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayoutAgenda = null;
    target.frameLayoutFragmentContainer = null;
  }
}
