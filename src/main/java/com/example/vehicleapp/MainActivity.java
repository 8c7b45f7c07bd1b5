/*
 * Builds the home screen: a navigation drawer with an account header, and a RecyclerView whose
 * header holds a banner, weather, the youjia ticker and a weizhang summary, with news items as its
 * rows. initView registers with EventBus, checks storage permission and the app version, requests
 * user info and news, wires the drawer header, then calls initRecly, whose addHeadView starts the
 * banner, weather, location and weizhang requests. Every request goes through OkGo with a
 * JsonCallback and treats a body code of 1 as success. Login state is read from the
 * SharedPreferences keys userId and orMember; gated screens open LoginActivity with request code
 * 10011, and onActivityResult re-requests data according to the request code. onDestroy releases
 * the EventBus registration, the location client and the update receiver.
 */
package com.example.vehicleapp;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.vehicleapp.activity.AboutActivity;
import com.example.vehicleapp.activity.BaseActivity;
import com.example.vehicleapp.activity.FadanActivity;
import com.example.vehicleapp.activity.FandanRecordActivity;
import com.example.vehicleapp.activity.FeedbackActivity;
import com.example.vehicleapp.activity.JiaZhenListActivity;
import com.example.vehicleapp.activity.JiaZhengChaActivity;
import com.example.vehicleapp.activity.LoginActivity;
import com.example.vehicleapp.activity.MessageActivity;
import com.example.vehicleapp.activity.NewsInfoActivity;
import com.example.vehicleapp.activity.PersonInfoActivity;
import com.example.vehicleapp.activity.ShiguActivity;
import com.example.vehicleapp.activity.UserInfoActivity;
import com.example.vehicleapp.activity.WeizhangActivity;
import com.example.vehicleapp.adapter.ShouyeAdapter;
import com.example.vehicleapp.app.JsonCallback;
import com.example.vehicleapp.app.OkGoUpdateHttpUtil;
import com.example.vehicleapp.app.Urls;
import com.example.vehicleapp.bean.BannerData;
import com.example.vehicleapp.bean.KoufenInfo;
import com.example.vehicleapp.bean.ShouyeNews;
import com.example.vehicleapp.bean.ShouyeTianqi;
import com.example.vehicleapp.bean.ShouyeWeizhang;
import com.example.vehicleapp.bean.ShouyeYoujia;
import com.example.vehicleapp.bean.UserInfo;
import com.example.vehicleapp.receiver.UpdateReceiver;
import com.example.vehicleapp.utils.FileUtils;
import com.example.vehicleapp.utils.ImageLoader;
import com.example.vehicleapp.utils.ImageLoader2Banner;
import com.example.vehicleapp.utils.PermissionChecker;
import com.example.vehicleapp.utils.SharedPreferencesUtils;
import com.example.vehicleapp.utils.ToastUtil;
import com.example.vehicleapp.view.AlwaysMarqueeTextView;
import com.example.vehicleapp.view.VerticalTextview;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.main_recly)
    RecyclerView mainRecly;
    @BindView(R.id.main_smartRefresh)
    SmartRefreshLayout mainSmartRefresh;
    private int pageNum = 1;
    /**
     * Backing list for shouyeAdapter: created in initRecly, appended by showNewsApp, cleared by
     * the updateNews click, and indexed by position when a news item is clicked.
     */
    private List<ShouyeNews.DataBean> dataList;
    private ShouyeAdapter shouyeAdapter;
    /**
     * Drawer header views found in initView; only getUserInfo's success callback changes their
     * text and visibility.
     */
    private TextView login_left, userName, upgrade_date, member;
    /**
     * weizhangRl comes from the list header and is toggled by the weizhang request; xinyongRl
     * comes from the drawer header and is shown only for the member layout.
     */
    private RelativeLayout weizhangRl, xinyongRl;
    private Button addCar;
    private VerticalTextview youjia;
    private ImageView userImg;
    private TextView moreData, chepai, weichuli, koufen, fakuan;
    /**
     * Installed through FileUtils.installApk when request 10086 returns, and only while it is
     * non-null.
     */
    private File intallFile;
    /**
     * Created and registered inside checkVersion's parseJson; non-null only after that callback
     * has run, which is why onDestroy checks it.
     */
    private UpdateReceiver updateReceiver;

    /**
     * Receives every String event posted on the default EventBus while this activity is
     * registered; the payload is ignored and the drawer header is reloaded on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipUpdate(String str) {
        getUserInfo();
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // fitsSystemWindows(true) keeps the layout from drawing under the status bar.
        mImmersionBar.fitsSystemWindows(true).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so the bus stops holding and calling this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        // The client exists only after initLocation has run, so it may still be null here.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        if (updateReceiver != null) {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // hence the null check.
            unregisterReceiver(updateReceiver);
        }
    }

    @Override
    protected void initView() {
        // Registered before any request is sent, so a String event posted while the first data
        // loads still triggers vipUpdate.
        EventBus.getDefault().register(this);

        // Title is blanked so the toolbar shows no text once it becomes the action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // The result is discarded; a missing permission is only logged and does not stop the rest
        // of setup.
        isStoragePermissionOK();
        checkVersion();

        // The header views are looked up further down, but OkGo delivers the reply on the main
        // thread, so its callback cannot run until initView has returned and the fields are set.
        getUserInfo();
        // dataList is created only later in initRecly; this works because the reply that appends
        // to it arrives asynchronously after initView finishes.
        showNewsApp();

        navView.setNavigationItemSelectedListener(this);

        // Index 0 is the single header declared for the NavigationView.
        View headerView = navView.getHeaderView(0);

        xinyongRl = headerView.findViewById(R.id.xinyongRl);
        // Stays hidden until getUserInfo renders the member layout.
        xinyongRl.setVisibility(View.INVISIBLE);

        member = headerView.findViewById(R.id.member);
        TextView upgrade = headerView.findViewById(R.id.upgrade);
        upgrade_date = headerView.findViewById(R.id.upgrade_date);
        login_left = headerView.findViewById(R.id.login_left);
        userName = headerView.findViewById(R.id.userName);
        userImg = headerView.findViewById(R.id.userImg);

        // Avatar, name and login text share one listener; only the avatar can lead to the profile
        // screen.
        userImg.setOnClickListener(userLayoutClick);
        userName.setOnClickListener(userLayoutClick);
        login_left.setOnClickListener(userLayoutClick);

        // Upgrading is gated like the drawer items: visitors are sent to login first.
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isYoukeOpenActivity(UserInfoActivity.class);
            }
        });
        initRecly();
        // Until this reply sets isExisJiaZheng, a tap on jiazhengLL opens JiaZhengChaActivity.
        jiazhengIsExis();

    }

    /**
     * Opens PersonInfoActivity (request 10110) only when orMember is exactly 1, the avatar was
     * tapped and userData has loaded; every other case, such as a member tapping the name or a tap
     * before the user request returns, opens LoginActivity with 10011.
     */
    private View.OnClickListener userLayoutClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (SharedPreferencesUtils.getIntParam("orMember", -1) == 1 && view.getId() == R.id.userImg && userData != null) {//如果是会员，就可以修改头像
                Bundle bundle = new Bundle();
                bundle.putString("userImg", userData.getPhotoUrl());
                // Passes whatever label getUserInfo last wrote into member, not a level number.
                bundle.putString("member", member.getText().toString());
                // String concatenation turns a null phone into the text "null" rather than passing
                // null.
                bundle.putString("phone", userData.getPhone() + "");

                openActivityForResult(PersonInfoActivity.class, bundle, 10110);
            } else {
                openActivityForResult(LoginActivity.class, 10011);
            }
        }
    };
    /**
     * 高德定位
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Option and listener are configured in initLocation; the client itself is created there and
     * released in onDestroy.
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Handles the location result: dismisses the progress dialog first, ignores a null location,
     * passes the province to showTodayOilApp when the error code is 0, otherwise shows a toast and
     * logs the code and info.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            dismissProgressDialog();
            if (location != null) {
                int error = location.getErrorCode();
                if (error == 0) {
                    showTodayOilApp(location.getProvince());
                } else {
                    ToastUtil.showToast("没有获取到当前城市，所以无法得到今日油价");
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };
    /**
     * Shared by the list-header views. The four weizhang-related ids open WeizhangActivity with
     * 10010, whose return refreshes the summary; shiguLL and jiazhengLL go through the member
     * gate, while fadanLL and huiyuanLL open directly.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.weizhangLL:
                case R.id.more_data:
                case R.id.weizhangRl:
                case R.id.addCar:
                    openActivityForResult(WeizhangActivity.class, 10010);
                    break;
                case R.id.fadanLL:
                    openActivity(FadanActivity.class);
                    break;
                case R.id.shiguLL:
                    isYoukeOpenActivity(ShiguActivity.class);
                    break;
                case R.id.jiazhengLL:
                    // Chooses the list screen only after jiazhengIsExis has seen at least one
                    // record; otherwise the query screen opens.
                    if (isExisJiaZheng) {
                        isYoukeOpenActivity(JiaZhenListActivity.class);
                    } else {
                        isYoukeOpenActivity(JiaZhengChaActivity.class);
                    }

                    break;
                case R.id.huiyuanLL:
                    openActivity(UserInfoActivity.class);
                    break;
                case R.id.updateNews:
                    // Clearing before the request matters because showNewsApp appends; without it
                    // the refreshed news would be added after the old items.
                    dataList.clear();
                    shouyeAdapter.notifyDataSetChanged();
                    showNewsApp();
                    break;
            }
        }
    };

    /**
     * Null until getUserInfo succeeds; userLayoutClick checks it before reading the photo and
     * phone.
     */
    private UserInfo.DataBean userData;
    /**
     * Only jiazhengIsExis assigns it, and only ever to true, so once set it stays true for the
     * life of this activity.
     */
    private boolean isExisJiaZheng = false;

    /**
     * 定位
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        //只定位一次
        mLocationOption.setOnceLocation(true);
        // With single-shot location the listener gets one result per startLocation call, so each
        // initLocation leads to at most one oil-price request.
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setInterval(5000);

// 返回地址信息
        mLocationOption.setNeedAddress(true);
//不允许模拟位置
        mLocationOption.setMockEnable(false);

// 设置请求超时时间
        mLocationOption.setHttpTimeOut(20000);
//关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);

        // The listener and options are attached before startLocation so the first result is
        // delivered with these settings.
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption(mLocationOption);
        // initLocation is called once, from addHeadView, so location runs once per activity
        // creation.
        mLocationClient.startLocation();
    }

    /**
     * Strips every 市 and 省 character from the province before sending it as prov; for example
     * "AB省" is sent as "AB". The contains checks only skip a no-op replace.
     */
    private void showTodayOilApp(String city) {
        if (city.contains("市")) {
            city = city.replace("市", "");
        }
        if (city.contains("省")) {
            city = city.replace("省", "");
        }
        // Each request in this class is tagged with its own URL, so requests can be cancelled per
        // endpoint through OkGo's tag API.
        OkGo.<ShouyeYoujia>post(Urls.showTodayOilApp).tag(Urls.showTodayOilApp)
                .params("prov", city)
                .execute(new JsonCallback<ShouyeYoujia>(ShouyeYoujia.class) {
            @Override
            public void onError(Response<ShouyeYoujia> response) {
                ToastUtil.showToast("今日油价获取失败");
            }

            @Override
            public void onSuccess(Response<ShouyeYoujia> response) {
                if (response == null) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                // Grades are checked in a fixed order (0, 89, 90, 92, 93, 95, 97) and only prices
                // above zero are listed. Because the label already ends in a space and
                // isNullYoujia adds one more, a 92 price becomes "92#", two spaces, then the
                // number's string form.
                if (response.body().getCode() == 1) {
                    ShouyeYoujia.DataBean dataBean = response.body().getData();
                    ArrayList<String> list = new ArrayList<>();
                    if (dataBean.getP0() > 0) {
                        list.add(isNullYoujia("0# ", dataBean.getP0() + ""));
                    }
                    if (dataBean.getP89() > 0) {
                        list.add(isNullYoujia("89# ", dataBean.getP89() + ""));
                    }
                    if (dataBean.getP90() > 0) {
                        list.add(isNullYoujia("90# ", dataBean.getP90() + ""));
                    }
                    if (dataBean.getP92() > 0) {
                        list.add(isNullYoujia("92# ", dataBean.getP92() + ""));
                    }
                    if (dataBean.getP93() > 0) {
                        list.add(isNullYoujia("93# ", dataBean.getP93() + ""));
                    }
                    if (dataBean.getP95() > 0) {
                        list.add(isNullYoujia("95# ", dataBean.getP95() + ""));
                    }
                    if (dataBean.getP97() > 0) {
                        list.add(isNullYoujia("97# ", dataBean.getP97() + ""));
                    }

                    // All prices zero yields an empty list handed to the ticker; each entry shows
                    // for 2000 ms with a 300 ms switch animation.
                    youjia.setTextList(list);
                    // 设置文字停留的时间
                    youjia.setTextStillTime(2000);
                    // 设置文字切换的动画时间
                    youjia.setAnimTime(300);
                    // 开始播放
                    youjia.startAutoScroll();

                } else {
                    // Any code other than 1 shows the server's describe text as a toast.
                    ToastUtil.showToast(response.body().getDescribe());
                }
            }
        });
    }


    /**
     * The two views are passed in because addHeadView keeps them as locals, not fields. On code 1
     * the marquee shows weather, two spaces and temperature; a washcar value of exactly 1 picks
     * the first label, anything else the second. Other codes are ignored silently.
     */
    private void showWeatherApp(final AlwaysMarqueeTextView tianqi, final TextView dayType) {
        OkGo.<ShouyeTianqi>post(Urls.showWeatherApp).tag(Urls.showWeatherApp)
                .params("cityName", "长寿")
                .execute(new JsonCallback<ShouyeTianqi>(ShouyeTianqi.class) {
            @Override
            public void onError(Response<ShouyeTianqi> response) {
                super.onError(response);
                ToastUtil.showToast("今日天气获取失败");
            }

            @Override
            public void onSuccess(Response<ShouyeTianqi> response) {
                if (response == null) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 1) {
                    ShouyeTianqi.DataBean dataBean = response.body().getData();
                    tianqi.setText(isNull(dataBean.getWeather()) + "  " + isNull(dataBean.getTemp()));
                    if (dataBean.getWashcar() == 1) {
                        dayType.setText("适合洗车");
                    } else {
                        dayType.setText("不适合洗车");
                    }
                }
            }
        });
    }

    private void showNewsApp() {
        // No paging parameters are sent, so every call asks for the same list.
        OkGo.<ShouyeNews>post(Urls.showNewsApp).tag(Urls.showNewsApp)
                .execute(new JsonCallback<ShouyeNews>(ShouyeNews.class) {
            @Override
            public void onError(Response<ShouyeNews> response) {
                super.onError(response);
                ToastUtil.showToast("新闻获取失败");
            }

            @Override
            public void onSuccess(Response<ShouyeNews> response) {
                if (response == null) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 1) {
                    // Appends rather than replaces; callers that need a fresh list must clear
                    // dataList first, as the updateNews click does.
                    dataList.addAll(response.body().getData());
                    shouyeAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void showWeiViolateApp() {
        // uid is -1 when no user is stored; addHeadView skips this call without a user, but
        // onActivityResult calls it for any stored state.
        OkGo.<ShouyeWeizhang>post(Urls.showWeiViolateApp).tag(Urls.showWeiViolateApp).params("uid", SharedPreferencesUtils.getIntParam("userId", -1))
                .execute(new JsonCallback<ShouyeWeizhang>(ShouyeWeizhang.class) {
            @Override
            public void onError(Response<ShouyeWeizhang> response) {
                super.onError(response);
                ToastUtil.showToast("获取违章信息失败");
            }

            @Override
            public void onSuccess(Response<ShouyeWeizhang> response) {
                if (response == null) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                // Code 1 with at least one car shows the summary panel; an empty list or any other
                // code shows the addCar button instead. onError leaves the current visibility as
                // it is.
                if (response.body().getCode() == 1) {
                    if (response.body().getData().size() > 0) {
                        addCar.setVisibility(View.GONE);
                        weizhangRl.setVisibility(View.VISIBLE);
                        moreData.setVisibility(View.VISIBLE);

                        // Only the first entry is summarised; the rest are reached through
                        // more_data, which opens WeizhangActivity.
                        ShouyeWeizhang.DataBean dataBean = response.body().getData().get(0);
                        chepai.setText(isNull(dataBean.getCarNum()));
                        // Appending "" makes the numbers non-null strings before isNull sees them.
                        weichuli.setText(isNull(dataBean.getNumber() + ""));
                        koufen.setText(isNull(dataBean.getScore() + ""));
                        fakuan.setText(isNull(dataBean.getMoney() + ""));
                    } else {
                        addCar.setVisibility(View.VISIBLE);
                        weizhangRl.setVisibility(View.GONE);
                        moreData.setVisibility(View.GONE);
                    }
                } else {
                    addCar.setVisibility(View.VISIBLE);
                    weizhangRl.setVisibility(View.GONE);
                    moreData.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * dataList must exist before the adapter is built, and the header is added before setAdapter
     * so it is present on the first layout.
     */
    private void initRecly() {
        dataList = new ArrayList<>();
        mainRecly.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mainRecly.setHasFixedSize(true);
        mainRecly.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The adapter is given dataList itself, which the callbacks later change in place and
        // follow with notifyDataSetChanged.
        shouyeAdapter = new ShouyeAdapter(R.layout.main_news_item, dataList);
        addHeadView();
        mainRecly.setAdapter(shouyeAdapter);

        // Pull-to-refresh is off; only the load-more gesture is active.
        mainSmartRefresh.setEnableRefresh(false);
        mainSmartRefresh.setEnableLoadMore(true);
        mainSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData();
                // Closes the load-more footer as soon as initData returns, without waiting for any
                // request it may start.
                refreshLayout.finishLoadMore();
            }
        });
        shouyeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position is used directly as an index into dataList.
                bundle.putInt("id", dataList.get(position).getId());
                openActivity(NewsInfoActivity.class, bundle);

            }
        });
    }

    /**
     * Inflates the list header without a parent, keeps the views that later callbacks write into
     * as fields, and passes the rest straight to their requests. It then starts the banner,
     * weather, location and, for a stored user, weizhang requests before attaching the header.
     */
    private void addHeadView() {
        View view = View.inflate(this, R.layout.main_recyl_head, null);
        weizhangRl = view.findViewById(R.id.weizhangRl);
        Banner banner = view.findViewById(R.id.banner);//轮播图
        LinearLayout weizhangLL = view.findViewById(R.id.weizhangLL);
        LinearLayout fadanLL = view.findViewById(R.id.fadanLL);
        LinearLayout shiguLL = view.findViewById(R.id.shiguLL);
        LinearLayout jiazhengLL = view.findViewById(R.id.jiazhengLL);
        LinearLayout huiyuanLL = view.findViewById(R.id.huiyuanLL);
        TextView youjia_date = view.findViewById(R.id.youjia_date);//油价时间
        youjia = view.findViewById(R.id.youjia);//油价详情
        AlwaysMarqueeTextView tianqi = view.findViewById(R.id.tianqi);//天气
        TextView dayType = view.findViewById(R.id.day_type);//是否适合洗车
        chepai = view.findViewById(R.id.chepai);//车牌
        weichuli = view.findViewById(R.id.weichuli);//未处理
        koufen = view.findViewById(R.id.koufen);//扣分
        fakuan = view.findViewById(R.id.fakuan);//罚款
        TextView chepai_update_time = view.findViewById(R.id.chepai_update_time);//车牌更新时间
        moreData = view.findViewById(R.id.more_data);//更多违章数据
        TextView updateNews = view.findViewById(R.id.updateNews);//头条新闻刷新
        addCar = view.findViewById(R.id.addCar);//添加车辆

        initBanner(banner);
        showWeatherApp(tianqi, dayType);
        moreData.setOnClickListener(onClickListener);
        weizhangLL.setOnClickListener(onClickListener);
        fadanLL.setOnClickListener(onClickListener);
        shiguLL.setOnClickListener(onClickListener);
        jiazhengLL.setOnClickListener(onClickListener);
        huiyuanLL.setOnClickListener(onClickListener);
        addCar.setOnClickListener(onClickListener);
        updateNews.setOnClickListener(onClickListener);
        weizhangRl.setOnClickListener(onClickListener);

        // Must follow the youjia lookup, because the location result reaches showTodayOilApp,
        // which writes into youjia.
        initLocation();

        // A stored userId above zero counts as logged in; otherwise the add-car prompt replaces
        // the summary without asking the server.
        if (SharedPreferencesUtils.getIntParam("userId", -1) > 0) {
            showWeiViolateApp();
        } else {
            weizhangRl.setVisibility(View.GONE);
            addCar.setVisibility(View.VISIBLE);
        }

        // Added last, after every header view is wired.
        shouyeAdapter.addHeaderView(view);
    }

    /**
     * Requests the slides and, on code 1, prefixes each path with Urls.BASE_URL with no separator
     * added, so a path "img/a.jpg" becomes BASE_URL followed directly by "img/a.jpg". The banner
     * is configured and started only when at least one slide came back; slide clicks do nothing.
     */
    private void initBanner(final Banner banner) {
        OkGo.<BannerData>post(Urls.ShowAllSlideApp).tag(Urls.ShowAllSlideApp)
                .execute(new JsonCallback<BannerData>(BannerData.class) {
            @Override
            public void onError(Response<BannerData> response) {
                super.onError(response);
                ToastUtil.showToast("获取轮播图失败");
            }

            @Override
            public void onSuccess(Response<BannerData> response) {
                if (response.body().getCode() == 1) {
                    List<String> list = new ArrayList<>();
                    for (BannerData.DataBean dataBean : response.body().getData()) {
                        list.add(Urls.BASE_URL + dataBean.getPath());
                    }
                    if (list.size() > 0) {
                        banner.setImageLoader(new ImageLoader2Banner());
                        banner.setImages(list);
                        banner.setBannerAnimation(Transformer.DepthPage);
                        banner.setDelayTime(2100);
                        banner.isAutoPlay(true);
                        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                        banner.setIndicatorGravity(BannerConfig.CENTER);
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

    /**
     * Sets isExisJiaZheng when the server answers code 1 with at least one record; errors, other
     * codes and an empty list leave the flag as it was. The progress dialog is dismissed on every
     * outcome.
     */
    private void jiazhengIsExis() {//判断是否存在驾证信息
        OkGo.<KoufenInfo>post(Urls.showDriverApp).tag(Urls.showDriverApp).params("uid", SharedPreferencesUtils.getIntParam("userId", -1))
                .execute(new JsonCallback<KoufenInfo>(KoufenInfo.class) {
            @Override
            public void onError(Response<KoufenInfo> response) {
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
                    if (response.body().getData().size() > 0) {
                        isExisJiaZheng = true;
                    }
                }
            }
        });
    }

    @OnClick({R.id.main_menu})
    public void openMenu() {
        drawer.openDrawer(Gravity.LEFT);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it leave the
        // activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.userInfo:
                isYoukeOpenActivity(MessageActivity.class);
                break;
            case R.id.message:
                isYoukeOpenActivity(UserInfoActivity.class);
                break;
            case R.id.record:
                isYoukeOpenActivity(FandanRecordActivity.class);
                break;
            case R.id.repayment:
                openActivity(AboutActivity.class);
                break;
            case R.id.feedback:
                isYoukeOpenActivity(FeedbackActivity.class);
                break;
        }
        return true;
    }

    /**
     * Any orMember of 0 or less, including -1 when the key is missing, goes to login with 10011;
     * any positive value opens the target with 10010. This check is looser than userLayoutClick,
     * which requires exactly 1.
     */
    private void isYoukeOpenActivity(Class targetActivity) {
        if (SharedPreferencesUtils.getIntParam("orMember", -1) <= 0) {
            openActivityForResult(LoginActivity.class, 10011);
        } else {
            openActivityForResult(targetActivity, 10010);
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            getUserInfo();
        } else if (requestCode == 10110) {
            if (resultCode != RESULT_OK) {
                return;
            }
            getUserInfo();
            showWeiViolateApp();
            jiazhengIsExis();
        } else if (requestCode == 10086) {
            if (intallFile != null) {
                FileUtils.installApk(intallFile);
            }
        } else if (requestCode == 10011) {
            getUserInfo();
            showWeiViolateApp();
            jiazhengIsExis();
        } else if (requestCode == 10010) {
            showWeiViolateApp();
            jiazhengIsExis();
        }
    }

    /**
     * Sends nothing unless a userId above zero is stored. orMember 1 calls showMemberDaysApp with
     * uid; any other value calls orVisitorApp with no parameters. orMember is captured as final,
     * so the callback chooses its layout from the same value that chose the request even if the
     * preference changes meanwhile.
     */
    private void getUserInfo() {
        int userId = SharedPreferencesUtils.getIntParam("userId", -1);
        final int orMember = SharedPreferencesUtils.getIntParam("orMember", -1);
        if (userId > 0) {
            PostRequest request;
            if (orMember == 1) {
                request = OkGo.post(Urls.showMemberDaysApp).tag(Urls.showMemberDaysApp);
                request.params("uid", userId);
            } else {
                request = OkGo.post(Urls.orVisitorApp).tag(Urls.orVisitorApp);
            }
            request.execute(new JsonCallback<UserInfo>(UserInfo.class) {
                @Override
                public void onError(Response<UserInfo> response) {
                    super.onError(response);
                    ToastUtil.showToast("获取会员信息失败");
                }

                @Override
                public void onSuccess(Response<UserInfo> response) {
                    if (response == null) {
                        return;
                    }
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().getCode() == 1) {
                        userData = response.body().getData();
                        // Only exactly 0 takes the visitor layout with describe as the name; any
                        // other value, including -1 for a missing key, renders the member layout.
                        if (orMember == 0) {
                            userName.setText(isNull(response.body().getDescribe()));
                            login_left.setVisibility(View.VISIBLE);
                            upgrade_date.setVisibility(View.GONE);
                            xinyongRl.setVisibility(View.GONE);
                            userImg.setImageResource(R.mipmap.user_icon);
                        } else {
                            login_left.setVisibility(View.GONE);
                            upgrade_date.setVisibility(View.VISIBLE);
                            ImageLoader.showImageViewToCircle(isNull(userData.getPhotoUrl()), userImg);
                            userName.setText(isNull(userData.getPhone()));
                            // The suffix makes the string non-empty, so isNull never blanks it
                            // here.
                            upgrade_date.setText(isNull(userData.getMemberDays() + "天后到期"));
                            xinyongRl.setVisibility(View.VISIBLE);
                            SharedPreferencesUtils.setParam("vipLevel", userData.getMemberLevel());
                            // Levels other than 0 and 1 leave the member label unchanged, though
                            // vipLevel is still saved above.
                            switch (userData.getMemberLevel()) {
                                case 0:
                                    member.setText("普通用户");
                                    break;
                                case 1:
                                    member.setText("普通会员");
                                    break;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Maps null and "" to "", so setText never receives null.
     */
    private String isNull(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s;
    }

    /**
     * Returns "" for an empty price; otherwise the name, one space, then the price.
     */
    private String isNullYoujia(String name, String oil) {
        if (TextUtils.isEmpty(oil)) {
            return "";
        }
        return name + " " + oil;
    }

    public boolean isStoragePermissionOK() {
        PermissionChecker permissionChecker = new PermissionChecker(this);
        // Below Android 6.0 runtime permissions do not apply, so the check short-circuits to true.
        boolean isStoragePermissionOK = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissionChecker.checkPermission();

        if (!isStoragePermissionOK) {
            Log.i("loggeri", "MainActivity---isStoragePermissionOK: permissions is necessary");
        }

        return isStoragePermissionOK;
    }

    /**
     * 获取版本名
     * @return 当前应用的版本名，获取失败时为空字符串
     */
    private String getVersionName() {
        // Stays "" when the package lookup throws, and checkVersion treats "" as a reason to skip
        // the update check.
        String versionName = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private void checkVersion() {
        String versionName = getVersionName();
        if (TextUtils.isEmpty(versionName)) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("new_version", versionName);
        File file = FileUtils.createSDDir("download");
        // Posts the current version as new_version to Urls.orHaveUpdateApp through
        // OkGoUpdateHttpUtil, with downloads going to the "download" folder from
        // FileUtils.createSDDir; exceptions are only printed.
        new UpdateAppManager.Builder().setActivity(this).setTargetPath(file.getPath()).setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl(Urls.orHaveUpdateApp).handleException(new ExceptionHandler() {
            @Override
            public void onException(Exception e) {
                e.printStackTrace();
            }
        }).setPost(true).setParams(params).setThemeColor(-21411).build().checkNewApp(new UpdateCallback() {
            @Override
            protected UpdateAppBean parseJson(String json) {
                UpdateAppBean bean = new UpdateAppBean();
                try {
                    // The receiver is registered from inside the parsing callback and kept in the
                    // field so onDestroy can unregister it.
                    IntentFilter filter = new IntentFilter();
                    updateReceiver = new UpdateReceiver();
                    registerReceiver(updateReceiver, filter);

                    // Malformed JSON throws JSONException, which is caught and returns the empty
                    // bean; the receiver above is already registered by then. optString gives ""
                    // for any missing key.
                    JSONObject obj = new JSONObject(json);
                    bean.setUpdate(obj.optString("update"))
                            .setNewVersion(obj.optString("new_version"))
                            .setApkFileUrl(obj.optString("apk_file_url"))
                            .setUpdateLog(obj.optString("update_log"))
                            .setTargetSize(obj.optString("target_size"))
                            .setConstraint(true)
                            .setNewMd5(obj.optString("new_md51"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return bean;
            }
        });
    }
}
