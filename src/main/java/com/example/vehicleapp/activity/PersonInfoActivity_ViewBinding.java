/*
 * Binds a PersonInfoActivity's phone number, membership level and user image views to its fields,
 * and routes clicks on the user image, toolbar back image and logout views to the activity's
 * onViewClicked. The constructor finds each view by id in the given root view and keeps the three
 * clickable views in fields so unbind can detach their listeners later. unbind clears the activity
 * fields and listeners and may run only once per binding; a second call throws.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.vehicleapp.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  private View viewUserImg;

  private View viewToolbarBackImg;

  private View viewLogout;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Searching from the window's decor view only works once the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", TextView.class);
    target.vipDengji = Utils.findRequiredViewAsType(source, R.id.vipDengji, "field 'vipDengji'", TextView.class);
    // The quoted description names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.userImg, "field 'userImg' and method 'onViewClicked'");
    target.userImg = Utils.castView(view, R.id.userImg, "field 'userImg'", ImageView.class);
    viewUserImg = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding the tapped view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_backImg, "method 'onViewClicked'");
    viewToolbarBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
    viewLogout = view;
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
    PersonInfoActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNum = null;
    target.vipDengji = null;
    target.userImg = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    viewUserImg.setOnClickListener(null);
    viewUserImg = null;
    viewToolbarBackImg.setOnClickListener(null);
    viewToolbarBackImg = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
