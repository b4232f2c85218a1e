/*
 * Drives Facebook sign-in on the login and sign-up screens without contacting Facebook.
 * signInWithFacebook taps the screen's Facebook button and takes the FacebookActivity request the
 * SDK starts. It answers that request with a token result built through the SDK's non-public
 * LoginClient.Result factory, then completes the profile Graph request that ShadowGraphRequest
 * held back. The profile it returns has no email, and answerEmailPrompt then fills and confirms
 * the newest AlertDialog. The held Graph request sits in a static field that is cleared before
 * each sign-in, so each test must sign in before it answers a prompt.
 */
package com.dalrarix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalrarix.R;
import com.dalrarix.ShopTest;
import com.dalrarix.classes.AppClass;
import com.dalrarix.home.HomeScreenActivity;
import com.dalrarix.js_api_classes.CheckSocialIdApiCall;
import com.dalrarix.refistration.LoginActivity;
import com.dalrarix.refistration.SignUpActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.Arrays;

/**
 * Facebook's sign-in service and Graph API are out of reach here: the tests answer in their place, through the
 * activity result and the Graph callback the SDK would deliver.
 */
@Config(shadows = FacebookSignInTest.ShadowGraphRequest.class)
public class FacebookSignInTest extends ShopTest {

    @Test
    public void loginAsksForMissingEmailAndStoresUser() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The profile has id and names but no email field, so the next step expects the screen to
        // have opened a dialog asking for one.
        signInWithFacebook(a, new JSONObject().put("id", "4242").put("first_name", "Fay").put("last_name", "Book"));
        answerEmailPrompt("fay@shop.example");
        // Polls until the screen finishes, which happens only after the request sent with the
        // typed email has returned.
        waitFor(a::isFinishing);
        assertEquals("4242", AppClass.preferences.getValueFromPreferance("FACEBOOK_ID"));
        assertEquals("0", AppClass.preferences.getValueFromPreferance("IS_PPASWWORD_SET"));
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A one-element array lets the callback write its result back, since a lambda may capture
        // only effectively final locals.
        boolean[] known = new boolean[1];
        // Asks the server directly whether Facebook id 4242 is now registered; the wait ends only
        // when the call succeeds and reports a userId above 1.
        new CheckSocialIdApiCall(a, "facebook", "4242", "android", "", "", "",
                (status, response) -> known[0] = status && response.getJSONObject(0).getInt("userId") > 1);
        waitFor(() -> known[0]);
    }

    @Test
    public void signUpAsksForMissingEmailAndStoresUser() throws Exception {
        SignUpActivity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        signInWithFacebook(a, new JSONObject().put("id", "5151").put("first_name", "Sam").put("last_name", "Page"));
        answerEmailPrompt("sam@shop.example");
        waitFor(a::isFinishing);
        assertEquals("Sam", AppClass.preferences.getValueFromPreferance("FIRST_NAME"));
        assertNotEquals("", AppClass.preferences.getValueFromPreferance("USERID"));
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerIsShownOnSignIn() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signInWithFacebook(a, new JSONObject().put("id", "6161").put("first_name", "Ned").put("last_name", "Off"));
        // The server is stopped after both Facebook answers but before the email is confirmed, so
        // only the request the prompt triggers meets an unreachable server.
        stopServer();
        try {
            answerEmailPrompt("ned@shop.example");
            waitFor(() -> !snackbar(a).isEmpty());
            assertFalse(a.isFinishing());
        } finally {
            // Restarted in finally so later tests find the server running even when an assertion
            // above fails.
            startServer();
        }
    }

    /**
     * Reads ShadowDialog's newest dialog, so it must run right after the prompt appears and before
     * any other dialog opens; a dialog that is not an AlertDialog fails the cast.
     */
    static void answerEmailPrompt(String email) {
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(prompt.getWindow().getDecorView()).setText(email);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first search returning the first EditText in pre-order, or null if the tree has none;
     * the loop condition rechecks instanceof, so a leaf view never enters the loop.
     */
    static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** Taps the screen's Facebook button and answers as Facebook would for an account that signs in. */
    static void signInWithFacebook(Activity a, JSONObject me) throws Exception {
        // Logging out first means the button starts a fresh login rather than finding a token left
        // by an earlier test.
        LoginManager.getInstance().logOut();
        // Cleared so a request captured during an earlier sign-in can never be answered in place
        // of this screen's.
        ShadowGraphRequest.profileRequest = null;
        a.findViewById(R.id.btn_Login_fb).performClick();
        // Pops the intent the SDK started for result; the assertion below fails if the button
        // started anything other than FacebookActivity.
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        // The SDK packs its login request into a bundle under this key; the same request object is
        // needed to build a result it will accept.
        Parcelable request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // Reflection, because createTokenResult is not public; it takes the request and the token
        // and returns a Parcelable result.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // The token's user id is taken from the profile so the token and the Graph answer describe
        // the same account.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), me.getString("id"), Arrays.asList("public_profile", "email"), null, null, null, null, null);
        // After this returns the screen is expected to have issued its profile request; if it has
        // not, profileRequest stays null and the next lines fail.
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));

        GraphRequest graph = ShadowGraphRequest.profileRequest;
        // GraphResponse's (request, connection, raw body, JSON) constructor is not public; the
        // connection is null because nothing went over the network.
        Constructor<GraphResponse> response = GraphResponse.class.getDeclaredConstructor(GraphRequest.class, HttpURLConnection.class, String.class, JSONObject.class);
        response.setAccessible(true);
        // Runs the screen's own Graph callback synchronously on the test thread, with the profile
        // as both raw text and parsed JSON.
        graph.getCallback().onCompleted(response.newInstance(graph, null, me.toString(), me));
    }

    /** Keeps the screen's Graph profile request (the one asking for the email) instead of sending it. */
    @Implements(GraphRequest.class)
    public static class ShadowGraphRequest {
        /**
         * Static so signInWithFacebook can reach it; each matching executeAsync overwrites it, so
         * it holds the latest one.
         */
        static GraphRequest profileRequest;
        @RealObject
        GraphRequest real;

        @Implementation
        protected GraphRequestAsyncTask executeAsync() {
            // Only a request whose "fields" parameter mentions email is kept, and any other
            // request is not sent either.
            if (real.getParameters().getString("fields", "").contains("email")) profileRequest = real;
            // Returning null gives the caller no task, so nothing is queued or sent.
            return null;
        }
    }
}
