/*
 * Looks up the banner row's image and title views in a page view and stores them in the adapter's
 * fields. unbind clears those fields and drops the target.
 */
package com.dalrarix.frag_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrarix.R;

public class BannerPagerAdapter_ViewBinding implements Unbinder {
  private BannerPagerAdapter target;

  @UiThread
  public BannerPagerAdapter_ViewBinding(BannerPagerAdapter target, View source) {
    this.target = target;

    // The lookup fails at once if the page lacks the id or holds a view of another type there.
    target.imgRowBannerImage = Utils.findRequiredViewAsType(source, R.id.img_rowBannerImage, "field 'imgRowBannerImage'", ImageView.class);
    target.txtBannerTitle = Utils.findRequiredViewAsType(source, R.id.txt_Banner_title, "field 'txtBannerTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerPagerAdapter target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRowBannerImage = null;
    target.txtBannerTitle = null;
  }
}
