/*
 * Wires the FandanDaijiaoActivity layout to the activity. The constructor looks up each required
 * view in the given root and stores it in the activity's matching field. For the clickable views
 * it also keeps a private reference and installs a debouncing listener that forwards to one of the
 * activity's onViewClicked handlers. The one-argument constructor uses the window's decor view as
 * the root, so it can only run once the activity's content is set. unbind undoes this work and may
 * run only once, since a second call throws.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.vehicleapp.R;

public class FandanDaijiaoActivity_ViewBinding implements Unbinder {
  private FandanDaijiaoActivity target;

  /**
   * These fields hold only the clickable views, so unbind can detach their listeners. The toolbar
   * back image is kept only here, because it has no field in the activity.
   */
  private View radioButton1ClickView;
  private View radioPayClickView;
  private View radioButton2ClickView;
  private View radioVxClickView;
  private View letPayClickView;
  private View backImgClickView;

  @UiThread
  public FandanDaijiaoActivity_ViewBinding(FandanDaijiaoActivity target) {
    // The decor view is the root of the whole window, so every id below is searched in the
    // activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FandanDaijiaoActivity_ViewBinding(final FandanDaijiaoActivity target, View source) {
    this.target = target;

    // view is reused for each clickable view. Finding it untyped first lets the same instance be
    // cast into the activity field and also be given a listener.
    View view;
    // Each lookup throws if the id is absent from source, and the quoted description names the
    // field in that error. A layout change that drops one of these ids therefore fails here at
    // binding time rather than later with a null field.
    target.chufadanhao = Utils.findRequiredViewAsType(source, R.id.chufadanhao, "field 'chufadanhao'", TextView.class);
    target.lianxiren = Utils.findRequiredViewAsType(source, R.id.lianxiren, "field 'lianxiren'", TextView.class);
    target.lianxidianhua = Utils.findRequiredViewAsType(source, R.id.lianxidianhua, "field 'lianxidianhua'", TextView.class);
    target.fakuanshijian = Utils.findRequiredViewAsType(source, R.id.fakuanshijian, "field 'fakuanshijian'", TextView.class);
    target.fakuanjin = Utils.findRequiredViewAsType(source, R.id.fakuanjin, "field 'fakuanjin'", TextView.class);
    target.fuwufei = Utils.findRequiredViewAsType(source, R.id.fuwufei, "field 'fuwufei'", TextView.class);
    target.zhinajin = Utils.findRequiredViewAsType(source, R.id.zhinajin, "field 'zhinajin'", TextView.class);
    target.xiaochongVip = Utils.findRequiredViewAsType(source, R.id.xiaochongVip, "field 'xiaochongVip'", TextView.class);
    target.bendanlijian = Utils.findRequiredViewAsType(source, R.id.bendanlijian, "field 'bendanlijian'", TextView.class);
    target.vipDiscount = Utils.findRequiredViewAsType(source, R.id.vipDiscount, "field 'vipDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.radioButton1, "field 'radioButton1' and method 'onViewClicked'");
    // castView also throws if the view found is not a RadioButton.
    target.radioButton1 = Utils.castView(view, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
    radioButton1ClickView = view;
    // The listener captures target, so it keeps the activity reachable for as long as the view
    // holds the listener; unbind clears it for that reason. DebouncingOnClickListener drops rapid
    // repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_pay, "field 'radioPay' and method 'onViewClicked'");
    // radio_pay and radio_vx are bound as RadioGroup rather than RadioButton. Their clicks reach
    // the same onViewClicked(View) handler as the buttons, which must tell them apart by the view
    // it receives.
    target.radioPay = Utils.castView(view, R.id.radio_pay, "field 'radioPay'", RadioGroup.class);
    radioPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton2, "field 'radioButton2' and method 'onViewClicked'");
    target.radioButton2 = Utils.castView(view, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    radioButton2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_vx, "field 'radioVx' and method 'onViewClicked'");
    target.radioVx = Utils.castView(view, R.id.radio_vx, "field 'radioVx'", RadioGroup.class);
    radioVxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipCheckbox = Utils.findRequiredViewAsType(source, R.id.vipCheckbox, "field 'vipCheckbox'", CheckBox.class);
    target.aggreeCbox = Utils.findRequiredViewAsType(source, R.id.aggreeCbox, "field 'aggreeCbox'", CheckBox.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.payMoney, "field 'payMoney'", TextView.class);
    target.xieyi = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'xieyi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.letPay, "field 'letPay' and method 'onViewClicked'");
    target.letPay = Utils.castView(view, R.id.letPay, "field 'letPay'", Button.class);
    letPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image is found only for its click, with no activity field. Its listener calls the
    // no-argument onViewClicked overload instead of passing the view.
    view = Utils.findRequiredView(source, R.id.toolbar_backImg, "method 'onViewClicked'");
    backImgClickView = view;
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
    FandanDaijiaoActivity target = this.target;
    // Checking and nulling this.target first makes a second unbind fail at once instead of
    // clearing fields on a stale activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected once the activity is done, and any
    // later access becomes a NullPointerException.
    target.chufadanhao = null;
    target.lianxiren = null;
    target.lianxidianhua = null;
    target.fakuanshijian = null;
    target.fakuanjin = null;
    target.fuwufei = null;
    target.zhinajin = null;
    target.xiaochongVip = null;
    target.bendanlijian = null;
    target.vipDiscount = null;
    target.radioButton1 = null;
    target.radioPay = null;
    target.radioButton2 = null;
    target.radioVx = null;
    target.vipCheckbox = null;
    target.aggreeCbox = null;
    target.payType = null;
    target.payMoney = null;
    target.xieyi = null;
    target.letPay = null;

    // Each listener is detached before its view field is nulled, which drops the listener's
    // captured activity reference from views that may outlive it. These calls assume the
    // constructor completed, because it is what sets these fields.
    radioButton1ClickView.setOnClickListener(null);
    radioButton1ClickView = null;
    radioPayClickView.setOnClickListener(null);
    radioPayClickView = null;
    radioButton2ClickView.setOnClickListener(null);
    radioButton2ClickView = null;
    radioVxClickView.setOnClickListener(null);
    radioVxClickView = null;
    letPayClickView.setOnClickListener(null);
    letPayClickView = null;
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
  }
}
