package com.example.vehicleapp.bean;

/**
 * 事故地点的业务数据（ShiguActivity只声明其列表）
 */
public class NoticeData {
}
