/*
 * Robolectric tests of the Settings tab and the screens it opens. They cover which rows show,
 * profile editing with a camera or gallery picture and cropping, permission answers, password
 * change, the information pages, the push switch, the contact form, logout and the profile call.
 * logIn stores the preferences of user 1. settings builds the home screen, waits for the home tab
 * to load and switches to the Settings tab. open taps a row, checks which screen was started, and
 * builds that screen from the same intent. Native graphics mode makes bitmaps really encode and
 * decode, so picture sizes can be checked.
 */
package com.dalrarix.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dalrarix.R;
import com.dalrarix.ShopTest;
import com.dalrarix.classes.AppClass;
import com.dalrarix.home.HomeScreenActivity;
import com.dalrarix.js_api_classes.ProfileApiCall;
import com.dalrarix.js_utils.JsSdcardUtils;
import com.dalrarix.js_listeners.JsOnServiceDoneListenerForModelParsing;
import com.dalrarix.profile.ProfileActivity;
import com.dalrarix.profile.ProfileModel;
import com.dalrarix.refistration.ChangePasswordActivty;
import com.dalrarix.refistration.LoginActivity;
import com.dalrarix.utils.ImageCropActivity;
import com.dalrarix.webcontent.WebContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The Settings tab and the screens it opens, against the stand-in server; the user is demo@shop.example (id 1).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends ShopTest {

    private static final String[] PICTURE_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static void logIn() {
        // IS_PPASWWORD_SET = 1 shows the change password row, and PUSHNOTIFICATIONALLOWED = 1
        // starts the push switch checked.
        String[][] user = {{"USERID", "1"}, {"FIRST_NAME", "Demo"}, {"LAST_NAME", "User"}, {"IS_PPASWWORD_SET", "1"},
                {"PUSHNOTIFICATIONALLOWED", "1"}};
        for (String[] kv : user) AppClass.preferences.storeDataIntoPreFerance(kv[0], kv[1]);
    }

    /** Home as Android starts it (or as a started intent), once its tab has loaded, on the Settings tab. */
    private static HomeScreenActivity settings(Intent intent) throws Exception {
        final HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, intent).setup().get();
        // The tab is switched only after the home tab's card is visible and its list holds items.
        waitFor(() -> home.findViewById(R.id.card_HomeFragment).getVisibility() == View.VISIBLE
                && ((RecyclerView) home.findViewById(R.id.resView_HomeFragment)).getAdapter().getItemCount() > 0);
        ((AHBottomNavigation) home.findViewById(R.id.bottomNavigation_Home)).setCurrentItem(4);
        // Runs the pending fragment work so the Settings rows exist before callers look them up.
        shadowOf(getMainLooper()).idle();
        return home;
    }

    /** Taps a row of the Settings tab and starts the screen it asks for. */
    private static <T extends Activity> T open(Activity home, int row, Class<T> screen) {
        // Checking the class name first makes a wrong target fail here. The started intent is then
        // reused, so its extras reach the new screen.
        home.findViewById(row).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void settingsOffersUserRowsOrLogInForAGuest() throws Exception {
        logIn();
        HomeScreenActivity home = settings(null);
        for (int row : new int[]{R.id.txt_Settings_profile, R.id.txt_Settings_changePassword, R.id.switch_Settings_notification,
                R.id.txt_Settings_privacyPolicy, R.id.txt_Settings_terms, R.id.txt_Settings_aboutUs, R.id.txt_Settings_contactUs,
                R.id.txt_Settings_logout})
            assertEquals(View.VISIBLE, visibility(home, row));
        // A logged-in user gets no login row.
        assertEquals(View.GONE, visibility(home, R.id.txt_Settings_login));

        // A new home screen is built so that the changed preference is read again.
        AppClass.preferences.storeDataIntoPreFerance("IS_PPASWWORD_SET", "0");
        assertEquals(View.GONE, visibility(settings(null), R.id.txt_Settings_changePassword));

        // An empty user id is shown as a guest: the user rows are hidden, while contact us and
        // login stay.
        AppClass.preferences.storeDataIntoPreFerance("USERID", "");
        HomeScreenActivity guest = settings(null);
        for (int row : new int[]{R.id.txt_Settings_profile, R.id.switch_Settings_notification, R.id.txt_Settings_logout})
            assertEquals(View.GONE, visibility(guest, row));
        assertEquals(View.VISIBLE, visibility(guest, R.id.txt_Settings_contactUs));
        open(guest, R.id.txt_Settings_login, LoginActivity.class);
    }

    @Test
    public void profileSavesNamesAndUploadsTheCroppedCameraPicture() throws Exception {
        logIn();
        final ProfileActivity profile = open(settings(null), R.id.txt_Settings_profile, ProfileActivity.class);
        // Permissions are granted before the tap, so the picker sheet opens without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PICTURE_PERMISSIONS);
        profile.findViewById(R.id.rel_Profile_userpic).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_JsMediapickerBottomSheet_camera).performClick();
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes its photo to the file behind the shared content:// Uri.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written to the app's external Pictures folder, using the last segment of
        // the output Uri as the file name.
        try (OutputStream out = new FileOutputStream(new File(profile.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()))) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is null because the photo was written to the output Uri.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        // After the camera result, the profile screen starts ImageCropActivity.
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        crop.findViewById(R.id.btn_ImageCrop_done).performClick();
        assertTrue(crop.isFinishing());

        type(profile, R.id.ed_Profile_firstname, "Dana");
        type(profile, R.id.ed_Profile_number, "5551234");
        profile.findViewById(R.id.btn_Profile_saveChanges).performClick();
        // Saving finishes the screen once the server has answered; the names and the picture URL
        // are then in preferences.
        waitFor(profile::isFinishing);
        assertEquals("Dana", AppClass.preferences.getValueFromPreferance("FIRST_NAME"));
        assertEquals("5551234", AppClass.preferences.getValueFromPreferance("PHONE"));
        // PROFILE_PIC holds a URL that is fetched here. The 800 × 600 capture comes back as 500 ×
        // 500.
        try (InputStream photo = new URL(AppClass.preferences.getValueFromPreferance("PROFILE_PIC")).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(photo);
            assertEquals(500, served.getWidth());
            assertEquals(500, served.getHeight());
        }
    }

    @Test
    public void deniedPermissionsPointToSettingsAndGalleryPictureGoesToCrop() throws Exception {
        logIn();
        // No permissions are granted here, so tapping the picture asks for them.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.rel_Profile_userpic).performClick();
        shadowOf(getMainLooper()).idle();
        // The request code is read back so the answers below match the request that was made.
        int request = shadowOf(profile).getLastRequestedPermission().requestCode;
        // Only the camera is denied (the zeros mean PERMISSION_GRANTED), and that is enough for
        // the dialog pointing to the app settings.
        profile.onRequestPermissionsResult(request, PICTURE_PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(profile.getString(R.string.allow_permission_settings), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PICTURE_PERMISSIONS);
        // new int[3] is all zeros, so every permission counts as granted and the picker sheet
        // opens.
        profile.onRequestPermissionsResult(request, PICTURE_PERMISSIONS, new int[3]);
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_JsMediapickerBottomSheet_gallery).performClick();
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        // The gallery result carries a file Uri to a 300 × 400 JPEG in the cache folder.
        File picked = new File(profile.getCacheDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertFalse(crop.isFinishing());
    }

    @Test
    public void interruptedPermissionRequestShowsNothing() {
        logIn();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.rel_Profile_userpic).performClick();
        // Empty permission and result arrays, as when the request is interrupted, must show no
        // dialog at all.
        profile.onRequestPermissionsResult(shadowOf(profile).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cropShowsAPictureUprightAndClosesOnAFileThatIsNoPicture() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "turned.jpg");
        try (OutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(picked.getPath());
        // EXIF orientation 6 means the picture must be turned 90 degrees clockwise, so the 300 ×
        // 200 file must show as 200 × 300.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        // The crop screen reads its source from this static path, so it must be set before the
        // screen is built.
        JsSdcardUtils.ORIGINAL_IMAGE_PATH = picked.getPath();
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.img_ImageCrop)).getDrawable()).getBitmap();
        assertEquals("200x300", shown.getWidth() + "x" + shown.getHeight());

        // The same file is overwritten with bytes that do not decode; the crop screen is expected
        // to finish during setup.
        try (OutputStream out = new FileOutputStream(picked)) {
            out.write("no picture".getBytes());
        }
        assertTrue(Robolectric.buildActivity(ImageCropActivity.class).setup().get().isFinishing());
    }

    @Test
    public void changePasswordIsCheckedByTheServerAndLeadsToLogIn() throws Exception {
        logIn();
        final ChangePasswordActivty screen = open(settings(null), R.id.txt_Settings_changePassword, ChangePasswordActivty.class);
        EditText password = screen.findViewById(R.id.ed_ChangePassword_password);
        // An ACTION_UP event 2 px from the field's right edge, at y = 5, taps the visibility
        // toggle. A null transformation method means the password is shown as plain text.
        password.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, password.getWidth() - 2, 5, 0));
        assertNull(password.getTransformationMethod());
        type(screen, R.id.ed_ChangePassword_oldpassword, "wrong12");
        type(screen, R.id.ed_ChangePassword_password, "secret77");
        type(screen, R.id.ed_ChangePassword_Confirmpassword, "secret77");
        screen.findViewById(R.id.btn_ChangePassword_reset).performClick();
        // The server rejects the old password, and its message shows in a snackbar.
        waitFor(() -> snackbar(screen).equals("Old password is incorrect"));

        // Only the old password is typed again; the two new-password fields keep their values.
        type(screen, R.id.ed_ChangePassword_oldpassword, "demo123");
        screen.findViewById(R.id.btn_ChangePassword_reset).performClick();
        waitFor(screen::isFinishing);
        // A successful change finishes the screen and sends the user to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordRefusesANewPasswordThatDoesNotMatch() {
        logIn();
        ChangePasswordActivty screen = Robolectric.buildActivity(ChangePasswordActivty.class).setup().get();
        type(screen, R.id.ed_ChangePassword_oldpassword, "demo123");
        type(screen, R.id.ed_ChangePassword_password, "secret77");
        type(screen, R.id.ed_ChangePassword_Confirmpassword, "secret78");
        screen.findViewById(R.id.btn_ChangePassword_reset).performClick();
        shadowOf(getMainLooper()).idle();
        // Mismatched new passwords are refused with a snackbar, and no dialog is opened.
        assertEquals(screen.getString(R.string.password_dosent_match), snackbar(screen));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void informationPagesOpenWithTheirTitles() throws Exception {
        // logIn is not called, so the information rows are checked as a guest sees them.
        HomeScreenActivity home = settings(null);
        // Each pair holds a row and the toolbar title it must open with; the about us row expects
        // the information title.
        int[][] pages = {{R.id.txt_Settings_privacyPolicy, R.string.privacy_policy}, {R.id.txt_Settings_terms, R.string.terms_and_condition},
                {R.id.txt_Settings_aboutUs, R.string.information}};
        WebContentActivity page = null;
        for (int[] p : pages) {
            page = open(home, p[0], WebContentActivity.class);
            assertEquals(home.getString(p[1]), ((TextView) page.findViewById(R.id.txt_Toolbar_title)).getText().toString());
        }
        // The loop leaves page set to the last page opened, so only that page's WebView URL is
        // checked.
        assertEquals("https://shop.example/", shadowOf(page.<android.webkit.WebView>findViewById(R.id.webView_WebContentActivity)).getLastLoadedUrl());
    }

    @Test
    public void pushSwitchSendsTheNewValueAndKeepsIt() throws Exception {
        logIn();
        final SwitchCompat push = settings(null).findViewById(R.id.switch_Settings_notification);
        assertTrue(push.isChecked());
        push.performClick();
        // The switch sends 0 to the server, and the preference changes only after the answer
        // arrives.
        waitFor(() -> AppClass.preferences.getValueFromPreferance("PUSHNOTIFICATIONALLOWED").equals("0"));
        // A freshly built Settings tab reads the stored 0 and shows the switch off.
        assertFalse(((SwitchCompat) settings(null).findViewById(R.id.switch_Settings_notification)).isChecked());
    }

    @Test
    public void contactUsSendsTheMessageAndShowsTheAnswer() throws Exception {
        final HomeScreenActivity home = settings(null);
        home.findViewById(R.id.txt_Settings_contactUs).performClick();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.ed_ContactUs_name)).setText("Dana");
        ((EditText) form.findViewById(R.id.ed_ContactUs_phone)).setText("5551234");
        ((EditText) form.findViewById(R.id.ed_ContactUs_email)).setText("dana@shop.example");
        ((EditText) form.findViewById(R.id.ed_ContactUs_message)).setText("Do you deliver on Sundays?");
        // The positive button sends the form, and the snackbar shows the message returned by the
        // server.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> snackbar(home).equals("Thank you, we will get back to you"));
    }

    @Test
    public void logOutTellsTheServerClearsTheUserAndShowsTheGuest() throws Exception {
        logIn();
        HomeScreenActivity home = settings(null);
        home.findViewById(R.id.txt_Settings_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> AppClass.preferences.getValueFromPreferance("USERID").isEmpty());
        // Logout clears the stored name as well as the user id.
        assertEquals("", AppClass.preferences.getValueFromPreferance("FIRST_NAME"));
        // Logout restarts the home screen; replaying that intent shows the guest rows.
        HomeScreenActivity guest = settings(shadowOf(home).getNextStartedActivity());
        assertEquals(View.VISIBLE, visibility(guest, R.id.txt_Settings_login));
        assertEquals(View.GONE, visibility(guest, R.id.txt_Settings_logout));
    }

    @Test
    public void userDetailsAnswerForTheLoggedInUser() throws Exception {
        logIn();
        final ProfileModel[] answer = new ProfileModel[1];
        // The call gets a spare ProgressBar, a profile screen and an empty string, and reports
        // through the listener.
        new ProfileApiCall(new ProgressBar(RuntimeEnvironment.getApplication()), Robolectric.buildActivity(ProfileActivity.class).setup().get(), "",
                new JsOnServiceDoneListenerForModelParsing() {
                    @Override
                    public <T> void onSuccess(boolean status, T model, String message) {
                        // Only a success with a true status fills answer. Because onFail does
                        // nothing, a failure just leaves answer[0] null until the wait gives up.
                        if (status) answer[0] = (ProfileModel) model;
                    }

                    @Override
                    public <T> void onFail(boolean status, String message) {
                    }
                });
        waitFor(() -> answer[0] != null);
    }
}
