/*
 * Shows typed lowercase a to z as uppercase on screen, while the stored text keeps the case it was
 * typed in.
 */
package com.example.vehicleapp.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入的小写字母显示为大写
 */
public class A2bigA extends ReplacementTransformationMethod {

    @Override
    protected char[] getOriginal() {
        // Character i here maps to character i of getReplacement, so both arrays must keep the
        // same length and order.
        return "abcdefghijklmnopqrstuvwxyz".toCharArray();
    }

    @Override
    protected char[] getReplacement() {
        return "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    }
}
