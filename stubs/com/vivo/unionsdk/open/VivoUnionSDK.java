// Stand-in for vivo's union SDK (not served by any registry), written from the plug-in's calls.
// Sign-in, pay and missed orders run here in memory; results come back at once through the callbacks.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class VivoUnionSDK {

    private static final String TAG = "VivoUnionSDK";

    /** What payV2 answers: -1, unpaid. Only test code sets 0 (paid) or -100 (state unknown). */
    public static int payResult = -1;

    private static String appId;
    private static String openId;
    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderEventHandler;
    /** Orders paid but not yet reported complete, by the payer's openid. */
    private static final Map<String, List<OrderResultInfo>> unreportedOrders = new HashMap<>();

    /** Starts a fresh session: nobody signed in, no orders kept. */
    public static void initSdk(Application application, String id, boolean debug) {
        if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException("appId is empty");
        }
        appId = id;
        openId = null;
        unreportedOrders.clear();
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /** Signs in the account named by system property vivo.stub.account; an empty name is the player cancelling. */
    public static void login(Activity activity) {
        String name = System.getProperty("vivo.stub.account", "player");
        if (name.isEmpty()) {
            accountCallback.onVivoAccountLoginCancel();
            return;
        }
        openId = UUID.nameUUIDFromBytes((appId + "/" + name).getBytes(StandardCharsets.UTF_8)).toString();
        accountCallback.onVivoAccountLogin(name, openId, UUID.randomUUID().toString());
    }

    public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        OrderResultInfo order = new OrderResultInfo(info.cpOrderNo, UUID.randomUUID().toString(), info.orderAmount);
        Log.i(TAG, "payV2 " + order + " signature " + info.vivoSignature);
        if (payResult == 0 || payResult == -100) {
            unreportedOrders.computeIfAbsent(info.extUid, uid -> new ArrayList<OrderResultInfo>()).add(order);
        }
        callback.onVivoPayResult(payResult, order);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderEventHandler = handler;
    }

    /** Hands the account's orders that are paid and not reported to the registered handler. */
    public static void queryMissOrderResult(String id) {
        List<OrderResultInfo> orders = unreportedOrders.get(id);
        if (orders != null && !orders.isEmpty() && missOrderEventHandler != null) {
            missOrderEventHandler.process(new ArrayList<OrderResultInfo>(orders));
        }
    }

    public static void reportOrderComplete(List<String> transNos) {
        List<OrderResultInfo> reported = new ArrayList<OrderResultInfo>();
        for (List<OrderResultInfo> orders : unreportedOrders.values()) {
            for (Iterator<OrderResultInfo> it = orders.iterator(); it.hasNext(); ) {
                OrderResultInfo order = it.next();
                if (transNos.contains(order.getTransNo())) {
                    reported.add(order);
                    it.remove();
                }
            }
        }
        Log.i(TAG, "reportOrderComplete " + reported);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo " + roleInfo);
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }

    /** Fails when nobody is signed in; the age comes from system property vivo.stub.age, unset meaning not real-named. */
    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        if (openId == null) {
            callback.onGetRealNameInfoFailed();
            return;
        }
        String age = System.getProperty("vivo.stub.age");
        if (age == null) {
            callback.onGetRealNameInfoSucc(false, 0);
        } else {
            callback.onGetRealNameInfoSucc(true, Integer.parseInt(age));
        }
    }
}
