/*
 * One process-wide instance, created on the first getInstance call, carries the state that init
 * sets. Channel code reads the Activity, Application and parameters back through the getters, and
 * every on* method passes its arguments unchanged to the game's listener. init must run first,
 * because getApplication and all the callbacks dereference the fields it sets.
 */
package com.solnevio.rhsdk;

import android.app.Activity;
import android.app.Application;

import com.solnevio.rhsdk.bean.SDKParams;
import com.solnevio.rhsdk.interfaces.IRHSDKListener;

/**
 * 游戏调用的入口：保存 Activity、渠道参数和游戏的回调，渠道插件的结果经它交给游戏
 */
public class RHSDK {

    private static RHSDK instance;

    private Activity context;
    private SDKParams sdkParams;
    private IRHSDKListener listener;

    public static RHSDK getInstance() {
        if (instance == null) {
            instance = new RHSDK();
        }
        return instance;
    }

    /**
     * Each call overwrites all three fields, so a later init fully replaces the earlier Activity,
     * parameters and listener.
     */
    public void init(Activity activity, SDKParams params, IRHSDKListener listener) {
        this.context = activity;
        this.sdkParams = params;
        this.listener = listener;
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return context.getApplication();
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onLoginResult(String result) {
        listener.onLoginResult(result);
    }

    public void onSwitchAccount() {
        listener.onSwitchAccount();
    }

    public void onSureQuitResult() {
        listener.onSureQuitResult();
    }

    public void onCancelQuitResult() {
        listener.onCancelQuitResult();
    }

    public void ongetRealNameResult(int code, String msg) {
        listener.ongetRealNameResult(code, msg);
    }
}
