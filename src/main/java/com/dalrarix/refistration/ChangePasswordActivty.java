/*
 * Runs the change-password screen, where the old-password field appears only when the stored
 * preference "IS_PPASWWORD_SET" equals "1". A tap on the reset button goes through onViewClicked,
 * then a fresh Saripaar Validator, then a match check of the two new fields, and finally
 * serviceChangePassword. Only that last step reaches the server. Every outcome is reported from
 * the "message" string in the first object of the server's JSON array. On success it is shown as a
 * toast, the screen moves to LoginActivity and this activity finishes. On failure it is shown in a
 * snackbar and the user stays on the form.
 */
package com.dalrarix.refistration;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.classes.AppClass;
import com.dalrarix.js_api_classes.ChangePasswordApiCall;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;
import com.dalrarix.js_utils.JsShowHideEditText;
import com.dalrarix.js_utils.JsSystemHelper;
import com.dalrarix.toolbars.ToolbarOne;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ChangePasswordActivty extends BaseActivity {

    @BindView(R.id.ed_ChangePassword_oldpassword)
    JsShowHideEditText edChangePasswordOldpassword;

    /**
     * Shown and hidden together with the old-password field, so the two always share one
     * visibility state.
     */
    @BindView(R.id.view_ChangePassword_oldpassword)
    View viewChangePasswordOldpassword;


    /**
     * Saripaar rule of at least 6 characters. A shorter value sends this message to
     * onValidationFailed instead of reaching the match check.
     */
    @BindView(R.id.ed_ChangePassword_password)
    @Password(message = "Password should be minimum 6 chasracters", min = 6)
    JsShowHideEditText edChangePasswordPassword;

    /**
     * Carries the same 6-character rule. Whether it equals the new password is only checked once
     * both fields pass their rules.
     */
    @BindView(R.id.ed_ChangePassword_Confirmpassword)
    @Password(message = "Password should be minimum 6 chasracters", min = 6)
    JsShowHideEditText edChangePasswordConfirmpassword;


    @BindView(R.id.btn_ChangePassword_reset)
    Button btnChangePasswordReset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_activty);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout, and initialize reads the bound fields.
        ButterKnife.bind(this);


        initialize();
    }

    private void initialize() {
        // The back button falls through to the normal onBackPressed, and the right-hand button
        // does nothing.
        new ToolbarOne(ChangePasswordActivty.this, getString(R.string.changePassword), R.drawable.ic_nav_back_white, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {
            }
        });

        // The old password field is only shown when the user already has a password
        if (AppClass.preferences.getValueFromPreferance("IS_PPASWWORD_SET").equals("1")) {
            edChangePasswordOldpassword.setVisibility(View.VISIBLE);
            viewChangePasswordOldpassword.setVisibility(View.VISIBLE);

        } else {
            // GONE removes the field from the layout, and onViewClicked then skips the
            // old-password length check. serviceChangePassword still reads this field's text.
            edChangePasswordOldpassword.setVisibility(View.GONE);
            viewChangePasswordOldpassword.setVisibility(View.GONE);

        }


    }


    //********************** Validation  **********************
    private Validator setValidator() {
        // A new Validator is built on every click, and it checks the @Password fields of this
        // activity.
        Validator validator = new Validator(ChangePasswordActivty.this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {

                // Runs only after both new fields meet the 6-character rule, so the mismatch
                // snackbar never appears for a short password.
                if(JsSystemHelper.checkPasswordMatch(edChangePasswordPassword,edChangePasswordConfirmpassword)){
                    serviceChangePassword();
                }else{
                    showSnackbar(R.string.password_dosent_match);
                }
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Each failed field gets its own report: an EditText shows the message inline, and
                // any other view sends it to a snackbar. For example, 4-character new and confirm
                // fields give two inline errors and no server call.
                for (int i = 0; i < errors.size(); i++) {
                    View view = errors.get(i).getView();
                    if (view instanceof EditText) {
                        ((EditText) view).setError(errors.get(i).getCollatedErrorMessage(ChangePasswordActivty.this));
                    } else {
                        showSnackbar(errors.get(i).getCollatedErrorMessage(ChangePasswordActivty.this));
                    }
                }
            }
        });
        return validator;
    }


    private void serviceChangePassword() {
        // Sends the old and new passwords only; the confirmation is left out because it was
        // already checked equal. A JSONException thrown while reading "message" leaves
        // onServiceDone, which declares it.
        new ChangePasswordApiCall(this, JsSystemHelper.getStringFromView(edChangePasswordOldpassword),JsSystemHelper.getStringFromView(edChangePasswordPassword), new JsOnServiceDoneListener() {
            @Override
            public void onServiceDone(boolean isSuccess, JSONArray result) throws JSONException {
                if(isSuccess){
                    JsSystemHelper.showToast(result.getJSONObject(0).getString("message"));
                    // Finishing after starting the login screen removes this screen, so Back
                    // cannot return to the form.
                    startActivity(JsSystemHelper.getIntentWithClearTop(ChangePasswordActivty.this,LoginActivity.class));
                    finish();
                }else {
                    showSnackbar(result.getJSONObject(0).getString("message"));
                }
            }
        });
    }

    @OnClick({
            R.id.btn_ChangePassword_reset})
    public void onViewClicked() {
        if (edChangePasswordOldpassword.getVisibility()==View.VISIBLE) {
            if (JsSystemHelper.getStringFromView(edChangePasswordOldpassword).length() >= 6) {
                setValidator().validate();
            } else {
                showSnackbar("Password should be minimum 6 chasracters");
            }
        } else {
            setValidator().validate();
        }
    }
}
