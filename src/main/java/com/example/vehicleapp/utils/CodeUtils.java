package com.example.vehicleapp.utils;

/**
 * 验证码工具（LoginActivity只声明了该类型的字段）
 */
public class CodeUtils {
}
