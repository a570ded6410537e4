package com.selvelor.selvelor_new.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;

import com.selvelor.selvelor_new.listener.ConfirmListener;
import com.selvelor.smartcityexpo.R;

/**
 * Create a Dialog fragment with a message and
 * "Yes" / "No" buttons whose clicks are
 * passed on to a {@link ConfirmListener}.
 * DialogFragment classes should always instantiate an AlertDialog through the AlertDialog.Builder class. Don't instantiate an AlertDialog directly.
 */
public class ConfirmDialogFragment extends DialogFragment {

    private ConfirmListener callback;
    private String message;

    /**
     * Create a new instance showing the given message;
     * the listener receives the button clicks.
     */
    public static ConfirmDialogFragment newInstance(String message, ConfirmListener listener) {

        ConfirmDialogFragment frag = new ConfirmDialogFragment();
        frag.setArguments(new Bundle());
        frag.callback = listener;
        frag.message = message;
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made again by the framework (the screen turned, or the app came back), it has no
        // listener to pass a click to, so it closes.
        if (callback == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.CustomAlertDialog));

        builder.setMessage(message).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                callback.onPositive("Positive");
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                callback.onNegative("Negative");
            }
        });
        return builder.create();
    }
}
