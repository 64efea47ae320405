/*
 * Read-only view over a Properties object that holds the channel settings.
 */
package com.solnevio.rhsdk.bean;

import java.util.Properties;

/**
 * 渠道参数，如 VIVO_APPID、VIVO_APP_KEY、VIVO_DEBUG_MODES、VIVO_callBackUrl
 */
public class SDKParams {

    private final Properties properties;

    public SDKParams(Properties properties) {
        this.properties = properties;
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }

    /**
     * Boolean.valueOf gives true only for "true" in any letter case, so a missing key or "yes"
     * gives false.
     */
    public Boolean getBoolean(String key) {
        return Boolean.valueOf(properties.getProperty(key));
    }
}
