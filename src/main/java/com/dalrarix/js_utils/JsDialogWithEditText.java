/*
 * Builds an AlertDialog that asks for an email address in one EditText wrapped in a padded
 * LinearLayout. Both constructors store their settings and call initialize, which builds the view
 * and both buttons; the two-argument constructor keeps the field defaults. The caller must open it
 * with showAlert, which creates and shows the dialog and then replaces the positive button's click
 * handler with CustomListener. That handler validates the text through JsSystemHelper and only on
 * success dismisses the dialog and passes on the trimmed text; invalid input sets an error on the
 * field and leaves the dialog open.
 */
package com.dalrarix.js_utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalrarix.R;

public class JsDialogWithEditText extends AlertDialog.Builder {

    private Context context;
    private int hint = R.string.email_address;
    private int title = R.string.app_name;
    private int message = R.string.enter_email;
    private int error_mesage = R.string.please_enter_valid_email_address;
    private int positive_btn_name = R.string.ok;
    private int negative_btn_name = R.string.cancel;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Created in initialize and read again in CustomListener when the positive button is tapped;
     * it stays null until the constructor has run initialize.
     */
    EditText edEmail = null;

    public JsDialogWithEditText(Context context, int hint, int title, int message, int error_mesage, int positive_btn_name, int negative_btn_name, OnButtonClickListener onButtonClickListener) {
        super(context);
        this.context = context;
        this.hint = hint;
        this.title = title;
        this.message = message;
        this.error_mesage = error_mesage;
        this.positive_btn_name = positive_btn_name;
        this.negative_btn_name = negative_btn_name;
        this.onButtonClickListener = onButtonClickListener;
        initialize();
    }

    public JsDialogWithEditText(@NonNull Context context, OnButtonClickListener onButtonClickListener) {
        super(context);
        // Uses the default hint, title, error message and button texts
        this.context = context;
        this.onButtonClickListener = onButtonClickListener;
        initialize();
    }


    private void initialize() {

        edEmail = new EditText(context);
        // hint, like title, message and the button labels, is a string resource id resolved here
        // with getString.
        edEmail.setHint(context.getString(hint));
        edEmail.setMaxLines(1);
        // Combining the text class with the email variation gives the field an email-style
        // keyboard.
        edEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        edEmail.setLayoutParams(layoutParams);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(edEmail);
        // The padding is 22dp left and right and 15dp top and bottom, converted to pixels through
        // JsSystemHelper.dpToPx for the current screen density.
        linearLayout.setPadding(JsSystemHelper.dpToPx(context, 22), JsSystemHelper.dpToPx(context, 15), JsSystemHelper.dpToPx(context, 22), JsSystemHelper.dpToPx(context, 15));
        setTitle(context.getString(title));
        setMessage(context.getString(message));

        // Click is replaced in showAlert so the dialog stays open on invalid input
        setPositiveButton(context.getString(positive_btn_name), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        // Unlike the positive button, the negative button keeps this builder listener, so it
        // always closes the dialog before notifying the caller.
        setNegativeButton(context.getString(negative_btn_name), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                onButtonClickListener.onNegatievButtonClick();
            }
        });
        setView(linearLayout);
    }

    /**
     * If the builder's own show is used instead, the positive button keeps the empty handler
     * above, so onPositiveButtonClick is never called.
     */
    public JsDialogWithEditText showAlert() {
        AlertDialog mAlertDialog = create();
        mAlertDialog.show();
        // The button is looked up after show, when the dialog's views exist; a
        // View.OnClickListener set directly on it does not dismiss the dialog by itself, which is
        // what lets invalid input keep it open.
        Button mButton = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        mButton.setOnClickListener(new CustomListener(mAlertDialog, edEmail));

        // Returns this builder for chaining, not the AlertDialog that was shown.
        return JsDialogWithEditText.this;
    }

    /**
     * Holds the shown dialog and the input field so the click can decide between dismissing and
     * showing an error.
     */
    class CustomListener implements View.OnClickListener {

        private final Dialog dialog;
        private final EditText editText;

        CustomListener(Dialog dialog, EditText editText) {
            this.dialog = dialog;
            this.editText = editText;
        }

        @Override
        public void onClick(View v) {
            if (JsSystemHelper.isEmailValid(editText)) {
                dialog.dismiss();
                // edEmail and editText are the same view here, because showAlert passes edEmail
                // in; the text is trimmed before it reaches the caller.
                onButtonClickListener.onPositiveButtonClick(edEmail.getText().toString().trim());
            } else {
                JsSystemHelper.setErrorToVew(editText, context.getString(error_mesage));
            }
        }
    }


    /**
     * The positive callback receives the email text, unlike JsCommonDialog's listener, which takes
     * no arguments.
     */
    public interface OnButtonClickListener {
        void onPositiveButtonClick(String email);

        void onNegatievButtonClick();
    }
}
