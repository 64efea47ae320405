/*
 * Abstract account side of a channel plug-in: sign-in, role report, switch, logout, exit and
 * real-name lookup, plus isSupportMethod to ask by name which of these it offers.
 */
package com.solnevio.rhsdk;

import com.solnevio.rhsdk.bean.UserExtraData;

public abstract class UserAdapter {

	public abstract void login();

	public abstract void submitExtraData(UserExtraData userExtraData);

	public abstract void switchLogin();

	public abstract void logout();

	public abstract void exit();

	public abstract boolean isSupportMethod(String method);

	public abstract void getRealNameInfo();
}
