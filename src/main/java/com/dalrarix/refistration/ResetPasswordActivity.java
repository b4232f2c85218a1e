/*
 * Lets a user set a new password with a token. An email and a message arrive as intent extras, and
 * the message is shown on screen. The reset button validates the form, checks that both passwords
 * match, and only then calls ResetPasswordApiCall. A successful reply shows a dialog whose OK
 * button returns to LoginActivity with a clear-top intent.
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
import com.dalrarix.js_api_classes.ResetPasswordApiCall;
import com.dalrarix.js_dialogs.JsCommonDialog;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;
import com.dalrarix.js_utils.JsSystemHelper;
import com.dalrarix.toolbars.ToolbarOne;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.txt_ResetPassword_message)
    TextView txtResetPasswordMessage;


    /**
     * Both stay "" when the intent has no extras. If extras exist but a key is absent,
     * getStringExtra returns null instead.
     */
    private String email = "", message = "";
    /**
     * Saripaar rejects an empty token. Both password fields below require at least 6 characters.
     */
    @NotEmpty(message = "Please enter token")
    @BindView(R.id.ed_ResetPassword_token)
    EditText edResetPasswordToken;
    @Password(min = 6,message = "Password should be minimum 6 chasracters")
    @BindView(R.id.ed_ResetPassword_password)
    EditText edResetPasswordPassword;
    @Password(min = 6,message = "Password should be minimum 6 chasracters")
    @BindView(R.id.ed_ResetPassword_Confirmpassword)
    EditText edResetPasswordConfirmpassword;
    @BindView(R.id.btn_ResetPassword_reset)
    Button btnResetPasswordReset;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        // Extras are read before initialize, so the message is ready when it is shown.
        getIntentData();
        initialize();
    }

    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            email = getIntent().getStringExtra("EMAIL");
            message = getIntent().getStringExtra("MESSAGE");

        }
    }

    private void initialize() {
        new ToolbarOne(ResetPasswordActivity.this, getString(R.string.resetPassword), R.drawable.ic_nav_back_white, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });

        // Shows the message passed in the intent extra, or "" when there were no extras.
        txtResetPasswordMessage.setText(message);
    }


    @OnClick(R.id.btn_ResetPassword_reset)
    public void onViewClicked() {
        JsSystemHelper.hideSoftKeyBoard(this, edResetPasswordToken);
        // A new validator and listener are built on every click rather than kept in a field.
        setValidator().validate();

    }

    /**
     * Builds the validator for the reset password form
     */
    private Validator setValidator() {
        Validator validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {

             // The match check runs only after both password fields pass validation. A mismatch
             // shows a snackbar and sends nothing.
             if(JsSystemHelper.checkPasswordMatch(edResetPasswordPassword,edResetPasswordConfirmpassword)){

                 // The email from the intent, the new password and the token are sent together.
                 new ResetPasswordApiCall(ResetPasswordActivity.this,email,JsSystemHelper.getStringFromView(edResetPasswordPassword),JsSystemHelper.getStringFromView(edResetPasswordToken), new JsOnServiceDoneListener() {
                     @Override
                     public void onServiceDone(boolean status_boolean, JSONArray jArray) throws JSONException {
                         // A true status shows the server message in a dialog whose OK button
                         // opens LoginActivity and finishes this screen. A false status shows the
                         // same message field in a snackbar.
                         if (status_boolean)

                             new JsCommonDialog(ResetPasswordActivity.this, R.string.resetPassword_successfull, jArray.getJSONObject(0).getString("message"), R.string.ok,0, new JsCommonDialog.OnButtonClickListener() {
                                 @Override
                                 public void onPositiveButtonClick() {
                                     startActivity(JsSystemHelper.getIntentWithClearTop(ResetPasswordActivity.this,LoginActivity.class));
                                     finish();

                                 }

                                 @Override
                                 public void onNegatievButtonClick() {

                                 }
                             }).show();


                         else
                             showSnackbar(jArray.getJSONObject(0).getString("message"));

                     }
                 });

             }else {
                 showSnackbar(R.string.password_dosent_match);
             }

            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // EditTexts get inline errors and any other view falls back to a snackbar. All
                // three validated fields here are EditTexts.
                for (int i = 0; i < errors.size(); i++) {
                    View view = errors.get(i).getView();
                    if (view instanceof EditText)
                        ((EditText) view).setError(errors.get(i).getCollatedErrorMessage(ResetPasswordActivity.this));
                    else
                        showSnackbar(errors.get(i).getCollatedErrorMessage(ResetPasswordActivity.this));
                }

            }
        });
        return validator;
    }

}
