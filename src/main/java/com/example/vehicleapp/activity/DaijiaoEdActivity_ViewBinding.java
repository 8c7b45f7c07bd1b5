/*
 * Binds DaijiaoEdActivity's five input views and submit button to its fields. Clicks on both the
 * submit button and the back image go to the single onViewClicked(View), which tells them apart by
 * id. The back image is looked up only to attach its listener and is not stored on the activity.
 * unbind nulls the fields, detaches both listeners and throws if called a second time.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.vehicleapp.R;

public class DaijiaoEdActivity_ViewBinding implements Unbinder {

    private DaijiaoEdActivity target;

    /**
     * Kept so unbind can remove this view's click listener.
     */
    private View addDriverView;

    /**
     * The back image has no field on the activity, so this reference is the only way unbind can
     * reach it.
     */
    private View toolbarBackImgView;

    @UiThread
    public DaijiaoEdActivity_ViewBinding(DaijiaoEdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DaijiaoEdActivity_ViewBinding(final DaijiaoEdActivity target, View source) {
        this.target = target;

        View view;
        target.chufadanhao = Utils.findRequiredViewAsType(source, R.id.chufadanhao, "field 'chufadanhao'", TextView.class);
        target.fakuanjin = Utils.findRequiredViewAsType(source, R.id.fakuanjin, "field 'fakuanjin'", EditText.class);
        target.xingming = Utils.findRequiredViewAsType(source, R.id.xingming, "field 'xingming'", EditText.class);
        target.dianhua = Utils.findRequiredViewAsType(source, R.id.dianhua, "field 'dianhua'", EditText.class);
        target.chufashijian = Utils.findRequiredViewAsType(source, R.id.chufashijian, "field 'chufashijian'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addDriver, "field 'addDriver' and method 'onViewClicked'");
        target.addDriver = Utils.castView(view, R.id.addDriver, "field 'addDriver'", Button.class);
        addDriverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        // The description names only the method, since this id has no matching field.
        view = Utils.findRequiredView(source, R.id.toolbar_backImg, "method 'onViewClicked'");
        toolbarBackImgView = view;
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
        DaijiaoEdActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chufadanhao = null;
        target.fakuanjin = null;
        target.xingming = null;
        target.dianhua = null;
        target.chufashijian = null;
        target.addDriver = null;

        addDriverView.setOnClickListener(null);
        addDriverView = null;
        toolbarBackImgView.setOnClickListener(null);
        toolbarBackImgView = null;
    }
}
