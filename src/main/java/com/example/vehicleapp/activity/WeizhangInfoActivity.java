/*
 * Shows one car's violation records in a vertical list under a header with the plate, violation
 * count, fine, points, an edit icon and a membership button. initView reads the values
 * WeizhangActivity put in the start bundle, starts the record request, then builds the list and
 * the header. The toolbar's right text asks the server to refresh this car's data, then clears and
 * refetches the records. Returning with RESULT_OK from the edit screen repeats that refresh, and
 * returning from the member screen rechecks membership.
 */
package com.example.vehicleapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.vehicleapp.R;
import com.example.vehicleapp.adapter.WeizhangInfoAdapter;
import com.example.vehicleapp.app.JsonCallback;
import com.example.vehicleapp.app.Urls;
import com.example.vehicleapp.bean.ResultJson;
import com.example.vehicleapp.bean.UserInfo;
import com.example.vehicleapp.bean.WeizhangInfo;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.example.vehicleapp.utils.ToastUtil;
import com.example.vehicleapp.view.SpacesItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class WeizhangInfoActivity extends BaseActivity {
    @BindView(R.id.weizhang_info_recly)
    RecyclerView weizhangInfoRecly;
    @BindView(R.id.toolbar_contentText)
    TextView toolbarContentText;
    /**
     * Header texts taken from the start bundle. They are written into the header once, when it is
     * built.
     */
    private String weizhangshuText, fakuanText, koufentext, carNum;
    private List<WeizhangInfo.DataBean> dataList;
    private WeizhangInfoAdapter weizhangInfoAdapter;
    /**
     * Car being shown. The refresh request, the record request and the edit screen all use it.
     */
    private int carId;
    /**
     * Lives in the header. getUserInfo shows it only when the user has zero member days.
     */
    private TextView payVip;

    @OnClick(R.id.toolbar_backImg)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.toolbar_rightText)
    public void OndataUpdate() {
        // weizhangInfo opens its own progress dialog, which this request does not dismiss.
        showProgressDialog(false);
        OkGo.<ResultJson>post(Urls.selectExit)
                .tag(Urls.selectExit)
                .params("uid", SharedPreferencesUtils.getIntParam("userId", -1))
                .params("carId", carId)
                .execute(new JsonCallback<ResultJson>(ResultJson.class) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<ResultJson> response) {
                        if (null == response) {
                            return;
                        }
                        if (null == response.body()) {
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // Cleared before refetching, because weizhangInfo appends and would
                            // otherwise duplicate every record.
                            dataList.clear();
                            weizhangInfoAdapter.notifyDataSetChanged();
                            weizhangInfo(carId);
                            ToastUtil.showToast("数据更新成功");
                        }
                    }
                });

    }

    @Override
    protected void initView() {
        // The keys read here are the ones WeizhangActivity puts when its search button is clicked.
        Bundle bundle = getIntent().getBundleExtra("data");
        toolbarContentText.setText(isNull(bundle.getString("carNum")));
        carNum = bundle.getString("carNum");
        weizhangshuText = isNull(bundle.getString("number"));
        fakuanText = isNull(bundle.getString("money"));
        koufentext = isNull(bundle.getString("score"));
        // Bundle.getInt returns 0 when the key is absent.
        carId = bundle.getInt("carId");
        // Started before initRecly creates dataList and the adapter. Its callback is delivered on
        // the main thread only after initView returns, when both already exist.
        weizhangInfo(carId);
        initRecly();
    }

    /**
     * Posts carId and, on code 1, appends the returned records to dataList and refreshes the list.
     * An error shows a toast and leaves the list as it was.
     */
    private void weizhangInfo(int carId) {
        showProgressDialog(false);
        OkGo.<WeizhangInfo>post(Urls.showViolateApp)
                .tag(Urls.showViolateApp)
                .params("carId", carId)
                .execute(new JsonCallback<WeizhangInfo>(WeizhangInfo.class) {
                    @Override
                    public void onError(Response<WeizhangInfo> response) {
                        super.onError(response);
                        dismissProgressDialog();
                        ToastUtil.showToast("查询失败，请重试");
                    }

                    @Override
                    public void onSuccess(Response<WeizhangInfo> response) {
                        dismissProgressDialog();
                        if (null == response) {
                            return;
                        }
                        if (null == response.body()) {
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            List<WeizhangInfo.DataBean> data = response.body().getData();
                            dataList.addAll(data);
                            weizhangInfoAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Order matters: dataList must exist before the adapter, and the adapter before addHeadView,
     * which adds the header to it.
     */
    private void initRecly() {
        dataList = new ArrayList<>();
        weizhangInfoRecly.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        weizhangInfoRecly.setHasFixedSize(true);
        weizhangInfoRecly.addItemDecoration(new SpacesItemDecoration(18));
        weizhangInfoAdapter = new WeizhangInfoAdapter(R.layout.weizhang_info_item, dataList);
        addHeadView();
        weizhangInfoRecly.setAdapter(weizhangInfoAdapter);
    }


    /**
     * Sends no request when the stored userId is missing or not positive.
     */
    private void getUserInfo(){
        showProgressDialog(false);
        int uid = SharedPreferencesUtils.getIntParam("userId",-1);
        if (uid > 0) {
            OkGo.<UserInfo>post(Urls.showMemberDaysApp)
                    .tag(Urls.showMemberDaysApp)
                    .params("uid", uid)
                    .execute(new JsonCallback<UserInfo>(UserInfo.class) {
                        @Override
                        public void onError(Response<UserInfo> response) {
                            super.onError(response);
                            dismissProgressDialog();
                            ToastUtil.showToast("获取会员信息失败");
                        }

                        @Override
                        public void onSuccess(Response<UserInfo> response) {
                            dismissProgressDialog();
                            if (null == response) {
                                return;
                            }
                            if (null == response.body()) {
                                return;
                            }
                            if (response.body().getCode() == 1) {
                                UserInfo.DataBean data = response.body().getData();
                                // For example, 0 member days shows the membership button, while 30
                                // hides it.
                                if (data.getMemberDays() == 0) {
                                    payVip.setVisibility(View.VISIBLE);
                                } else {
                                    payVip.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        }
    }

    private void addHeadView() {
        // Inflated without a parent. The texts set below come from fields that initView fills
        // before initRecly runs.
        View headView = View.inflate(this, R.layout.weizhang_recyl_head, null);
        payVip = headView.findViewById(R.id.payVip);
        TextView wzcheck = headView.findViewById(R.id.weizhang_chepai);
        TextView wz_shu = headView.findViewById(R.id.weizhangshuText);
        TextView fk = headView.findViewById(R.id.fakuanText);
        TextView kf = headView.findViewById(R.id.koufentext);
        ImageView xiugai = headView.findViewById(R.id.xiugai);
        wz_shu.setText(weizhangshuText);
        fk.setText(fakuanText);
        kf.setText(koufentext);
        wzcheck.setText(carNum);

        // Membership is looked up as soon as the header exists, because the result toggles payVip
        // in it.
        getUserInfo();

        xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("carId", carId);
                bundle.putString("carNum", carNum);
                // Request code 11111 routes the result to OndataUpdate in onActivityResult.
                openActivityForResult(AddDriverActivity.class, bundle, 11111);
            }
        });
        payVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an orMember value of exactly 1 opens the member screen; any other value,
                // including the -1 default, just shows a toast.
                if (SharedPreferencesUtils.getIntParam("orMember",-1) == 1){
                    openActivityForResult(UserInfoActivity.class,22222);
                }else {
                    ToastUtil.showToast("请先去注册账号");
                }
            }
        });
        weizhangInfoAdapter.addHeaderView(headView);
    }

    /**
     * Only RESULT_OK is handled. Code 11111 (edit) refreshes the records, and 22222 (member
     * screen) rechecks membership.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11111) {
                OndataUpdate();
            }
            if (requestCode == 22222){
                getUserInfo();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Maps null or empty to "" and returns anything else unchanged, e.g. null → "" and "3" → "3".
     */
    private String isNull(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        } else {
            return content;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_weizhang_info;
    }
}
