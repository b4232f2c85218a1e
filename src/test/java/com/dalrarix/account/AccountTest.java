/*
 * Drives the account screens through their real buttons against the test server: login, sign-up,
 * verification, resending a code and resetting a password. Users are created directly on the
 * server with register. The codes the server issued are read back with codes, so a test can type
 * them in. Replies arrive asynchronously, so tests wait with waitFor for a finished activity, a
 * dialog, a snackbar or a shown text. assertStarted consumes the next started intent, so
 * successive calls check navigation steps in order.
 */
package com.dalrarix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrarix.R;
import com.dalrarix.ShopTest;
import com.dalrarix.classes.AppClass;
import com.dalrarix.home.HomeScreenActivity;
import com.dalrarix.refistration.ForgotPassword;
import com.dalrarix.refistration.LoginActivity;
import com.dalrarix.refistration.ResetPasswordActivity;
import com.dalrarix.refistration.SignUpActivity;
import com.dalrarix.refistration.VerifyAccountActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


public class AccountTest extends ShopTest {

    @Test
    public void loginStoresUserAndOpensHome() throws Exception {
        LoginActivity a = login("demo@shop.example", "demo123");
        // Login finishes only after the reply is handled, so once isFinishing is true the stored
        // values below can be read.
        waitFor(a::isFinishing);
        assertEquals("1", AppClass.preferences.getValueFromPreferance("USERID"));
        assertEquals("Demo", AppClass.preferences.getValueFromPreferance("FIRST_NAME"));
        assertEquals("1", AppClass.preferences.getValueFromPreferance("PUSHNOTIFICATIONALLOWED"));
        // The server issues the token, so only its presence is checked.
        assertNotEquals("", AppClass.preferences.getValueFromPreferance("TOKEN"));
        assertStarted(a, HomeScreenActivity.class);
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() throws Exception {
        LoginActivity a = login("", "");
        // Empty fields are rejected on the device: the error is set during the click itself,
        // before any request.
        assertNotNull(((EditText) a.findViewById(R.id.ed_Login_email)).getError());
        shadowOf(getMainLooper()).idle();
        type(a, R.id.ed_Login_email, "demo@shop.example");
        type(a, R.id.ed_Login_password, "wrong-one");
        a.findViewById(R.id.btn_Login_login).performClick();
        waitFor(() -> shows(a, "Invalid email or password"));
        assertEquals("", AppClass.preferences.getValueFromPreferance("USERID"));
    }

    @Test
    public void unverifiedLoginOffersVerification() throws Exception {
        register("una@shop.example");
        LoginActivity a = login("una@shop.example", "secret1");
        // An unverified account gets a dialog whose OK opens verification and passes the email
        // along.
        clickOk();
        assertEquals("una@shop.example", assertStarted(a, VerifyAccountActivity.class).getStringExtra("EMAIL"));
    }

    @Test
    public void signUpOpensVerification() throws Exception {
        SignUpActivity a = signUp("Ann", "Lee", "ann@shop.example", "secret1", "secret1");
        clickOk();
        assertEquals("ann@shop.example", assertStarted(a, VerifyAccountActivity.class).getStringExtra("EMAIL"));
        // Sign-up leaves a six-character verification code on the server for that email.
        assertEquals(6, codes("ann@shop.example").getString("otp").length());
    }

    @Test
    public void signUpChecksFieldRules() throws Exception {
        SignUpActivity empty = signUp("", "", "", "", "");
        assertNotNull(((EditText) empty.findViewById(R.id.ed_SignUp_firstName)).getError());
        SignUpActivity badEmail = signUp("Amy", "Lee", "amy-at-shop", "secret1", "secret1");
        // These errors appear as shown text after the click, not as field errors, so the test
        // waits until some view shows the string.
        waitFor(() -> shows(badEmail, badEmail.getString(R.string.please_enter_valid_email_address)));
        SignUpActivity mismatch = signUp("Amy", "Lee", "amy@shop.example", "secret1", "secret2");
        waitFor(() -> shows(mismatch, mismatch.getString(R.string.password_dosent_match)));
        assertEquals("", codes("amy@shop.example").getString("otp"));
    }

    @Test
    public void resentCodeVerifiesAccount() throws Exception {
        register("vic@shop.example");
        VerifyAccountActivity a = verify("vic@shop.example");
        // Resending issues a code and a confirming dialog, which must be dismissed before typing.
        // The test then reads whatever code is current.
        a.findViewById(R.id.btn_VerifyAccountActivity_resend).performClick();
        clickOk();
        String code = codes("vic@shop.example").getString("otp");
        type(a, R.id.ed_VerifyAccountActivity_token, code);
        a.findViewById(R.id.btn_VerifyAccountActivity_reset).performClick();
        waitFor(a::isFinishing);
        assertStarted(a, LoginActivity.class);
        // The server clears a used code, so an empty otp shows that verification succeeded.
        assertEquals("", codes("vic@shop.example").getString("otp"));
    }

    @Test
    public void wrongCodeShowsServerMessage() throws Exception {
        register("wes@shop.example");
        VerifyAccountActivity a = verify("wes@shop.example");
        type(a, R.id.ed_VerifyAccountActivity_token, "wrong");
        a.findViewById(R.id.btn_VerifyAccountActivity_reset).performClick();
        waitFor(() -> shows(a, "Invalid verification code"));
    }

    @Test
    public void unreachableServerIsShownAsAFailure() throws Exception {
        // With the server stopped every request fails. Each screen must report that in a snackbar,
        // and verification must not finish.
        stopServer();
        try {
            SignUpActivity s = signUp("Dee", "Lee", "dee@shop.example", "secret1", "secret1");
            waitFor(() -> !snackbar(s).isEmpty());
            VerifyAccountActivity v = verify("dee@shop.example");
            type(v, R.id.ed_VerifyAccountActivity_token, "123456");
            v.findViewById(R.id.btn_VerifyAccountActivity_reset).performClick();
            waitFor(() -> !snackbar(v).isEmpty());
            assertFalse(v.isFinishing());
            VerifyAccountActivity r = verify("dee@shop.example");
            r.findViewById(R.id.btn_VerifyAccountActivity_resend).performClick();
            waitFor(() -> !snackbar(r).isEmpty());
        } finally {
            // Restarted in finally so that later tests, which share the static server, still have
            // one even when an assertion fails.
            startServer();
        }
    }

    @Test
    public void resetPasswordThenLogin() throws Exception {
        register("rex@shop.example");
        ForgotPassword f = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        type(f, R.id.ed_ForgotPassword_email, "rex@shop.example");
        f.findViewById(R.id.btn_ForgotPassword_sendInstruction).performClick();
        clickOk();
        // The reset screen is built from the intent the forgot-password screen started, so the
        // extras it passed reach it.
        Intent reset = assertStarted(f, ResetPasswordActivity.class);
        ResetPasswordActivity r = Robolectric.buildActivity(ResetPasswordActivity.class, reset).setup().get();
        // The reset token is a separate value in the server's codes, apart from the otp used for
        // verification.
        type(r, R.id.ed_ResetPassword_token, codes("rex@shop.example").getString("token"));
        type(r, R.id.ed_ResetPassword_password, "newpass1");
        type(r, R.id.ed_ResetPassword_Confirmpassword, "newpass1");
        r.findViewById(R.id.btn_ResetPassword_reset).performClick();
        clickOk();
        assertStarted(r, LoginActivity.class);
        LoginActivity a = login("rex@shop.example", "newpass1");
        waitFor(a::isFinishing);
        assertStarted(a, HomeScreenActivity.class);
    }

    // ---- helpers ----

    static LoginActivity login(String email, String password) {
        // Builds a freshly set-up login screen, types both fields and clicks login. The caller
        // waits for the outcome.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.ed_Login_email, email);
        type(a, R.id.ed_Login_password, password);
        a.findViewById(R.id.btn_Login_login).performClick();
        return a;
    }

    static SignUpActivity signUp(String first, String last, String email, String password, String confirm) {
        SignUpActivity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(a, R.id.ed_SignUp_firstName, first);
        type(a, R.id.ed_SignUp_lastName, last);
        type(a, R.id.ed_SignUp_email, email);
        type(a, R.id.ed_SignUp_password, password);
        type(a, R.id.ed_SignUp_Confirmpassword, confirm);
        a.findViewById(R.id.btn_SignUp_register).performClick();
        return a;
    }

    /**
     * Opens verification directly with the EMAIL extra that login and sign-up pass to it, and with
     * MESSAGE empty.
     */
    static VerifyAccountActivity verify(String email) {
        return Robolectric.buildActivity(VerifyAccountActivity.class,
                new Intent().putExtra("EMAIL", email).putExtra("MESSAGE", "")).setup().get();
    }

    /** Waits for the app's next message dialog and taps its OK. */
    static void clickOk() throws Exception {
        // The dialog appears only after the server reply. Only an AlertDialog that is still
        // showing counts, so an earlier dismissed dialog is never clicked.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the navigation triggered by OK is recorded before assertStarted reads it.
        shadowOf(getMainLooper()).idle();
    }

    static Intent assertStarted(Activity a, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so a later call sees the following
        // start. It returns null when nothing was started, and the next line then fails.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    static boolean shows(View v, String text) {
        // Depth-first search of the view tree for a TextView whose whole text equals the string;
        // partial matches do not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static void register(String email) throws Exception {
        // Creates the user directly on the server with password secret1, the password the tests
        // log in with.
        server("/api/register?first_name=Test&last_name=User&password=secret1&email=" + email);
    }

    static JSONObject codes(String email) throws Exception {
        // Reads the server's current otp and token for the email. An email with no pending code
        // gives an empty otp.
        return new JSONObject(server("/_dev/codes?email=" + email));
    }
}
