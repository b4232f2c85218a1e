/*
 * Connects the search sheet holder's four view fields to views found by id in an inflated layout,
 * and later clears them. The constructor keeps the holder and assigns each field by looking up an
 * id with its expected type. unbind nulls the kept reference and then every field, so calling it
 * twice throws.
 */
package com.dalrarix.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrarix.R;
import com.dalrarix.product.cartbutton.CartButton;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class HomeScreenActivity$SearchBottomSheetDialogHolder_ViewBinding implements Unbinder {
  private HomeScreenActivity.SearchBottomSheetDialogHolder target;

  @UiThread
  public HomeScreenActivity$SearchBottomSheetDialogHolder_ViewBinding(
      HomeScreenActivity.SearchBottomSheetDialogHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.searchViewBottomSheet = Utils.findRequiredViewAsType(source, R.id.searchView_BottomSheet, "field 'searchViewBottomSheet'", MaterialSearchView.class);
    target.resViewBottomSheet = Utils.findRequiredViewAsType(source, R.id.resView_BottomSheet, "field 'resViewBottomSheet'", RecyclerView.class);
    target.progressbarBottomSheet = Utils.findRequiredViewAsType(source, R.id.progressbar_BottomSheet, "field 'progressbarBottomSheet'", ProgressBar.class);
    target.cartbutton = Utils.findRequiredViewAsType(source, R.id.cartbutton, "field 'cartbutton'", CartButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenActivity.SearchBottomSheetDialogHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the kept reference before the fields is what makes a repeated unbind fail the check
    // above.
    this.target = null;

    target.searchViewBottomSheet = null;
    target.resViewBottomSheet = null;
    target.progressbarBottomSheet = null;
    target.cartbutton = null;
  }
}
