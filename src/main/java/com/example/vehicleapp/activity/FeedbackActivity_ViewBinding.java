/*
 * Binds FeedbackActivity's toolbar views and four feedback text fields from the given root. Clicks
 * on the back image go to onViewClicked, and clicks on the confirm button go to
 * onConfirmViewClicked. The back image is both stored in the activity and given a listener, while
 * the confirm button only gets a listener. unbind nulls the activity fields, then removes both
 * listeners, and throws if called twice.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.vehicleapp.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View backImgClickView;
  private View confirmClickView;

  /**
   * The window's decor view is the root here, so the layout must already be set or the required
   * lookups throw.
   */
  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The view is found untyped first so the same view can be cast into toolbarBackImg and also
    // have its listener set. castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.toolbar_backImg, "field 'toolbarBackImg' and method 'onViewClicked'");
    target.toolbarBackImg = Utils.castView(view, R.id.toolbar_backImg, "field 'toolbarBackImg'", ImageView.class);
    backImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarContentText = Utils.findRequiredViewAsType(source, R.id.toolbar_contentText, "field 'toolbarContentText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.feedbackName = Utils.findRequiredViewAsType(source, R.id.feedback_name, "field 'feedbackName'", EditText.class);
    target.feedbackPhone = Utils.findRequiredViewAsType(source, R.id.feedback_phone, "field 'feedbackPhone'", EditText.class);
    target.feedbackDangan = Utils.findRequiredViewAsType(source, R.id.feedback_dangan, "field 'feedbackDangan'", EditText.class);
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    // confirm has no activity field, so confirmClickView is the only reference unbind has for
    // clearing its listener.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirmViewClicked'");
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBackImg = null;
    target.toolbarContentText = null;
    target.toolbar = null;
    target.feedbackName = null;
    target.feedbackPhone = null;
    target.feedbackDangan = null;
    target.feedbackContent = null;

    // The listeners capture the activity, so removing them stops the views from keeping it
    // reachable.
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
