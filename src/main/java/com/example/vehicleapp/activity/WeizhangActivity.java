/*
 * Shows the signed-in user's cars with their violation totals in a horizontal list, with an image
 * banner above it. initView builds the list around dataBeanList, and initData then starts two
 * independent requests, one for banner images and one for car totals. Buttons in each item open
 * the detail screen, open the edit screen, or delete the car after a confirm dialog. Returning
 * from the add/edit screen with RESULT_OK clears the list and reloads it, either through a
 * server-side refresh of one car or directly. Leaving by the toolbar back icon or the back key
 * sets result code 111 for the caller.
 */
package com.example.vehicleapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.vehicleapp.R;
import com.example.vehicleapp.adapter.WeizhangChaxunAdapter;
import com.example.vehicleapp.app.JsonCallback;
import com.example.vehicleapp.app.Urls;
import com.example.vehicleapp.bean.BannerData;
import com.example.vehicleapp.bean.DeleteCar;
import com.example.vehicleapp.bean.ResultJson;
import com.example.vehicleapp.bean.WeiZhangZong;
import com.example.vehicleapp.utils.AlertDialogUtil;
import com.example.vehicleapp.utils.ImageLoader2Banner;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.example.vehicleapp.utils.ToastUtil;
import com.example.vehicleapp.view.SpacesItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class WeizhangActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.weizhangchaxun_recyl)
    RecyclerView weizhangchaxunRecyl;
    /**
     * Backing list for the adapter. The adapter holds this same instance, so addAll, remove and
     * clear on it are what the list shows once a notify call follows.
     */
    private List<WeiZhangZong.DataBean> dataBeanList;
    private WeizhangChaxunAdapter weizhangChaxunAdapter;
    @BindView(R.id.add_car)
    LinearLayout addCar;

    @OnClick(R.id.toolbar_backImg)
    public void onViewClicked() {
        // The result is set before finish so that it reaches the calling activity.
        setResult(111);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed, because that call finishes the activity and a later
        // setResult would not be delivered.
        setResult(111);
        super.onBackPressed();
    }

    @Override
    protected void initView() {
        // Must exist before the adapter is built, and before any car-data callback appends to it.
        dataBeanList = new ArrayList<>();
        weizhangchaxunRecyl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        weizhangchaxunRecyl.setHasFixedSize(true);
        weizhangchaxunRecyl.addItemDecoration(new SpacesItemDecoration(18));
        weizhangChaxunAdapter = new WeizhangChaxunAdapter(R.layout.weizhang_chaxun_item, dataBeanList);
        weizhangChaxunAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                switch (view.getId()){
                    case R.id.start_search:
                        // This adapter has no header, so the click position is used directly as an
                        // index into dataBeanList.
                        WeiZhangZong.DataBean dataBean = dataBeanList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putInt("carId",dataBean.getCarId());
                        // Each value is concatenated with "" to make a String, because
                        // WeizhangInfoActivity reads these keys back with getString; only carId
                        // stays an int.
                        bundle.putString("score", dataBean.getScore()+"");
                        bundle.putString("money", dataBean.getMoney()+"");
                        bundle.putString("number", dataBean.getNumber()+"");
                        bundle.putString("carNum", dataBean.getCarNum()+"");
                        openActivity(WeizhangInfoActivity.class, bundle);
                        break;
                    case R.id.delete:
                        AlertDialogUtil dialogUtil = new AlertDialogUtil(WeizhangActivity.this);
                        dialogUtil.showDialog("确认删除该车辆信息?");
                        dialogUtil.setDialogPositiveButtonListener(new AlertDialogUtil.DialogPositiveButtonListener() {
                            @Override
                            public void setDialogPositiveButtonListener() {
                                // The delete request runs only from the dialog's positive button,
                                // using the position captured when the item was clicked.
                                deleteCar(position);
                            }
                        });
                        break;
                    case R.id.updateCar:
                        WeiZhangZong.DataBean carData1 = dataBeanList.get(position);
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("carId",carData1.getCarId());
                        bundle1.putString("carNum", carData1.getCarNum()+"");
                        // Passes the car's id and plate so the edit screen works on that car; its
                        // result comes back through onActivityResult with request code 11111.
                        openActivityForResult(AddDriverActivity.class,bundle1,11111);
                        break;
                }

            }
        });

        weizhangchaxunRecyl.setAdapter(weizhangChaxunAdapter);
    }

    /**
     * Posts the carId at index pos. The progress dialog is dismissed on both error and success.
     * Code 1 removes that row, and any other code shows the server's own message.
     */
    private void deleteCar(final int pos){
        showProgressDialog(false);
        OkGo.<DeleteCar>post(Urls.deleteCarApp)
                .tag(Urls.deleteCarApp)
                .params("carId",dataBeanList.get(pos).getCarId())
                .execute(new JsonCallback<DeleteCar>(DeleteCar.class) {
                @Override
                public void onError(Response<DeleteCar> response) {
                    super.onError(response);
                    dismissProgressDialog();
                    ToastUtil.showToast("删除失败");
                }

                @Override
                public void onSuccess(Response<DeleteCar> response) {
                    dismissProgressDialog();
                    // A null response or body ends the callback after the dialog is dismissed,
                    // leaving the list unchanged.
                    if (null == response){
                        return;
                    }
                    if (null == response.body()) {
                        return;
                    }
                    if (response.body().getCode() == 1){
                        ToastUtil.showToast("删除成功");
                        // The item is removed from the list before notifyItemRemoved, so the
                        // adapter sees the new size when it animates the removal of that single
                        // row.
                        dataBeanList.remove(pos);
                        weizhangChaxunAdapter.notifyItemRemoved(pos);
                    } else {
                        ToastUtil.showToast(response.body().getDesribe());
                    }
                }
            });
    }

    @Override
    protected void initData() {
        // Both requests start at once, and either may complete first.
        initBannner();
        initCarData();
    }

    /**
     * Posts the stored userId, or -1 when none is saved. Results are appended, so callers that
     * reload must clear dataBeanList first.
     */
    private void initCarData(){
        showProgressDialog(false);
        OkGo.<WeiZhangZong>post(Urls.showViolateTotalApp)
                .tag(Urls.showViolateTotalApp)
                .params("uid",SharedPreferencesUtils.getIntParam("userId",-1))
                .execute(new JsonCallback<WeiZhangZong>(WeiZhangZong.class) {
                    @Override
                    public void onError(Response<WeiZhangZong> response) {
                        super.onError(response);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<WeiZhangZong> response) {
                    dismissProgressDialog();
                    if (null == response){
                        return;
                    }
                    if (null == response.body()) {
                        return;
                    }
                    List<WeiZhangZong.DataBean> data = response.body().getData();
                    // A non-empty result shows the list and hides the add-car prompt. An empty
                    // result does the reverse, so a user with no cars sees only the prompt.
                    if (data.size() > 0){
                        weizhangchaxunRecyl.setVisibility(View.VISIBLE);
                        addCar.setVisibility(View.GONE);
                        // addAll appends rather than replacing, so calling this twice without a
                        // clear would list every car twice.
                        dataBeanList.addAll(data);
                        weizhangChaxunAdapter.notifyDataSetChanged();
                    } else {
                        weizhangchaxunRecyl.setVisibility(View.GONE);
                        addCar.setVisibility(View.VISIBLE);
                    }
                }
            });
    }

    /**
     * Builds absolute image URLs and configures and starts the banner only when at least one image
     * path came back.
     */
    private void initBannner() {
        OkGo.<BannerData>post(Urls.showViolateSlideApp)
                .tag(Urls.showViolateSlideApp)
                .execute(new JsonCallback<BannerData>(BannerData.class) {
                    @Override
                    public void onError(Response<BannerData> response) {
                        super.onError(response);
                        ToastUtil.showToast("获取轮播图失败");
                    }

                    @Override
                    public void onSuccess(Response<BannerData> response) {
                        if (response.body().getCode() == 1) {
                            List<BannerData.DataBean> data = response.body().getData();
                            List<String> imgPath = new ArrayList<>();
                            for (BannerData.DataBean dataBean : data) {
                                // BASE_URL and the path are joined with no separator added, so any
                                // needed slash must already be in one of them.
                                imgPath.add(Urls.BASE_URL + dataBean.getPath());
                            }
                            if (imgPath.size() > 0) {
                                banner.setImageLoader(new ImageLoader2Banner());
                                //设置图片集合
                                banner.setImages(imgPath);
                                //设置banner动画效果
                                banner.setBannerAnimation(Transformer.DepthPage);
                                //设置轮播间隔和自动轮播
                                banner.setDelayTime(2100);
                                banner.isAutoPlay(true);

                                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                                //设置指示器位置（当banner模式中有指示器时）
                                banner.setIndicatorGravity(BannerConfig.CENTER);
                                //banner设置方法全部调用完毕时最后调用
                                banner.start();
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {

                                    }
                                });
                            }
                        }

                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_weizhang;
    }

    /**
     * The toolbar's right text and the add-car prompt run the same add-car logic.
     */
    @OnClick({R.id.toolbar_rightText, R.id.add_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_rightText:
            case R.id.add_car:
                // An orMember value of zero or below, including the -1 default, allows adding only
                // while the list is empty. For example, with one car already listed, a second
                // attempt shows a toast and opens nothing.
                if (SharedPreferencesUtils.getIntParam("orMember",-1) <= 0){
                    if (dataBeanList.size() < 1){
                        openActivityForResult(AddDriverActivity.class, 11111);
                    } else {
                        ToastUtil.showToast("游客只能添加一辆车！！");
                    }
                } else {
                    openActivityForResult(AddDriverActivity.class, 11111);
                }
                break;
        }
    }

    /**
     * The request code isn't checked, so any child screen that returns RESULT_OK triggers a
     * reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            int carId = data.getIntExtra("carId", -1);
            // Cleared first because both reload paths end in initCarData, which appends.
            dataBeanList.clear();
            weizhangChaxunAdapter.notifyDataSetChanged();
            // A positive carId (the extra defaults to -1) asks the server to refresh that car
            // before reloading. Otherwise the list is reloaded directly.
            if (carId > 0) {
                OndataUpdate(carId);
            } else {
                initCarData();
            }
        }
    }

    /**
     * Posts the user id and carId to the refresh endpoint. A response code of 1 reloads the car
     * list through initCarData.
     */
    public void OndataUpdate(int carId) {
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
                           initCarData();
                        }
                    }
                });
    }

}
