// Stand-in for vivo's union SDK (not served by any registry), written from the plug-in's calls.
package com.vivo.unionsdk.open;

public class VivoPayInfo {

    // the builder keeps what the stand-in uses
    String orderAmount;
    String cpOrderNo;
    String vivoSignature;
    String extUid;

    public static class Builder {

        private final VivoPayInfo info = new VivoPayInfo();

        /**
         * In this stub the product name is dropped, as are the description, app id and notify URL;
         * vivo's SDK keeps them for the payment.
         */
        public Builder setProductName(String productName) {
            return this;
        }

        public Builder setProductDes(String productDes) {
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            info.orderAmount = orderAmount;
            return this;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            info.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            info.vivoSignature = vivoSignature;
            return this;
        }

        public Builder setExtUid(String extUid) {
            info.extUid = extUid;
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }
}
