package com.talrivel.shenzhouedu.util;

import com.talrivel.shenzhouedu.constant.Address;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the parameters of a request and signs them. A request resets the shared map, puts its
 * values, takes the map (which then holds the timestamp) and signs it.
 */
public class ParameterUtils {

    private static final TreeMap<String, String> paramsMap = new TreeMap<>();

    public static void resetParams() {
        paramsMap.clear();
    }

    public static void putParams(String key, String value) {
        paramsMap.put(key, value);
    }

    /** For a request without business parameters: only the timestamp is signed. */
    public static void noParams() {
        paramsMap.clear();
    }

    /** A copy of the parameters with the timestamp (seconds) under {@link Constant#TIME_STAMP}. */
    public static TreeMap<String, String> getParamsMap() {
        TreeMap<String, String> map = new TreeMap<>(paramsMap);
        map.put(Constant.TIME_STAMP, String.valueOf(System.currentTimeMillis() / 1000));
        return map;
    }

    /**
     * MD5 (upper-case hex) of "key=value&..." over the sorted parameters, followed by the app's
     * authorization code.
     */
    public static String getSign(TreeMap<String, String> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue()).append('&');
        }
        builder.append("key=").append(Address.AUTHORIZATION_CODE);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes(Charset.forName("UTF-8")));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
