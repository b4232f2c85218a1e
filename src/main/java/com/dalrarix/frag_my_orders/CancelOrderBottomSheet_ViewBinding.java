/*
 * Wires CancelOrderBottomSheet's annotated fields to views found by id and routes clicks on the
 * cancel and back texts to its onViewClicked. The constructor must run after the sheet's content
 * is set, because every lookup is required and throws if the id is absent. unbind then drops the
 * view references and click listeners, and may be called only once.
 */
package com.dalrarix.frag_my_orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrarix.R;

public class CancelOrderBottomSheet_ViewBinding implements Unbinder {
    private CancelOrderBottomSheet target;

    private View cancelOrderView;
    private View backView;

    @UiThread
    public CancelOrderBottomSheet_ViewBinding(CancelOrderBottomSheet target) {
        // Without an explicit source, views are searched from the dialog window's decor view,
        // which holds the content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelOrderBottomSheet_ViewBinding(final CancelOrderBottomSheet target, View source) {
        this.target = target;

        View view;
        // The quoted description only names the field in the exception thrown when the id is
        // missing or the view has the wrong type.
        target.edContentBottomSheetCancelOrderReason = Utils.findRequiredViewAsType(source, R.id.ed_ContentBottomSheetCancelOrder_reason, "field 'edContentBottomSheetCancelOrderReason'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_ContentBottomSheetCancelOrder_cancelOrder, "field 'txtContentBottomSheetCancelOrderCancelOrder' and method 'onViewClicked'");
        target.txtContentBottomSheetCancelOrderCancelOrder = Utils.castView(view, R.id.txt_ContentBottomSheetCancelOrder_cancelOrder, "field 'txtContentBottomSheetCancelOrderCancelOrder'", TextView.class);
        // Kept so unbind can remove this listener later.
        cancelOrderView = view;
        // DebouncingOnClickListener ignores further clicks until a posted reset runs, so quick
        // repeated taps collapse into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_ContentBottomSheetCancelOrder_back, "field 'txtContentBottomSheetCancelOrderBack' and method 'onViewClicked'");
        target.txtContentBottomSheetCancelOrderBack = Utils.castView(view, R.id.txt_ContentBottomSheetCancelOrder_back, "field 'txtContentBottomSheetCancelOrderBack'", TextView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelOrderBottomSheet target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edContentBottomSheetCancelOrderReason = null;
        target.txtContentBottomSheetCancelOrderCancelOrder = null;
        target.txtContentBottomSheetCancelOrderBack = null;

        // Removing the listeners stops the views from holding the sheet through the anonymous
        // listener classes.
        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
