/*
 * Connects the seven view fields of a MyOrderAdapter.MyViewHolder to the views inside one inflated
 * order row, and clears them again on unbind. Each field is looked up by id in the row view and
 * cast to its declared type. A missing id or a wrong type throws, and the quoted description names
 * the field. No click listeners are attached here.
 */
package com.dalrarix.frag_my_orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrarix.R;

public class MyOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private MyOrderAdapter.MyViewHolder target;

    @UiThread
    public MyOrderAdapter$MyViewHolder_ViewBinding(MyOrderAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.txtBucketFragmentAdapterName = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragmentAdapter_name, "field 'txtBucketFragmentAdapterName'", TextView.class);
        target.txtBucketFragmentAdapterPrice = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragmentAdapter_price, "field 'txtBucketFragmentAdapterPrice'", TextView.class);
        target.txtBucketFragmentAdapterStorename = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragmentAdapter_Storename, "field 'txtBucketFragmentAdapterStorename'", TextView.class);
        target.txtBucketFragmentAdapterDate = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragmentAdapter_date, "field 'txtBucketFragmentAdapterDate'", TextView.class);
        target.txtBucketFragmentAdapterStatus = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragmentAdapter_status, "field 'txtBucketFragmentAdapterStatus'", TextView.class);
        target.cardProductListAdapterProductPic = Utils.findRequiredViewAsType(source, R.id.card_ProductListAdapter_productPic, "field 'cardProductListAdapterProductPic'", CardView.class);
        // The adapter shows or hides this cancel card per row, depending on the order's status id.
        target.cardBucketFragmentAdapterCancelOrer = Utils.findRequiredViewAsType(source, R.id.card_BucketFragmentAdapter_cancelOrer, "field 'cardBucketFragmentAdapterCancelOrer'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderAdapter.MyViewHolder target = this.target;
        // target is nulled before the fields are cleared, so any later call fails the check above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtBucketFragmentAdapterName = null;
        target.txtBucketFragmentAdapterPrice = null;
        target.txtBucketFragmentAdapterStorename = null;
        target.txtBucketFragmentAdapterDate = null;
        target.txtBucketFragmentAdapterStatus = null;
        target.cardProductListAdapterProductPic = null;
        target.cardBucketFragmentAdapterCancelOrer = null;
    }
}
