/*
 * Connects JiaZhengChaActivity's views and clicks, and disconnects them again. The constructor
 * assigns next_bt and the four EditTexts to the activity's fields and forwards clicks on next_bt
 * and toolbar_backImg to onViewClicked. The two View fields hold the clickable views so unbind can
 * remove their listeners. unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.vehicleapp.R;

public class JiaZhengChaActivity_ViewBinding implements Unbinder {
  private JiaZhengChaActivity target;

  private View view2131296495;

  private View view2131296643;

  @UiThread
  public JiaZhengChaActivity_ViewBinding(JiaZhengChaActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaZhengChaActivity_ViewBinding(final JiaZhengChaActivity target, View source) {
    this.target = target;

    View view;
    // next_bt is both a bound field and a click source, so it is looked up once and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.next_bt, "field 'nextBt' and method 'onViewClicked'");
    target.nextBt = Utils.castView(view, R.id.next_bt, "field 'nextBt'", TextView.class);
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws when its id is missing or has a different type.
    target.jiashiName = Utils.findRequiredViewAsType(source, R.id.jiashi_name, "field 'jiashiName'", EditText.class);
    target.jiashiBianhao = Utils.findRequiredViewAsType(source, R.id.jiashi_bianhao, "field 'jiashiBianhao'", EditText.class);
    target.jiashiDangan = Utils.findRequiredViewAsType(source, R.id.jiashi_dangan, "field 'jiashiDangan'", EditText.class);
    target.jiashiCity = Utils.findRequiredViewAsType(source, R.id.jiashi_city, "field 'jiashiCity'", EditText.class);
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
    JiaZhengChaActivity target = this.target;
    // Prevents a second unbind from running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBt = null;
    target.jiashiName = null;
    target.jiashiBianhao = null;
    target.jiashiDangan = null;
    target.jiashiCity = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
  }
}
