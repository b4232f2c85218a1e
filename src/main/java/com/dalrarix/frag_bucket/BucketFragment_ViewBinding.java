/*
 * Connects the bucket screen to its layout. The constructor finds eight required views by id and
 * stores them in the screen's fields, and it routes taps on the cart image to onViewClicked
 * through a debouncing click listener. unbind clears those fields and detaches that listener. It
 * can run only once, because a second call finds the target already cleared and throws.
 */
package com.dalrarix.frag_bucket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrarix.R;
import com.dalrarix.product.cartbutton.CartButton;

public class BucketFragment_ViewBinding implements Unbinder {
  private BucketFragment target;

  /**
   * Kept so that unbind can remove the click listener. The listener captures the target, so
   * leaving it attached would keep a reference to the screen.
   */
  private View imgClickCartView;

  @UiThread
  public BucketFragment_ViewBinding(final BucketFragment target, View source) {
    this.target = target;

    View view;
    target.resViewBucket = Utils.findRequiredViewAsType(source, R.id.resView_Bucket, "field 'resViewBucket'", RecyclerView.class);
    target.emptyViewBucket = Utils.findRequiredViewAsType(source, R.id.emptyView_Bucket, "field 'emptyViewBucket'", TextView.class);
    target.cartbutton = Utils.findRequiredViewAsType(source, R.id.cartbutton, "field 'cartbutton'", CartButton.class);
    // The view is fetched untyped first because it is needed both as a typed field and as the
    // click source. The message names both uses so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.imgClickCart, "field 'imgClickCart' and method 'onViewClicked'");
    target.imgClickCart = Utils.castView(view, R.id.imgClickCart, "field 'imgClickCart'", ImageView.class);
    imgClickCartView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.txtBucketFragmentTotal = Utils.findRequiredViewAsType(source, R.id.txt_BucketFragment_total, "field 'txtBucketFragmentTotal'", TextView.class);
    target.edBucketFragmentNote = Utils.findRequiredViewAsType(source, R.id.ed_BucketFragment_note, "field 'edBucketFragmentNote'", EditText.class);
    target.nstdBucket = Utils.findRequiredViewAsType(source, R.id.nstd_Bucket, "field 'nstdBucket'", NestedScrollView.class);
    target.edBucketFragmentPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ed_BucketFragment_phoneNumber, "field 'edBucketFragmentPhoneNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BucketFragment target = this.target;
    // A second unbind throws here because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resViewBucket = null;
    target.emptyViewBucket = null;
    target.cartbutton = null;
    target.imgClickCart = null;
    target.txtBucketFragmentTotal = null;
    target.edBucketFragmentNote = null;
    target.nstdBucket = null;
    target.edBucketFragmentPhoneNumber = null;

    // Detaching the listener breaks its captured reference to the target; the view field is then
    // cleared as well.
    imgClickCartView.setOnClickListener(null);
    imgClickCartView = null;
  }
}
