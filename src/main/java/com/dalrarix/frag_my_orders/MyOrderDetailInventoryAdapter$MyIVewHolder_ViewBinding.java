/*
 * Connects the ten view fields of an inventory row holder to views inside that row, and clears
 * them again. The holder's constructor supplies its itemView as the source, and each id is looked
 * up under it and cast to the field's type. unbind nulls every field and, like other ButterKnife
 * bindings, throws if it is called a second time.
 */
package com.dalrarix.frag_my_orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrarix.R;

public class MyOrderDetailInventoryAdapter$MyIVewHolder_ViewBinding implements Unbinder {
  /**
   * Refers to the holder whose fields were filled. It becomes null once unbind has run.
   */
  private MyOrderDetailInventoryAdapter.MyIVewHolder target;

  @UiThread
  public MyOrderDetailInventoryAdapter$MyIVewHolder_ViewBinding(
      MyOrderDetailInventoryAdapter.MyIVewHolder target, View source) {
    this.target = target;

    // The lookups search only inside the row's own view. The same id in other rows never clashes,
    // because each holder gets its own binding.
    target.txtMyOrderDetailInventoryadapterName = Utils.findRequiredViewAsType(source, R.id.txt_MyOrderDetailInventoryadapter_name, "field 'txtMyOrderDetailInventoryadapterName'", TextView.class);
    target.txtMyOrderDetailInventoryadapterQty = Utils.findRequiredViewAsType(source, R.id.txt_MyOrderDetailInventoryadapter_qty, "field 'txtMyOrderDetailInventoryadapterQty'", TextView.class);
    target.txtMyOrderDetailInventoryadapterPrice = Utils.findRequiredViewAsType(source, R.id.txt_MyOrderDetailInventoryadapter_price, "field 'txtMyOrderDetailInventoryadapterPrice'", TextView.class);
    target.txtMyOrderDetailInventoryadapterDescription = Utils.findRequiredViewAsType(source, R.id.txt_MyOrderDetailInventoryadapter_description, "field 'txtMyOrderDetailInventoryadapterDescription'", TextView.class);
    target.cardProductListAdapterProductPic = Utils.findRequiredViewAsType(source, R.id.card_ProductListAdapter_productPic, "field 'cardProductListAdapterProductPic'", CardView.class);
    target.txtMyOrderDetailInventoryadapterTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_MyOrderDetailInventoryadapter_totalprice, "field 'txtMyOrderDetailInventoryadapterTotalprice'", TextView.class);
    target.txtMyOrderDetailInventoryadapterTax = Utils.findRequiredViewAsType(source, R.id.txt_MyOrderDetailInventoryadapter_tax, "field 'txtMyOrderDetailInventoryadapterTax'", TextView.class);
    target.llMyOrderDetailInventoryadapterTax = Utils.findRequiredViewAsType(source, R.id.ll_MyOrderDetailInventoryadapter_tax, "field 'llMyOrderDetailInventoryadapterTax'", LinearLayout.class);
    target.txtMyOrderDetailInventoryadapterCrv = Utils.findRequiredViewAsType(source, R.id.txt_MyOrderDetailInventoryadapter_crv, "field 'txtMyOrderDetailInventoryadapterCrv'", TextView.class);
    target.llMyOrderDetailInventoryadapterCrv = Utils.findRequiredViewAsType(source, R.id.ll_MyOrderDetailInventoryadapter_crv, "field 'llMyOrderDetailInventoryadapterCrv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailInventoryAdapter.MyIVewHolder target = this.target;
    // Guards against repeated unbind calls on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases this row's views from the holder.
    target.txtMyOrderDetailInventoryadapterName = null;
    target.txtMyOrderDetailInventoryadapterQty = null;
    target.txtMyOrderDetailInventoryadapterPrice = null;
    target.txtMyOrderDetailInventoryadapterDescription = null;
    target.cardProductListAdapterProductPic = null;
    target.txtMyOrderDetailInventoryadapterTotalprice = null;
    target.txtMyOrderDetailInventoryadapterTax = null;
    target.llMyOrderDetailInventoryadapterTax = null;
    target.txtMyOrderDetailInventoryadapterCrv = null;
    target.llMyOrderDetailInventoryadapterCrv = null;
  }
}
