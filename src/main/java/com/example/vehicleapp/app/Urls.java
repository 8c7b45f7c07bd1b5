/*
 * Collects the server address, a local storage path and the endpoint addresses the app calls, all
 * as static final strings. Each endpoint is BASE_URL joined with a fixed path. The two storage
 * values derive from FileUtils.SDPATH. Nothing here sends a request; callers take these strings
 * and use them as they are.
 */
package com.example.vehicleapp.app;

import com.example.vehicleapp.utils.FileUtils;

public class Urls {

    /**
     * BASE_URL and every endpoint below are built only from string literals, so they are
     * compile-time constants that Java inlines into calling classes. Changing the host therefore
     * means recompiling those callers, not just this class.
     */
    public static final String BASE_URL = "http://203.0.113.10:8080";

    /**
     * Taken from FileUtils.SDPATH when this class is initialized, so it holds whatever that value
     * is at that moment.
     */
    public static final String VIDEO_STORAGE = FileUtils.SDPATH;
    /**
     * The suffix is appended with no separator, so the result is a subdirectory only if
     * VIDEO_STORAGE already ends in one; for a base of "/data/app/" it gives "/data/app/img", and
     * for "/data/app" it gives "/data/appimg".
     */
    public static final String VIDEO_STORAGE_DIR_IMG = VIDEO_STORAGE+"img";

    public static final String login=BASE_URL+"/user/loginApp"; //登录
    public static final String registerApp=BASE_URL+"/user/registerApp"; //注册
    public static final String showWeatherApp=BASE_URL+"/weather/showWeatherApp"; //天气查询
    public static final String showWeiViolateApp=BASE_URL+"/violate/showWeiViolateApp"; //查询触发违章信息
    public static final String ShowAllSlideApp=BASE_URL+"/slide/ShowAllSlideApp"; //获取轮播图片接口
    public static final String ShowAllFavorableApp=BASE_URL+"/favorable/ShowAllFavorableApp";//优惠卷
    public static final String showNewsApp=BASE_URL+"/news/showNewsApp";//查询新闻信息
    public static final String showNewsOneApp=BASE_URL+"/news/showNewsOneApp";//查询新闻详细信息
    public static final String getAbbrApp=BASE_URL+"/car/getAbbrApp";//查询车牌字符
    public static final String showDangerPlaceApp=BASE_URL+"/danger/showDangerPlaceApp";//查询危险地点信息
    public static final String showViolateTotalApp=BASE_URL+"/violate/showViolateTotalApp";//全车违章信息
    public static final String showViolateApp=BASE_URL+"/violate/showViolateApp";//车辆违章详细信息
    /**
     * This constant and the next share a description but point to different paths, /driver/... and
     * /violateSlide/..., so choose by path, not by comment.
     */
    public static final String showDriverSlideApp=BASE_URL+"/driver/showDriverSlideApp";//查询轮播图片
    public static final String showViolateSlideApp=BASE_URL+"/violateSlide/showViolateSlideApp";//查询轮播图片
    public static final String showCityApp=BASE_URL+"/car/showCityApp";//查询城市信息
    public static final String addCarApp=BASE_URL+"/car/addCarApp";//添加车辆信息
    public static final String showDriverApp=BASE_URL+"/driver/showDriverApp";//查询司机

    public static final String orHaveUpdateApp=BASE_URL+"/app/orHaveUpdateApp";//查询是否更新

    public static final String sendCode=BASE_URL+"/user/sendCodeApp";//验证码

    public static final String forgetPasswordApp=BASE_URL+"/user/forgetPasswordApp";//忘记密码

    public static final String orVisitorApp=BASE_URL+"/user/orVisitorApp";//判断是否游客身份

    public static final String showUserLogApp=BASE_URL+"/user/showUserLogApp";//查询用户记录

    public static final String updateDriverScoreApp=BASE_URL+"/driver/updateDriverScoreApp";//更新司机分数

    public static final String showTodayOilApp=BASE_URL+"/todayOil/showTodayOilApp";//查询今日油价

    public static final String changePhotoUrlApp=BASE_URL+"/user/changePhotoUrlApp";//修改头像
    /**
     * Unlike its neighbours, this path has no App suffix; callers get exactly the path written
     * here.
     */
    public static final String selectExit=BASE_URL+"/violate/selectExit";//查询违章

    public static final String changeDriverApp=BASE_URL+"/driver/changeDriverApp";//修改司机信息

    public static final String deleteDriverApp=BASE_URL+"/driver/deleteDriverApp";//删除司机

    public static final String addDriverApp=BASE_URL+"/driver/addDriverApp";//添加司机

    public static final String addViolatesOderApp=BASE_URL+"/wzdj/addViolatesOderApp";//添加违章代缴

    public static final String payWZDJLogApp=BASE_URL+"/wzdj/payWZDJLogApp";//添加违章代缴缴费的日志

    public static final String payViolatesOderApp=BASE_URL+"/wzdj/payViolatesOderApp";//支付违章订单

    public static final String aboutUsApp=BASE_URL+"/news/aboutUsApp";//关于我们

    public static final String changeCarApp=BASE_URL+"/car/changeCarApp";//修改车辆信息

    public static final String deleteCarApp=BASE_URL+"/car/deleteCarApp";//删除车辆信息

    public static final String showMemberDaysApp=BASE_URL+"/user/showMemberDaysApp";//查询会员天数

    public static final String showMemberOrderApp=BASE_URL+"/memberOrder/showMemberOrderApp";//查询会员支付价格

    public static final String payMemberOrderApp=BASE_URL+"/memberOrder/payMemberOrderApp";//添加会员支付订单数据

    public static final String getUserBugBackApp=BASE_URL+"/userBack/getUserBugBackApp";//意见反馈
}
