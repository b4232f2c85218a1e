/*
 * Fills the ten view fields of a product row holder from its row view and clears them again in
 * unbind. Each lookup uses findRequiredViewAsType, which fails when an id is absent from the row
 * layout or the view has a different type. Any change to row_product_list must therefore keep
 * these ids and view types, including the two CardViews and the EditText.
 */
package com.dalrarix.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrarix.R;

public class ProductListAdapter$MyViewHOlder_ViewBinding implements Unbinder {
  private ProductListAdapter.MyViewHOlder target;

  /**
   * ButterKnife.bind(this, itemView) in MyViewHOlder reaches this constructor, so source is the
   * inflated row view.
   */
  @UiThread
  public ProductListAdapter$MyViewHOlder_ViewBinding(ProductListAdapter.MyViewHOlder target,
      View source) {
    this.target = target;

    target.imgProductListAdapterProductPic = Utils.findRequiredViewAsType(source, R.id.img_ProductListAdapter_productPic, "field 'imgProductListAdapterProductPic'", ImageView.class);
    target.txtProductListAdapterName = Utils.findRequiredViewAsType(source, R.id.txt_ProductListAdapter_name, "field 'txtProductListAdapterName'", TextView.class);
    target.txtProductListAdapterQuntity = Utils.findRequiredViewAsType(source, R.id.txt_ProductListAdapter_quntity, "field 'txtProductListAdapterQuntity'", TextView.class);
    target.txtProductListAdapterPrice = Utils.findRequiredViewAsType(source, R.id.txt_ProductListAdapter_price, "field 'txtProductListAdapterPrice'", TextView.class);
    target.cardProductListAdapterProductPic = Utils.findRequiredViewAsType(source, R.id.card_ProductListAdapter_productPic, "field 'cardProductListAdapterProductPic'", CardView.class);
    target.btnProductListAdapterAdd = Utils.findRequiredViewAsType(source, R.id.btn_ProductListAdapter_add, "field 'btnProductListAdapterAdd'", Button.class);
    target.txtProductListAdapterQtyMinus = Utils.findRequiredViewAsType(source, R.id.txt_ProductListAdapter_qtyMinus, "field 'txtProductListAdapterQtyMinus'", TextView.class);
    target.edProductListAdapterQty = Utils.findRequiredViewAsType(source, R.id.ed_ProductListAdapter_qty, "field 'edProductListAdapterQty'", EditText.class);
    target.txtProductListAdapterQtyPlus = Utils.findRequiredViewAsType(source, R.id.txt_ProductListAdapter_qtyPlus, "field 'txtProductListAdapterQtyPlus'", TextView.class);
    target.cardProductListAdapterQty = Utils.findRequiredViewAsType(source, R.id.card_ProductListAdapter_qty, "field 'cardProductListAdapterQty'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListAdapter.MyViewHOlder target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view so the holder stops referencing them after unbind.
    target.imgProductListAdapterProductPic = null;
    target.txtProductListAdapterName = null;
    target.txtProductListAdapterQuntity = null;
    target.txtProductListAdapterPrice = null;
    target.cardProductListAdapterProductPic = null;
    target.btnProductListAdapterAdd = null;
    target.txtProductListAdapterQtyMinus = null;
    target.edProductListAdapterQty = null;
    target.txtProductListAdapterQtyPlus = null;
    target.cardProductListAdapterQty = null;
  }
}
