// Stand-in for vivo's union SDK (not served by any registry), written from the plug-in's calls.
package com.vivo.unionsdk.open;

import org.json.JSONObject;

public class OrderResultInfo {

    private final String cpOrderNumber;
    private final String transNo;
    private final String amount;

    OrderResultInfo(String cpOrderNumber, String transNo, String amount) {
        this.cpOrderNumber = cpOrderNumber;
        this.transNo = transNo;
        this.amount = amount;
    }

    public String getTransNo() {
        return transNo;
    }

    @Override
    public String toString() {
        return "{\"cpOrderNumber\":" + JSONObject.quote(cpOrderNumber) + ",\"transNo\":" + JSONObject.quote(transNo)
                + ",\"amount\":" + JSONObject.quote(amount) + "}";
    }
}
