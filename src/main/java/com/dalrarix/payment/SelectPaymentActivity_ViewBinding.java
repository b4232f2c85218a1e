/*
 * Connects SelectPaymentActivity's total TextView to the field and sends its clicks to
 * onViewClicked through a debouncing listener. unbind undoes both, once.
 */
package com.dalrarix.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrarix.R;

public class SelectPaymentActivity_ViewBinding implements Unbinder {
  private SelectPaymentActivity target;

  private View view7f0901a0;

  @UiThread
  public SelectPaymentActivity_ViewBinding(SelectPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPaymentActivity_ViewBinding(final SelectPaymentActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and findRequiredView uses it in its
    // error when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.txt_SelectPayment_total, "field 'txtSelectPaymentTotal' and method 'onViewClicked'");
    target.txtSelectPaymentTotal = Utils.castView(view, R.id.txt_SelectPayment_total, "field 'txtSelectPaymentTotal'", TextView.class);
    // Kept so unbind can remove the click listener later.
    view7f0901a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPaymentActivity target = this.target;
    // A second unbind call throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSelectPaymentTotal = null;

    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
  }
}
