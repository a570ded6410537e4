package com.selvelor.selvelor_new.listener;

/**
 * Answer of a yes/no confirmation dialog.
 */
public interface ConfirmListener {
    void onPositive(String value);

    void onNegative(String value);
}
