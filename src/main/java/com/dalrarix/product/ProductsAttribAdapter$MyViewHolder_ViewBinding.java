/*
 * Wires the text and card views of an inflated row into the adapter's view holder fields and
 * clears them again on unbind; construction must happen on the UI thread.
 */
package com.dalrarix.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrarix.R;

public class ProductsAttribAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProductsAttribAdapter.MyViewHolder target;

  @UiThread
  public ProductsAttribAdapter$MyViewHolder_ViewBinding(ProductsAttribAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Fails with the quoted description if the id is missing from the row or the view is not of
    // the requested type.
    target.txtProductsAttribAdapter = Utils.findRequiredViewAsType(source, R.id.txt_ProductsAttribAdapter, "field 'txtProductsAttribAdapter'", TextView.class);
    target.cardProductsAttribAdapter = Utils.findRequiredViewAsType(source, R.id.card_ProductsAttribAdapter, "field 'cardProductsAttribAdapter'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsAttribAdapter.MyViewHolder target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtProductsAttribAdapter = null;
    target.cardProductsAttribAdapter = null;
  }
}
