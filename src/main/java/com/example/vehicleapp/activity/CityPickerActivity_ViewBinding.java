/*
 * Binds CityPickerActivity's toolbar, title text and IndexableLayout to its fields, and routes
 * back-image clicks to onViewClicked through a debounced listener. unbind clears the fields and
 * detaches that listener; it throws if the bindings were already cleared.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.vehicleapp.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class CityPickerActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private CityPickerActivity target;

    /**
     * Held only so unbind can remove the click listener.
     */
    private View toolbarBackImgView;

    @UiThread
    public CityPickerActivity_ViewBinding(CityPickerActivity target) {
        // Searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityPickerActivity_ViewBinding(final CityPickerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_backImg, "field 'toolbarBackImg' and method 'onViewClicked'");
        target.toolbarBackImg = Utils.castView(view, R.id.toolbar_backImg, "field 'toolbarBackImg'", ImageView.class);
        toolbarBackImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarContentText = Utils.findRequiredViewAsType(source, R.id.toolbar_contentText, "field 'toolbarContentText'", TextView.class);
        // The IndexableLayout must be in the layout before initView runs, since initView calls
        // setLayoutManager on this field.
        target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityPickerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBackImg = null;
        target.toolbar = null;
        target.toolbarContentText = null;
        target.indexableLayout = null;

        // The anonymous listener captures the target, so detaching it stops the view from
        // referencing the activity.
        toolbarBackImgView.setOnClickListener(null);
        toolbarBackImgView = null;
    }
}
