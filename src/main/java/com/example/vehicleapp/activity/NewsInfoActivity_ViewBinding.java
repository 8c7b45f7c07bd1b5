/*
 * Binds NewsInfoActivity's WebView field and routes debounced back-image clicks to its
 * onViewClicked; unbind clears the field and the listener. The back image has no field, so its
 * View is held here only to detach the listener. A second unbind throws.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.vehicleapp.R;

public class NewsInfoActivity_ViewBinding implements Unbinder {
  private NewsInfoActivity target;

  private View toolbarBackImgView;

  @UiThread
  public NewsInfoActivity_ViewBinding(NewsInfoActivity target) {
    // Searches the window decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsInfoActivity_ViewBinding(final NewsInfoActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_backImg, "method 'onViewClicked'");
    toolbarBackImgView = view;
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
    NewsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity's webView reads null, which its onDestroy null check tolerates.
    target.webView = null;

    toolbarBackImgView.setOnClickListener(null);
    toolbarBackImgView = null;
  }
}
