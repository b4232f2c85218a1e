/*
 * Connects the fields of HomeScreenActivity to views found under a source view, and routes clicks
 * on the search text view to the activity's onViewClicked. unbind later undoes both steps. The
 * one-argument constructor uses the window's decor view as the source, and the two-argument
 * constructor does the lookups. The target field and the stored search view are shared between
 * construction and unbind. unbind works once per binding.
 */
package com.dalrarix.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dalrarix.R;

public class HomeScreenActivity_ViewBinding implements Unbinder {
  private HomeScreenActivity target;

  /**
   * Keeps the search text view so unbind can detach its click listener after the activity's field
   * has been nulled.
   */
  private View view2131296671;

  @UiThread
  public HomeScreenActivity_ViewBinding(HomeScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeScreenActivity_ViewBinding(final HomeScreenActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is absent or the view has another
    // class. Layout edits must therefore keep these ids and widget types.
    target.appBarHomeScreen = Utils.findRequiredViewAsType(source, R.id.appBar_HomeScreen, "field 'appBarHomeScreen'", AppBarLayout.class);
    target.frameHome = Utils.findRequiredViewAsType(source, R.id.frame_Home, "field 'frameHome'", FrameLayout.class);
    target.bottomNavigationHome = Utils.findRequiredViewAsType(source, R.id.bottomNavigation_Home, "field 'bottomNavigationHome'", AHBottomNavigation.class);
    // The plain view is fetched first so one lookup can feed both the typed field and the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.txt_Search, "field 'txtSearch' and method 'onViewClicked'");
    target.txtSearch = Utils.castView(view, R.id.txt_Search, "field 'txtSearch'", TextView.class);
    view2131296671 = view;
    // DebouncingOnClickListener filters out clicks that arrive too close together, so
    // onViewClicked does not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.relSearch = Utils.findRequiredViewAsType(source, R.id.rel_Search, "field 'relSearch'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenActivity target = this.target;
    // A null target marks a binding that is already cleared, so a second unbind throws instead of
    // nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarHomeScreen = null;
    target.frameHome = null;
    target.bottomNavigationHome = null;
    target.txtSearch = null;
    target.relSearch = null;

    // Clearing the listener drops the anonymous class's hold on the activity, which the
    // constructor captured as a final parameter.
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
  }
}
