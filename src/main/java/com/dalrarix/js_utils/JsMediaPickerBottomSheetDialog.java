/*
 * Shows a bottom sheet with camera and gallery rows; tapping either row closes the sheet and then
 * starts the matching intent through JsSystemHelper, using the separate Activity argument rather
 * than the dialog's Context. initialize inflates the layout, binds its rows with ButterKnife and
 * sets the same view as content. onDismiss releases that binding, and because unbind clears its
 * target, it may run only once.
 */
package com.dalrarix.js_utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalrarix.R;

@SuppressLint("ValidFragment")
public class JsMediaPickerBottomSheetDialog extends BottomSheetDialog implements DialogInterface.OnDismissListener {

    @BindView(R.id.ll_JsMediapickerBottomSheet_camera)
    LinearLayout llJsMediapickerBottomSheetCamera;
    @BindView(R.id.ll_JsMediapickerBottomSheet_gallery)
    LinearLayout llJsMediapickerBottomSheetGallery;
    private Activity activity;
    private Unbinder unbinder;

    public JsMediaPickerBottomSheetDialog(@NonNull Context context, Activity activity) {
        super(context);
        this.activity = activity;
        initialize();
    }

    private void initialize() {
        // Inflated with no parent, so the root's layout parameters are applied when the sheet
        // takes it as content.
        View view = getLayoutInflater().inflate(R.layout.content_bottomsheet_media_picker, null);

        // The binding searches the inflated view for the row ids, so it must be the same view set
        // as content below.
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
    }


    @OnClick({R.id.ll_JsMediapickerBottomSheet_camera, R.id.ll_JsMediapickerBottomSheet_gallery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_JsMediapickerBottomSheet_camera:
                // The sheet is dismissed before the intent is sent, so it is closed when the user
                // comes back from the camera or gallery.
                dismiss();
                JsSystemHelper.sendIntentToCamera(activity);
                break;
            case R.id.ll_JsMediapickerBottomSheet_gallery:
                dismiss();
                JsSystemHelper.sendIntentToGallery(activity);
                break;
        }
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        unbinder.unbind();
    }
}
