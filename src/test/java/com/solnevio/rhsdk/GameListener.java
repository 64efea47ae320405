/*
 * Records each IRHSDKListener callback as one text line, printing it and appending it to calls.
 * Tests can then compare the game's view as strings such as "onResult 1 init success".
 */
package com.solnevio.rhsdk;

import com.solnevio.rhsdk.interfaces.IRHSDKListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's side: prints every callback and keeps it as a line, "name args".
 */
public class GameListener implements IRHSDKListener {

    /**
     * Kept in arrival order and never cleared; tests index it from the start or read its last
     * element, and it is not synchronized.
     */
    public final List<String> calls = new ArrayList<>();

    private void record(String call) {
        System.out.println(call);
        calls.add(call);
    }

    @Override
    public void onResult(int code, String msg) {
        record("onResult " + code + " " + msg);
    }

    @Override
    public void onLoginResult(String result) {
        record("onLoginResult " + result);
    }

    @Override
    public void onSwitchAccount() {
        record("onSwitchAccount");
    }

    @Override
    public void onSureQuitResult() {
        record("onSureQuitResult");
    }

    @Override
    public void onCancelQuitResult() {
        record("onCancelQuitResult");
    }

    @Override
    public void ongetRealNameResult(int code, String msg) {
        record("ongetRealNameResult " + code + " " + msg);
    }
}
