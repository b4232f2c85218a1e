/*
 * Connects the activity's twelve view fields to views found under a root view, and clears them
 * again. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each id and assigns the typed view to the matching field. unbind nulls
 * every field and may run only once per instance, because it clears target first and refuses a
 * second call.
 */
package com.dalrarix.frag_my_orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrarix.R;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value means the bindings have already been cleared.
   */
  private MyOrderDetailActivity target;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // Searching from the decor view reaches every view in the activity's layout. setContentView
    // must have run first, or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another type. The quoted field
    // description is used in that error message.
    target.txtBucketFragmentAdapterName = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragmentAdapter_name, "field 'txtBucketFragmentAdapterName'", TextView.class);
    target.txtBucketFragmentAdapterPrice = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragmentAdapter_price, "field 'txtBucketFragmentAdapterPrice'", TextView.class);
    target.txtBucketFragmentAdapterStorename = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragmentAdapter_Storename, "field 'txtBucketFragmentAdapterStorename'", TextView.class);
    target.txtBucketFragmentAdapterDate = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragmentAdapter_date, "field 'txtBucketFragmentAdapterDate'", TextView.class);
    target.txtBucketFragmentAdapterStatus = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragmentAdapter_status, "field 'txtBucketFragmentAdapterStatus'", TextView.class);
    target.resViewMyOrderDetailInventories = Utils.findRequiredViewAsType(source, R.id.resView_MyOrderDetail_inventories, "field 'resViewMyOrderDetailInventories'", RecyclerView.class);
    target.progressbarMyOrderDetail = Utils.findRequiredViewAsType(source, R.id.progressbar_MyOrderDetail, "field 'progressbarMyOrderDetail'", ProgressBar.class);
    target.txtBucketFragmentSubtotal = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragment_Subtotal, "field 'txtBucketFragmentSubtotal'", TextView.class);
    target.txtBucketFragmentTotal = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragment_total, "field 'txtBucketFragmentTotal'", TextView.class);
    target.txtBucketFragmentNote = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragment_note, "field 'txtBucketFragmentNote'", TextView.class);
    target.cardMyOrderDetailActivityNotes = Utils.findRequiredViewAsType(source, R.id.card_MyOrderDetailActivity_notes, "field 'cardMyOrderDetailActivityNotes'", CardView.class);
    target.nstdMyOrderDetialActivity = Utils.findRequiredViewAsType(source, R.id.nstd_MyOrderDetialActivity, "field 'nstdMyOrderDetialActivity'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // A second unbind throws instead of silently nulling an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to these views. Code that touches them
    // after unbind would hit a NullPointerException.
    target.txtBucketFragmentAdapterName = null;
    target.txtBucketFragmentAdapterPrice = null;
    target.txtBucketFragmentAdapterStorename = null;
    target.txtBucketFragmentAdapterDate = null;
    target.txtBucketFragmentAdapterStatus = null;
    target.resViewMyOrderDetailInventories = null;
    target.progressbarMyOrderDetail = null;
    target.txtBucketFragmentSubtotal = null;
    target.txtBucketFragmentTotal = null;
    target.txtBucketFragmentNote = null;
    target.cardMyOrderDetailActivityNotes = null;
    target.nstdMyOrderDetialActivity = null;
  }
}
