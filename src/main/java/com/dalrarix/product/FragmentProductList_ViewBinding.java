/*
 * Binds the fragment's product RecyclerView, SwipyRefreshLayout and empty-state text to views in
 * its layout, looked up by id, and sets all three back to null on unbind. Unbind may run once,
 * since a second call throws.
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
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class FragmentProductList_ViewBinding implements Unbinder {
  private FragmentProductList target;

  @UiThread
  public FragmentProductList_ViewBinding(FragmentProductList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from the quoted text, if an id is missing or
    // the view has another type.
    target.resViewProductListFragment = Utils.findRequiredViewAsType(source, R.id.resView_ProductListFragment, "field 'resViewProductListFragment'", RecyclerView.class);
    target.swipyProductListFragment = Utils.findRequiredViewAsType(source, R.id.swipy_ProductListFragment, "field 'swipyProductListFragment'", SwipyRefreshLayout.class);
    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.txt_EmptyView, "field 'txtEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentProductList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the null check.
    this.target = null;

    target.resViewProductListFragment = null;
    target.swipyProductListFragment = null;
    target.txtEmptyView = null;
  }
}
