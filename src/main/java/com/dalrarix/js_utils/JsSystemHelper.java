package com.dalrarix.js_utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalrarix.classes.AppClass;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

/**
 * Description: <class common methods use across app/>
 */
public class JsSystemHelper {


    public static ArrayList<Integer> listColors;
    private static Random rndForRandomColor;


    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by the screen's logical density (its density bucket over 160): 10 dp at a
        // density of 2 gives 20 px, rounded to the nearest pixel.
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }


    public static int getRandomColor() {
        if (rndForRandomColor == null)
            rndForRandomColor = new Random();
        rndForRandomColor = new Random();
        // Alpha is fixed at 255, so the color is always opaque. Each channel ranges from 0 to 255.
        return Color.argb(255, rndForRandomColor.nextInt(256), rndForRandomColor.nextInt(256), rndForRandomColor.nextInt(256));
    }

    public static <T> T getRandomValueFromList(ArrayList<T> list) {
        // An empty list makes nextInt(0) throw IllegalArgumentException.
        return list.get(new Random().nextInt(list.size()));
    }


    /**
     * Returns the color at position modulo the list size, e.g. position 10 with 8 colors picks
     * index 2. A negative position matches no index and returns 0. The list is built on first use
     * and rebuilt after setObjectNullFromSystemHelper(LISTCOLORS).
     */
    public static int getNonRepetitiveColorFromYourColorList(int position) {
        if (listColors == null) {
            listColors = new ArrayList<>();
            listColors.add(Color.BLACK);
            listColors.add(Color.BLACK);
            listColors.add(Color.BLACK);
            listColors.add(Color.BLACK);
            listColors.add(Color.BLACK);
            listColors.add(Color.BLACK);
            listColors.add(Color.BLACK);
            listColors.add(Color.BLACK);
        }
        int selectedColor = 0;
        int positionTmp;
        int listSize = listColors.size();
        for (int i = 0; i < listSize; i++) {
            positionTmp = position;
            for (int k = 0; k <= position; k++) {
                if (position < listSize) {
                    if (position == i) {
                        selectedColor = listColors.get(i);
                        break;
                    }
                } else {
                    // positions beyond the list wrap around by the list size
                    if (positionTmp >= 0) {
                        positionTmp -= listSize;
                        if (positionTmp == i) {
                            selectedColor = listColors.get(i);
                            break;
                        }
                    }
                }
            }
        }
        return selectedColor;
    }


    public static void showToast(Context context, int id_stringRes) {
        showToast(context.getString(id_stringRes));
    }


    public static void showToast(String string) {
        AppClass.toastView.showMessage(string);
    }

    /**
     * @param editText editText for which need to check not empty
     * @return true if text is not empty
     */
    public static boolean isNotEmptyEdittext(EditText editText) {
        // Any character counts, so text of only spaces is not empty.
        return StringUtils.isNotEmpty(editText.getText().toString());
    }


    /**
     * @param view EditText from which you want a string
     * @return String value of editText
     */
    public static String getStringFromView(EditText view) {
        // Returns "" for a null view, so two null views match in checkPasswordMatch.
        if (view == null)
            return "";
        return view.getText().toString();
    }


    /**
     * @param edtPassword any EditText consist value of password
     * @param edtConfirmPassword any EditText consist value of Confirm password;
     * @return true if both are equal and false if not
     */
    public static boolean checkPasswordMatch(EditText edtPassword, EditText edtConfirmPassword) {
        String pass1 = getStringFromView(edtPassword);
        String pass2 = getStringFromView(edtConfirmPassword);
        // The comparison is exact and case-sensitive, and two empty fields count as matching.
        return pass1.equals(pass2);
    }


    /**
     * <generate your key hash/>
     */
    public static void generateHashKey(Context context) {
        PackageInfo packageInfo;

        try {
            // Looks up the fixed package "com.dalrarix", not the context's own package. If it is
            // not installed, the exception is only logged.
            packageInfo = context.getPackageManager().getPackageInfo(
                    "com.dalrarix", PackageManager.GET_SIGNATURES);

            for (Signature signature : packageInfo.signatures) {
                // "SHA" is SHA-1 in the standard providers. One hash is logged per signing
                // certificate, and Base64.DEFAULT adds a trailing newline.
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                Log.e("MY KEY HASH:",
                        Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("nope", "nope");
        } catch (NoSuchAlgorithmException ignored) {
        }
    }

    /**
     * @param edtEmail EditText object for which need to check
     * @return boolean value, true : if valid address else false
     */
    public static boolean isEmailValid(EditText edtEmail) {
        CharSequence target = edtEmail.getText().toString().trim();
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * @param outputFormat : format in which you want to convert the date
     * @param inputFormat  : format of the date already present
     * @param getDate      : date
     * @return date in your desired format
     */
    public static String getDateInRequiredFormateForAll(String outputFormat, String inputFormat,
                                                        String getDate) {
        // An invalid pattern throws IllegalArgumentException here, before the try, so it reaches
        // the caller.
        SimpleDateFormat sdfInput = new SimpleDateFormat(inputFormat, Locale.US);
        SimpleDateFormat sdfOutput = new SimpleDateFormat(outputFormat, Locale.US);
        Date d;
        String date = "";
        try {
            // Text not matching inputFormat, or a null date, is caught and yields "". Locale.US
            // keeps month names in English on every device.
            d = sdfInput.parse(getDate);
            date = sdfOutput.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * @param date - date to format
     * @return date with ordinal day suffix, e.g. "1st MMMM yyyy"
     */
    public static String getFormattedDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // 11th to 18th take "th" even though they end in 1 to 3, e.g. 1st, 12th, 22nd, 31st.
        if (day > 10 && day < 19)
            return new SimpleDateFormat("d'th' MMMM yyyy", Locale.US).format(date);
        switch (day % 10) {
            case 1:
                return new SimpleDateFormat("d'st' MMMM yyyy", Locale.US).format(date);
            case 2:
                return new SimpleDateFormat("d'nd' MMMM yyyy", Locale.US).format(date);
            case 3:
                return new SimpleDateFormat("d'rd' MMMM yyyy", Locale.US).format(date);
            default:
                return new SimpleDateFormat("d'th' MMMM yyyy", Locale.US).format(date);
        }
    }


    /**
     * <show system's keyboard/>
     */
    public static void showKeyBoard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so calling this while the keyboard is already
        // up can hide it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    /**
     * @param context pass context
     * @param view    pass view from where you want to dismiss keyboard
     *                <p>
     *                use this method to hide the keyboard
     */

    public static void hideSoftKeyBoard(Context context, View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // A null view throws inside the try and is only printed, so the call does nothing.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param editText EditText to show the error on
     * @param msg      error message
     *                 <p>Set Error message</p>
     */

    public static void setErrorToVew(EditText editText, String msg) {
        editText.setError(msg);
    }


    /**
     * Rejects null, empty, and the exact placeholders "null", "none", "(null)" and a single space.
     * Matching is case-sensitive, so "NULL" or two spaces count as not empty.
     */
    public static boolean isNotEmpty(CharSequence value) {
        return value != null && value.length() != 0
                && !"null".contentEquals(value) && !" ".contentEquals(value)
                && !"none".contentEquals(value) && !"".contentEquals(value)
                && !"(null)".contentEquals(value);
    }


    @NonNull
    public static Intent getIntentWithClearTop(Activity context, Class nextClass) {
        Intent intent = new Intent(context, nextClass);
        // CLEAR_TASK only takes effect together with NEW_TASK. Together they empty the task, so
        // the new activity is the only one and back does not return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }


    /**
     * The file and its Uri are kept in static fields because the camera writes to EXTRA_OUTPUT
     * instead of returning the image. The result handler for request code 1001 has to read them
     * from there.
     */
    public static void sendIntentToCamera(Activity context) {
        JsSdcardUtils.MEDIA_FILE_ORIGINAL = JsSdcardUtils.returnImageFileName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            JsSdcardUtils.CAMERA_IMAGE_URI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", JsSdcardUtils.MEDIA_FILE_ORIGINAL);
        } else {
            JsSdcardUtils.CAMERA_IMAGE_URI = Uri.fromFile(JsSdcardUtils.MEDIA_FILE_ORIGINAL);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, JsSdcardUtils.CAMERA_IMAGE_URI);
        context.startActivityForResult(intent, 1001);
    }


    public static void sendIntentToGallery(Activity context) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1002 must match the caller's result handling for the picked image.
        context.startActivityForResult(intent, 1002);
    }


    /**
     * @param bitmap Original image
     * @return scaled image without streching
     */
    public static Bitmap scalingBitmapWithoutStreching(Bitmap bitmap) {
        // Only bitmaps with both sides over 1000 are scaled, to a longest side of 1000 with the
        // ratio kept. For example, 2000x1500 gives 1000 and 750, and integer division truncates.
        // 3000x800 is returned unchanged. When scaling happens the input bitmap is recycled, so
        // callers must use only the returned one.
        if (bitmap.getWidth() > 1000 && bitmap.getHeight() > 1000) {
            int newWidth, newHeight;
            if (bitmap.getWidth() > bitmap.getHeight()) {
                newWidth = 1000;
                newHeight = bitmap.getHeight() * newWidth / bitmap.getWidth();
                Bitmap original = bitmap;
                bitmap = JsScalingUtilities.createScaledBitmap(bitmap, newWidth, newHeight, JsScalingUtilities.ScalingLogic.FIT);
                original.recycle();
            } else {
                newHeight = 1000;
                newWidth = bitmap.getWidth() * newHeight / bitmap.getHeight();
                Bitmap original = bitmap;
                bitmap = JsScalingUtilities.createScaledBitmap(bitmap, newWidth, newHeight, JsScalingUtilities.ScalingLogic.FIT);
                original.recycle();
            }
        }
        return bitmap;
    }


    public static void setObjectNullFromSystemHelper(ObjectsNeedsToBeNull objectsNeedToNull) {
        // A null argument throws NullPointerException from the switch.
        switch (objectsNeedToNull) {
            case LISTCOLORS:
                listColors = null;
                break;
            case RANDOM:
                rndForRandomColor = null;
                break;
        }
    }

    /**
     * @param value pass double value which you want to convert into decimal format
     * @return value upto max 2 decimal points
     */
    public static String getDecimalFormatedNumber(double value) {
        // Gives at most two decimals, rounding half-even and dropping trailing zeros, with the
        // default locale's separator. For example, 3.14159 gives "3.14", 2.0 gives "2" and 0.5
        // gives ".5".
        return String.valueOf(new DecimalFormat("#.##").format(value));
    }

    public enum ObjectsNeedsToBeNull {
        LISTCOLORS {
            // Returns the same text as name().
            @Override
            public String toString() {
                return "LISTCOLORS";
            }
        }, RANDOM {
            @Override
            public String toString() {
                return "RANDOM";
            }
        }
    }
}
