/*
 * Binds the label, price and checkbox fields of a DetailInventoriesSubadapter row holder to views
 * in the inflated row, looked up by id, and clears them again on unbind. The constructor does all
 * the lookups at once. Unbind can run only once per instance.
 */
package com.dalrarix.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrarix.R;

public class DetailInventoriesSubadapter$MyViewHolder_ViewBinding implements Unbinder {
  private DetailInventoriesSubadapter.MyViewHolder target;

  @UiThread
  public DetailInventoriesSubadapter$MyViewHolder_ViewBinding(DetailInventoriesSubadapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type, and the quoted text names the field in that error.
    target.txtDetailInventoriesSubAdapterLable = Utils.findRequiredViewAsType(source, R.id.txt_DetailInventoriesSubAdapter_lable, "field 'txtDetailInventoriesSubAdapterLable'", TextView.class);
    target.txtDetailInventoriesSubAdapterPrice = Utils.findRequiredViewAsType(source, R.id.txt_DetailInventoriesSubAdapter_price, "field 'txtDetailInventoriesSubAdapterPrice'", TextView.class);
    target.cbDetailInventoriesSubAdapter = Utils.findRequiredViewAsType(source, R.id.cb_DetailInventoriesSubAdapter, "field 'cbDetailInventoriesSubAdapter'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailInventoriesSubadapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind call hits the null check above and
    // throws.
    this.target = null;

    target.txtDetailInventoriesSubAdapterLable = null;
    target.txtDetailInventoriesSubAdapterPrice = null;
    target.cbDetailInventoriesSubAdapter = null;
  }
}
