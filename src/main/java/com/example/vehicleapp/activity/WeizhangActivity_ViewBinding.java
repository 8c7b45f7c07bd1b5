/*
 * Connects WeizhangActivity's annotated fields and click methods to the views in its layout. The
 * two-argument constructor looks up each required view by id, fills the banner, list and add-car
 * fields, and attaches click listeners that call the matching onViewClicked overload. unbind
 * undoes all of this and may be called only once.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.vehicleapp.R;
import com.youth.banner.Banner;

public class WeizhangActivity_ViewBinding implements Unbinder {
  private WeizhangActivity target;

  private View viewAddCar;

  private View viewToolbarBackImg;

  private View viewToolbarRightText;

  @UiThread
  public WeizhangActivity_ViewBinding(WeizhangActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeizhangActivity_ViewBinding(final WeizhangActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.weizhangchaxunRecyl = Utils.findRequiredViewAsType(source, R.id.weizhangchaxun_recyl, "field 'weizhangchaxunRecyl'", RecyclerView.class);
    // add_car is both a field and a click target, so it is found once, cast for the field, and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.add_car, "field 'addCar' and method 'onViewClicked'");
    target.addCar = Utils.castView(view, R.id.add_car, "field 'addCar'", LinearLayout.class);
    viewAddCar = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The View overload is called here, so that the add logic can switch on the clicked id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_backImg, "method 'onViewClicked'");
    viewToolbarBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back icon calls the no-argument overload, which sets result 111 and finishes.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_rightText, "method 'onViewClicked'");
    viewToolbarRightText = view;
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
    WeizhangActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.weizhangchaxunRecyl = null;
    target.addCar = null;

    // Listeners are removed so that these views no longer hold references to the activity.
    viewAddCar.setOnClickListener(null);
    viewAddCar = null;
    viewToolbarBackImg.setOnClickListener(null);
    viewToolbarBackImg = null;
    viewToolbarRightText.setOnClickListener(null);
    viewToolbarRightText = null;
  }
}
