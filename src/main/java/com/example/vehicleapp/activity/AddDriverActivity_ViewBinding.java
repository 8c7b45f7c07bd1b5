/*
 * Binds the views of AddDriverActivity's layout to its fields and wires two click handlers, then
 * undoes both in unbind. The constructor looks up each id under the source view, casts it to the
 * field's type and stores it on the target. The back image and the add button also get debounced
 * listeners that call onViewClicked and onAddDriverClicked. Those two views are kept in fields so
 * unbind can detach their listeners after nulling the target's fields, and a second unbind call
 * throws.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.vehicleapp.R;

public class AddDriverActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by the first unbind, and that null is what marks the bindings as cleared.
     */
    private AddDriverActivity target;

    /**
     * Kept only so unbind can remove the back image's listener; views without a listener need no
     * such reference.
     */
    private View toolbarBackImgView;

    private View addDriverView;

    /**
     * Uses the window's decor view as the search root, so every id must be somewhere in the
     * activity's content.
     */
    @UiThread
    public AddDriverActivity_ViewBinding(AddDriverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDriverActivity_ViewBinding(final AddDriverActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing view reports what
        // needed it.
        view = Utils.findRequiredView(source, R.id.toolbar_backImg, "field 'toolbarBackImg' and method 'onViewClicked'");
        target.toolbarBackImg = Utils.castView(view, R.id.toolbar_backImg, "field 'toolbarBackImg'", ImageView.class);
        toolbarBackImgView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.spannerChepai = Utils.findRequiredViewAsType(source, R.id.spanner_chepai, "field 'spannerChepai'", Spinner.class);
        target.chepaihao = Utils.findRequiredViewAsType(source, R.id.chepaihao, "field 'chepaihao'", EditText.class);
        target.ed_city = Utils.findRequiredViewAsType(source, R.id.ed_city, "field 'ed_city'", TextView.class);
        target.fadongji = Utils.findRequiredViewAsType(source, R.id.fadongji, "field 'fadongji'", EditText.class);
        target.chejiahao = Utils.findRequiredViewAsType(source, R.id.chejiahao, "field 'chejiahao'", EditText.class);
        view = Utils.findRequiredView(source, R.id.addDriver, "field 'addDriver' and method 'onAddDriverClicked'");
        target.addDriver = Utils.castView(view, R.id.addDriver, "field 'addDriver'", Button.class);
        addDriverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddDriverClicked();
            }
        });
        target.cityCode = Utils.findRequiredViewAsType(source, R.id.cityCode, "field 'cityCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddDriverActivity target = this.target;
        // Guards against a second unbind; BaseActivity.onDestroy calls it once per activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBackImg = null;
        target.toolbar = null;
        target.spannerChepai = null;
        target.chepaihao = null;
        target.ed_city = null;
        target.fadongji = null;
        target.chejiahao = null;
        target.addDriver = null;
        target.cityCode = null;

        // The anonymous listeners capture the target, so detaching them stops the views from
        // keeping the activity reachable.
        toolbarBackImgView.setOnClickListener(null);
        toolbarBackImgView = null;
        addDriverView.setOnClickListener(null);
        addDriverView = null;
    }
}
