/*
 * Connects a JiaZhengXiuActivity to its layout. The constructor looks up four EditText views by id
 * and stores them in the activity's fields. It also gives the back image and the commit view
 * debounced click listeners that call the activity's handlers. unbind undoes all of this once,
 * clearing the fields and the listeners.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.vehicleapp.R;

public class JiaZhengXiuActivity_ViewBinding implements Unbinder {
  private JiaZhengXiuActivity target;

  private View toolbarBackImg;

  private View commit;

  @UiThread
  public JiaZhengXiuActivity_ViewBinding(JiaZhengXiuActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaZhengXiuActivity_ViewBinding(final JiaZhengXiuActivity target, View source) {
    this.target = target;

    View view;
    target.jiashiName = Utils.findRequiredViewAsType(source, R.id.jiashi_name, "field 'jiashiName'", EditText.class);
    target.jiashiBianhao = Utils.findRequiredViewAsType(source, R.id.jiashi_bianhao, "field 'jiashiBianhao'", EditText.class);
    target.jiashiDangan = Utils.findRequiredViewAsType(source, R.id.jiashi_dangan, "field 'jiashiDangan'", EditText.class);
    target.jiazhiDizhi = Utils.findRequiredViewAsType(source, R.id.jiazhi_dizhi, "field 'jiazhiDizhi'", EditText.class);
    // The description string is only used in the exception thrown when the view is missing. The
    // view is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_backImg, "method 'onViewBackClicked'");
    toolbarBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commit = view;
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
    JiaZhengXiuActivity target = this.target;
    // A second unbind throws rather than passing quietly, because target is set to null just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jiashiName = null;
    target.jiashiBianhao = null;
    target.jiashiDangan = null;
    target.jiazhiDizhi = null;

    toolbarBackImg.setOnClickListener(null);
    toolbarBackImg = null;
    commit.setOnClickListener(null);
    commit = null;
  }
}
