/*
 * Loads the picture named by JsSdcardUtils.ORIGINAL_IMAGE_PATH and shows it. On the done button it
 * scales and crops the picture to a 500 by 500 square, saves it as JPEG under a newly generated
 * name and stores that name in JsSdcardUtils.CROPED_IMAGE_PATH. The two static paths are the state
 * shared with other screens. The cropped path is set only on a click, so it keeps its old value
 * when the user leaves without pressing done.
 */
package com.dalrarix.utils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.dalrarix.R;
import com.dalrarix.js_utils.JsImageUtils;
import com.dalrarix.js_utils.JsScalingUtilities;
import com.dalrarix.js_utils.JsSdcardUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picked picture (JsSdcardUtils.ORIGINAL_IMAGE_PATH) and crops its middle square into a new file,
 * JsSdcardUtils.CROPED_IMAGE_PATH, which the profile screen shows and uploads.
 */
public class ImageCropActivity extends AppCompatActivity {

    private static final int SIZE = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        // The null check keeps a null path away from getBitmap. Without a readable picture there
        // is nothing to crop, so the activity closes at once.
        final Bitmap bitmap = JsSdcardUtils.ORIGINAL_IMAGE_PATH == null ? null : JsImageUtils.getBitmap(JsSdcardUtils.ORIGINAL_IMAGE_PATH);
        if (bitmap == null) {
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.img_ImageCrop)).setImageBitmap(bitmap);
        findViewById(R.id.btn_ImageCrop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap cropped = JsScalingUtilities.createScaledBitmap(bitmap, SIZE, SIZE, JsScalingUtilities.ScalingLogic.CROP);
                JsSdcardUtils.CROPED_IMAGE_PATH = JsSdcardUtils.returnImageFileName();
                try (FileOutputStream out = new FileOutputStream(JsSdcardUtils.CROPED_IMAGE_PATH)) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    // A failed write is only logged. The activity still finishes, and
                    // CROPED_IMAGE_PATH already names the file that was being written.
                    e.printStackTrace();
                }
                finish();
            }
        });
    }
}
