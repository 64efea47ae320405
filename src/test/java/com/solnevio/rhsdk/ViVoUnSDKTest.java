/*
 * Runs the vivo user and pay plug-ins against the in-memory VivoUnionSDK stub and checks, as text,
 * what reaches GameListener and what the stub logs. start inits RHSDK and builds a ViVoUnUser, so
 * the init result comes first in game.calls. VivoUnionSDK.payResult and the properties
 * vivo.stub.account and vivo.stub.age steer the stub.
 */
package com.solnevio.rhsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.solnevio.rhsdk.Example.params;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.solnevio.rhsdk.bean.SDKParams;
import com.solnevio.rhsdk.utils.RHLogger;
import com.vivo.unionsdk.open.VivoUnionSDK;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ViVoUnSDKTest {

    private static final String APP_ID = "105512345";

    private final GameListener game = new GameListener();
    private Activity activity;

    /**
     * Resets the plug-in singleton, the stub's pay answer and the stub's steering properties, so
     * one test's settings never reach the next.
     */
    @Before
    public void setUp() {
        ViVoUnSDK.instance = null;
        VivoUnionSDK.payResult = -1;
        System.clearProperty("vivo.stub.account");
        System.clearProperty("vivo.stub.age");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private ViVoUnUser start(Properties properties) {
        RHSDK.getInstance().init(activity, new SDKParams(properties), game);
        return new ViVoUnUser(activity);
    }

    private ViVoUnUser login(String callBackUrl) {
        ViVoUnUser user = start(params(APP_ID, callBackUrl));
        user.login();
        return user;
    }

    private void pay(String orderID) {
        new ViVoUnPay(activity).pay(Example.order(orderID));
    }

    private String lastCall() {
        return game.calls.get(game.calls.size() - 1);
    }

    private static List<String> vivoLog(String prefix) {
        return ShadowLog.getLogsForTag("VivoUnionSDK").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    public void initReportsSuccessAndSetsDebugLogging() {
        Properties properties = params(APP_ID, "");
        properties.setProperty("VIVO_DEBUG_MODES", "false");
        start(properties);
        // Building the user alone is enough to init and report code 1; RHLogger.DEBUG_MODES then
        // follows VIVO_DEBUG_MODES either way.
        assertEquals(List.of("onResult 1 init success"), game.calls);
        assertFalse(RHLogger.DEBUG_MODES);
        start(params(APP_ID, ""));
        assertTrue(RHLogger.DEBUG_MODES);
    }

    @Test
    public void initWithEmptyAppIdFails() {
        start(params("", ""));
        // The stub's initSdk throws on an empty app id, and that reaches the game as code 2.
        assertTrue(lastCall().startsWith("onResult 2 init failed."));
    }

    @Test
    public void loginHandsAccountToGame() throws Exception {
        login("");
        // Call 0 is the init result, so call 1 holds the login JSON, which the last call repeats
        // with code 4.
        JSONObject account = new JSONObject(game.calls.get(1).substring("onLoginResult ".length()));
        assertEquals("player", account.getString("name"));
        assertFalse(account.getString("openid").isEmpty() || account.getString("token").isEmpty());
        assertEquals("onResult 4 " + account, lastCall());
    }

    @Test
    public void loginBeforeInitInitsThenLogsIn() {
        // Login is asked for while init has failed. The second start must init and then run that
        // login, so the last three calls are init success, onLoginResult and code 4.
        start(params("", "")).login();
        start(params(APP_ID, ""));
        assertEquals("onResult 1 init success", game.calls.get(game.calls.size() - 3));
        assertTrue(lastCall().startsWith("onResult 4 "));
    }

    @Test
    public void loginCancelledByPlayerReportsCode5() {
        System.setProperty("vivo.stub.account", "");
        login("");
        assertEquals("onResult 5 Login onCancel...", lastCall());
    }

    @Test
    public void offlineLoginPayAndSwitchReportCode0() {
        ViVoUnUser user = login("");
        // With no active network, login, pay and switchLogin each give code 0, and switchLogin's
        // message carries a WARNING: prefix. Calls 0 to 2 belong to the first login.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        user.login();
        pay("ORD-1");
        user.switchLogin();
        assertEquals(List.of("onResult 0 The network now is unavailable", "onResult 0 The network now is unavailable",
                "onResult 0 WARNING:The network now is unavailable"), game.calls.subList(3, 6));
    }

    @Test
    public void payBeforeLoginReportsCode2() {
        start(params(APP_ID, ""));
        pay("ORD-1");
        // Nobody has signed in, so pay gives code 2 even though init succeeded.
        assertEquals("onResult 2 The sdk is not inited.", lastCall());
    }

    @Test
    public void unpaidPaySendsSignedOrderInFen() {
        login("http://127.0.0.1:8080/order");
        pay("ORD-1001");
        // A payResult of -1 reads as cancelled, code 11. A price of 6 must go out as amount 600.
        // The fixed signature ties this test to VivoSignUtils and to exactly which fields and key
        // are signed.
        assertEquals("onResult 11 支付取消", lastCall());
        String sent = vivoLog("payV2").get(0);
        assertTrue(sent, sent.contains("\"amount\":\"600\"") && sent.endsWith("signature fbfa6c90f38c79062a502e2f48bc339f"));
    }

    @Test
    public void paidPayReportsOrderComplete() {
        login("");
        VivoUnionSDK.payResult = 0;
        pay("ORD-1");
        assertEquals("onResult 10 pay success", lastCall());
        // The stub logs only orders whose trade number was reported, so ORD-1 here shows that the
        // pay result's number came back, with no callback URL needed.
        assertTrue(vivoLog("reportOrderComplete").get(0).contains("ORD-1"));
    }

    @Test
    public void missedOrdersReportOnlyThoseTheGameServerCallsComplete() throws Exception {
        // Concurrent because the server thread reads this map while this thread writes it; ORD-B
        // counts as paid (1), and ORD-A defaults to 0.
        Map<String, Integer> states = new ConcurrentHashMap<>(Map.of("ORD-B", 1));
        GameServer server = new GameServer(states);
        try {
            ViVoUnUser user = login(server.getUrl());
            VivoUnionSDK.payResult = -100;
            pay("ORD-A");
            assertEquals("onResult 11 未知状态", lastCall());
            // Both orders stay unreported in the stub. For ORD-A the server answers 0, so nothing
            // is reported. For ORD-B the stub hands over A and B, the server answers 0 and 1, and
            // only B is reported; the lines below read the log at once.
            pay("ORD-B");
            List<String> reports = vivoLog("reportOrderComplete");
            assertEquals(1, reports.size());
            assertTrue(reports.get(0).contains("ORD-B") && !reports.get(0).contains("ORD-A"));
            // Once ORD-A is paid, signing in again must run another check, which reports it as the
            // second line.
            states.put("ORD-A", 1);
            user.login();
            assertTrue(vivoLog("reportOrderComplete").get(1).contains("ORD-A"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void emptyCallBackUrlReportsNothing() {
        login("");
        VivoUnionSDK.payResult = -100;
        pay("ORD-A");
        // With no callback URL the plug-in logs under tag PJJUHE and reports nothing.
        assertTrue(ShadowLog.getLogsForTag("PJJUHE").stream().anyMatch(item -> item.msg.equals("补单接口地址为空")));
        assertTrue(vivoLog("reportOrderComplete").isEmpty());
    }

    @Test
    public void submitExtraDataReportsRole() {
        ViVoUnUser user = login("");
        user.submitExtraData(Example.role());
        // Null role data sends nothing, so exactly one role line appears.
        user.submitExtraData(null);
        assertEquals(List.of("reportRoleInfo role r1 Hero level 10 on server 7 S7"), vivoLog("reportRoleInfo"));
    }

    @Test
    public void switchLoginAndLogoutReachGame() {
        ViVoUnUser user = start(params(APP_ID, ""));
        user.switchLogin();
        user.logout();
        // Both calls reach the game as onSwitchAccount after the init result, without any sign-in.
        assertEquals(List.of("onSwitchAccount", "onSwitchAccount"), game.calls.subList(1, 3));
    }

    @Test
    public void exitCancelReachesGame() {
        start(params(APP_ID, "")).exit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The click reaches its listener through the main looper, so that looper is idled before
        // the result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onCancelQuitResult", lastCall());
    }

    @Test
    public void realNameResultFollowsAge() {
        ViVoUnUser user = login("");
        // Each pair is a stub age and its expected code, taken on both sides of each change: 16
        // gives 5 but 15 gives 4, and 8 gives 4 but 7 gives 3. An unset age then gives 0.
        int[][] ageToCode = {{18, 1}, {16, 5}, {15, 4}, {8, 4}, {7, 3}};
        for (int[] pair : ageToCode) {
            System.setProperty("vivo.stub.age", String.valueOf(pair[0]));
            user.getRealNameInfo();
            assertTrue(lastCall(), lastCall().startsWith("ongetRealNameResult " + pair[1] + " "));
        }
        System.clearProperty("vivo.stub.age");
        user.getRealNameInfo();
        assertEquals("ongetRealNameResult 0 未实名认证", lastCall());
    }

    @Test
    public void realNameFailsWithNobodySignedIn() {
        // start inits the stub afresh, which clears any signed-in account, so without a login the
        // lookup fails with -1.
        start(params(APP_ID, "")).getRealNameInfo();
        assertEquals("ongetRealNameResult -1 接口错误", lastCall());
    }

    @Test
    public void supportedMethods() {
        ViVoUnUser user = start(params(APP_ID, ""));
        for (String method : new String[]{"login", "switchLogin", "submitExtraData", "exit", "logout", "getRealName"}) {
            assertTrue(method, user.isSupportMethod(method));
        }
        assertFalse(user.isSupportMethod("pay"));
        assertTrue(new ViVoUnPay(activity).isSupportMethod("pay"));
    }
}
