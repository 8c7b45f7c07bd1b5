/*
 * Shows the current user's purchase records in a vertical RecyclerView, loaded by posting the
 * stored user id to the member order endpoint. initView builds a list that both RecordAdapter and
 * the network callback use, then installs the refresh and load-more listeners, and initData starts
 * the first load. Each successful response is appended to that list and the adapter is told to
 * redraw. Refresh and load-more are disabled, so their listeners only run if those features are
 * switched on.
 */
package com.example.vehicleapp.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.vehicleapp.R;
import com.example.vehicleapp.adapter.RecordAdapter;
import com.example.vehicleapp.app.JsonCallback;
import com.example.vehicleapp.app.Urls;
import com.example.vehicleapp.bean.BuyRecordData;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.example.vehicleapp.view.SpacesItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity {
    @BindView(R.id.toolbar_backImg)
    ImageView toolbarBackImg;
    @BindView(R.id.toolbar_contentText)
    TextView toolbarContentText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.record_recyl)
    RecyclerView recordRecyl;
    @BindView(R.id.record_smart)
    SmartRefreshLayout recordSmart;
    private List<BuyRecordData.DataBean> recordDataList;
    private RecordAdapter recordAdapter;

    private int pageNum = 1;//分页查询页码

    @OnClick(R.id.toolbar_backImg)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initView() {

        // The dialog stays visible until loaddata's success or error callback dismisses it.
        showProgressDialog(false);


        // The list must exist before the adapter is built, because the adapter and the callbacks
        // share this same instance.
        recordDataList = new ArrayList<>();
        recordRecyl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Declares that item changes never resize the RecyclerView itself, which lets it skip
        // extra layout passes.
        recordRecyl.setHasFixedSize(true);
        //RecyclerView的item间距
        recordRecyl.addItemDecoration(new SpacesItemDecoration(18));

        //初始化adapter
        recordAdapter = new RecordAdapter(R.layout.record_item, recordDataList);
        recordRecyl.setAdapter(recordAdapter);
        //屏蔽刷新功能
        recordSmart.setEnableRefresh(false);
        //屏蔽加载更多功能
        recordSmart.setEnableLoadMore(false);


        recordSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loaddata();//加载后台数据
                // The load is asynchronous, so the indicator finishes before the new records
                // arrive.
                refreshLayout.finishLoadMore();
            }
        });
        recordSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //页码重置
                pageNum = 1;
                //清空集合
                recordDataList.clear();
                // The adapter is notified right after clearing, so it never shows rows for entries
                // that are gone while the reload runs.
                recordAdapter.notifyDataSetChanged();
                loaddata();//加载后台数据
                refreshLayout.finishRefresh();
            }
        });

    }

    @Override
    protected void initData() {
        loaddata();//加载后台数据
    }

    private void loaddata() {
        // Tagging the request with its URL lets OkGo cancel it by that tag.
        OkGo.<BuyRecordData>post(Urls.showMemberOrderApp)
                .tag(Urls.showMemberOrderApp)
                .params("uid", SharedPreferencesUtils.getIntParam("userId", -1))

                .execute(new JsonCallback<BuyRecordData>(BuyRecordData.class) {
                    @Override
                    public void onSuccess(Response<BuyRecordData> response) {

                        dismissProgressDialog();

                        // Any null level ends the callback without changes, but the dialog has
                        // already been dismissed above.
                        if (response == null) return;
                        if (response.body() == null) return;
                        if (response.body().getData() == null) return;

                        // Entries are appended, not replaced: two loads of 5 records without
                        // clearing leave 10 rows.
                        for (BuyRecordData.DataBean bean : response.body().getData()) {
                            recordDataList.add(bean);
                        }

                        // pageNum advances only when data arrived, for example from 1 to 2 after
                        // the first load.
                        pageNum++;
                        recordAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<BuyRecordData> response) {
                        // JsonCallback's own error handling runs before the dialog is closed.
                        super.onError(response);

                        dismissProgressDialog();

                    }
                });
    }


}
