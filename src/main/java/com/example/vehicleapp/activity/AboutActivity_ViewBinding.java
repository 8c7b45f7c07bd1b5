/*
 * Binds AboutActivity's WebView into its field and sends clicks on the back image to
 * onViewClicked, and unbind undoes both. Lookups start at the window's decor view unless a source
 * view is given. unbind works once only, and a second call throws IllegalStateException.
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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * The back image has no field in the activity, so it is held here so that unbind can detach its
   * listener.
   */
  private View toolbarBackImgView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The view is only looked up to attach the click handler.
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
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the check above.
    this.target = null;

    target.webView = null;

    toolbarBackImgView.setOnClickListener(null);
    toolbarBackImgView = null;
  }
}
