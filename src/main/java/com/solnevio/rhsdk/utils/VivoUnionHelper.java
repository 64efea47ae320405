/*
 * Thin static pass-throughs to VivoUnionSDK for missed orders: they register a handler, ask for an
 * account's unreported orders, and mark orders as done by trade number.
 */
package com.solnevio.rhsdk.utils;

import android.content.Context;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Collections;
import java.util.List;

/**
 * 补单相关调用，交给 vivo SDK
 */
public class VivoUnionHelper {

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        VivoUnionSDK.registerMissOrderEventHandler(context, handler);
    }

    public static void queryMissOrderResult(String openId) {
        VivoUnionSDK.queryMissOrderResult(openId);
    }

    public static void reportOrderComplete(List<String> transNos) {
        VivoUnionSDK.reportOrderComplete(transNos);
    }

    public static void reportOrderComplete(String transNo) {
        // Wraps the one trade number in an immutable single-element list.
        reportOrderComplete(Collections.singletonList(transNo));
    }
}
