/*
 * A dialog on the dialog_loading layout whose text can be changed while it shows. With cancelable
 * set to false, neither back nor a tap outside closes it.
 */
package com.zaldevia.summer.myapp.customview;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zaldevia.summer.R;

public class LoadingDialog extends Dialog {

    private final TextView tv_loading;

    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCancelable(cancelable);
        // This lookup works only because setContentView ran first.
        tv_loading = findViewById(R.id.tv_loading);
    }

    public void setLoadtext(String text) {
        tv_loading.setText(text);
    }
}
