/*
 * Payment adapter that says it supports every method and hands each payment to the shared
 * ViVoUnSDK singleton.
 */
package com.solnevio.rhsdk;

import android.app.Activity;

import com.solnevio.rhsdk.bean.PayParams;
import com.solnevio.rhsdk.interfaces.IPay;

public class ViVoUnPay implements IPay {

	public ViVoUnPay(Activity activity) {
	}

	@Override
	public boolean isSupportMethod(String method) {
		return true;
	}

	@Override
	public void pay(PayParams params) {
		ViVoUnSDK.getInstance().pay(params);
	}
}
