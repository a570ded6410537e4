/*
 * Hides the soft keyboard from the window that holds the given view.
 */
package com.selvelor.selvelor_new.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view supplies only its window token, and a flags value of 0 hides the keyboard
        // without extra conditions.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
