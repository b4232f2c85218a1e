/*
 * Connects ResetPasswordActivity's annotated fields to views found under a root view, and sends
 * clicks on the reset button to the no-argument onViewClicked through a ButterKnife debouncing
 * listener. The one-argument constructor uses the window's decor view as the root. unbind clears
 * the fields and the listener, and a second call throws IllegalStateException.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Keeps the reset button so unbind can remove its click listener.
   */
  private View view2131296323;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, using the given description in the
    // error.
    target.edResetPasswordToken = Utils.findRequiredViewAsType(source, R.id.ed_ResetPassword_token, "field 'edResetPasswordToken'", EditText.class);
    target.edResetPasswordPassword = Utils.findRequiredViewAsType(source, R.id.ed_ResetPassword_password, "field 'edResetPasswordPassword'", EditText.class);
    target.edResetPasswordConfirmpassword = Utils.findRequiredViewAsType(source, R.id.ed_ResetPassword_Confirmpassword, "field 'edResetPasswordConfirmpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ResetPassword_reset, "field 'btnResetPasswordReset' and method 'onViewClicked'");
    target.btnResetPasswordReset = Utils.castView(view, R.id.btn_ResetPassword_reset, "field 'btnResetPasswordReset'", Button.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.txtResetPasswordMessage = Utils.findRequiredViewAsType(source, R.id.txt_ResetPassword_message, "field 'txtResetPasswordMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edResetPasswordToken = null;
    target.edResetPasswordPassword = null;
    target.edResetPasswordConfirmpassword = null;
    target.btnResetPasswordReset = null;
    target.txtResetPasswordMessage = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
  }
}
