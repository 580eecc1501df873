/*
 * Builds an Alipay app-pay request string in three steps. buildOrderParamMap gathers the fixed and
 * per-order fields into one map. getSign joins that map with sorted keys and raw values, then
 * signs it with an RSA private key. buildOrderParam joins the same map with URL-encoded values.
 * Both strings must come from the same map, since the timestamp is fixed when the map is built and
 * a second map would carry a different one.
 */
package com.talrivel.shenzhouedu.alipay.tools;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 支付宝订单参数的拼接与签名 (app pay, alipay.trade.app.pay).
 */
public class AliPayOrderInfoUtil {

    /**
     * 构造支付订单参数列表
     */
    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2, String outTradeNo, String name,
                                                         String money, String detail) {
        Map<String, String> keyValues = new HashMap<String, String>();
        keyValues.put("app_id", appId);
        // biz_content is JSON made by string concatenation with the values inserted unescaped, so
        // money, name, detail and outTradeNo must not contain double quotes or backslashes; money
        // "0.01" becomes "total_amount":"0.01".
        keyValues.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                + money + "\",\"subject\":\"" + name + "\",\"body\":\"" + detail + "\",\"out_trade_no\":\"" + outTradeNo + "\"}");
        keyValues.put("charset", "utf-8");
        keyValues.put("method", "alipay.trade.app.pay");
        keyValues.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Local time in the device's default zone and locale, formatted as yyyy-MM-dd HH:mm:ss.
        keyValues.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        keyValues.put("version", "1.0");
        return keyValues;
    }

    /**
     * 构造支付订单参数信息 (values URL-encoded, keys in map order)
     */
    public static String buildOrderParam(Map<String, String> map) {
        // Keys come out in HashMap iteration order; only the signed string needs sorting.
        List<String> keys = new ArrayList<String>(map.keySet());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            sb.append(buildKeyValue(key, map.get(key), true));
            if (i < keys.size() - 1) {
                sb.append("&");
            }
        }
        return sb.toString();
    }

    /**
     * 对支付参数信息进行签名: keys sorted, values not encoded, signed with the private key;
     * returns "sign=<url-encoded signature>".
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        List<String> keys = new ArrayList<String>(map.keySet());
        // Natural String order gives app_id, biz_content, charset, method, sign_type, timestamp,
        // version for the map built above.
        Collections.sort(keys);
        StringBuilder authInfo = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            authInfo.append(buildKeyValue(key, map.get(key), false));
            if (i < keys.size() - 1) {
                authInfo.append("&");
            }
        }
        String oriSign = sign(authInfo.toString(), rsaKey, rsa2);
        // If signing failed, oriSign is null and the result is a bare "sign=" with an empty value.
        String encodedSign = "";
        try {
            encodedSign = oriSign == null ? "" : URLEncoder.encode(oriSign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "sign=" + encodedSign;
    }

    private static String buildKeyValue(String key, String value, boolean isEncode) {
        StringBuilder sb = new StringBuilder();
        sb.append(key).append("=");
        if (isEncode) {
            try {
                // URLEncoder applies form encoding, so the space in the timestamp becomes + and
                // each colon %3A; if encoding fails the raw value is appended instead.
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(value);
            }
        } else {
            sb.append(value);
        }
        return sb.toString();
    }

    private static String sign(String content, String privateKey, boolean rsa2) {
        try {
            // privateKey must be a Base64 PKCS#8 RSA key; any decode, key or signing error is
            // caught below and ends in a null return.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey priKey = KeyFactory.getInstance("RSA").generatePrivate(priPKCS8);
            // The algorithm follows the same rsa2 flag that set sign_type in the map:
            // SHA256WithRSA for RSA2, SHA1WithRSA otherwise.
            java.security.Signature signature = java.security.Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 signature on one line, so no line breaks reach the URL
            // encoding in getSign.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
