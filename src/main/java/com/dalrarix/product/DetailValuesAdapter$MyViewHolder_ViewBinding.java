/*
 * Binds the title text and nested RecyclerView of a DetailValuesAdapter row holder to views in the
 * inflated row, looked up by id, and sets both fields back to null on unbind. A second unbind
 * throws.
 */
package com.dalrarix.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrarix.R;

public class DetailValuesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DetailValuesAdapter.MyViewHolder target;

  @UiThread
  public DetailValuesAdapter$MyViewHolder_ViewBinding(DetailValuesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.txtRowInventoriesTitle = Utils.findRequiredViewAsType(source, R.id.txt_RowInventories_title, "field 'txtRowInventoriesTitle'", TextView.class);
    // A missing id or a view of another type makes findRequiredViewAsType throw, naming the field
    // from the quoted text.
    target.resViewRowInventories = Utils.findRequiredViewAsType(source, R.id.resView_RowInventories, "field 'resViewRowInventories'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailValuesAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.txtRowInventoriesTitle = null;
    target.resViewRowInventories = null;
  }
}
