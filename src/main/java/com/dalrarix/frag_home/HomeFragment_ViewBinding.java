/*
 * Looks up the home layout's grid, progress bar, swipe layout, banner pager and banner card in the
 * given view and stores them in the fragment's fields. The fragment calls unbind from
 * onDestroyView, which sets all five fields to null and drops the fragment. Because of this, the
 * fragment's callbacks test some of these fields for null.
 */
package com.dalrarix.frag_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrarix.R;
import com.dalrarix.utils.autoscrollpager.AutoScrollViewPager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately if the layout lacks the id or holds a view of another type, so
    // a successful bind leaves no field null.
    target.resViewHomeFragment = Utils.findRequiredViewAsType(source, R.id.resView_HomeFragment, "field 'resViewHomeFragment'", RecyclerView.class);
    target.progressbarHomwFragment = Utils.findRequiredViewAsType(source, R.id.progressbar_HomwFragment, "field 'progressbarHomwFragment'", ProgressBar.class);
    target.swipyHomeFragment = Utils.findRequiredViewAsType(source, R.id.swipy_HomeFragment, "field 'swipyHomeFragment'", SwipyRefreshLayout.class);
    target.pagerHomefragmentBanner = Utils.findRequiredViewAsType(source, R.id.pager_Homefragment_banner, "field 'pagerHomefragmentBanner'", AutoScrollViewPager.class);
    target.cardHomeFragment = Utils.findRequiredViewAsType(source, R.id.card_HomeFragment, "field 'cardHomeFragment'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resViewHomeFragment = null;
    target.progressbarHomwFragment = null;
    target.swipyHomeFragment = null;
    target.pagerHomefragmentBanner = null;
    target.cardHomeFragment = null;
  }
}
