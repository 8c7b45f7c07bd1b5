/*
 * Connects UserInfoActivity's annotated fields and click handlers to the views of its layout. The
 * constructor finds each view by id, fails if a required one is absent, stores it in the target's
 * field and sets debounced click listeners. Those listeners forward to the no-argument
 * onViewClicked for the back image and to onViewClicked(View) for the others. unbind clears the
 * fields and listeners and may run only once.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.vehicleapp.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private UserInfoActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener later.
   */
  private View view2131296643;

  private View view2131296647;

  private View view2131296532;

  private View view2131296535;

  private View view2131296533;

  private View view2131296536;

  private View view2131296610;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.toolbar_backImg, "field 'toolbarBackImg' and method 'onViewClicked'");
    target.toolbarBackImg = Utils.castView(view, R.id.toolbar_backImg, "field 'toolbarBackImg'", ImageView.class);
    view2131296643 = view;
    // The debouncing listener drops a second rapid tap, so the handler does not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarContentText = Utils.findRequiredViewAsType(source, R.id.toolbar_contentText, "field 'toolbarContentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_rightText, "field 'toolbarRightText' and method 'onViewClicked'");
    target.toolbarRightText = Utils.castView(view, R.id.toolbar_rightText, "field 'toolbarRightText'", TextView.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_Img, "field 'userImg'", ImageView.class);
    target.payNum = Utils.findRequiredViewAsType(source, R.id.payNum, "field 'payNum'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.userMember = Utils.findRequiredViewAsType(source, R.id.user_member, "field 'userMember'", TextView.class);
    target.gridRecly = Utils.findRequiredViewAsType(source, R.id.grid_recly, "field 'gridRecly'", RecyclerView.class);
    // Both radio buttons and both groups forward to the same handler. That handler tells them
    // apart by view id and keeps only one payment method checked.
    view = Utils.findRequiredView(source, R.id.radioButton1, "field 'radioButton1' and method 'onViewClicked'");
    target.radioButton1 = Utils.castView(view, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_pay, "field 'radioPay' and method 'onViewClicked'");
    target.radioPay = Utils.castView(view, R.id.radio_pay, "field 'radioPay'", RadioGroup.class);
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton2, "field 'radioButton2' and method 'onViewClicked'");
    target.radioButton2 = Utils.castView(view, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_vx, "field 'radioVx' and method 'onViewClicked'");
    target.radioVx = Utils.castView(view, R.id.radio_vx, "field 'radioVx'", RadioGroup.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button has no field in the activity, only a listener, so just the view is stored.
    view = Utils.findRequiredView(source, R.id.startPay, "method 'onViewClicked'");
    view2131296610 = view;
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
    UserInfoActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.toolbarBackImg = null;
    target.toolbarContentText = null;
    target.toolbarRightText = null;
    target.toolbar = null;
    target.userImg = null;
    target.payNum = null;
    target.userPhone = null;
    target.userMember = null;
    target.gridRecly = null;
    target.radioButton1 = null;
    target.radioPay = null;
    target.radioButton2 = null;
    target.radioVx = null;

    // Removing the listeners stops the views from holding callbacks that still point at the
    // activity.
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
  }
}
