/*
 * Connects each cart row's view holder to the views in its row layout. The constructor looks up
 * fourteen ids under the given source view and stores each view in the matching holder field.
 * unbind later clears those fields again. The constructor must run before unbind, and unbind works
 * only once, because a second call finds the target already cleared and throws.
 */
package com.dalrarix.frag_bucket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrarix.R;

public class BucketFragmentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is set to null by unbind, and that null is what
   * marks the binding as cleared.
   */
  private BucketFragmentAdapter.MyViewHolder target;

  /**
   * Each lookup requires the id to exist under source and to be of the given class. The quoted
   * field name appears in the exception if it is missing or of another type, so a layout lacking
   * any of these ids fails as soon as a row is created rather than when the field is first used.
   */
  @UiThread
  public BucketFragmentAdapter$MyViewHolder_ViewBinding(BucketFragmentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgBucketFragmentAdapterProductPic = Utils.findRequiredViewAsType(source, R.id.img_BucketFragmentAdapter_productPic, "field 'imgBucketFragmentAdapterProductPic'", ImageView.class);
    target.txtBucketFragmentAdapterName = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragmentAdapter_name, "field 'txtBucketFragmentAdapterName'", TextView.class);
    target.txtBucketFragmentAdapterPrice = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragmentAdapter_price, "field 'txtBucketFragmentAdapterPrice'", TextView.class);
    // The card field is bound from an id with a different prefix from the other row ids, so the
    // row layout must declare that id as well.
    target.cardProductListAdapterProductPic = Utils.findRequiredViewAsType(source, R.id.card_ProductListAdapter_productPic, "field 'cardProductListAdapterProductPic'", CardView.class);
    target.txtBucketfragmentAdapterAtrriblist = Utils.findRequiredViewAsType(source, R.id.txt_BucketfragmentAdapter_atrriblist, "field 'txtBucketfragmentAdapterAtrriblist'", TextView.class);
    target.imgBucketFragmentAdapterRemovefromcart = Utils.findRequiredViewAsType(source, R.id.img_BucketFragmentAdapter_removefromcart, "field 'imgBucketFragmentAdapterRemovefromcart'", ImageView.class);
    target.txtBucketFragmentAdapterTax = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragmentAdapter_tax, "field 'txtBucketFragmentAdapterTax'", TextView.class);
    target.llBucketFragmentAdapterTax = Utils.findRequiredViewAsType(source, R.id.ll_BucketFragmentAdapter_tax, "field 'llBucketFragmentAdapterTax'", LinearLayout.class);
    target.txtBucketFragmentAdapterQtyMinus = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragmentAdapter_qtyMinus, "field 'txtBucketFragmentAdapterQtyMinus'", TextView.class);
    target.edBucketFragmentAdapterQty = Utils.findRequiredViewAsType(source, R.id.ed_BucketFragmentAdapter_qty, "field 'edBucketFragmentAdapterQty'", EditText.class);
    target.txtBucketFragmentAdapterQtyPlus = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragmentAdapter_qtyPlus, "field 'txtBucketFragmentAdapterQtyPlus'", TextView.class);
    target.cardProductDetailQty = Utils.findRequiredViewAsType(source, R.id.card_ProductDetail_qty, "field 'cardProductDetailQty'", CardView.class);
    target.txtBucketFragmentAdapterCrv = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragmentAdapter_crv, "field 'txtBucketFragmentAdapterCrv'", TextView.class);
    target.llBucketFragmentAdapterCrv = Utils.findRequiredViewAsType(source, R.id.ll_BucketFragmentAdapter_crv, "field 'llBucketFragmentAdapterCrv'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, as the CallSuper annotation requires; otherwise
   * the holder keeps its view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    BucketFragmentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the holder's fields, so a repeated unbind call
    // reaches the null check above and throws IllegalStateException instead of silently doing
    // nothing.
    this.target = null;

    // After this, every bound field in the holder reads as null, so any holder code that touches
    // these views after unbind would throw a NullPointerException.
    target.imgBucketFragmentAdapterProductPic = null;
    target.txtBucketFragmentAdapterName = null;
    target.txtBucketFragmentAdapterPrice = null;
    target.cardProductListAdapterProductPic = null;
    target.txtBucketfragmentAdapterAtrriblist = null;
    target.imgBucketFragmentAdapterRemovefromcart = null;
    target.txtBucketFragmentAdapterTax = null;
    target.llBucketFragmentAdapterTax = null;
    target.txtBucketFragmentAdapterQtyMinus = null;
    target.edBucketFragmentAdapterQty = null;
    target.txtBucketFragmentAdapterQtyPlus = null;
    target.cardProductDetailQty = null;
    target.txtBucketFragmentAdapterCrv = null;
    target.llBucketFragmentAdapterCrv = null;
  }
}
