/*
 * Looks up a category row's image, name and card views in an item view and stores them in the
 * given view holder's fields. unbind later sets all three fields to null and drops the holder,
 * after which this object cannot be unbound again.
 */
package com.dalrarix.frag_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrarix.R;

public class HomeCategoriesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeCategoriesAdapter.MyViewHolder target;

  @UiThread
  public HomeCategoriesAdapter$MyViewHolder_ViewBinding(HomeCategoriesAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup fails straight away if the row layout lacks the id or holds a view of another
    // type there.
    target.imgCategoryAdapterCategory = Utils.findRequiredViewAsType(source, R.id.img_CategoryAdapter_category, "field 'imgCategoryAdapterCategory'", ImageView.class);
    target.txtCategoryAdapterCategoryName = Utils.findRequiredViewAsType(source, R.id.txt_CategoryAdapter_categoryName, "field 'txtCategoryAdapterCategoryName'", TextView.class);
    target.cardCategoryAdapter = Utils.findRequiredViewAsType(source, R.id.card_CategoryAdapter, "field 'cardCategoryAdapter'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategoriesAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, as the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCategoryAdapterCategory = null;
    target.txtCategoryAdapterCategoryName = null;
    target.cardCategoryAdapter = null;
  }
}
