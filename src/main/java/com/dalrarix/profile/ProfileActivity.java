/*
 * Lets the user edit first name, last name and phone number, pick a new profile picture, and save
 * the changes through an update-profile call. At start the fields are filled from stored
 * preferences. The save button runs annotation-based validation, and only when it passes is the
 * request sent, with the cropped image path taken from the shared static fields in JsSdcardUtils.
 * Tapping the picture first checks camera and storage permissions, then opens a media picker;
 * camera or gallery results go on to the crop screen, and onResume shows the cropped file once it
 * returns. On a successful save the new values are written back to preferences and the activity
 * finishes with RESULT_OK.
 */
package com.dalrarix.profile;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.classes.AppClass;
import com.dalrarix.js_api_classes.UpdateProfileApiCall;
import com.dalrarix.js_dialogs.JsCommonDialog;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;
import com.dalrarix.js_utils.JsImageFilePath;
import com.dalrarix.js_utils.JsLoadImageUsingGlide;
import com.dalrarix.js_utils.JsMediaPickerBottomSheetDialog;
import com.dalrarix.js_utils.JsSdcardUtils;
import com.dalrarix.js_utils.JsSystemHelper;
import com.dalrarix.toolbars.ToolbarHome;
import com.dalrarix.utils.ImageCropActivity;
import com.dalrarix.utils.PermissionUtils;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class ProfileActivity extends BaseActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate and cannot be used before that call.
     */
    @BindView(R.id.civ_Profile_userpic)
    CircleImageView civProfileUserpic;
    @BindView(R.id.rel_Profile_userpic)
    RelativeLayout relProfileUserpic;
    @NotEmpty(message = "Please enter first name")
    @BindView(R.id.ed_Profile_firstname)
    EditText edProfileFirstname;
    @NotEmpty(message = "Please enter last name")
    @BindView(R.id.ed_Profile_lastname)
    EditText edProfileLastname;
    @BindView(R.id.ed_Profile_number)
    EditText edProfileNumber;
    @BindView(R.id.btn_Profile_saveChanges)
    Button btnProfileSendMessage;
    /**
     * This request code ties the permission request in isCameraStoragePermisson to its result in
     * onRequestPermissionsResult.
     */
    private final int EXTERNAL_STORAGE_CAMERA = 91;

    /**
     * The order matters: onRequestPermissionsResult checks grantResults at indexes 0 to 2,
     * matching these three entries.
     */
    private String[] CAMERA_EXTERNALSTORAGE_PERMISSION = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binding must come before initlaize, which writes into the bound views.
        ButterKnife.bind(this);
        initlaize();

    }

    private void initlaize() {

        new ToolbarHome(this, getString(R.string.edit_post), R.drawable.ic_nav_back_white, 0, true, false, new ToolbarHome.OnClickOfToolbarButton() {
            @Override
            public void onRightButtonClick(int value) {

            }

            @Override
            public void onBackPressedButton(int value) {
                onBackPressed();
            }
        });

        // Preference values are read by key. An empty value leaves the view untouched, so the
        // layout default stays.
        if (StringUtils.isNotEmpty(AppClass.preferences.getValueFromPreferance("PROFILE_PIC"))) {
            JsLoadImageUsingGlide.setImageIntoView(this, AppClass.preferences.getValueFromPreferance("PROFILE_PIC"), civProfileUserpic);
        }
        String first_name = AppClass.preferences.getValueFromPreferance("FIRST_NAME");
        String last_name = AppClass.preferences.getValueFromPreferance("LAST_NAME");
        String phone = AppClass.preferences.getValueFromPreferance("PHONE");
        if (JsSystemHelper.isNotEmpty(first_name)) {
            edProfileFirstname.setText(first_name);
        }
        if (JsSystemHelper.isNotEmpty(last_name)) {
            edProfileLastname.setText(last_name);
        }
        // A stored phone of "0" counts as no phone, so the field is left empty.
        if (JsSystemHelper.isNotEmpty(phone) && !phone.equals("0")) {
            edProfileNumber.setText(phone);
        }
    }

    /**
     * Sends the current field text plus JsSdcardUtils.CROPED_IMAGE_PATH, which stays null when no
     * new picture was cropped. The fixed "1" argument is passed as given. On success the first
     * JSON object's "photo" becomes the stored picture; on failure its "message" is shown in a
     * snackbar.
     */
    private void serviceUpdateProfile() {

        new UpdateProfileApiCall(this,
                JsSystemHelper.getStringFromView(edProfileFirstname),
                JsSystemHelper.getStringFromView(edProfileLastname),
                JsSystemHelper.getStringFromView(edProfileNumber),
                "1",
                JsSdcardUtils.CROPED_IMAGE_PATH,

                new JsOnServiceDoneListener() {
                    @Override
                    public void onServiceDone(boolean isSuccess, JSONArray jsonArray) throws JSONException {
                        if (isSuccess) {
                            // Clearing the shared crop paths stops a later screen from picking up
                            // this image and sending it again.
                            JsSdcardUtils.CROPED_IMAGE_PATH = null;
                            JsSdcardUtils.CROPED_IMAGE_THUMB = null;
                            // The values stored are read from the views when the reply arrives, so
                            // any edits made while the request was running are what get saved.
                            AppClass.preferences.storeDataIntoPreFerance("FIRST_NAME", JsSystemHelper.getStringFromView(edProfileFirstname));
                            AppClass.preferences.storeDataIntoPreFerance("LAST_NAME", JsSystemHelper.getStringFromView(edProfileLastname));
                            AppClass.preferences.storeDataIntoPreFerance("PHONE", JsSystemHelper.getStringFromView(edProfileNumber));
                            AppClass.preferences.storeDataIntoPreFerance("PROFILE_PIC", jsonArray.getJSONObject(0).getString("photo"));
                            // RESULT_OK with an empty intent tells the calling screen that the
                            // profile changed.
                            ProfileActivity.this.setResult(RESULT_OK, new Intent());
                            ProfileActivity.this.finish();
                        } else {
                            showSnackbar(jsonArray.getJSONObject(0).getString("message"));
                        }


                    }
                });


    }

    // Validation
    private Validator setValidator() {
        // A new Validator is built on each save click. It checks this activity's annotated fields
        // and calls serviceUpdateProfile only when every rule passes.
        Validator validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                serviceUpdateProfile();
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // An error on an EditText is shown inline on that field. An error on any other
                // view falls back to a snackbar, one for each error.
                for (int i = 0; i < errors.size(); i++) {
                    View view = errors.get(i).getView();
                    if (view instanceof EditText) {
                        ((EditText) view).setError(errors.get(i).getCollatedErrorMessage(ProfileActivity.this));
                    } else {
                        showSnackbar(errors.get(i).getCollatedErrorMessage(ProfileActivity.this));
                    }
                }

            }
        });
        return validator;

    }


    /**
     * Both the save button and the picture container reach this method through the generated
     * binding's debounced listeners.
     */
    @OnClick({R.id.btn_Profile_saveChanges, R.id.rel_Profile_userpic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_Profile_saveChanges:
                setValidator().validate();

                break;
            case R.id.rel_Profile_userpic:
                // When permissions are missing, the check requests them and returns false. The
                // picker is then opened from onRequestPermissionsResult, which simulates a click
                // on this view.
                if (isCameraStoragePermisson())
                    new JsMediaPickerBottomSheetDialog(ProfileActivity.this, this).show();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The crop screen leaves its output in the shared static CROPED_IMAGE_PATH, so coming back
        // here after cropping shows the new picture. A null path means nothing has been cropped
        // yet.
        if (JsSdcardUtils.CROPED_IMAGE_PATH != null) {
            JsLoadImageUsingGlide.setImageIntoView(this,
                    Uri.fromFile(JsSdcardUtils.CROPED_IMAGE_PATH).toString(),
                    civProfileUserpic);
        }

    }


    //Check the permisson
    @TargetApi(Build.VERSION_CODES.M)
    private boolean isCameraStoragePermisson() {

        // Returns true only when all three permissions are already held. Otherwise it sends a
        // request and returns false, so the caller waits for the callback.
        if (PermissionUtils.hasSelfPermission(this, CAMERA_EXTERNALSTORAGE_PERMISSION)) {
            return true;
        } else {
            if (shouldShowRequestPermissionRationale(CAMERA_EXTERNALSTORAGE_PERMISSION[0]) && shouldShowRequestPermissionRationale(CAMERA_EXTERNALSTORAGE_PERMISSION[1])
                    && shouldShowRequestPermissionRationale(CAMERA_EXTERNALSTORAGE_PERMISSION[2])) {
                requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE_CAMERA);
            } else {
                requestPermissions(CAMERA_EXTERNALSTORAGE_PERMISSION, EXTERNAL_STORAGE_CAMERA);
            }
        }
        return false;
    }


    // After Approving permission
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == EXTERNAL_STORAGE_CAMERA && grantResults.length > 0) {

            // All three must be granted. Any denial leads to the dialog that points to system
            // settings. An interrupted request delivers no results and is ignored.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                // performClick re-enters onViewClicked, where the permission check now passes and
                // the picker opens.
                relProfileUserpic.performClick();
            } else {
                showAlertDialogToRequestPermissionFromSettings();
            }

        }

    }


    //alert to request permission again in settings
    private void showAlertDialogToRequestPermissionFromSettings() {

        new JsCommonDialog(this, R.string.permission, getString(R.string.allow_permission_settings), R.string.go_to_settings,
                R.string.cancel, new JsCommonDialog.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick() {

                // Opens this app's page in system settings, where the denied permissions can be
                // granted by hand.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);

            }

            @Override
            public void onNegatievButtonClick() {

            }
        }).show();

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches store the chosen image's path in the shared static ORIGINAL_IMAGE_PATH and
        // then start ImageCropActivity. The path is passed only through that field, not through
        // the intent.
        switch (requestCode) {
            case 1001://camera
                // The camera result is read from the file behind CAMERA_IMAGE_URI, not from the returned intent.
                if (resultCode == RESULT_OK && JsSdcardUtils.CAMERA_IMAGE_URI != null) {
                    JsSdcardUtils.ORIGINAL_IMAGE_PATH = JsSdcardUtils.MEDIA_FILE_ORIGINAL.getPath();
                    getBitmapRotation(JsSdcardUtils.ORIGINAL_IMAGE_PATH);
                    startActivity(new Intent(this, ImageCropActivity.class));
                }
                break;
            case 1002: //galary
                if (resultCode == RESULT_OK && data != null) {
                    // JsImageFilePath turns the gallery Uri into a file path. A cancelled pick
                    // leaves the earlier path unchanged.
                    JsSdcardUtils.ORIGINAL_IMAGE_PATH = JsImageFilePath.getPath(this, data.getData());
                    startActivity(new Intent(this, ImageCropActivity.class));
                }
                break;
        }
    }


    private void getBitmapRotation(String imagePath) {
        int orientation = getExifOrientation(imagePath);

    }

    /**
     * Reads the EXIF orientation tag. If the file cannot be read, the IOException is printed and 0
     * is returned instead of ORIENTATION_NORMAL.
     */
    private int getExifOrientation(String src) {
        int orientation = 0;
        ExifInterface exif;

        try {
            exif = new ExifInterface(src);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("getExifOrientation", "got orientation " + orientation);
        return orientation;
    }


    @Override
    protected void onDestroy() {
        // Clearing the shared crop results here means a cropped image that was never saved does
        // not appear the next time this screen opens.
        JsSdcardUtils.CROPED_IMAGE_PATH = null;
        JsSdcardUtils.CROPED_IMAGE_THUMB = null;
        super.onDestroy();
    }
}
