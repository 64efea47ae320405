/*
 * User adapter that starts the shared ViVoUnSDK on construction and hands each account action to
 * it. isSupportMethod only recognises the names in its list.
 */
package com.solnevio.rhsdk;

import android.app.Activity;

import com.solnevio.rhsdk.bean.UserExtraData;
import com.solnevio.rhsdk.utils.Arrays;

public class ViVoUnUser extends UserAdapter {

	/**
	 * Callers ask with these exact strings; real-name support is listed as "getRealName", not as
	 * the method name.
	 */
	private String[] supportedMethods = new String[]{
			"login",
			"switchLogin",
			"submitExtraData",
			"exit",
			"logout",
			"getRealName",
	};

	/**
	 * Creating the adapter runs init with the params held by RHSDK, so those params must be loaded
	 * before this constructor runs.
	 */
	public ViVoUnUser(Activity activity) {
		ViVoUnSDK.getInstance().initSDK(RHSDK.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		ViVoUnSDK.getInstance().login();
	}

	@Override
	public void submitExtraData(UserExtraData userExtraData) {
		ViVoUnSDK.getInstance().submitExtraData(userExtraData);
	}

	@Override
	public void switchLogin() {
		ViVoUnSDK.getInstance().switchAccount();
	}

	@Override
	public void logout() {
		ViVoUnSDK.getInstance().logout();
	}

	@Override
	public void exit() {
		ViVoUnSDK.getInstance().exit();
	}

	@Override
	public boolean isSupportMethod(String method) {
		return Arrays.contain(supportedMethods, method);
	}

	@Override
	public void getRealNameInfo() {
		ViVoUnSDK.getInstance().getRealNameInfo();
	}
}
