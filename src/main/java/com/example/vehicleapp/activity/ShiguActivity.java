/*
 * Shows an accident-spot map. It takes a location fix, centres the AMap there with a marker and a
 * label, then posts the coordinates to the server and draws an icon for each returned spot
 * according to its level. The progress dialog opened in initMapView is dismissed by the location
 * callback, reopened by moveCenter, and dismissed again by the request's success or error handler.
 * The inner WindowAdapter and the map-click listener share tempMarker, so opening one info window
 * hides the one opened before. The activity forwards its lifecycle calls to the MapView and the
 * location client.
 */
package com.example.vehicleapp.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.TextOptions;
import com.example.vehicleapp.R;
import com.example.vehicleapp.app.JsonCallback;
import com.example.vehicleapp.app.Urls;
import com.example.vehicleapp.bean.NoticeData;
import com.example.vehicleapp.bean.ShiguDuofaData;
import com.example.vehicleapp.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * @description: 事故地点
 */
public class ShiguActivity extends BaseActivity {

    @BindView(R.id.aMap)
    MapView aMapView;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation mapLocation) {
            // The dialog closes before the checks, so it also closes on a null or failed fix. Only
            // error code 0 goes on to moveCenter, which reopens the dialog for the data request.
            dismissProgressDialog();
            //定位成功 移动到我的位置点并添加一个Marker
            if (null != mapLocation) {
                if(mapLocation.getErrorCode() == 0){
                    //定位成功
                    moveCenter(mapLocation.getLatitude(),mapLocation.getLongitude());
                }else{
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError","location Error, ErrCode:"
                            + mapLocation.getErrorCode() + ", errInfo:"
                            + mapLocation.getErrorInfo());
                }
            }
        }
    };
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    private AMap map;

    private Double tempLat = 31.335005;
    private Double tempLng = 120.617183;
    private Marker tempMarker = null;

    /*--------------------------------------业务数据--------------------------------------*/
    private List<NoticeData> creditDataList;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shigu;
    }

    @Override
    protected void initMapView(Bundle savedInstanceState) {
        //加载地图
        showProgressDialog(false);
        // The MapView needs onCreate with the saved state before getMap is called. The map must be
        // fetched before location starts, because the location callback draws on it.
        aMapView.onCreate(savedInstanceState);
        initMap();
        initLocation();

    }

    private void initMap() {
        map = aMapView.getMap();
    }

    /**
     * Builds the client on the application context, sets a single fix that needs an address and
     * has mock locations and caching off, and starts it; onDestroy releases the client.
     */
    private void initLocation() {

        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        //设置单次定位
        mLocationOption.setOnceLocation(true);
        //获取最近3s内精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置是否需要显示地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(5000);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);

        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    private void moveCenter(double lat,double lng){
        // Reopens the dialog to cover the request that loadData starts below.
        showProgressDialog(false);
        LatLng latlng = new LatLng(lat, lng);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng,17));
        map.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                .position(latlng)
                .draggable(true));
        map.addText(new TextOptions()
                .text("我在这里")
                .fontSize(27)
                .fontColor(Color.parseColor("#25A4E9"))
                .position(latlng));
        map.invalidate();


        // Each role gets its own WindowAdapter, which holds only a context. The open window is
        // tracked in the activity's tempMarker, so the three instances stay in step.
        map.setInfoWindowAdapter(new WindowAdapter(this));
        map.setOnInfoWindowClickListener(new WindowAdapter(this));
        map.setOnMarkerClickListener(new WindowAdapter(this));
        map.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes the window opened by the last marker click, if there is
                // one.
                if (tempMarker != null) {
                    tempMarker.hideInfoWindow();
                }
            }
        });
        loadData(lat,lng);
    }

    /**
     * Sends lat and lon as parameters and tags the request with its URL, so OkGo can cancel it by
     * that tag.
     */
    private void loadData(double lat,double lng){
        OkGo.<ShiguDuofaData>post(Urls.showDangerPlaceApp)
                .tag(Urls.showDangerPlaceApp)
                .params("lat",lat)
                .params("lon",lng)
                .execute(new JsonCallback<ShiguDuofaData>(ShiguDuofaData.class) {
                    @Override
                    public void onSuccess(Response<ShiguDuofaData> response) {
                        dismissProgressDialog();
                        // A null response or body shows a busy toast and stops. Past this check,
                        // only code 1 draws markers; with any other code the dialog is already
                        // closed and nothing is drawn.
                        if(response==null||response.body()==null){
                            ToastUtil.showToast("系统繁忙,请稍后再试");
                            return;
                        }
                        //处理Marker
                        if(response.body().getCode()==1){
                            //返回数据成功,用以生成覆盖物
                            for(ShiguDuofaData.DataBean.ResultBean.ListBean item :response.body().getData().getResult().getList()){
                                //location 为 [经度, 纬度]
                                LatLng latlng = new LatLng(item.getLocation().get(1),item.getLocation().get(0));
                                // Location is [longitude, latitude], so [120.6, 31.3] becomes
                                // LatLng(31.3, 120.6). The levels 中, 高 and 低 pick the zhong, gao
                                // and di icons, and any other level gets no marker.
                                if(item.getLevel().equals("中")){
                                    addMarker2Map(latlng,R.mipmap.zhong,item.getDetail());
                                }else if(item.getLevel().equals("高")){
                                    addMarker2Map(latlng,R.mipmap.gao,item.getDetail());
                                }else if(item.getLevel().equals("低")){
                                    addMarker2Map(latlng,R.mipmap.di,item.getDetail());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ShiguDuofaData> response) {
                        super.onError(response);
                        // The dialog opened by moveCenter closes here as well, so a failed request
                        // does not leave it showing.
                        dismissProgressDialog();
                        ToastUtil.showToast("系统繁忙,请稍后");
                    }
                });
    }

    /**
     * Decodes the icon resource into a bitmap for each marker. The detail text becomes both title
     * and snippet, and getInfoWindow displays the title.
     */
    private void addMarker2Map(LatLng latlng,int resourseId,String detail){
        map.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(),resourseId)))
                .position(latlng)
                .title(detail)
                .snippet(detail)
                .draggable(true));
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to receive resume and pause along with the activity, and the null check
        // guards against an unbound view.
        if (aMapView != null) {
            aMapView.onResume();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (aMapView != null) {
            aMapView.onPause();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        if (aMapView != null) {
            aMapView.onDestroy();
        }
    }

    /**
     * Builds each info window by inflating market_info_window and putting the marker's title into
     * marker_text.
     */
    public class WindowAdapter implements AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener {

        private Context context;

        /**
         * 普通的构造方法
         */
        public WindowAdapter(Context context) {
            super();

            this.context = context;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            View view = LayoutInflater.from(context).inflate(R.layout.market_info_window, null);
            TextView textView = view.findViewById(R.id.marker_text);
            textView.setText(marker.getTitle());
            return view;
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            // Hides the previously opened window, shows this one and stores it for the map-click
            // listener. Returning true marks the click as handled.
            if (tempMarker != null) {
                tempMarker.hideInfoWindow();
            }
            marker.showInfoWindow();
            tempMarker = marker;
            return true;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // getInfoWindow already returns a full view, so this returns null.
            return null;
        }

        @Override
        public void onInfoWindowClick(Marker marker) {
        }
    }

    @OnClick(R.id.toolbar_backImg)
    public void onViewClicked() {
        finish();
    }
}
