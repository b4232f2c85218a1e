/*
 * Wires ProductDetailActivity to its layout: the constructor finds each bound view by id under a
 * root view, assigns it to the matching field and attaches click listeners to the six minus, plus
 * and add-to-cart views, each forwarding to onViewClicked. unbind reverses this, clearing the
 * fields and detaching those listeners. The activity's ButterKnife.bind(this) in onCreate reaches
 * this class after setContentView, so every required id must exist in that layout by then.
 */
package com.dalrarix.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrarix.R;
import com.dalrarix.product.cartbutton.CartButton;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so a second unbind throws instead of running twice.
   */
  private ProductDetailActivity target;

  /**
   * Each clickable view is kept in a field so unbind can remove its listener later.
   */
  private View view2131296659;

  private View view2131296661;

  private View view2131296319;

  private View view2131296660;

  private View view2131296662;

  private View view2131296320;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // is not of the given class.
    target.txtProductDetailName = Utils.findRequiredViewAsType(source, R.id.txt_ProductDetail_name, "field 'txtProductDetailName'", TextView.class);
    target.txtProductDetailPrice = Utils.findRequiredViewAsType(source, R.id.txt_ProductDetail_price, "field 'txtProductDetailPrice'", TextView.class);
    target.txtProductDetailDescription = Utils.findRequiredViewAsType(source, R.id.txt_ProductDetail_description, "field 'txtProductDetailDescription'", TextView.class);
    target.imgProductDetailPic = Utils.findRequiredViewAsType(source, R.id.img_ProductDetail_pic, "field 'imgProductDetailPic'", ImageView.class);
    target.resViewProductDetailAttrins = Utils.findRequiredViewAsType(source, R.id.resView_ProductDetail_attrins, "field 'resViewProductDetailAttrins'", RecyclerView.class);
    // Views that are both a field and a click source are found once, cast for the field, stored,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.txt_ProductDetail_qtyMinus, "field 'txtProductDetailQtyMinus' and method 'onViewClicked'");
    target.txtProductDetailQtyMinus = Utils.castView(view, R.id.txt_ProductDetail_qtyMinus, "field 'txtProductDetailQtyMinus'", TextView.class);
    view2131296659 = view;
    // ButterKnife's debouncing listener drops a tap that follows another too quickly, so a fast
    // double tap steps the quantity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edProductDetailQty = Utils.findRequiredViewAsType(source, R.id.ed_ProductDetail_qty, "field 'edProductDetailQty'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_ProductDetail_qtyPlus, "field 'txtProductDetailQtyPlus' and method 'onViewClicked'");
    target.txtProductDetailQtyPlus = Utils.castView(view, R.id.txt_ProductDetail_qtyPlus, "field 'txtProductDetailQtyPlus'", TextView.class);
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relProductDetailAttribs = Utils.findRequiredViewAsType(source, R.id.rel_ProductDetail_attribs, "field 'relProductDetailAttribs'", RelativeLayout.class);
    target.cartbutton = Utils.findRequiredViewAsType(source, R.id.cartbutton, "field 'cartbutton'", CartButton.class);
    view = Utils.findRequiredView(source, R.id.btn_ProductDetail_addToCart, "field 'btnProductDetailAddToCart' and method 'onViewClicked'");
    target.btnProductDetailAddToCart = Utils.castView(view, R.id.btn_ProductDetail_addToCart, "field 'btnProductDetailAddToCart'", Button.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ProductDetail_qtyMinus_TOP, "field 'txtProductDetailQtyMinusTOP' and method 'onViewClicked'");
    target.txtProductDetailQtyMinusTOP = Utils.castView(view, R.id.txt_ProductDetail_qtyMinus_TOP, "field 'txtProductDetailQtyMinusTOP'", TextView.class);
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edProductDetailQtyTOP = Utils.findRequiredViewAsType(source, R.id.ed_ProductDetail_qty_TOP, "field 'edProductDetailQtyTOP'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_ProductDetail_qtyPlus_TOP, "field 'txtProductDetailQtyPlusTOP' and method 'onViewClicked'");
    target.txtProductDetailQtyPlusTOP = Utils.castView(view, R.id.txt_ProductDetail_qtyPlus_TOP, "field 'txtProductDetailQtyPlusTOP'", TextView.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ProductDetail_addToCart_TOP, "field 'btnProductDetailAddToCartTOP' and method 'onViewClicked'");
    target.btnProductDetailAddToCartTOP = Utils.castView(view, R.id.btn_ProductDetail_addToCart_TOP, "field 'btnProductDetailAddToCartTOP'", Button.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both panels are required because the scroll listener compares one and toggles the other.
    target.llProductDetailAttribsAndDDTOcARTTOP = Utils.findRequiredViewAsType(source, R.id.ll_ProductDetail_attribsAndDDTOcART_TOP, "field 'llProductDetailAttribsAndDDTOcARTTOP'", LinearLayout.class);
    target.llProductDetailAttribsAndDDTOcART = Utils.findRequiredViewAsType(source, R.id.ll_ProductDetail_attribsAndDDTOcART, "field 'llProductDetailAttribsAndDDTOcART'", LinearLayout.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_Toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_Toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.toolbarTitleback = Utils.findRequiredViewAsType(source, R.id.toolbarTitleback, "field 'toolbarTitleback'", Toolbar.class);
    target.cardProductDetailQtyTOP = Utils.findRequiredViewAsType(source, R.id.card_ProductDetail_qty_TOP, "field 'cardProductDetailQtyTOP'", CardView.class);
    target.cardProductDetailQty = Utils.findRequiredViewAsType(source, R.id.card_ProductDetail_qty, "field 'cardProductDetailQty'", CardView.class);
    // The scroll view is bound last; the activity installs its scroll listener only after bind
    // returns.
    target.nstdProductDetail = Utils.findRequiredViewAsType(source, R.id.nstd_ProductDetail, "field 'nstdProductDetail'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before anything else so a repeated call fails at the null check.
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references the activity holds after teardown.
    target.txtProductDetailName = null;
    target.txtProductDetailPrice = null;
    target.txtProductDetailDescription = null;
    target.imgProductDetailPic = null;
    target.resViewProductDetailAttrins = null;
    target.txtProductDetailQtyMinus = null;
    target.edProductDetailQty = null;
    target.txtProductDetailQtyPlus = null;
    target.relProductDetailAttribs = null;
    target.cartbutton = null;
    target.btnProductDetailAddToCart = null;
    target.txtProductDetailQtyMinusTOP = null;
    target.edProductDetailQtyTOP = null;
    target.txtProductDetailQtyPlusTOP = null;
    target.btnProductDetailAddToCartTOP = null;
    target.llProductDetailAttribsAndDDTOcARTTOP = null;
    target.llProductDetailAttribsAndDDTOcART = null;
    target.txtToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.imgToolbarRight = null;
    target.toolbarTitleback = null;
    target.cardProductDetailQtyTOP = null;
    target.cardProductDetailQty = null;
    target.nstdProductDetail = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous classes that call onViewClicked.
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
  }
}
