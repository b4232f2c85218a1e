/*
 * Connects ChangePasswordActivty's bound fields to views found under a root view, and sends clicks
 * on the reset button to onViewClicked through a debouncing listener. unbind reverses this by
 * clearing every field and removing the click listener. It may run only once.
 */
package com.dalrarix.refistration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrarix.R;
import com.dalrarix.js_utils.JsShowHideEditText;

public class ChangePasswordActivty_ViewBinding implements Unbinder {
  private ChangePasswordActivty target;

  /**
   * Holds the reset button so that unbind can remove the listener attached to it.
   */
  private View view2131296314;

  @UiThread
  public ChangePasswordActivty_ViewBinding(ChangePasswordActivty target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivty_ViewBinding(final ChangePasswordActivty target, View source) {
    this.target = target;

    View view;
    // These lookups fail with an exception when a view is missing or has the wrong type, instead
    // of leaving the field null.
    target.edChangePasswordOldpassword = Utils.findRequiredViewAsType(source, R.id.ed_ChangePassword_oldpassword, "field 'edChangePasswordOldpassword'", JsShowHideEditText.class);
    target.edChangePasswordPassword = Utils.findRequiredViewAsType(source, R.id.ed_ChangePassword_password, "field 'edChangePasswordPassword'", JsShowHideEditText.class);
    target.edChangePasswordConfirmpassword = Utils.findRequiredViewAsType(source, R.id.ed_ChangePassword_Confirmpassword, "field 'edChangePasswordConfirmpassword'", JsShowHideEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ChangePassword_reset, "field 'btnChangePasswordReset' and method 'onViewClicked'");
    target.btnChangePasswordReset = Utils.castView(view, R.id.btn_ChangePassword_reset, "field 'btnChangePasswordReset'", Button.class);
    view2131296314 = view;
    // The debouncing listener ignores a rapid repeat tap, so one quick double tap does not start
    // two validations or two server calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewChangePasswordOldpassword = Utils.findRequiredView(source, R.id.view_ChangePassword_oldpassword, "field 'viewChangePasswordOldpassword'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivty target = this.target;
    // Clearing target first makes a second unbind throw here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edChangePasswordOldpassword = null;
    target.edChangePasswordPassword = null;
    target.edChangePasswordConfirmpassword = null;
    target.btnChangePasswordReset = null;
    target.viewChangePasswordOldpassword = null;

    // Removing the listener stops a later tap from calling onViewClicked on a torn-down activity.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
  }
}
