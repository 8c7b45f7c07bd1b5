/*
 * Binds a LoginActivity's views by resource id into its fields and routes clicks on eight views to
 * the activity's onViewClicked handlers, and unbind reverses all of it. The constructor looks up
 * each view under the given root and casts it to the field's widget type. For each clickable view
 * it also keeps the found View in a private field so unbind can later detach its listener. Clicks
 * pass through DebouncingOnClickListener, which drops a rapid second tap before it reaches the
 * activity. Because unbind clears target first, a second call throws.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.vehicleapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set in the constructor and nulled by unbind, which also serves as the
   * "already unbound" flag.
   */
  private LoginActivity target;

  /**
   * Views that carry click listeners, kept apart from the activity's fields so unbind can clear
   * their listeners; confirm and toolbar_backImg have no activity field, so these are the only
   * references to them.
   */
  private View vrifyCodeView;
  private View signInButtonView;
  private View addAccountButtonView;
  private View forgetPasswordView;
  private View registerViewView;
  private View vrifyCode3View;
  private View confirmView;
  private View toolbarBackImgView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's content, which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or of
    // the wrong type, so a missing layout id surfaces here rather than as a later null
    // dereference.
    target.password_1 = Utils.findRequiredViewAsType(source, R.id.password_1, "field 'password_1'", AutoCompleteTextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum_1, "field 'phoneNum'", AutoCompleteTextView.class);
    target.vrify = Utils.findRequiredViewAsType(source, R.id.vrify, "field 'vrify'", AutoCompleteTextView.class);
    // For views that are both fields and click targets, the lookup and the cast are split so the
    // untyped View can also be kept and given a listener.
    view = Utils.findRequiredView(source, R.id.vrifyCode, "field 'vrifyCode' and method 'onViewClicked'");
    target.vrifyCode = Utils.castView(view, R.id.vrifyCode, "field 'vrifyCode'", TextView.class);
    vrifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity's shared handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'signInButton' and method 'onViewClicked'");
    target.signInButton = Utils.castView(view, R.id.sign_in_button, "field 'signInButton'", Button.class);
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerScroll = Utils.findRequiredViewAsType(source, R.id.register_scroll, "field 'registerScroll'", ScrollView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", AutoCompleteTextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.add_account_button, "field 'addAccountButton' and method 'onViewClicked'");
    target.addAccountButton = Utils.castView(view, R.id.add_account_button, "field 'addAccountButton'", Button.class);
    addAccountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginScroll = Utils.findRequiredViewAsType(source, R.id.login_scroll, "field 'loginScroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_view, "field 'registerView' and method 'onViewClicked'");
    target.registerView = Utils.castView(view, R.id.register_view, "field 'registerView'", TextView.class);
    registerViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneNum3 = Utils.findRequiredViewAsType(source, R.id.phoneNum_3, "field 'phoneNum3'", AutoCompleteTextView.class);
    target.vrify3 = Utils.findRequiredViewAsType(source, R.id.vrify_3, "field 'vrify3'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.vrifyCode_3, "field 'vrifyCode3' and method 'onViewClicked'");
    target.vrifyCode3 = Utils.castView(view, R.id.vrifyCode_3, "field 'vrifyCode3'", TextView.class);
    vrifyCode3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.password13 = Utils.findRequiredViewAsType(source, R.id.password_13, "field 'password13'", AutoCompleteTextView.class);
    target.password23 = Utils.findRequiredViewAsType(source, R.id.password_23, "field 'password23'", AutoCompleteTextView.class);
    target.forgetScroll = Utils.findRequiredViewAsType(source, R.id.forget_scroll, "field 'forgetScroll'", ScrollView.class);
    // confirm is bound only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_backImg, "method 'onViewClicked'");
    toolbarBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other targets, the back image calls the no-argument onViewClicked overload,
        // so it bypasses the id-based handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind fail fast
    // instead of running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, reading any of these fields on the activity gives null, so unbound code must not
    // touch them.
    target.password_1 = null;
    target.phoneNum = null;
    target.vrify = null;
    target.vrifyCode = null;
    target.signInButton = null;
    target.registerScroll = null;
    target.account = null;
    target.password = null;
    target.addAccountButton = null;
    target.loginScroll = null;
    target.forgetPassword = null;
    target.registerView = null;
    target.phoneNum3 = null;
    target.vrify3 = null;
    target.vrifyCode3 = null;
    target.password13 = null;
    target.password23 = null;
    target.forgetScroll = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // the views no longer reach it.
    vrifyCodeView.setOnClickListener(null);
    vrifyCodeView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    addAccountButtonView.setOnClickListener(null);
    addAccountButtonView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    registerViewView.setOnClickListener(null);
    registerViewView = null;
    vrifyCode3View.setOnClickListener(null);
    vrifyCode3View = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    toolbarBackImgView.setOnClickListener(null);
    toolbarBackImgView = null;
  }
}
