/*
 * Binds ShiguActivity's map view and sends back-image clicks to onViewClicked, and unbind clears
 * both. Here the back image is only a click source and not a field, so the activity keeps no
 * reference to it.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.example.vehicleapp.R;

public class ShiguActivity_ViewBinding implements Unbinder {
  private ShiguActivity target;

  private View view2131296643;

  @UiThread
  public ShiguActivity_ViewBinding(ShiguActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiguActivity_ViewBinding(final ShiguActivity target, View source) {
    this.target = target;

    View view;
    target.aMapView = Utils.findRequiredViewAsType(source, R.id.aMap, "field 'aMapView'", MapView.class);
    // The view is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_backImg, "method 'onViewClicked'");
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiguActivity target = this.target;
    // Unbinding twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aMapView = null;

    view2131296643.setOnClickListener(null);
    view2131296643 = null;
  }
}
