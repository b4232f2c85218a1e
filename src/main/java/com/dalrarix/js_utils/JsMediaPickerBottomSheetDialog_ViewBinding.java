/*
 * Connects JsMediaPickerBottomSheetDialog's two LinearLayout fields to the views with the camera
 * and gallery ids and routes taps on either to onViewClicked. The two-argument constructor finds
 * each view in source, throwing when it is missing, casts it into the dialog's field and keeps its
 * own reference so unbind can detach the click listener. unbind clears the target first, so it
 * works once and a second call throws IllegalStateException; it then nulls the dialog's fields and
 * removes both listeners.
 */
package com.dalrarix.js_utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrarix.R;

public class JsMediaPickerBottomSheetDialog_ViewBinding implements Unbinder {
  private JsMediaPickerBottomSheetDialog target;

  /**
   * Kept only so unbind can remove this view's click listener after the dialog's field has been
   * nulled.
   */
  private View view2131296470;

  private View view2131296471;

  @UiThread
  public JsMediaPickerBottomSheetDialog_ViewBinding(JsMediaPickerBottomSheetDialog target) {
    // Without a source view, the search runs over the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JsMediaPickerBottomSheetDialog_ViewBinding(final JsMediaPickerBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the message names the field and
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_JsMediapickerBottomSheet_camera, "field 'llJsMediapickerBottomSheetCamera' and method 'onViewClicked'");
    target.llJsMediapickerBottomSheetCamera = Utils.castView(view, R.id.ll_JsMediapickerBottomSheet_camera, "field 'llJsMediapickerBottomSheetCamera'", LinearLayout.class);
    view2131296470 = view;
    // The debouncing listener drops a second tap that arrives while a click is still being
    // dispatched, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_JsMediapickerBottomSheet_gallery, "field 'llJsMediapickerBottomSheetGallery' and method 'onViewClicked'");
    target.llJsMediapickerBottomSheetGallery = Utils.castView(view, R.id.ll_JsMediapickerBottomSheet_gallery, "field 'llJsMediapickerBottomSheetGallery'", LinearLayout.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JsMediaPickerBottomSheetDialog target = this.target;
    // Checking and nulling target before clearing anything makes a repeated unbind fail loudly
    // instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llJsMediapickerBottomSheetCamera = null;
    target.llJsMediapickerBottomSheetGallery = null;

    // Removing the listeners drops their references to the dialog, since each anonymous listener
    // captures target.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}
