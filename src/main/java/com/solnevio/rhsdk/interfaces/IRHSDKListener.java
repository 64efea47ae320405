/*
 * Game-side callbacks; the tests show code 1 for init success and 4 for login success arriving
 * through onResult.
 */
package com.solnevio.rhsdk.interfaces;

/**
 * 游戏实现的回调，RHSDK 把渠道的结果交给它
 */
public interface IRHSDKListener {

	void onResult(int code, String msg);

	void onLoginResult(String result);

	void onSwitchAccount();

	void onSureQuitResult();

	void onCancelQuitResult();

	void ongetRealNameResult(int code, String msg);
}
