/*
 * Connects WeizhangInfoActivity's list and toolbar-title fields to the views in its layout. It
 * wires the toolbar back icon to onViewClicked, which finishes, and the toolbar right text to
 * OndataUpdate, which starts a server refresh. unbind clears the fields and listeners and may run
 * only once.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.vehicleapp.R;

public class WeizhangInfoActivity_ViewBinding implements Unbinder {
  private WeizhangInfoActivity target;

  private View viewToolbarBackImg;

  private View viewToolbarRightText;

  @UiThread
  public WeizhangInfoActivity_ViewBinding(WeizhangInfoActivity target) {
    // The decor view serves as the root, so every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeizhangInfoActivity_ViewBinding(final WeizhangInfoActivity target, View source) {
    this.target = target;

    View view;
    target.weizhangInfoRecly = Utils.findRequiredViewAsType(source, R.id.weizhang_info_recly, "field 'weizhangInfoRecly'", RecyclerView.class);
    target.toolbarContentText = Utils.findRequiredViewAsType(source, R.id.toolbar_contentText, "field 'toolbarContentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_backImg, "method 'onViewClicked'");
    viewToolbarBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // A click on the right text sends no view argument, because OndataUpdate always refreshes the
    // current carId.
    view = Utils.findRequiredView(source, R.id.toolbar_rightText, "method 'OndataUpdate'");
    viewToolbarRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OndataUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeizhangInfoActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weizhangInfoRecly = null;
    target.toolbarContentText = null;

    // Removing the listeners keeps these views from holding references to the activity after
    // unbind.
    viewToolbarBackImg.setOnClickListener(null);
    viewToolbarBackImg = null;
    viewToolbarRightText.setOnClickListener(null);
    viewToolbarRightText = null;
  }
}
