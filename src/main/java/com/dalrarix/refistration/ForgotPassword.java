/*
 * Runs the forgot-password screen, which requests a reset for an email address. A tap on the send
 * button hides the keyboard and runs a not-empty check, then a format check, then
 * ForgotPasswordApiCall. When the server accepts, a dialog shows its "message"; pressing OK opens
 * ResetPasswordActivity with the email and message as extras. A refused request shows the same
 * message key in a snackbar. Two text links open LoginActivity or ResetPasswordActivity directly,
 * and neither link closes this screen.
 */
package com.dalrarix.refistration;

import android.content.Intent;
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
import com.dalrarix.js_api_classes.ForgotPasswordApiCall;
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

public class ForgotPassword extends BaseActivity {

    @BindView(R.id.ed_ForgotPassword_email)
    @NotEmpty(message = "Please enter valid email")
    EditText edForgotPasswordEmail;

    @BindView(R.id.btn_ForgotPassword_sendInstruction)
    Button btnForgotPasswordSendInstruction;

    @BindView(R.id.txt_ForgotPassword_suddenlyRemember)
    TextView txtForgotPasswordSuddenlyRemember;


    /**
     * Opens the reset screen with no extras, unlike the path taken after a successful request.
     */
    @BindView(R.id.txt_ForgotPassword_alreadyHaveToken)
    TextView txtForgotPasswordAlreadyHaveToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);


        initialize();
    }

    private void initialize() {
        // The back button falls through to onBackPressed, and the right-hand button does nothing.
        new ToolbarOne(ForgotPassword.this, getString(R.string.forgot_password), R.drawable.ic_nav_back_white, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {
            }
        });
    }

    @OnClick({
            R.id.btn_ForgotPassword_sendInstruction,
            R.id.txt_ForgotPassword_suddenlyRemember,
            R.id.txt_ForgotPassword_alreadyHaveToken})
    public void onViewClicked(View view) {
        // The three ids handled here are the same three listed in @OnClick, so every bound click
        // reaches one branch.
        switch (view.getId()) {
            case R.id.btn_ForgotPassword_sendInstruction:
                // The keyboard is hidden before validation starts, so it is hidden whether or not
                // the input passes.
                JsSystemHelper.hideSoftKeyBoard(this, edForgotPasswordEmail);
                setValidator().validate();
                break;
            case R.id.txt_ForgotPassword_suddenlyRemember:
                // A plain intent with no finish, so this screen stays on the back stack under the
                // login screen.
                startActivity(new Intent(ForgotPassword.this,LoginActivity.class));
                break;
            case R.id.txt_ForgotPassword_alreadyHaveToken:

                startActivity(new Intent(ForgotPassword.this,ResetPasswordActivity.class));
                break;
        }
    }

    //********************** Validation  **********************
    private Validator setValidator() {
        // A new Validator is built on every send, and it checks the @NotEmpty field of this
        // activity.
        Validator validator = new Validator(ForgotPassword.this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {

                // Runs only after the not-empty rule passes, so an empty field never reaches this
                // format check.
                if (JsSystemHelper.isEmailValid(edForgotPasswordEmail)) {
                    new ForgotPasswordApiCall(ForgotPassword.this, JsSystemHelper.getStringFromView(edForgotPasswordEmail), new JsOnServiceDoneListener() {
                        @Override
                        public void onServiceDone(boolean isSuccess, JSONArray result) throws JSONException {
                            if (isSuccess) {
                                // The dialog shows the server's message under the forgot-password
                                // title with an OK button. Its negative handler is empty.
                                new JsCommonDialog(ForgotPassword.this, R.string.forgot_password, result.getJSONObject(0).getString("message"), R.string.ok, 0, new JsCommonDialog.OnButtonClickListener() {
                                    @Override
                                    public void onPositiveButtonClick() {
                                        try {
                                            // Reads the email field again at tap time, so the
                                            // extra holds whatever the field contains then. A
                                            // JSONException while re-reading "message" is printed,
                                            // and in that case no screen opens.
                                            startActivity(new Intent(ForgotPassword.this,ResetPasswordActivity.class).putExtra("EMAIL",JsSystemHelper.getStringFromView(edForgotPasswordEmail)).putExtra("MESSAGE",result.getJSONObject(0).getString("message")));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onNegatievButtonClick() {

                                    }
                                }).show();

                            } else {
                                // A refused request reports the server's "message" in a snackbar
                                // and leaves the entered email in place for another try.
                                showSnackbar(result.getJSONObject(0).getString("message"));
                            }
                        }
                    });
                }else
                    showSnackbar(R.string.please_enter_valid_email_address);
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // For each failed field, an EditText shows the message inline and any other view
                // sends it to a snackbar.
                for (int i = 0; i < errors.size(); i++) {
                    View view = errors.get(i).getView();
                    if (view instanceof EditText) {
                        ((EditText) view).setError(errors.get(i).getCollatedErrorMessage(ForgotPassword.this));
                    } else {
                        showSnackbar(errors.get(i).getCollatedErrorMessage(ForgotPassword.this));
                    }
                }
            }
        });
        return validator;
    }
}
