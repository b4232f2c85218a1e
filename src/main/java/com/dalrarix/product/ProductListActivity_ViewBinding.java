/*
 * Fills ProductListActivity's four view fields by resource id and clears them again in unbind. The
 * one-argument constructor searches the activity window's decor view. findRequiredViewAsType fails
 * when an id is absent or the view has a different type, so the layout must keep these ids and
 * types.
 */
package com.dalrarix.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrarix.R;
import com.dalrarix.product.cartbutton.CartButton;

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    this.target = target;

    target.tabLayoutProductListActivity = Utils.findRequiredViewAsType(source, R.id.tabLayout_ProductListActivity, "field 'tabLayoutProductListActivity'", TabLayout.class);
    target.pagerProductListActivity = Utils.findRequiredViewAsType(source, R.id.pager_ProductListActivity, "field 'pagerProductListActivity'", ViewPager.class);
    target.progressbarHeaderProductList = Utils.findRequiredViewAsType(source, R.id.progressbar_Header_ProductList, "field 'progressbarHeaderProductList'", ProgressBar.class);
    target.cartbutton = Utils.findRequiredViewAsType(source, R.id.cartbutton, "field 'cartbutton'", CartButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutProductListActivity = null;
    target.pagerProductListActivity = null;
    target.progressbarHeaderProductList = null;
    target.cartbutton = null;
  }
}
