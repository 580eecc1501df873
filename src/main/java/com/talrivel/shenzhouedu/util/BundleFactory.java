package com.talrivel.shenzhouedu.util;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds a Bundle in one chain: {@code BundleFactory.builder().putData(k, v)...end()}.
 */
public class BundleFactory {

    private final Bundle bundle = new Bundle();

    public static BundleFactory builder() {
        return new BundleFactory();
    }

    public BundleFactory putData(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleFactory putData(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleFactory putData(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleFactory putData(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    /** A map (e.g. the position in a course directory) travels as a HashMap. */
    public BundleFactory putData(String key, Map<String, ?> value) {
        bundle.putSerializable(key, value == null ? null : new HashMap<>(value));
        return this;
    }

    public Bundle end() {
        return bundle;
    }
}
