/*
 * Binds PhotoPickerActivity's RecyclerView into its field and sends clicks on the back image to
 * onViewClicked, and unbind reverses both. Lookups start at the window's decor view unless a
 * source view is passed. Calling unbind a second time throws IllegalStateException.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.vehicleapp.R;

public class PhotoPickerActivity_ViewBinding implements Unbinder {
  private PhotoPickerActivity target;

  /**
   * Held only so that unbind can detach the back image's listener, since the activity keeps no
   * field for it.
   */
  private View toolbarBackImgView;

  @UiThread
  public PhotoPickerActivity_ViewBinding(PhotoPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPickerActivity_ViewBinding(final PhotoPickerActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if photo_recly is missing or is not a RecyclerView.
    target.photoRecly = Utils.findRequiredViewAsType(source, R.id.photo_recly, "field 'photoRecly'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_backImg, "method 'onViewClicked'");
    toolbarBackImgView = view;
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
    PhotoPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.photoRecly = null;

    toolbarBackImgView.setOnClickListener(null);
    toolbarBackImgView = null;
  }
}
