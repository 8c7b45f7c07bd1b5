/*
 * Takes a penalty decision number typed by the user and, if its trimmed length is exactly 16,
 * opens DaijiaoEdActivity with it under the "danhao" key. The toolbar's right text opens
 * FandanRecordActivity and the back image closes the screen; the generated binding class routes
 * these clicks to the two onViewClicked overloads.
 */
package com.example.vehicleapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.vehicleapp.R;
import com.example.vehicleapp.utils.A2bigA;
import com.example.vehicleapp.utils.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;

public class FadanActivity extends BaseActivity {

    @BindView(R.id.bianhao)
    EditText bianhao;
    @BindView(R.id.next_bt)
    TextView nextBt;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.jiazhengT).init();
    }

    @Override
    protected void initView() {
        // A TransformationMethod changes only the displayed text, so getText() in onViewClicked
        // still returns exactly what was typed.
        bianhao.setTransformationMethod(new A2bigA());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fadan;
    }

    @OnClick({R.id.toolbar_rightText, R.id.next_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_rightText:
                openActivity(FandanRecordActivity.class);
                break;
            case R.id.next_bt:
                String danhaoStr = bianhao.getText().toString().trim();
                // Only a trimmed length of exactly 16 passes; 15 or 17 characters, or only spaces,
                // show the toast and the screen stays open.
                if (TextUtils.isEmpty(danhaoStr) || danhaoStr.length() != 16) {
                    ToastUtil.showToast("请输入16位处罚决定书编号");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("danhao", danhaoStr);
                    openActivity(DaijiaoEdActivity.class, bundle);
                }
                break;
        }
    }

    @OnClick(R.id.toolbar_backImg)
    public void onViewClicked() {
        finish();
    }
}
