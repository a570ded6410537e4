package com.selvelor.selvelor_new.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;

import com.selvelor.smartcityexpo.R;

/**
 * Shows the loader view in the given context
 * use dismiss() and show() to hide and show it
 */

public class LoaderDialog extends Dialog {

    private ProgressDialog progressDialog;
    private Context context;

    //  Initalize the Dialog
    public LoaderDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(layoutParams);

        setTitle(null);
        setCancelable(true);
    }

    //  If you want to hide the dialog
    @Override
    public void dismiss() {
        super.dismiss();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //  If You want to Show the Dialog
    @Override
    public void show() {
        super.show();

        progressDialog = ProgressDialog.show(context, null, null);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.progress_loader);

    }

}
