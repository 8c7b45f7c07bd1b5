/*
 * Connects FadanActivity's views and click handlers. The constructor looks up bianhao and next_bt
 * into the activity's fields and attaches debouncing click listeners to next_bt, toolbar_backImg
 * and toolbar_rightText, keeping each view so unbind can detach it later. unbind reverses this by
 * nulling the activity fields and removing the listeners, and it can run only once per binding.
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

public class FadanActivity_ViewBinding implements Unbinder {
  private FadanActivity target;

  private View nextBtView;
  private View backImgView;
  private View rightTextView;

  @UiThread
  public FadanActivity_ViewBinding(FadanActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FadanActivity_ViewBinding(final FadanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type; the quoted text names the field in that error.
    target.bianhao = Utils.findRequiredViewAsType(source, R.id.bianhao, "field 'bianhao'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_bt, "field 'nextBt' and method 'onViewClicked'");
    target.nextBt = Utils.castView(view, R.id.next_bt, "field 'nextBt'", TextView.class);
    nextBtView = view;
    // next_bt and toolbar_rightText both call onViewClicked(View), which switches on the view id,
    // while toolbar_backImg calls the no-argument overload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_backImg, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_rightText, "method 'onViewClicked'");
    rightTextView = view;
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
    FadanActivity target = this.target;
    // target is cleared before the views, so a second unbind reaches this check and throws instead
    // of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bianhao = null;
    target.nextBt = null;

    nextBtView.setOnClickListener(null);
    nextBtView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
