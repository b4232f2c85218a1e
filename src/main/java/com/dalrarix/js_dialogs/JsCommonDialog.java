/*
 * Builds an AlertDialog from a string-resource title, a literal message and string-resource button
 * labels, with each button dismissing the dialog and then notifying the caller's
 * OnButtonClickListener. The constructor stores every argument and then runs initialize, so the
 * builder is fully configured as soon as it exists and the caller only has to create or show it.
 * Passing 0 as negative_btn_name leaves out the negative button.
 */
package com.dalrarix.js_dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dalrarix.R;

public class JsCommonDialog extends AlertDialog.Builder {

    private Context context;
    /**
     * These defaults are always overwritten, because the only constructor assigns every field
     * before initialize reads them.
     */
    private int title = R.string.app_name;
    private String message = "";
    private int positive_btn_name = R.string.ok;
    private int negative_btn_name = R.string.cancel;
    private OnButtonClickListener onButtonClickListener;

    public JsCommonDialog(Context context, int title, String message, int positive_btn_name, int negative_btn_name, OnButtonClickListener onButtonClickListener) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
        this.positive_btn_name = positive_btn_name;
        this.negative_btn_name = negative_btn_name;
        this.onButtonClickListener = onButtonClickListener;
        initialize();
    }

    private void initialize() {
        setTitle(context.getString(title));
        setMessage(message);
        setPositiveButton(context.getString(positive_btn_name), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The dialog is dismissed before the callback runs, so the listener sees the
                // dialog already closing.
                dialogInterface.dismiss();
                onButtonClickListener.onPositiveButtonClick();
            }
        });
        // Zero means no negative button; any other value is resolved with getString, so it must be
        // a valid string resource id.
        if (negative_btn_name != 0) {
            setNegativeButton(context.getString(negative_btn_name), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    onButtonClickListener.onNegatievButtonClick();
                }
            });
        }
    }


    /**
     * onNegatievButtonClick is reachable only when a negative button was added.
     */
    public interface OnButtonClickListener {
        void onPositiveButtonClick();

        void onNegatievButtonClick();
    }
}
