/*
 * Connects SignUpActivity's annotated fields to views in its layout and routes the clicks of three
 * views to onViewClicked. Each lookup throws an exception naming the field if the id is missing or
 * has the wrong type. unbind reverses all of it and may run only once.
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

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as released.
   */
  private SignUpActivity target;

  /**
   * Kept so unbind can detach the click listeners from these same views after the target's fields
   * are nulled.
   */
  private View viewBtnLoginFb;
  private View viewBtnSignUpRegister;
  private View viewTxtAlreadyAmember;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Searches the window's decor view, so this may only run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_Login_fb, "field 'btnLoginFb' and method 'onViewClicked'");
    target.btnLoginFb = Utils.castView(view, R.id.btn_Login_fb, "field 'btnLoginFb'", Button.class);
    viewBtnLoginFb = view;
    // The debouncing listener ignores further taps briefly after one is handled. It passes the
    // clicked view through so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edSignUpFirstName = Utils.findRequiredViewAsType(source, R.id.ed_SignUp_firstName, "field 'edSignUpFirstName'", EditText.class);
    target.edSignUpLastName = Utils.findRequiredViewAsType(source, R.id.ed_SignUp_lastName, "field 'edSignUpLastName'", EditText.class);
    target.edSignUpEmail = Utils.findRequiredViewAsType(source, R.id.ed_SignUp_email, "field 'edSignUpEmail'", EditText.class);
    target.edSignUpPassword = Utils.findRequiredViewAsType(source, R.id.ed_SignUp_password, "field 'edSignUpPassword'", EditText.class);
    target.edSignUpConfirmpassword = Utils.findRequiredViewAsType(source, R.id.ed_SignUp_Confirmpassword, "field 'edSignUpConfirmpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_SignUp_register, "field 'btnSignUpRegister' and method 'onViewClicked'");
    target.btnSignUpRegister = Utils.castView(view, R.id.btn_SignUp_register, "field 'btnSignUpRegister'", Button.class);
    viewBtnSignUpRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtSignUpTersmAndConditions = Utils.findRequiredViewAsType(source, R.id.txt_SignUp_tersmAndConditions, "field 'txtSignUpTersmAndConditions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_SignUp_alreadyAmember, "field 'txtSignUpAlreadyAmember' and method 'onViewClicked'");
    target.txtSignUpAlreadyAmember = Utils.castView(view, R.id.txt_SignUp_alreadyAmember, "field 'txtSignUpAlreadyAmember'", TextView.class);
    viewTxtAlreadyAmember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginBtnSignUpFb = Utils.findRequiredViewAsType(source, R.id.loginBtn_SignUp_fb, "field 'loginBtnSignUpFb'", LoginButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.btnLoginFb = null;
    target.edSignUpFirstName = null;
    target.edSignUpLastName = null;
    target.edSignUpEmail = null;
    target.edSignUpPassword = null;
    target.edSignUpConfirmpassword = null;
    target.btnSignUpRegister = null;
    target.txtSignUpTersmAndConditions = null;
    target.txtSignUpAlreadyAmember = null;
    target.loginBtnSignUpFb = null;

    viewBtnLoginFb.setOnClickListener(null);
    viewBtnLoginFb = null;
    viewBtnSignUpRegister.setOnClickListener(null);
    viewBtnSignUpRegister = null;
    viewTxtAlreadyAmember.setOnClickListener(null);
    viewTxtAlreadyAmember = null;
  }
}
