/*
 * Connects JiaZhenListActivity's views and toolbar clicks, and disconnects them again. The
 * constructor looks up the RecyclerView and the FloatingActionButton into the activity's fields
 * and attaches listeners that forward both toolbar views' clicks to onViewClicked. The two View
 * fields keep those toolbar views so unbind can detach their listeners. unbind clears the target
 * before anything else, so a second call throws IllegalStateException.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.vehicleapp.R;

public class JiaZhenListActivity_ViewBinding implements Unbinder {
  private JiaZhenListActivity target;

  private View view2131296647;

  private View view2131296643;

  @UiThread
  public JiaZhenListActivity_ViewBinding(JiaZhenListActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaZhenListActivity_ViewBinding(final JiaZhenListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has a different type, so the layout
    // must contain each of these ids.
    target.jiazhengRecyl = Utils.findRequiredViewAsType(source, R.id.jiazheng_recyl, "field 'jiazhengRecyl'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.toolbar_rightText, "method 'onViewClicked'");
    view2131296647 = view;
    // DebouncingOnClickListener collapses rapid repeated taps before calling doClick, which passes
    // the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_backImg, "method 'onViewClicked'");
    view2131296643 = view;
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
    JiaZhenListActivity target = this.target;
    // Target is nulled first, so any call after the first fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jiazhengRecyl = null;
    target.refresh = null;

    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
  }
}
