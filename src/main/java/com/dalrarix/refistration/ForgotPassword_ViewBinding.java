/*
 * Connects ForgotPassword's email field and three clickable views to views found under a root
 * view. Each clickable view gets a debouncing listener that passes the clicked view itself to
 * onViewClicked, which picks its branch from the view's id. unbind clears the fields and removes
 * all three listeners, and it may run only once.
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

public class ForgotPassword_ViewBinding implements Unbinder {
  private ForgotPassword target;

  /**
   * Each clickable view is kept in its own field so that unbind can remove the listener from it.
   */
  private View view2131296316;

  private View view2131296645;

  private View view2131296644;

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassword_ViewBinding(final ForgotPassword target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here with an exception instead of leaving the
    // field null.
    target.edForgotPasswordEmail = Utils.findRequiredViewAsType(source, R.id.ed_ForgotPassword_email, "field 'edForgotPasswordEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ForgotPassword_sendInstruction, "field 'btnForgotPasswordSendInstruction' and method 'onViewClicked'");
    target.btnForgotPasswordSendInstruction = Utils.castView(view, R.id.btn_ForgotPassword_sendInstruction, "field 'btnForgotPasswordSendInstruction'", Button.class);
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the clicked view so that the switch in onViewClicked can tell this button from
        // the two text links.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ForgotPassword_suddenlyRemember, "field 'txtForgotPasswordSuddenlyRemember' and method 'onViewClicked'");
    target.txtForgotPasswordSuddenlyRemember = Utils.castView(view, R.id.txt_ForgotPassword_suddenlyRemember, "field 'txtForgotPasswordSuddenlyRemember'", TextView.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ForgotPassword_alreadyHaveToken, "field 'txtForgotPasswordAlreadyHaveToken' and method 'onViewClicked'");
    target.txtForgotPasswordAlreadyHaveToken = Utils.castView(view, R.id.txt_ForgotPassword_alreadyHaveToken, "field 'txtForgotPasswordAlreadyHaveToken'", TextView.class);
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassword target = this.target;
    // Clearing target first makes a second unbind throw here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edForgotPasswordEmail = null;
    target.btnForgotPasswordSendInstruction = null;
    target.txtForgotPasswordSuddenlyRemember = null;
    target.txtForgotPasswordAlreadyHaveToken = null;

    // Removing each listener stops later taps from calling onViewClicked on a torn-down activity.
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
  }
}
