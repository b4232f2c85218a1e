/*
 * Lets a user confirm an account by entering an emailed token, or ask for the token to be sent
 * again. onCreate binds the views, reads the email and message passed in the starting intent, and
 * sets up the toolbar and the message text. The verify button first checks that the token field is
 * not empty, then sends the email and token to VeriFyApiCall. On success it shows the server's
 * message and opens LoginActivity; otherwise it shows the message in a snackbar. The resend button
 * sends only the email to ResendVerificationApiCall and shows the reply in a dialog or a snackbar.
 */
package com.dalrarix.refistration;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.js_api_classes.ResendVerificationApiCall;
import com.dalrarix.js_api_classes.VeriFyApiCall;
import com.dalrarix.js_dialogs.JsCommonDialog;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;
import com.dalrarix.js_utils.JsSystemHelper;
import com.dalrarix.toolbars.ToolbarOne;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class VerifyAccountActivity extends BaseActivity {

    @BindView(R.id.ed_VerifyAccountActivity_token)
    @NotEmpty(message = "Please enter email token")
    EditText edVerifyAccountActivityToken;
    @BindView(R.id.btn_VerifyAccountActivity_reset)
    Button btnVerifyAccountActivityReset;
    @BindView(R.id.btn_VerifyAccountActivity_resend)
    Button btnVerifyAccountActivityResend;
    @BindView(R.id.messgae_VerifyAccountActivity)
    TextView messgaeVerifyAccountActivity;

    /**
     * Both fields start as empty strings and keep those values when the intent has no extras. When
     * extras exist but a key is absent, getStringExtra sets the field to null.
     */
    private String email = "", message = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_account);
        // Binding must come after setContentView, because the views it looks up live in that
        // layout. getIntentData must run before initialize, which displays message.
        ButterKnife.bind(this);
        getIntentData();
        initialize();
    }

    /*This Method gets the email and message from the intent */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            email = getIntent().getStringExtra("EMAIL");
            message = getIntent().getStringExtra("MESSAGE");
        }
    }

    /*This Method sets the toolbar and the message text */
    private void initialize() {
        // Sets the verify-account title with a back arrow, no right image and the right button
        // hidden. Back goes to the activity's normal back handling, and the right button does
        // nothing.
        new ToolbarOne(this, getString(R.string.verify_account), R.drawable.ic_nav_back_white, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
        messgaeVerifyAccountActivity.setText(message);
    }

    /*This Is Butterknife Listener*/
    @OnClick({R.id.btn_VerifyAccountActivity_reset, R.id.btn_VerifyAccountActivity_resend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_VerifyAccountActivity_reset:
                // Hides the keyboard, then runs validation. A non-empty token leads to the verify
                // request, which is sent from the validator's success callback.
                JsSystemHelper.hideSoftKeyBoard(VerifyAccountActivity.this, edVerifyAccountActivityToken);
                setValidator().validate();
                break;
            case R.id.btn_VerifyAccountActivity_resend:
                // Resend needs only the stored email. In both branches the text shown comes from
                // the reply's first JSON object, and an empty array makes getJSONObject throw
                // JSONException.
                new ResendVerificationApiCall(VerifyAccountActivity.this, email, new JsOnServiceDoneListener() {
                    @Override
                    public void onServiceDone(boolean response, JSONArray jsonArray) throws JSONException {
                        if (response) {
                            // On success, shows a dialog with a single OK button whose click
                            // handlers are empty.
                            new JsCommonDialog(VerifyAccountActivity.this, R.string.app_name, jsonArray.getJSONObject(0).getString("message"), R.string.ok, 0, new JsCommonDialog.OnButtonClickListener() {
                                @Override
                                public void onNegatievButtonClick() {

                                }

                                @Override
                                public void onPositiveButtonClick() {

                                }
                            }).show();
                        } else {
                            showSnackbar(jsonArray.getJSONObject(0).getString("message"));
                        }

                    }
                });
                break;
        }

    }

    /*This Method builds the validator for the token field */
    private Validator setValidator() {
        // A new Validator is built on each click. Saripaar scans this activity's annotated fields,
        // which here are only the @NotEmpty token field, and reports to the listener set below.
        Validator validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {

            public void onValidationSucceeded() {
                // Sends the email taken from the intent together with the trimmed-or-raw text
                // helper's reading of the token field.
                new VeriFyApiCall(VerifyAccountActivity.this, email, JsSystemHelper.getStringFromView(edVerifyAccountActivityToken), new JsOnServiceDoneListener() {
                    @Override
                    public void onServiceDone(boolean response, JSONArray jsonArray) throws JSONException {
                        if (response) {
                            JsSystemHelper.showToast(jsonArray.getJSONObject(0).getString("message"));
                            // After a successful verify this screen is finished, so pressing back
                            // from LoginActivity does not return here.
                            startActivity(JsSystemHelper.getIntentWithClearTop(VerifyAccountActivity.this, LoginActivity.class));
                            finish();
                        } else {
                            showSnackbar(jsonArray.getJSONObject(0).getString("message"));
                        }

                    }
                });
            }

            public void onValidationFailed(List<ValidationError> errors) {
                for (int i = 0; i < errors.size(); i++) {
                    View view = errors.get(i).getView();

                    // An error on an EditText is shown inline on the field. An error on any other
                    // view falls back to a snackbar, one per error.
                    if (view instanceof EditText) {

                        ((EditText) view).setError(errors.get(i).getCollatedErrorMessage(VerifyAccountActivity.this));
                    } else {
                        showSnackbar(errors.get(i).getCollatedErrorMessage(VerifyAccountActivity.this));
                    }
                }

            }
        });
        return validator;
    }
}
