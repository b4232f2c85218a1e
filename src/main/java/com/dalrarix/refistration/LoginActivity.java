/*
 * Signs a user in with email and password or through Facebook, stores the returned account fields
 * in preferences, and opens HomeScreenActivity. onCreate binds the views and builds a Saripaar
 * validator. The login button only starts validation, and the validator's success callback is what
 * runs LoginApiCall. The Facebook path goes from the button click to the SDK callback (or an
 * existing access token), then a Graph "me" request, then checkSocialId, which asks for an email
 * if none came back, and finally SocialSignUpApiCall. onActivityResult must pass results on to
 * callbackManager, or the Facebook callback never fires.
 */
package com.dalrarix.refistration;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.dalrarix.js_api_classes.LoginApiCall;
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

/**
 * Login module Will
 * Validate user From server and will log In
 */
public class LoginActivity extends BaseActivity {
    /**
     * Saripaar checks this and the password field only when validate() runs. An empty email or a
     * password under 6 characters is sent to onValidationFailed instead of the login call.
     */
    @NotEmpty(message = "Please enter email")
    @BindView(R.id.ed_Login_email)
    EditText edLoginEmail;
    @Password(min = 6, message = "Password must be minimum 6 charecters")
    @BindView(R.id.ed_Login_password)
    EditText edLoginPassword;
    @BindView(R.id.btn_Login_login)
    Button btnLoginLogin;
    @BindView(R.id.txt_Login_forgotPass)
    TextView txtLoginForgotPass;
    @BindView(R.id.txt_Login_newUser)
    TextView txtLoginNewUser;
    /**
     * The visible Facebook button. Its click goes through onViewClicked to
     * setFaceBookLoginClickEvent, which drives loginBtnLoginFb instead of handling the login here.
     */
    @BindView(R.id.btn_Login_fb)
    Button btnLoginFb;

