/*
 * Registers a new account from either the form or a Facebook login. Tapping register runs the
 * annotation validator. If it passes, the email format and password match are checked before
 * SignUpApiCall posts the form, and a success dialog leads on to account verification. The
 * Facebook path runs from the login callback to a Graph "me" request, then an optional email
 * prompt, then SocialSignUpApiCall, which saves the returned profile to preferences and opens the
 * home screen. The callback manager built during setup must exist before onActivityResult hands it
 * the login result.
 */
package com.dalrarix.refistration;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.classes.AppClass;
import com.dalrarix.home.HomeScreenActivity;
import com.dalrarix.js_api_classes.SignUpApiCall;
import com.dalrarix.js_api_classes.SocialSignUpApiCall;
import com.dalrarix.js_dialogs.JsCommonDialog;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;
import com.dalrarix.js_utils.JsDialogWithEditText;
import com.dalrarix.js_utils.JsSystemHelper;
import com.dalrarix.toolbars.ToolbarOne;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends BaseActivity {

    /**
     * Receives the login results forwarded by onActivityResult. It is created in
     * setFaceBookButton, so it stays null until onCreate has run initialize.
     */
    private CallbackManager callbackManager;
    @BindView(R.id.ed_SignUp_firstName)
    @NotEmpty(message = "Please enter first name")
    EditText edSignUpFirstName;
    @BindView(R.id.ed_SignUp_lastName)
    @NotEmpty(message = "Please enter last name")
    EditText edSignUpLastName;
    @BindView(R.id.ed_SignUp_email)
    @NotEmpty(message = "Please enter email address")
    EditText edSignUpEmail;
    @BindView(R.id.ed_SignUp_password)
    @Password(message = "Password must be minimum 6 charecters")
    EditText edSignUpPassword;
    @BindView(R.id.ed_SignUp_Confirmpassword)
    @Password(message = "Password must be minimum 6 charecters")
    EditText edSignUpConfirmpassword;
    @BindView(R.id.txt_SignUp_alreadyAmember)
    TextView txtSignUpAlreadyAmember;
    @BindView(R.id.txt_SignUp_tersmAndConditions)
    TextView txtSignUpTersmAndConditions;
    @BindView(R.id.btn_SignUp_register)
    Button btnSignUpRegister;
    /**
     * Facebook's login widget. Its permissions and callback are set in setFaceBookButton, and
     * setFaceBookLoginClickEvent clicks it in code.
     */
    @BindView(R.id.loginBtn_SignUp_fb)
    LoginButton loginBtnSignUpFb;
    /**
     * This button's click goes through onViewClicked to setFaceBookLoginClickEvent, which reuses a
     * live access token or drives loginBtnSignUpFb.
     */
    @BindView(R.id.btn_Login_fb)
    Button btnLoginFb;
    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before setContentView because the inflated layout contains a
        // LoginButton.
        FacebookSdk.sdkInitialize(this);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        // The back arrow goes through onBackPressed, so it also logs out of Facebook; the right
        // button does nothing.
        new ToolbarOne(this, "", R.drawable.ic_nav_back_black, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });

        String message1 = getString(R.string.message_terms_1);
        String message2 = getString(R.string.terms_and_conditions);
        String message3 = getString(R.string.message_terms_2);


        // Joins the three strings with single spaces, so the link text starts at message1.length()
        // + 1. For example, with a 10-character message1 and a 20-character message2, the spans
        // cover indices 11 up to 31 (end exclusive), which is exactly message2.
        StringBuilder builder = new StringBuilder().append(message1).append(" ").append(message2).append(" ").append(message3);

        SpannableString termsAndConditionsSpan = new SpannableString(builder);

        // Colours only the message2 range; the clickable span below covers the same range.
        termsAndConditionsSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                message1.length() + 1, message1.length() + message2.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        termsAndConditionsSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Toast.makeText(SignUpActivity.this, "Terms and Conditions will be displayed here.", Toast.LENGTH_LONG).show();
            }

            // Draws the link in the primary colour without the default underline.
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }

        }, message1.length() + 1, message1.length() + message2.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        txtSignUpTersmAndConditions.setText(termsAndConditionsSpan);
        // Without a LinkMovementMethod the ClickableSpan would never receive taps. The transparent
        // highlight hides the selection colour on press.
        txtSignUpTersmAndConditions.setMovementMethod(new LinkMovementMethod());
        txtSignUpTersmAndConditions.setHighlightColor(Color.TRANSPARENT);

        validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {

                // Runs only after every annotated rule passes. The email format is checked first,
                // then that the password and its confirmation match. Each failure shows its own
                // snackbar and skips the server call.
                if (JsSystemHelper.isEmailValid(edSignUpEmail)) {
                    if (JsSystemHelper.checkPasswordMatch(edSignUpPassword, edSignUpConfirmpassword)) {
                        new SignUpApiCall(SignUpActivity.this, JsSystemHelper.getStringFromView(edSignUpFirstName), JsSystemHelper.getStringFromView(edSignUpLastName), JsSystemHelper.getStringFromView(edSignUpEmail), JsSystemHelper.getStringFromView(edSignUpPassword), new JsOnServiceDoneListener() {
                            @Override
                            public void onServiceDone(boolean isSuccess, final JSONArray jsonArray) throws JSONException {
                                if (isSuccess) {
                                    new JsCommonDialog(SignUpActivity.this, R.string.registration_successfull, jsonArray.getJSONObject(0).getString("message"), R.string.ok, 0, new JsCommonDialog.OnButtonClickListener() {
                                        @Override
                                        public void onPositiveButtonClick() {
                                            try {
                                                // Passes the entered email and the server message to
                                                // VerifyAccountActivity. This screen is not
                                                // finished, so it stays on the back stack.
                                                startActivity(new Intent(SignUpActivity.this, VerifyAccountActivity.class).putExtra("EMAIL", JsSystemHelper.getStringFromView(edSignUpEmail)).putExtra("MESSAGE", jsonArray.getJSONObject(0).getString("message")));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onNegatievButtonClick() {

                                        }
                                    }).show();
                                } else {
                                    showSnackbar(jsonArray.getJSONObject(0).getString("message"));
                                }
                            }
                        });


                    } else {
                        showSnackbar(R.string.password_dosent_match);
                    }
                } else {
                    showSnackbar(R.string.please_enter_valid_email_address);
                }
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // An error on an EditText is shown inline on that field; an error on any other
                // view gets a snackbar, one per error.
                for (int i = 0; i < errors.size(); i++) {
                    View view = errors.get(i).getView();
                    if (view instanceof EditText) {
                        EditText editText = (EditText) view;
                        editText.setError(errors.get(i).getCollatedErrorMessage(SignUpActivity.this));
                    } else {
                        showSnackbar(errors.get(i).getCollatedErrorMessage(SignUpActivity.this));
                    }
                }
            }
        });

        setFaceBookButton();
    }

    private void setFaceBookButton() {
        callbackManager = CallbackManager.Factory.create();
        // Asks for profile and email access; if the Graph response then carries no email,
        // checkSocialId prompts for one.
        loginBtnSignUpFb.setReadPermissions(Arrays.asList("public_profile", "email"));

        loginBtnSignUpFb.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                setUserProfileGetRequest(accessToken);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                JsSystemHelper.showToast("Error while signup with facebook");
            }
        });
    }

    private void setUserProfileGetRequest(AccessToken token) {
        GraphRequest request = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {

                String id = "";
                String firstName = "";
                String lastName = "";
                String emailId = "";
                // All four reads share one try block, so a missing field leaves that field and
                // every later one as "". For example, with no "email", id and names are kept but
                // the email stays empty, which checkSocialId then asks for.
                try {
                    id = object.getString("id");
                    firstName = object.getString("first_name");
                    lastName = object.getString("last_name");
                    emailId = object.getString("email");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Every key is always put, so the later get calls on these keys never return null.
                HashMap<String, String> fb_data_hashmap = new HashMap<>();
                fb_data_hashmap.put("media_type", "facebook");
                fb_data_hashmap.put("media_id", id);
                fb_data_hashmap.put("first_name", firstName);
                fb_data_hashmap.put("last_name", lastName);
                fb_data_hashmap.put("email", emailId);

                checkSocialId(fb_data_hashmap);
            }
        });
        Bundle parameters = new Bundle();
        // Requests these Graph fields, though onCompleted reads only id, first_name, last_name and
        // email.
        parameters.putString("fields", "picture.type(large),id,name,link,email,gender,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Calls serviceSignUpWithFacebook only with an email from Facebook or with the dialog's value.
     * Dismissing the dialog drops the social sign-up.
     */
    private void checkSocialId(final HashMap<String, String> fb_data_hashmap) {

        if (fb_data_hashmap.get("email").isEmpty()) {
            new JsDialogWithEditText(SignUpActivity.this, new JsDialogWithEditText.OnButtonClickListener() {
                @Override
                public void onPositiveButtonClick(String value) {
                    fb_data_hashmap.put("email", value);
                    serviceSignUpWithFacebook(fb_data_hashmap);
                }

                @Override
                public void onNegatievButtonClick() {

                }
            }).showAlert();
        } else {
            serviceSignUpWithFacebook(fb_data_hashmap);
        }
    }

    private void serviceSignUpWithFacebook(HashMap<String, String> data) {
        // The outcome is judged by the first element's "status" being 1, not by isSuccess.
        new SocialSignUpApiCall(SignUpActivity.this, data.get("first_name"), data.get("last_name"), data.get("email"), data.get("media_id"), new JsOnServiceDoneListener() {
            @Override
            public void onServiceDone(boolean isSuccess, JSONArray jsonArray) throws JSONException {
                if (jsonArray.getJSONObject(0).getInt("status") == 1) {

                    // Parses the first element into SocialLoginModule and stores each field as a
                    // string preference. Fields prefixed with "" are converted to text, so a null
                    // value is stored as the string "null".
                    SocialLoginModule socialLoginModule = AppClass.getGson().fromJson(jsonArray.getJSONObject(0).toString(), SocialLoginModule.class);
                    AppClass.preferences.storeDataIntoPreFerance("USERID", String.valueOf(socialLoginModule.getUserId()));
                    AppClass.preferences.storeDataIntoPreFerance("TOKEN", socialLoginModule.getAccessToken());
                    AppClass.preferences.storeDataIntoPreFerance("FIRST_NAME", socialLoginModule.getFirstName());
                    AppClass.preferences.storeDataIntoPreFerance("LAST_NAME", socialLoginModule.getLastName());
                    AppClass.preferences.storeDataIntoPreFerance("PHONE", "" + socialLoginModule.getPhone());
                    AppClass.preferences.storeDataIntoPreFerance("PROFILE_PIC", "" + socialLoginModule.getPhoto());
                    AppClass.preferences.storeDataIntoPreFerance("FACEBOOK_ID", "" + socialLoginModule.getFacebookId());
                    AppClass.preferences.storeDataIntoPreFerance("IS_PPASWWORD_SET", "" + socialLoginModule.getIsPasswordSet());
                    AppClass.preferences.storeDataIntoPreFerance("PUSHNOTIFICATIONALLOWED", "" + socialLoginModule.getPushNotificationAllowed());


                    // Opens the home screen through the helper's intent and finishes this
                    // activity, so back does not return to sign-up.
                    startActivity(JsSystemHelper.getIntentWithClearTop(SignUpActivity.this,
                            HomeScreenActivity.class));
                    finish();

                } else {
                    showSnackbar(jsonArray.getJSONObject(0).getString("message"));
                }
            }
        });
    }

    /**
     * An existing access token skips the login dialog and goes straight to the profile request.
     * Otherwise it simulates a tap on the LoginButton, whose callback later runs the same request.
     * The setPressed/invalidate pairs only flash a pressed state.
     */
    private void setFaceBookLoginClickEvent() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            setUserProfileGetRequest(accessToken);
        } else {
            loginBtnSignUpFb.performClick();
            loginBtnSignUpFb.setPressed(true);
            loginBtnSignUpFb.invalidate();
            loginBtnSignUpFb.setPressed(false);
            loginBtnSignUpFb.invalidate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the callback registered in setFaceBookButton fires; without this,
        // the Facebook login would never complete here.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_Login_fb, R.id.btn_SignUp_register, R.id.txt_SignUp_alreadyAmember})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_Login_fb:
                setFaceBookLoginClickEvent();
                break;
            case R.id.btn_SignUp_register:
                validator.validate();
                break;
            case R.id.txt_SignUp_alreadyAmember:
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Logging out clears the current access token, so a later tap starts a fresh login instead
        // of reusing a token in setFaceBookLoginClickEvent.
        LoginManager.getInstance().logOut();
        super.onBackPressed();
    }
}
