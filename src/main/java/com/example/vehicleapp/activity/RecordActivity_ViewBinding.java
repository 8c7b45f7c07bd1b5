/*
 * Looks up RecordActivity's back image, toolbar text, toolbar, list and refresh layout inside a
 * source view and stores them in the activity's fields. It also routes clicks on the back image to
 * onViewClicked. unbind later clears every field and the listener. The constructor must run after
 * the activity's layout is in place, because each lookup requires its view to exist, and unbind
 * may run only once.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.vehicleapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  private View view2131296643;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // With only the activity given, lookups search its window's decor view, which holds the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    // The back image serves as both a field and the click source, and the view is kept so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_backImg, "field 'toolbarBackImg' and method 'onViewClicked'");
    target.toolbarBackImg = Utils.castView(view, R.id.toolbar_backImg, "field 'toolbarBackImg'", ImageView.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarContentText = Utils.findRequiredViewAsType(source, R.id.toolbar_contentText, "field 'toolbarContentText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recordRecyl = Utils.findRequiredViewAsType(source, R.id.record_recyl, "field 'recordRecyl'", RecyclerView.class);
    target.recordSmart = Utils.findRequiredViewAsType(source, R.id.record_smart, "field 'recordSmart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBackImg = null;
    target.toolbarContentText = null;
    target.toolbar = null;
    target.recordRecyl = null;
    target.recordSmart = null;

    view2131296643.setOnClickListener(null);
    view2131296643 = null;
  }
}
