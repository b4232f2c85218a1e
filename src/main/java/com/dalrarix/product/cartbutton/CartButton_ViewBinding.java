/*
 * Connects the cart button's child views to its fields and routes checkout card clicks to
 * onViewClicked, then undoes both on unbind. The single-argument constructor uses the button
 * itself as the view to search.
 */
package com.dalrarix.product.cartbutton;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrarix.R;

public class CartButton_ViewBinding implements Unbinder {
  private CartButton target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View cardClickView;

  @UiThread
  public CartButton_ViewBinding(CartButton target) {
    this(target, target);
  }

  @UiThread
  public CartButton_ViewBinding(final CartButton target, View source) {
    this.target = target;

    target.txtCartButtonQuantity = Utils.findRequiredViewAsType(source, R.id.txt_CartButton_quantity, "field 'txtCartButtonQuantity'", TextView.class);
    target.txtCartButtonTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_CartButton_Totalprice, "field 'txtCartButtonTotalprice'", TextView.class);
    View view;
    // Fetched as a plain View first so that the same reference can be cast to CardView and also
    // carry the click listener.
    view = Utils.findRequiredView(source, R.id.card_CartButton_checkcout, "field 'cardCartButtonCheckcout' and method 'onViewClicked'");
    target.cardCartButtonCheckcout = Utils.castView(view, R.id.card_CartButton_checkcout, "field 'cardCartButtonCheckcout'", CardView.class);
    cardClickView = view;
    // The debouncing listener drops a click that follows another before the UI thread re-enables
    // clicking, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtCartButtonCheckOutText = Utils.findRequiredViewAsType(source, R.id.txt_CartButton_checkOutText, "field 'txtCartButtonCheckOutText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCartButtonQuantity = null;
    target.txtCartButtonTotalprice = null;
    target.cardCartButtonCheckcout = null;
    target.txtCartButtonCheckOutText = null;

    // Removing the listener drops the anonymous listener's captured reference to the target.
    cardClickView.setOnClickListener(null);
    cardClickView = null;
  }
}
