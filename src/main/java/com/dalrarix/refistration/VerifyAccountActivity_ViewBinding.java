/*
 * Connects VerifyAccountActivity's annotated fields to views in its layout and routes clicks on
 * both buttons to onViewClicked. The constructor looks up each view by id and fails if a view is
 * missing or has the wrong type. It keeps the two button views so that unbind can detach their
 * listeners. unbind may run only once: it nulls the activity's view fields and the click
 * listeners, and a second call throws.
 */
package com.dalrarix.refistration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrarix.R;

public class VerifyAccountActivity_ViewBinding implements Unbinder {
  private VerifyAccountActivity target;

  private View view2131296326;

  private View view2131296325;

  @UiThread
  public VerifyAccountActivity_ViewBinding(VerifyAccountActivity target) {
    // With only an activity given, lookups start from its window's decor view, which holds the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyAccountActivity_ViewBinding(final VerifyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.edVerifyAccountActivityToken = Utils.findRequiredViewAsType(source, R.id.ed_VerifyAccountActivity_token, "field 'edVerifyAccountActivityToken'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_VerifyAccountActivity_reset, "field 'btnVerifyAccountActivityReset' and method 'onViewClicked'");
    target.btnVerifyAccountActivityReset = Utils.castView(view, R.id.btn_VerifyAccountActivity_reset, "field 'btnVerifyAccountActivityReset'", Button.class);
    view2131296326 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after a
    // click, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_VerifyAccountActivity_resend, "field 'btnVerifyAccountActivityResend' and method 'onViewClicked'");
    target.btnVerifyAccountActivityResend = Utils.castView(view, R.id.btn_VerifyAccountActivity_resend, "field 'btnVerifyAccountActivityResend'", Button.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messgaeVerifyAccountActivity = Utils.findRequiredViewAsType(source, R.id.messgae_VerifyAccountActivity, "field 'messgaeVerifyAccountActivity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyAccountActivity target = this.target;
    // Clearing target first makes any second unbind fail here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edVerifyAccountActivityToken = null;
    target.btnVerifyAccountActivityReset = null;
    target.btnVerifyAccountActivityResend = null;
    target.messgaeVerifyAccountActivity = null;

    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
  }
}
