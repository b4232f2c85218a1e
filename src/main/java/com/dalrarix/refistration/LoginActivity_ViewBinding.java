/*
 * Connects LoginActivity's annotated fields to views found under a root view, and sends clicks on
 * the four clickable views to onViewClicked through ButterKnife debouncing listeners. The
 * one-argument constructor uses the window's decor view as the root. unbind clears the fields and
 * listeners, and it can succeed only once: a second call throws IllegalStateException.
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

import com.facebook.login.widget.LoginButton;
import com.dalrarix.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * This and the next three fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131296317;

  private View view2131296318;

  private View view2131296646;

  private View view2131296647;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found. The description names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.btn_Login_fb, "field 'btnLoginFb' and method 'onViewClicked'");
    target.btnLoginFb = Utils.castView(view, R.id.btn_Login_fb, "field 'btnLoginFb'", Button.class);
    view2131296317 = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edLoginEmail = Utils.findRequiredViewAsType(source, R.id.ed_Login_email, "field 'edLoginEmail'", EditText.class);
    target.edLoginPassword = Utils.findRequiredViewAsType(source, R.id.ed_Login_password, "field 'edLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Login_login, "field 'btnLoginLogin' and method 'onViewClicked'");
    target.btnLoginLogin = Utils.castView(view, R.id.btn_Login_login, "field 'btnLoginLogin'", Button.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Login_forgotPass, "field 'txtLoginForgotPass' and method 'onViewClicked'");
    target.txtLoginForgotPass = Utils.castView(view, R.id.txt_Login_forgotPass, "field 'txtLoginForgotPass'", TextView.class);
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Login_newUser, "field 'txtLoginNewUser' and method 'onViewClicked'");
    target.txtLoginNewUser = Utils.castView(view, R.id.txt_Login_newUser, "field 'txtLoginNewUser'", TextView.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The SDK button gets no click listener here. Its clicks are handled by the Facebook SDK
    // callback.
    target.loginBtnLoginFb = Utils.findRequiredViewAsType(source, R.id.loginBtn_Login_fb, "field 'loginBtnLoginFb'", LoginButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Read into a local first so the target's fields can still be cleared after this.target is set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLoginFb = null;
    target.edLoginEmail = null;
    target.edLoginPassword = null;
    target.btnLoginLogin = null;
    target.txtLoginForgotPass = null;
    target.txtLoginNewUser = null;
    target.loginBtnLoginFb = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
  }
}
