/*
 * Binds MessageActivity's toolbar, list and refresh views by id and sends back-image clicks to its
 * no-argument onViewClicked; unbind reverses both. Lookups search the decor view unless another
 * root is given, and they fail with an error naming the field when an id is missing or of the
 * wrong type. unbind clears target first, so a second call throws.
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

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept so unbind can remove the listener from the back image.
   */
  private View toolbarBackImgView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_backImg, "field 'toolbarBackImg' and method 'onViewClicked'");
    target.toolbarBackImg = Utils.castView(view, R.id.toolbar_backImg, "field 'toolbarBackImg'", ImageView.class);
    toolbarBackImgView = view;
    // The debounced listener drops rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarContentText = Utils.findRequiredViewAsType(source, R.id.toolbar_contentText, "field 'toolbarContentText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.messageRecyl = Utils.findRequiredViewAsType(source, R.id.message_recyl, "field 'messageRecyl'", RecyclerView.class);
    target.messageSmart = Utils.findRequiredViewAsType(source, R.id.message_smart, "field 'messageSmart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBackImg = null;
    target.toolbarContentText = null;
    target.toolbar = null;
    target.messageRecyl = null;
    target.messageSmart = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    toolbarBackImgView.setOnClickListener(null);
    toolbarBackImgView = null;
  }
}
