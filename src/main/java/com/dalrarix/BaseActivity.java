package com.dalrarix;

import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.dalrarix.classes.AppClass;
import com.dalrarix.fcm.RegisterFCMToken;
import com.dalrarix.utils.LogOutUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Base of the app's screens: messages, the login state and the server's forced logout.
 */
public class BaseActivity extends AppCompatActivity {

    public void showSnackbar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    public void showSnackbar(int stringRes) {
        showSnackbar(getString(stringRes));
    }

    public void showNoInternetMessage() {
        showSnackbar(R.string.no_internet);
    }

    /**
     * Logs the user out when the server's answer says the user is no longer known (screen_code 1001).
     */
    public void setLogOut(BaseActivity activity, JSONArray response) throws JSONException {
        if (response.getJSONObject(0).optString("screen_code").equals("1001"))
            LogOutUtils.LogoutUser(activity);
    }

    public boolean isLogin() {
        return !AppClass.preferences.getValueFromPreferance("USERID").equals("");
    }

    public void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Sends the device token for push messages to the server, for the user or, with no user, for a guest.
     */
    public void updaTeDeviceToken() {
        new RegisterFCMToken(this);
    }
}
