/*
 * Shows the current user's messages in a vertical RecyclerView, filled from one server request.
 * initView builds the list, adapter and refresh listeners, and initData relies on both existing.
 * initData posts the stored user id and appends every returned item to messageDataList. The
 * adapter reads that same list directly, so additions show only after notifyDataSetChanged.
 * Pull-to-refresh and load-more are switched off here, so their listeners run only if those
 * features are enabled elsewhere.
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
import com.example.vehicleapp.adapter.MessageAdapter;
import com.example.vehicleapp.app.JsonCallback;
import com.example.vehicleapp.app.Urls;
import com.example.vehicleapp.bean.MessageData;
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

public class MessageActivity extends BaseActivity {

    @BindView(R.id.toolbar_backImg)
    ImageView toolbarBackImg;
    @BindView(R.id.toolbar_contentText)
    TextView toolbarContentText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.message_recyl)
    RecyclerView messageRecyl;
    @BindView(R.id.message_smart)
    SmartRefreshLayout messageSmart;

    /**
     * Adapter and activity share one List instance; assigning a new list to messageDataList would
     * detach it from the adapter.
     */
    private MessageAdapter messageAdapter;
    private List<MessageData.DataBean> messageDataList;

    @Override
    protected void initView() {
        // This dialog is dismissed by initData's callbacks, in onSuccess or in onFinish.
        showProgressDialog(false);
        messageDataList = new ArrayList<>();
        messageRecyl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        messageRecyl.setHasFixedSize(true);//item固定高度
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(18);
        messageRecyl.addItemDecoration(itemDecoration);
        messageAdapter = new MessageAdapter(R.layout.message_item,messageDataList);
        messageRecyl.setAdapter(messageAdapter);

        messageSmart.setEnableRefresh(false);//是否启用下拉刷新功能
        messageSmart.setEnableLoadMore(false);//是否启用上拉加载功能
        messageSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more reissues the same uid-only request, and its results are appended to
                // whatever the list already holds.
                initData();
                // finishLoadMore runs right away, before the asynchronous request returns, so the
                // loading indicator stops without waiting for data.
                refreshlayout.finishLoadMore();
            }
        });
        messageSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing and notifying before the request leaves the list empty on screen until
                // the new response arrives.
                messageDataList.clear();
                messageAdapter.notifyDataSetChanged();
                initData();
                refreshlayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        OkGo.<MessageData>post(Urls.showUserLogApp)
                .tag(Urls.showUserLogApp)
                .params("uid",SharedPreferencesUtils.getIntParam("userId",-1))
                .execute(new JsonCallback<MessageData>(MessageData.class) {
                    @Override
                    public void onSuccess(Response<MessageData> response) {
                        // A null response or body returns here with the list unchanged; onFinish
                        // dismisses the dialog again, which covers failures too.
                        dismissProgressDialog();
                        if (response == null){
                            return;
                        }
                        if (response.body() == null){
                            return;
                        }
                        // Items are appended, not replaced, so running initData twice without
                        // clearing shows each entry twice.
                        for (MessageData.DataBean item : response.body().getData()) {
                            messageDataList.add(item);
                        }
                        messageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message;
    }

    @OnClick({R.id.toolbar_backImg})
    public void onViewClicked() {
        finish();
    }
}
