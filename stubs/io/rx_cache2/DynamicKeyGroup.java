// Stand-in for RxCache 2 (io.rx_cache2) DynamicKeyGroup, written for this project from its callers.
package io.rx_cache2;

/** Keeps one record per (key, group) pair (their toString()) within a provider. */
public class DynamicKeyGroup {
    private final Object dynamicKey;
    private final Object group;

    public DynamicKeyGroup(Object dynamicKey, Object group) {
        this.dynamicKey = dynamicKey;
        this.group = group;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }

    public Object getGroup() {
        return group;
    }
}
