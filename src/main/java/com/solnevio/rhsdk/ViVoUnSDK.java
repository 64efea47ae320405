/*
 * Wraps the VivoUnionSDK client behind one lazily created singleton that the user and payment
 * adapters call. initSDK reads the app id, key, debug flag and callback URL from SDKParams, starts
 * the client and registers the account and missing-order handlers; the SDKState field then gates
 * login and pay by enum order. Account callbacks record the openId and move the state, and pay
 * builds a signed VivoPayInfo using that openId. Results go back through RHSDK.onResult as numeric
 * codes, and missing orders are checked against the callback URL with a blocking POST before
 * completed ones are reported to the client.
 */
package com.solnevio.rhsdk;

import android.text.TextUtils;
import android.util.Log;

import com.solnevio.rhsdk.bean.PayParams;
import com.solnevio.rhsdk.bean.SDKParams;
import com.solnevio.rhsdk.bean.UserExtraData;
import com.solnevio.rhsdk.utils.RHLogger;
import com.solnevio.rhsdk.utils.SDKTools;
import com.solnevio.rhsdk.utils.VivoUnionHelper;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViVoUnSDK {

    /**
     * The checks in login and pay compare ordinals, so these constants must stay in this order;
     * reordering them changes which states may log in or pay.
     */
    enum SDKState {
        StateDefault, StateIniting, StateInited, StateLogin, StateLogined
    }

    public static ViVoUnSDK instance;

    /**
     * Set by login when the client is not ready yet; initSDK clears it and calls login once init
     * succeeds.
     */
    private boolean loginAfterInit = false;

    /**
     * Created on first call, and every adapter shares this instance and its state.
     */
    public static ViVoUnSDK getInstance() {
        if (instance == null) {
            instance = new ViVoUnSDK();
        }
        return instance;
    }

    private Boolean DEBUG_MODES;
    private String appID;
    private String appKey;
    private String callBackUrl;
    private String openId;

    /**
     * Goes to StateIniting, then StateInited on success or back to StateDefault on an exception,
     * then StateLogin and StateLogined as login proceeds.
     */
    private SDKState state = SDKState.StateDefault; //定义初始状态，没有登陆，没有初始化

    /**
     * 初始化SDK、从参数中获取相对应的参数
     */
    public void initSDK(SDKParams sdkParams) {
        // Forced off first; the private initSDK then sets it from the VIVO_DEBUG_MODES parameter
        // read just below.
        RHLogger.DEBUG_MODES = false;
        parseSDKParams(sdkParams);
        // Parameters must be parsed before this call, because initSDK passes appID and DEBUG_MODES
        // to the client.
        initSDK();
    }

    /**
     * 从参数中获取appID appKey
     */
    private void parseSDKParams(SDKParams sdkParams) {
        DEBUG_MODES = sdkParams.getBoolean("VIVO_DEBUG_MODES");
        appID = sdkParams.getString("VIVO_APPID");
        appKey = sdkParams.getString("VIVO_APP_KEY");
        callBackUrl = sdkParams.getString("VIVO_callBackUrl");
    }

    /**
     * 初始化SDK
     */
    private void initSDK() {
        // DEBUG_MODES is unboxed here and in the branch below, so VIVO_DEBUG_MODES has to be
        // present in the parameters.
        Log.e("yinhu", "DEBUG_MODES==" + DEBUG_MODES);
        if (DEBUG_MODES) {
            RHLogger.DEBUG_MODES = true;
        } else {
            RHLogger.DEBUG_MODES = false;
        }
        // 标记为初始化中
        state = SDKState.StateIniting;
        try {
            // With no context the method returns and leaves the state at StateIniting, so a later
            // login still sees the client as not ready and runs init again.
            if (RHSDK.getInstance().getContext() == null) {
                return;
            }
            RHLogger.getInstance().d("appID=" + appID + "  debug=" + DEBUG_MODES);
            //初始化SDK
            VivoUnionSDK.initSdk(RHSDK.getInstance().getApplication(), appID, DEBUG_MODES);
            //注册账号回调
            VivoUnionSDK.registerAccountCallback(RHSDK.getInstance().getContext(), mVivoAccountCallback);

            //注册补单回调
            VivoUnionHelper.registerMissOrderEventHandler(RHSDK.getInstance().getApplication(), mMissOrderEventHandler);

            // Only after both handlers are registered is the state raised, which is what lets
            // login and, later, pay go ahead.
            state = SDKState.StateInited;
            //初始化成功
            RHSDK.getInstance().onResult(1, "init success");
            RHLogger.getInstance().d("==初始化成功");

            // Clearing the flag before login stops a second init from repeating the deferred
            // login.
            if (loginAfterInit) {
                loginAfterInit = false;
                login();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Dropping back to StateDefault lets the next login call try init again.
            state = SDKState.StateDefault;
            //初始化失败
            RHSDK.getInstance().onResult(2, "init failed." + e.getMessage());
            RHLogger.getInstance().d("初始化失败=>" + e.getMessage());
        }

    }

    /**
     * Receives lists of orders the client reports as missing and forwards them to checkOrder for a
     * server check.
     */
    private MissOrderEventHandler mMissOrderEventHandler = new MissOrderEventHandler() {
        @Override
        public void process(List<OrderResultInfo> orderResultInfos) {
            Log.d("PJJUHE", "registerOrderResultEventHandler: orderResultInfos = " + orderResultInfos);
            checkOrder(orderResultInfos);
        }
    };

    /**
     * Blocking POST of a form body, returning the response as one string; if an exception occurs
     * it returns whatever was read before it, "" when nothing was.
     */
    public static String sendPost(String url, String param) {
        RHLogger.getInstance().d("url:" + url);
        RHLogger.getInstance().d("params:" + param);
        PrintWriter out = null;
        BufferedReader in = null;
        // Each line is added with a leading newline, so a one-line reply "{...}" comes back as
        // "\n{...}"; JSONObject skips that leading whitespace.
        String result = "";
        try {
            URL realUrl = new URL(url);
            URLConnection conn = realUrl.openConnection();
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            // Output must be enabled before getOutputStream is called, or the body cannot be
            // written.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            out = new PrintWriter(conn.getOutputStream());
            out.print(param);
            out.flush();
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result += "\n" + line;
            }
        } catch (Exception e) {
            Log.e("PJJUHE", "发送POST请求出现异常！" + e);
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Asks the server at callBackUrl which of the given orders are paid, then reports only the
     * paid ones to the client. Network, parse and JSON errors are logged and end the check without
     * any report.
     */
    private void checkOrder(final List<OrderResultInfo> orderResultInfos) {
        if (TextUtils.isEmpty(callBackUrl)) {
            Log.e("PJJUHE", "补单接口地址为空");
            return;
        }
        String listParams = "";
        try {
            // The list's toString form is URL-decoded before it goes into the body; on a decode
            // failure the list is sent as "".
            listParams = URLDecoder.decode(orderResultInfos.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        String params = "orderList=" + listParams;
        // Runs on whichever thread delivered the handler callback, since sendPost blocks until the
        // reply is read.
        String orderResult = sendPost(callBackUrl, params);
        if (TextUtils.isEmpty(orderResult)) {
            Log.e("PJJUHE", "补单接口返回为空");
            return;
        }
        try {
            JSONObject js = new JSONObject(orderResult);
            int code = js.optInt("code");
            // Only code 0 is acted on; any other code, or a reply without a code (optInt gives 0
            // then), still needs a data array or the parse throws.
            if (code == 0) {
                JSONArray data = js.getJSONArray("data");
                RHLogger.getInstance().d("data:" + data);

                List<String> incompleteOrderList = new ArrayList<String>();
                List<String> completeOrderList = new ArrayList<String>();

                for (int i = 0; i < data.length(); i++) {
                    JSONObject json = new JSONObject(data.get(i).toString());
                    int isComplete = json.optInt("isComplete");
                    String orderNumber = json.optString("orderNumber");
                    // Status 1 marks an order complete; 0 and 2 go to the incomplete list, which
                    // is only logged; any other value is dropped.
                    switch (isComplete) {
                        case 0://初始化
                            incompleteOrderList.add(orderNumber);
                            break;
                        case 1://支付成功
                            completeOrderList.add(orderNumber);
                            break;
                        case 2://支付失败
                            incompleteOrderList.add(orderNumber);
                            break;
                    }
                }
                Log.d("PJJUHE", "incompleteOrderList:" + incompleteOrderList.toString());
                Log.d("PJJUHE", "completeOrderList:" + completeOrderList.toString());
                // Nothing is reported when the server marks no order complete.
                if (completeOrderList.size() > 0) {
                    VivoUnionHelper.reportOrderComplete(completeOrderList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives login, logout and cancel events from the client and mirrors them into the state and
     * RHSDK callbacks.
     */
    private VivoAccountCallback mVivoAccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String userName, String open, String authToken) {
            try {
                // Stored before anything else, because pay passes it as the ext uid and the
                // unknown-result path queries missing orders with it.
                openId = open;
                JSONObject js = new JSONObject();
                js.put("name", userName);
                js.put("openid", open);
                js.put("token", authToken);
                RHSDK.getInstance().onLoginResult(js.toString());
                // Set only after onLoginResult has been sent; if building the JSON throws, the
                // state stays at StateLogin and pay stays blocked.
                state = SDKState.StateLogined;
                RHLogger.getInstance().d("Login success..." + js.toString());
                // Each login asks the client for this user's missing orders, so unfinished
                // payments are checked once per session.
                VivoUnionHelper.queryMissOrderResult(open);
                RHSDK.getInstance().onResult(4, js.toString());
            } catch (Exception e) {
                e.printStackTrace();
                RHLogger.getInstance().e("onVivoAccountLogin exception : " + e.getMessage());
            }
        }

        @Override
        public void onVivoAccountLogout(int code) {
            RHLogger.getInstance().d("Login onLogout..." + code);
            RHSDK.getInstance().onResult(5, "Login onLogout...注销登录");
            // Logout and cancel both fall back to StateInited, so login works again without
            // another init.
            state = SDKState.StateInited;
        }

        @Override
        public void onVivoAccountLoginCancel() {
            RHLogger.getInstance().i("Login onCancel...");
            RHSDK.getInstance().onResult(5, "Login onCancel...");
            state = SDKState.StateInited;
        }
    };

    /**
     * 在具体渠道平台调用登录之前一定要先调用初始化；
     * 接入vivo账号功能，直接调用 VivoUnionSDK.login(activity); 方法完成登录操作；
     */
    public void login() {
        // 当前渠道平台的状态未初始化成功，先初始化，并在初始化成功后调用login
        if (state.ordinal() < SDKState.StateInited.ordinal()) {
            // Below StateInited (default or still initing), login is deferred: the flag is set,
            // init is run, and init calls login again only if it succeeds.
            loginAfterInit = true;
            initSDK();
            return;
        }
        // No network gives code 0 and leaves the state as it was.
        if (!SDKTools.isNetworkAvailable(RHSDK.getInstance().getContext())) {
            RHSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }
        try {
            // Set before the client call; StateLogin is still below StateLogined, so pay is
            // refused until the account callback arrives.
            state = SDKState.StateLogin;
            VivoUnionSDK.login(RHSDK.getInstance().getContext());
        } catch (Exception e) {
            // An exception during the login call drops the state back so a later retry can pass
            // the first check.
            state = SDKState.StateInited;
            e.printStackTrace();
            RHSDK.getInstance().onResult(5, "login failed. exception:" + e.getMessage());
        }
    }


    public void pay(PayParams params) {
        // Payment needs a finished login; init-only, StateLogin and logged-out states all get code
        // 2 here.
        if (state.ordinal() < SDKState.StateLogined.ordinal()) {
            RHSDK.getInstance().onResult(2, "The sdk is not inited.");
            return;
        }
        if (!SDKTools.isNetworkAvailable(RHSDK.getInstance().getContext())) {
            RHSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }
        try {
            // Scales the price by 100 before sending it, so a price of 6 becomes the amount string
            // "600".
            int price = params.getPrice() * 100;
            RHLogger.getInstance().d("price  : " + price);
            RHLogger.getInstance().d("productName  : " + params.getProductName());
            RHLogger.getInstance().d("productDesc  : " + params.getProductDesc());
            RHLogger.getInstance().d("getOrderID  : " + params.getOrderID());

            // These six entries are the inputs to the signature and carry the same values given to
            // the builder below, so a field changed in one place must change in the other.
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("appId", appID);
            paramMap.put("cpOrderNumber", params.getOrderID());
            paramMap.put("orderAmount", String.valueOf(price));
            paramMap.put("productDesc", params.getProductDesc());
            paramMap.put("productName", params.getProductName());
            paramMap.put("notifyUrl",callBackUrl);
            String signature =  VivoSignUtils.getVivoSign(paramMap, appKey);
            RHLogger.getInstance().d("前端signature :" + signature);

            VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                    .setProductName(params.getProductName())
                    .setProductDes(params.getProductDesc())
                    .setOrderAmount(String.valueOf(price))
                    .setAppId(appID)
                    .setCpOrderNo(params.getOrderID())
                    .setNotifyUrl(callBackUrl)
                    .setVivoSignature(signature)
                    .setExtUid(openId)
                    .build();
            // Result codes: 0 sends 10 and reports the trans number as complete; -1, -100 and any
            // other code send 11, and only -100 also asks the client for this user's missing
            // orders.
            VivoUnionSDK.payV2(RHSDK.getInstance().getContext(), vivoPayInfo, new VivoPayCallback() {
                @Override
                public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
                    RHLogger.getInstance().d("支付code--->" + code);
                    RHLogger.getInstance().d("getTransNo--->" + orderResultInfo.getTransNo());
                    if (code == 0) {
                        RHSDK.getInstance().onResult(10, "pay success");
                        VivoUnionHelper.reportOrderComplete(orderResultInfo.getTransNo());
                    } else if (code == -1) {
                        RHSDK.getInstance().onResult(11, "支付取消");
                    } else if (code == -100) {
                        RHSDK.getInstance().onResult(11, "未知状态");
                        VivoUnionHelper.queryMissOrderResult(openId);
                    } else {
                        RHSDK.getInstance().onResult(11, "支付失败");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            RHSDK.getInstance().onResult(11, e.getMessage() + "--pay error");
            RHLogger.getInstance().e(e.toString());
        }

    }

    /**
     * 在 VivoUnionSDK#login(Activity) 登录成功后调用
     * 向 vivo 上报角色信息
     */
    public void submitExtraData(UserExtraData userExtraData) {
        // A null argument is ignored without a callback; the server ID is turned into its string
        // form for the role info.
        if (userExtraData != null) {
            try {
                VivoRoleInfo roleInfo = new VivoRoleInfo(userExtraData.getRoleID(),
                        userExtraData.getRoleLevel(), userExtraData.getRoleName(),
                        String.valueOf(userExtraData.getServerID()),
                        userExtraData.getServerName());
                VivoUnionSDK.reportRoleInfo(roleInfo);
            } catch (Exception e) {
                e.printStackTrace();
                RHLogger.getInstance().d("扩展参数提交失败" + e.getMessage());
            }
        }
    }

    /**
     * 切换账号
     */
    public void switchAccount() {
        // Only checks the network and hands the switch to RHSDK; the client and the state are not
        // touched here.
        if (!SDKTools.isNetworkAvailable(RHSDK.getInstance().getContext())) {
            RHSDK.getInstance().onResult(0, "WARNING:The network now is unavailable");
            return;
        }
        RHSDK.getInstance().onSwitchAccount();
    }

    /**
     * 注销
     */
    public void logout() {
        // Logout runs the same path as an account switch, including the network check.
        switchAccount();
    }

    public void exit() {
        RHLogger.getInstance().d("---exit---");
        try {
            VivoUnionSDK.exit(RHSDK.getInstance().getContext(), new VivoExitCallback() {
                @Override
                public void onExitConfirm() {
                    RHLogger.getInstance().d("---onExitConfirm---");
                    RHSDK.getInstance().onSureQuitResult();
                    RHSDK.getInstance().getContext().finish();
                    // Runs after the activity's finish() and ends the whole process, so anything
                    // that must happen on exit has to be done in onSureQuitResult.
                    System.exit(0);
                }

                @Override
                public void onExitCancel() {
                    RHSDK.getInstance().onCancelQuitResult();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            RHLogger.getInstance().e("exit..." + e.getMessage());
        }
    }

    /**
     * Maps the client's real-name reply to a result code; an uncertified user gives 0 and a failed
     * query gives -1.
     */
    public void getRealNameInfo(){
        RHLogger.getInstance().d("---getRealNameInfo---");
        VivoUnionSDK.getRealNameInfo(RHSDK.getInstance().getContext(), new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                RHLogger.getInstance().d("isRealName:" + isRealName + "/age:" + age);
                if (isRealName) {
                    // Ages 18 and up give 1, 16–17 give 5, 8–15 give 4, and below 8 give 3; for
                    // example age 16 gives 5 and age 8 gives 4.
                    if (age > 17){
                        RHSDK.getInstance().ongetRealNameResult(1,"实名认证成年人");
                    }else if (age > 15){
                        RHSDK.getInstance().ongetRealNameResult(5,"实名认证16岁以上未成年人");
                    }else if (age > 7){
                        RHSDK.getInstance().ongetRealNameResult(4,"实名认证8-16岁未成年人");
                    }else{
                        RHSDK.getInstance().ongetRealNameResult(3,"实名认证8岁以下未成年人");
                    }
                } else {
                    RHSDK.getInstance().ongetRealNameResult(0,"未实名认证");
                }
            }
            @Override
            public void onGetRealNameInfoFailed() {
                RHLogger.getInstance().d("----onGetRealNameInfoFailed");
                RHSDK.getInstance().ongetRealNameResult(-1,"接口错误");
            }
        });
    }

}
