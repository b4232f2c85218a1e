/*
 * Connects WebContentActivity's annotated fields to the views in its layout and routes taps on the
 * left toolbar image to the activity's onClick. The constructor looks up each required view by id
 * under the source view and stores it on the target. unbind later nulls those fields and detaches
 * the listener, and it can succeed only once per binding.
 */
package com.dalrarix.webcontent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrarix.R;

public class WebContentActivity_ViewBinding implements Unbinder {
  private WebContentActivity target;

  private View imgToolbarLeftView;

  @UiThread
  public WebContentActivity_ViewBinding(WebContentActivity target) {
    // The window's decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebContentActivity_ViewBinding(final WebContentActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.txtToolbarTitleBackTitle = Utils.findRequiredViewAsType(source, R.id.txt_Toolbar_title, "field 'txtToolbarTitleBackTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_Toolbar_left, "field 'imgToolbarTitilebackBack' and method 'onClick'");
    target.imgToolbarTitilebackBack = Utils.castView(view, R.id.img_Toolbar_left, "field 'imgToolbarTitilebackBack'", ImageView.class);
    // Kept so unbind can still remove the listener after the target's fields are cleared.
    imgToolbarLeftView = view;
    // The debouncing listener ignores taps that arrive before the previous one has been handled,
    // so one double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.webViewWebContentActivity = Utils.findRequiredViewAsType(source, R.id.webView_WebContentActivity, "field 'webViewWebContentActivity'", WebView.class);
    target.progressBarWebContentActivity = Utils.findRequiredViewAsType(source, R.id.progressBar_WebContentActivity, "field 'progressBarWebContentActivity'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebContentActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitleBackTitle = null;
    target.imgToolbarTitilebackBack = null;
    target.webViewWebContentActivity = null;
    target.progressBarWebContentActivity = null;

    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
  }
}
