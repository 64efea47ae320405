/*
 * Pay side of a channel plug-in: pay starts one order, and isSupportMethod answers by method name.
 */
package com.solnevio.rhsdk.interfaces;

import com.solnevio.rhsdk.bean.PayParams;

public interface IPay {

	boolean isSupportMethod(String method);

	void pay(PayParams params);
}
