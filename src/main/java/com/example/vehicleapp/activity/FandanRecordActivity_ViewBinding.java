/*
 * Binds FandanRecordActivity's record RecyclerView and refresh layout from the given root, and
 * wires the toolbar back image to the activity's onViewClicked. unbind clears the two fields and
 * the back image listener, and throws if called a second time.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.vehicleapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FandanRecordActivity_ViewBinding implements Unbinder {
  private FandanRecordActivity target;

  private View backImgClickView;

  @UiThread
  public FandanRecordActivity_ViewBinding(FandanRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FandanRecordActivity_ViewBinding(final FandanRecordActivity target, View source) {
    this.target = target;

    View view;
    target.recordRecyl = Utils.findRequiredViewAsType(source, R.id.record_recyl, "field 'recordRecyl'", RecyclerView.class);
    target.recordSmart = Utils.findRequiredViewAsType(source, R.id.record_smart, "field 'recordSmart'", SmartRefreshLayout.class);
    // The back image is stored only here, not in the activity, so unbind can still remove its
    // listener, which holds the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_backImg, "method 'onViewClicked'");
    backImgClickView = view;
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
    FandanRecordActivity target = this.target;
    // target is nulled before the fields so that a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordRecyl = null;
    target.recordSmart = null;

    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
  }
}
