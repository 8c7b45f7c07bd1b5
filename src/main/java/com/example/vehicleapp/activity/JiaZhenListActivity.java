/*
 * Shows the current user's records from the showDriverApp endpoint in a vertical RecyclerView and
 * lets each row be edited or deleted. initView builds the list, the refresh button and the row
 * child-click handling. initData posts the stored userId and appends the returned data to
 * dataBeanList, which the adapter renders directly, so every change to that list is followed by an
 * adapter notify call. An edit opens JiaZhengXiuActivity for a result, and a RESULT_OK carrying a
 * positive cardId leads to UpdateData, which clears and reloads the list on success; a delete is
 * confirmed in a dialog and removes the row only after the server answers with code 1.
 */
package com.example.vehicleapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.vehicleapp.R;
import com.example.vehicleapp.adapter.JiazhengChafenAdapter;
import com.example.vehicleapp.app.JsonCallback;
import com.example.vehicleapp.app.Urls;
import com.example.vehicleapp.bean.KoufenInfo;
import com.example.vehicleapp.bean.ResultJson;
import com.example.vehicleapp.utils.AlertDialogUtil;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.example.vehicleapp.utils.ToastUtil;
import com.example.vehicleapp.view.SpacesItemDecoration;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class JiaZhenListActivity extends BaseActivity {
    /**
     * The adapter is built on this same instance, so the list is changed in place with clear,
     * addAll and remove, never reassigned; the position indexes from the adapter's row clicks map
     * directly into it.
     */
    private List<KoufenInfo.DataBean> dataBeanList;
    private JiazhengChafenAdapter jiazhengChafenAdapter;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.jiazhengT).init();
    }

    @BindView(R.id.jiazheng_recyl)
    RecyclerView jiazhengRecyl;
    @BindView(R.id.refresh)
    FloatingActionButton refresh;

    @Override
    protected void initView() {
        // Must exist before the adapter is created below, because the adapter is handed this
        // reference.
        dataBeanList = new ArrayList<>();
        jiazhengRecyl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        jiazhengRecyl.setHasFixedSize(true);
        jiazhengRecyl.addItemDecoration(new SpacesItemDecoration(18));
        jiazhengChafenAdapter = new JiazhengChafenAdapter(R.layout.jiazheng_item, dataBeanList);
        jiazhengRecyl.setAdapter(jiazhengChafenAdapter);

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first because initData only appends; without this each refresh would add
                // a second copy of every row.
                dataBeanList.clear();
                jiazhengChafenAdapter.notifyDataSetChanged();
                initData();
            }
        });

        jiazhengChafenAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.updateJiazheng:
                        // The position from the adapter indexes this list directly because both
                        // share one list.
                        KoufenInfo.DataBean dataBean = dataBeanList.get(position);
                        Bundle bundle = new Bundle();
                        // These keys are read back by JiaZhengXiuActivity's initView; carId goes
                        // as an int and is returned later as the "cardId" extra that
                        // onActivityResult reads.
                        bundle.putInt("carId", dataBean.getId());
                        bundle.putString("docNum", dataBean.getDocNum() + "");
                        bundle.putString("driver", dataBean.getDriver() + "");
                        bundle.putString("sf", dataBean.getSf() + "");
                        bundle.putString("driveNum", dataBean.getDriveNum() + "");
                        openActivityForResult(JiaZhengXiuActivity.class, bundle);
                        break;
                    case R.id.deleteJiazheng:
                        AlertDialogUtil alertDialogUtil = new AlertDialogUtil(JiaZhenListActivity.this);
                        alertDialogUtil.showDialog("确认删除该车辆信息?");
                        alertDialogUtil.setDialogPositiveButtonListener(new AlertDialogUtil.DialogPositiveButtonListener() {
                            @Override
                            public void setDialogPositiveButtonListener() {
                                // The position captured when the row was clicked is used when the
                                // dialog is confirmed, and deleteDriver reads the id at that
                                // index.
                                deleteDriver(position);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Posts the id of the row at pos to deleteDriverApp and removes that row locally only when the
     * server reports code 1; an error callback closes the progress dialog and shows a toast,
     * leaving the list unchanged.
     */
    private void deleteDriver(final int pos) {
        showProgressDialog(false);
        OkGo.<ResultJson>post(Urls.deleteDriverApp)
                .tag(Urls.deleteDriverApp)
                .params("cardId", dataBeanList.get(pos).getId())
                .execute(new JsonCallback<ResultJson>(ResultJson.class) {

                    @Override
                    public void onError(Response<ResultJson> response) {
                        super.onError(response);
                        dismissProgressDialog();
                        ToastUtil.showToast("删除失败");
                    }

                    @Override
                    public void onSuccess(Response<ResultJson> response) {
                        dismissProgressDialog();
                        if (response == null) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        // Code 1 is treated as success; any other code shows the server's describe
                        // text and keeps the row.
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("删除成功");
                            dataBeanList.remove(pos);
                            // notifyItemRemoved is used after the list removal so only that row is
                            // updated instead of the whole list.
                            jiazhengChafenAdapter.notifyItemRemoved(pos);
                        } else {
                            ToastUtil.showToast(response.body().getDescribe());
                        }

                    }
                });
    }

    /**
     * Posts the edited record's id to updateDriverScoreApp and, on code 1, reloads the entire
     * list; the progress dialog is closed in onFinish, not in onSuccess.
     */
    private void UpdateData(int cardId) {
        showProgressDialog(false);
        OkGo.<ResultJson>post(Urls.updateDriverScoreApp)
                .tag(Urls.updateDriverScoreApp)
                .params("cardId", cardId)
                .execute(new JsonCallback<ResultJson>(ResultJson.class) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<ResultJson> response) {
                        if (response == null) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // reload the whole list after the server updated the record
                            dataBeanList.clear();
                            jiazhengChafenAdapter.notifyDataSetChanged();
                            // initData shows its own progress dialog and appends to the now empty
                            // list.
                            initData();
                            ToastUtil.showToast("数据更新成功,请稍等");

                        }
                    }
                });
    }

    /**
     * Fetches all records for the userId stored in SharedPreferences, sending -1 when none is
     * stored, and appends them after code 1; callers that want a fresh list clear dataBeanList
     * before calling this.
     */
    @Override
    protected void initData() {
        showProgressDialog(false);
        OkGo.<KoufenInfo>post(Urls.showDriverApp)
                .tag(Urls.showDriverApp)
                .params("uid", SharedPreferencesUtils.getIntParam("userId", -1))
                .execute(new JsonCallback<KoufenInfo>(KoufenInfo.class) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<KoufenInfo> response) {
                        dismissProgressDialog();
                        if (response == null) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            dataBeanList.addAll(response.body().getData());
                            jiazhengChafenAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a missing extra gives -1 and is filtered by the positive
        // check, as is the 0 that JiaZhengXiuActivity returns when it had no carId.
        if (resultCode == RESULT_OK) {
            // id of the record edited in JiaZhengXiuActivity
            int cardId = data.getIntExtra("cardId", -1);
            if (cardId > 0) {
                UpdateData(cardId);
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_jiazheng_chafen;
    }

    /**
     * The right toolbar text opens JiaZhengChaActivity's add form; the back image closes this
     * screen.
     */
    @OnClick({R.id.toolbar_rightText, R.id.toolbar_backImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_rightText:
                openActivity(JiaZhengChaActivity.class);
                break;
            case R.id.toolbar_backImg:
                finish();
                break;
        }
    }
}
