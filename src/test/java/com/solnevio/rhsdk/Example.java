/*
 * Runs one full game session end to end. It builds an Activity, starts a local GameServer whose
 * URL becomes the callback URL, and initialises RHSDK with a GameListener. It then drives sign-in,
 * role report, one purchase, real-name lookup, account switch and exit through the vivo user and
 * pay plug-ins. ViVoUnSDKTest reuses its helpers params, order and role.
 */
package com.solnevio.rhsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.solnevio.rhsdk.bean.PayParams;
import com.solnevio.rhsdk.bean.SDKParams;
import com.solnevio.rhsdk.bean.UserExtraData;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Properties;

/**
 * The README's example: plays the game's part under Robolectric and prints each result.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * VIVO_DEBUG_MODES is true, so debug and info logs appear as well.
     */
    static Properties params(String appId, String callBackUrl) {
        Properties properties = new Properties();
        properties.setProperty("VIVO_APPID", appId);
        properties.setProperty("VIVO_APP_KEY", "secretKey");
        properties.setProperty("VIVO_DEBUG_MODES", "true");
        properties.setProperty("VIVO_callBackUrl", callBackUrl);
        return properties;
    }

    static PayParams order(String orderID) {
        PayParams params = new PayParams();
        params.setOrderID(orderID);
        params.setPrice(6);
        params.setProductName("Gems");
        params.setProductDesc("60 gems");
        return params;
    }

    static UserExtraData role() {
        UserExtraData role = new UserExtraData();
        role.setRoleID("r1");
        role.setRoleName("Hero");
        role.setRoleLevel("10");
        role.setServerID(7);
        role.setServerName("S7");
        return role;
    }

    @Test
    public void playTheGame() throws Exception {
        // Sends Robolectric's captured log lines, including the stub's, to standard output next to
        // the listener's own prints.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty state map makes the server answer every order as not complete (0).
        GameServer gameServer = new GameServer(new HashMap<String, Integer>());
        RHSDK.getInstance().init(activity, new SDKParams(params("105512345", gameServer.getUrl())), new GameListener());

        ViVoUnUser user = new ViVoUnUser(activity);
        user.login();
        user.submitExtraData(role());
        new ViVoUnPay(activity).pay(order("ORD-1001"));
        user.getRealNameInfo();
        user.switchLogin();
        user.exit();
        // exit only shows a dialog; pressing its negative button and idling the main looper
        // delivers onCancelQuitResult to the game.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        gameServer.stop();
    }
}
