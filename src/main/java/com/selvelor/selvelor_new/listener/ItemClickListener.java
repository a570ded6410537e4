/*
 * Callback reporting a click on view v at position pos.
 */
package com.selvelor.selvelor_new.listener;

import android.view.View;

public interface ItemClickListener {
  void onItemClick(View v, int pos);
}