    //FaceBook callback manager
    private CallbackManager callbackManager;
    //Facebook loginButton
    @BindView(R.id.loginBtn_Login_fb)
    LoginButton loginBtnLoginFb;
    //Validator
    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Facebook sdk initialize
        FacebookSdk.sdkInitialize(this);
        // The SDK is initialized before this inflation because the layout contains a Facebook
        // LoginButton.
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView so the views exist. initialize then relies on the
        // bound fields.
        ButterKnife.bind(this);
        initialize();

    }

    /**
     * Initialize all views
     */
    private void initialize() {
        //Setting toolbar
        new ToolbarOne(this, "", R.drawable.ic_nav_back_black, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                // The toolbar back arrow goes through the overridden onBackPressed, so it also
                // logs out of Facebook.
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
        //Validator
        validator = new Validator(this);
        // The whole email login flow lives in this listener. The network call starts only after
        // both annotated fields pass.
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                //Api call to login user
                new LoginApiCall(LoginActivity.this, JsSystemHelper.getStringFromView(edLoginEmail), JsSystemHelper.getStringFromView(edLoginPassword), new LoginApiCall.OnServiceDoneListener() {
                    @Override
                    public void onSuccess(boolean status, LoginModel object) {
                        //On success response storing values into prefrence and going to new page
                        AppClass.preferences.storeDataIntoPreFerance("USERID", String.valueOf(object.getUserId()));
                        AppClass.preferences.storeDataIntoPreFerance("TOKEN", object.getAccessToken());
                        AppClass.preferences.storeDataIntoPreFerance("FIRST_NAME", object.getFirstName());
                        AppClass.preferences.storeDataIntoPreFerance("LAST_NAME", object.getLastName());
                        AppClass.preferences.storeDataIntoPreFerance("PHONE", object.getPhone() + "");
                        AppClass.preferences.storeDataIntoPreFerance("PUSHNOTIFICATIONALLOWED", "" + object.getPushNotificationAllowed());
                        // On this path the flag is always stored as "1", while the Facebook path
                        // takes it from the server response.
                        AppClass.preferences.storeDataIntoPreFerance("IS_PPASWWORD_SET", "1");
                        startActivity(JsSystemHelper.getIntentWithClearTop(LoginActivity.this, HomeScreenActivity.class));
                        // finish() removes the login screen once home is started, so back from
                        // home does not return here.
                        finish();
                    }


                    @Override
                    public void onServiceFail(boolean status, int status_code, String message) {
                        // A failure code of 3 opens a dialog whose OK button starts
                        // VerifyAccountActivity with the typed email and the server message. Any
                        // other code only shows the message in a snackbar.
                        if (status_code == 3) {
                            new JsCommonDialog(LoginActivity.this, R.string.verify_account, message, R.string.ok, 0, new JsCommonDialog.OnButtonClickListener() {
                                @Override
                                public void onPositiveButtonClick() {
                                    startActivity(new Intent(LoginActivity.this, VerifyAccountActivity.class).putExtra("EMAIL", JsSystemHelper.getStringFromView(edLoginEmail)).putExtra("MESSAGE", message));

                                }

                                @Override
                                public void onNegatievButtonClick() {

                                }
                            }).show();
                        } else
                            showSnackbar(message);
                    }
                });

            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Each error is shown on its own view: EditTexts get an inline error and any other
                // view falls back to a snackbar. Both annotated fields here are EditTexts.
                for (int i = 0; i < errors.size(); i++) {
                    View view = errors.get(i).getView();
                    if (view instanceof EditText)
                        ((EditText) view).setError(errors.get(i).getCollatedErrorMessage(LoginActivity.this));
                    else
                        showSnackbar(errors.get(i).getCollatedErrorMessage(LoginActivity.this));
                }
            }
        });
        //Setting facebook button
        setFaceBookButton();
    }

    /**
     * Initialize facebook button
     */
    private void setFaceBookButton() {
        //Creating facebook callback manager
        callbackManager = CallbackManager.Factory.create();

        // Email is requested, but the Graph response may still lack it. checkSocialId handles that
        // case.
        loginBtnLoginFb.setReadPermissions(Arrays.asList(
                "public_profile", "email"));
        // The callback is driven only through callbackManager, which onActivityResult feeds.
        loginBtnLoginFb.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                AccessToken accessToken = loginResult.getAccessToken();
                // A successful SDK login goes straight to the profile request with the new token.
                setUserProfileGetRequest(accessToken);
            }

            @Override
            public void onCancel() {


            }

            @Override
            public void onError(FacebookException error) {
                JsSystemHelper.showToast("Error while signup with facebook");

            }


        });
    }

    /**
     * Passing user access tocken and getting details of user like name, email, facebook id
     */

    private void setUserProfileGetRequest(AccessToken accessToken) {
        // The request runs asynchronously, and onCompleted receives the parsed "me" object.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {

                String fname, id, email, lname;
                // Empty strings are the defaults, so a field missing from the response does not
                // leave a null in the map.
                fname = id = email = lname = "";


                // The reads run in order, and the first missing key throws and skips the rest. For
                // example, without "email", the id and both names are kept and email stays "",
                // which checkSocialId treats as no email. Without "last_name", email stays "" even
                // if it was sent.
                try {
                    id = object.getString("id");
                    fname = object.getString("first_name");
                    lname = object.getString("last_name");
                    email = object.getString("email");


                } catch (Exception e) {
                    e.printStackTrace();

                }

                // serviceSignUpWithFacebook reads first_name, last_name, email and media_id from
                // this map.
                HashMap<String, String> fb_data_hashmap = new HashMap<String, String>();
                fb_data_hashmap.put("media_type", "facebook");
                fb_data_hashmap.put("media_id", id);
                fb_data_hashmap.put("first_name", fname);
                fb_data_hashmap.put("last_name", lname);
                fb_data_hashmap.put("email", email);

                checkSocialId(fb_data_hashmap);
            }
        });
        Bundle parameters = new Bundle();
        // Asks the Graph API for these profile fields. Only id, first_name, last_name and email
        // are read back.
        parameters.putString("fields", "picture.type(large),id,name,link,email,gender,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Check weather Facebook email exist or not if not dialog come to manually enter email clicking on submit goes to server
     */
    private void checkSocialId(final HashMap<String, String> fb_data_hashmap) {

        // An empty email opens a dialog. The entered text replaces the email in the same map
        // before sign-up, and cancelling ends the flow without any server call.
        if (fb_data_hashmap.get("email").isEmpty()) {
            new JsDialogWithEditText(LoginActivity.this, new JsDialogWithEditText.OnButtonClickListener() {
                @Override
                public void onPositiveButtonClick(String edRateEmail) {

                    fb_data_hashmap.put("email", edRateEmail);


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

    /**
     * Getting Facebook data and sending to server to login user
     */
    private void serviceSignUpWithFacebook(HashMap<String, String> fb_data_hashmap) {

        // The media_id entry, which is the Facebook id, is passed as the social id together with
        // the names and email.
        new SocialSignUpApiCall(LoginActivity.this, fb_data_hashmap.get("first_name"), fb_data_hashmap.get("last_name"), fb_data_hashmap.get("email"),
                fb_data_hashmap.get("media_id"), new JsOnServiceDoneListener() {
            @Override
            public void onServiceDone(boolean status_boolean, JSONArray jArray) throws JSONException {
                // Only the first element of the response array is read. A status of 1 means
                // success, and that element is then mapped by Gson onto SocialLoginModule.
                if (jArray.getJSONObject(0).getInt("status") == 1) {

                    SocialLoginModule object = AppClass.getGson().fromJson(jArray.getJSONObject(0).toString(), SocialLoginModule.class);

                    AppClass.preferences.storeDataIntoPreFerance("USERID", String.valueOf(object.getUserId()));
                    AppClass.preferences.storeDataIntoPreFerance("TOKEN", object.getAccessToken());
                    AppClass.preferences.storeDataIntoPreFerance("FIRST_NAME", object.getFirstName());
                    AppClass.preferences.storeDataIntoPreFerance("LAST_NAME", object.getLastName());
                    AppClass.preferences.storeDataIntoPreFerance("PHONE", object.getPhone() + "");
                    // Appending "" turns a null photo or Facebook id into the text "null".
                    AppClass.preferences.storeDataIntoPreFerance("PROFILE_PIC", object.getPhoto() + "");
                    AppClass.preferences.storeDataIntoPreFerance("FACEBOOK_ID", object.getFacebookId() + "");
                    // Unlike the email login, the password-set flag here comes from the server.
                    AppClass.preferences.storeDataIntoPreFerance("IS_PPASWWORD_SET", object.getIsPasswordSet() + "");
                    AppClass.preferences.storeDataIntoPreFerance("PUSHNOTIFICATIONALLOWED", "" + object.getPushNotificationAllowed());


                    startActivity(JsSystemHelper.getIntentWithClearTop(LoginActivity.this, HomeScreenActivity.class));
                    finish();

                } else {
                    // Any status other than 1 shows the server's message and stays on this screen.
                    showSnackbar(jArray.getJSONObject(0).getString("message"));

                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the LoginButton's result never reaches the registered
        // FacebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Facebook button click event
     * Calls facebook sdk to login
     * Also call validator to do validation of edit texts
     */
    @OnClick({R.id.btn_Login_fb, R.id.btn_Login_login, R.id.txt_Login_forgotPass, R.id.txt_Login_newUser})
    public void onViewClicked(View view) {
        // Every bound clickable view is routed here by the binding class, and the view id selects
        // the action.
        switch (view.getId()) {
            case R.id.btn_Login_fb:
                setFaceBookLoginClickEvent();
                break;
            // The login button only hides the keyboard and starts validation. The API call happens
            // in the validator's success callback.
            case R.id.btn_Login_login:
                //Hiding keyboard
                JsSystemHelper.hideSoftKeyBoard(this, edLoginEmail);
                //Validating edittext fields
                validator.validate();
                break;
            case R.id.txt_Login_forgotPass:
                //Redirecting to forgot password activity
                startActivity(new Intent(this, ForgotPassword.class));
                break;
            case R.id.txt_Login_newUser:
                //Redirecting to sign up activity
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
                break;
        }
    }

    /**
     * Facebook login button click event
     */
    private void setFaceBookLoginClickEvent() {
        // An existing token skips the SDK login screen and goes straight to the profile request.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            setUserProfileGetRequest(accessToken);
        } else {
            // Otherwise a programmatic click on the SDK LoginButton starts the Facebook login. The
            // pressed and invalidate calls toggle its pressed look so it redraws.
            loginBtnLoginFb.performClick();
            loginBtnLoginFb.setPressed(true);
            loginBtnLoginFb.invalidate();
            loginBtnLoginFb.setPressed(false);
            loginBtnLoginFb.invalidate();
        }
    }

    @Override
    public void onBackPressed() {
        // Facebook is logged out on every back press, so the next Facebook click goes through the
        // SDK login again.
        LoginManager.getInstance().logOut();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Reads up to 10 running tasks. If the top task holds only this activity, back opens home
        // instead of leaving the task; otherwise the normal back behaviour runs.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager != null ? activityManager.getRunningTasks(10) : null;
        if (runningTasks.get(0).numActivities == 1) {
            startActivity(JsSystemHelper.getIntentWithClearTop(this, HomeScreenActivity.class));
        } else
            super.onBackPressed();
    }
}
