/*
 * Computes the signature sent with a vivo pay request from the request's parameters and the app
 * key.
 */
package com.solnevio.rhsdk;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * vivo 支付签名：非空参数（除 signature、signMethod）按 key 升序以 key=value&amp; 相连，
 * 末尾加 appKey 的 MD5，整体再取 MD5（小写十六进制）
 */
public class VivoSignUtils {

    public static String getVivoSign(Map<String, String> params, String appKey) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts the keys in String order, with uppercase before lowercase,
        // whatever order the caller's map uses; a null key would throw here. For example, {b=2,
        // a=1, signature=x, c=} gives a=1&b=2& before the key hash is appended.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() == null || entry.getValue().isEmpty()
                    || key.equals("signature") || key.equals("signMethod")) {
                continue;
            }
            sb.append(key).append('=').append(entry.getValue()).append('&');
        }
        return md5(sb.append(md5(appKey)).toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so %032x pads the result back to 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
