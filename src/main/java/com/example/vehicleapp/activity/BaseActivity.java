/*
 * Base class that fixes the startup order for every screen. onCreate runs inputMode, inflates the
 * layout from setLayoutId, locks portrait and binds views with ButterKnife. It then calls
 * initMapView, sets up the status bar and finally calls initView and initData, so subclasses
 * override those hooks rather than onCreate. It also offers helpers that start activities with an
 * optional Bundle under the "data" extra, a single shared progress dialog that onPause dismisses,
 * and keyboard hiding on finish; onDestroy releases the view bindings and the status bar object.
 */
package com.example.vehicleapp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.vehicleapp.R;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Looked up lazily by hideSoftKeyBoard and dropped in onDestroy.
     */
    private InputMethodManager imm;
    private Unbinder unbinder;
    /**
     * 沉浸式状态栏
     */
    protected ImmersionBar mImmersionBar;
    public Dialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever a subclass does here happens before the layout
        // is inflated.
        inputMode();
        setContentView(setLayoutId());//设置布局
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//固定竖屏
        // Must follow setContentView, because binding looks the ids up in the inflated content,
        // and initView and initData below rely on the bound fields.
        unbinder = ButterKnife.bind(this);
        initMapView(savedInstanceState);

        //沉浸式状态栏
        if (isImmersionBarEnabled())
            initImmersionBar();

        initView();
        initData();
    }

    /**
     * 当前Activity渲染的视图View
     */
    protected abstract int setLayoutId();

    protected void initMapView(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void inputMode() {
    }


    /**
     * The Bundle travels as the single extra "data", which CityPickerActivity and
     * DaijiaoEdActivity read back with getBundleExtra("data"); a null Bundle starts the activity
     * with no extras.
     */
    public void openActivity(Class clz, Bundle data) {
        if (data != null) {
            Intent intent = new Intent(this, clz);
            intent.putExtra("data", data);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, clz));
        }
    }

    /**
     * Always uses request code 1; the next overload takes a different code.
     */
    public void openActivityForResult(Class clz, Bundle data) {
        if (data != null) {
            Intent intent = new Intent(this, clz);
            intent.putExtra("data", data);
            startActivityForResult(intent, 1);
        } else {
            startActivityForResult(new Intent(this, clz), 1);
        }
    }

    public void openActivityForResult(Class clz, Bundle data, int requestCode) {
        if (data != null) {
            Intent intent = new Intent(this, clz);
            intent.putExtra("data", data);
            startActivityForResult(intent, requestCode);
        } else {
            startActivityForResult(new Intent(this, clz), requestCode);
        }


    }

    public void openActivityForResult(Class clz, int requestCode) {
        startActivityForResult(new Intent(this, clz), requestCode);
    }

    public void openActivity(Class clz) {
        startActivity(new Intent(this, clz));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null only if onCreate did not reach the bind step.
        if (unbinder != null) {
            unbinder.unbind();
        }
        imm = null;
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    /**
     * 设置默认的状态栏
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    /**
     * 是否可以使用沉浸式
     * Is immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard as the activity closes; hideSoftKeyBoard does nothing when no view
        // has focus.
        hideSoftKeyBoard();
    }

    //    隐藏键盘
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        // The service is fetched once and reused until onDestroy clears it.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 显示进度对话框，已显示时不重复显示
     */
    public void showProgressDialog(boolean cancle) {
        // Both overloads reuse one Dialog. This overload creates it without a style, so if it runs
        // first, the styled constructor in the other overload is never used.
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
        }
        // Returning here keeps a second call from resetting the text or cancelability of a dialog
        // already on screen.
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setContentView(R.layout.loading_dialog);
        // 是否可通过返回键取消
        progressDialog.setCancelable(cancle);
        TextView id_tv_loadingmsg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
        id_tv_loadingmsg.setText("加载中....");
        // 显示等待对话框
        progressDialog.show();
    }


    /**
     * 显示带提示文字的进度对话框
     */
    public void showProgressDialog(String msg, boolean cancle) {
        // Unlike the overload above, this one does not check isShowing, so it replaces the message
        // and cancelable flag of a visible dialog and calls show again.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.progress_dialog);
        }

        progressDialog.setContentView(R.layout.loading_dialog);
        // 是否可通过返回键取消
        progressDialog.setCancelable(cancle);
        TextView id_tv_loadingmsg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
        id_tv_loadingmsg.setText(msg);
        // 显示等待对话框
        progressDialog.show();
    }

    /**
     * 关闭进度框
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Any progress dialog is closed whenever the activity leaves the foreground, for example
        // when openActivity starts another screen.
        dismissProgressDialog();
    }
}
