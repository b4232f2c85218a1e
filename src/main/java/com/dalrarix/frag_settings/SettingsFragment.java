/*
 * Builds the settings screen from the login state and sends each row's action to its screen or to
 * a server call. onCreateView wires the click listeners and shows either the user rows or the
 * login row. It also sets the notification switch from preferences before listening to it. Log
 * out, the notification switch and contact us go to the server first. The switch is put back if
 * the server refuses, and the stored preference follows only the server's answer.
 */
package com.dalrarix.frag_settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.classes.AppClass;
import com.dalrarix.home.HomeScreenActivity;
import com.dalrarix.js_api_classes.ContactUsApiCall;
import com.dalrarix.js_api_classes.LogOutApiCall;
import com.dalrarix.js_api_classes.NotificationOnOffApiCall;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;
import com.dalrarix.js_utils.JsSystemHelper;
import com.dalrarix.profile.ProfileActivity;
import com.dalrarix.refistration.ChangePasswordActivty;
import com.dalrarix.refistration.LoginActivity;
import com.dalrarix.utils.LogOutUtils;
import com.dalrarix.webcontent.WebContentActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Settings tab: the user's own rows (profile, password, push notifications, log out) or, for a guest, log in;
 * then the information pages and contact us.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Shown only when logged in. The switch is here but not in ROWS, because it reports through
     * onCheckedChanged.
     */
    private static final int[] USER_ROWS = {R.id.txt_Settings_profile, R.id.txt_Settings_changePassword,
            R.id.switch_Settings_notification, R.id.txt_Settings_logout};
    /**
     * Every clickable row gets the click listener, hidden or not, so visibility alone decides what
     * the user can tap.
     */
    private static final int[] ROWS = {R.id.txt_Settings_login, R.id.txt_Settings_profile, R.id.txt_Settings_changePassword,
            R.id.txt_Settings_privacyPolicy, R.id.txt_Settings_terms, R.id.txt_Settings_aboutUs, R.id.txt_Settings_contactUs,
            R.id.txt_Settings_logout};

    private BaseActivity activity;
    private SwitchCompat switchNotification;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        activity = (BaseActivity) getActivity();
        for (int id : ROWS)
            view.findViewById(id).setOnClickListener(this);
        // Read once when the view is created; a login made elsewhere shows only when the view is
        // built again.
        boolean login = activity.isLogin();
        for (int id : USER_ROWS)
            view.findViewById(id).setVisibility(login ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.txt_Settings_login).setVisibility(login ? View.GONE : View.VISIBLE);
        // Runs after the user-row loop, so it hides change password even for a logged-in user
        // unless IS_PPASWWORD_SET is "1".
        if (!AppClass.preferences.getValueFromPreferance("IS_PPASWWORD_SET").equals("1"))
            view.findViewById(R.id.txt_Settings_changePassword).setVisibility(View.GONE);
        switchNotification = view.findViewById(R.id.switch_Settings_notification);
        // Set before the listener is attached, so restoring the stored state does not send a
        // request.
        switchNotification.setChecked(AppClass.preferences.getValueFromPreferance("PUSHNOTIFICATIONALLOWED").equals("1"));
        switchNotification.setOnCheckedChangeListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_Settings_login:
                startActivity(new Intent(activity, LoginActivity.class));
                break;
            case R.id.txt_Settings_profile:
                startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case R.id.txt_Settings_changePassword:
                startActivity(new Intent(activity, ChangePasswordActivty.class));
                break;
            case R.id.txt_Settings_privacyPolicy:
                openWebContent("PRIVACY_POLICY");
                break;
            case R.id.txt_Settings_terms:
                openWebContent("TERMS_AND_CONDITIONS");
                break;
            case R.id.txt_Settings_aboutUs:
                openWebContent("ABOUT_US");
                break;
            case R.id.txt_Settings_contactUs:
                showContactUs();
                break;
            case R.id.txt_Settings_logout:
                // Local logout waits for the server's success; on failure the user stays logged in
                // and sees the message. The cast needs the host activity to be HomeScreenActivity.
                new LogOutApiCall(activity, new LogOutApiCall.OnServiceDoneListener() {
                    @Override
                    public void onSuccess(boolean result, JSONArray response) {
                        ((HomeScreenActivity) activity).logoutFromFacebook();
                        LogOutUtils.LogoutUser(activity);
                    }

                    @Override
                    public void onServiceFail(boolean result, String errorMessage) {
                        activity.showSnackbar(errorMessage);
                    }
                });
                break;
        }
    }

    private void openWebContent(String openFrom) {
        // The page key goes in the "openfrom" extra, for example "ABOUT_US".
        startActivity(new Intent(activity, WebContentActivity.class).putExtra("openfrom", openFrom));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // Sends "1" for on and "0" for off.
        new NotificationOnOffApiCall(activity, isChecked ? "1" : "0", new NotificationOnOffApiCall.OnServiceDoneListener() {
            @Override
            public void onSuccess(boolean result, String notification) {
                // Stores the value the server sends back, not isChecked, so the preference follows
                // the server.
                AppClass.preferences.storeDataIntoPreFerance("PUSHNOTIFICATIONALLOWED", notification);
            }

            @Override
            public void onServiceFail(boolean result, String errorMessage) {
                // The listener is detached while the switch is put back. Otherwise setChecked
                // would call onCheckedChanged again and send the opposite request. It is attached
                // again afterwards.
                switchNotification.setOnCheckedChangeListener(null);
                switchNotification.setChecked(!isChecked);
                switchNotification.setOnCheckedChangeListener(SettingsFragment.this);
                activity.showSnackbar(errorMessage);
            }
        });
    }

    private void showContactUs() {
        final View form = getLayoutInflater().inflate(R.layout.dialog_contact_us, null);
        final EditText name = form.findViewById(R.id.ed_ContactUs_name), phone = form.findViewById(R.id.ed_ContactUs_phone),
                email = form.findViewById(R.id.ed_ContactUs_email), message = form.findViewById(R.id.ed_ContactUs_message);
        new AlertDialog.Builder(activity).setTitle(R.string.contact_us).setView(form)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The fields are read when Send is tapped, and empty fields are sent as
                        // they are; nothing here checks them.
                        new ContactUsApiCall(activity, JsSystemHelper.getStringFromView(name), JsSystemHelper.getStringFromView(phone),
                                JsSystemHelper.getStringFromView(email), JsSystemHelper.getStringFromView(message), new JsOnServiceDoneListener() {
                            @Override
                            public void onServiceDone(boolean result, JSONArray jsonArray) throws JSONException {
                                // The server's message is shown whatever result says, so both
                                // success and refusal reach the user.
                                activity.showSnackbar(jsonArray.getJSONObject(0).getString("message"));
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }
}
