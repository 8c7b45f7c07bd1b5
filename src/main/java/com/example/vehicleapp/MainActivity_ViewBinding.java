/*
 * Binds six views of MainActivity's layout into its fields and routes clicks on the menu image to
 * openMenu, and unbind undoes both. The Utils lookups fail when a required id is missing or has
 * the wrong type, so a layout change shows up as a crash at bind time. unbind can run only once,
 * because a second call throws IllegalStateException.
 */
package com.example.vehicleapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    /**
     * Kept apart from the target's field so that unbind can still remove the click listener after
     * the target's fields are nulled.
     */
    private View mainMenuView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // With no explicit source, lookups start at the window's decor view, which contains the
        // whole inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
        view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'openMenu'");
        target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
        mainMenuView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap opens the menu only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openMenu();
            }
        });
        target.mainRecly = Utils.findRequiredViewAsType(source, R.id.main_recly, "field 'mainRecly'", RecyclerView.class);
        target.mainSmartRefresh = Utils.findRequiredViewAsType(source, R.id.main_smartRefresh, "field 'mainSmartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any second unbind fail the null check above.
        this.target = null;

        target.toolbar = null;
        target.drawer = null;
        target.navView = null;
        target.mainMenu = null;
        target.mainRecly = null;
        target.mainSmartRefresh = null;

        mainMenuView.setOnClickListener(null);
        mainMenuView = null;
    }
}
