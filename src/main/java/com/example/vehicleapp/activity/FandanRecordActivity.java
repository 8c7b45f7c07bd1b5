/*
 * Shows the user's fine-payment record list. initView builds an empty list and a RecyclerView
 * adapter over that same list. initData posts the user id and appends every returned record to the
 * list before refreshing the adapter. Because the list and adapter are shared state, a response
 * must arrive after initView has created them. Pull-to-refresh and load-more listeners are
 * installed, but both gestures are disabled here.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.vehicleapp.R;
import com.example.vehicleapp.adapter.RecordFaDanAdapter;
import com.example.vehicleapp.app.JsonCallback;
import com.example.vehicleapp.app.Urls;
import com.example.vehicleapp.bean.DaijiaoRecordData;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.example.vehicleapp.utils.ToastUtil;
import com.example.vehicleapp.view.SpacesItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FandanRecordActivity extends BaseActivity {

    @BindView(R.id.record_recyl)
    RecyclerView recordRecyl;
    @BindView(R.id.record_smart)
    SmartRefreshLayout recordSmart;
    private RecordFaDanAdapter recordAdapter;
    /**
     * The activity owns this backing list and passes it by reference to the adapter. It changes
     * only by adding or clearing, each followed by notifyDataSetChanged.
     */
    private List<DaijiaoRecordData.DataBean> recordDataList;
    /**
     * Reset to 1 on refresh but not sent with the request in initData.
     */
    private int pageNum = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fadan_record;
    }

    @Override
    protected void initData() {
        // The dialog is dismissed at the start of onSuccess and in onError.
        showProgressDialog(false);
        // The request is tagged with its own URL. uid falls back to -1 when no user id is stored.
        OkGo.<DaijiaoRecordData>post(Urls.payWZDJLogApp)
                .tag(Urls.payWZDJLogApp)
                .params("uid", SharedPreferencesUtils.getIntParam("userId", -1))
                .execute(new JsonCallback<DaijiaoRecordData>(DaijiaoRecordData.class) {
                    @Override
                    public void onSuccess(Response<DaijiaoRecordData> response) {
                        dismissProgressDialog();
                        if (response == null) return;
                        if (response.body() == null) return;
                        // A null data list is treated as the server's failure case, and its
                        // describe text is shown. Otherwise each record is appended after those
                        // already in the list, so repeated calls accumulate rows.
                        if (response.body().getData() == null) {
                            ToastUtil.showToast(response.body().getDescribe());
                        } else {
                            for (DaijiaoRecordData.DataBean bean : response.body().getData()) {
                                recordDataList.add(bean);
                            }
                        }
                        // This runs in both branches, so the list is redrawn even when nothing was
                        // added.
                        recordAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<DaijiaoRecordData> response) {
                        super.onError(response);
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void initView() {
        recordDataList = new ArrayList<>();
        recordRecyl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recordRecyl.setHasFixedSize(true);
        recordRecyl.addItemDecoration(new SpacesItemDecoration(18));
        recordAdapter = new RecordFaDanAdapter(R.layout.record_fadan_item, recordDataList);
        recordRecyl.setAdapter(recordAdapter);
        // With both gestures disabled, the user cannot trigger the two listeners below unless
        // something enables them.
        recordSmart.setEnableRefresh(false);
        recordSmart.setEnableLoadMore(false);
        recordSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData();
                // finishLoadMore is called right after the request starts, so the indicator ends
                // before the response arrives; finishRefresh below works the same way.
                refreshLayout.finishLoadMore();
            }
        });
        recordSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // Clearing and notifying before the new request empties the screen at once, so the
                // reload does not append to the old rows.
                recordDataList.clear();
                recordAdapter.notifyDataSetChanged();
                initData();
                refreshLayout.finishRefresh();
            }
        });
        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @OnClick(R.id.toolbar_backImg)
    public void onViewClicked() {
        finish();
    }
}
