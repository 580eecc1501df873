// Stand-in for RxCache 2 (io.rx_cache2) DynamicKey, written for this project from its callers.
package io.rx_cache2;

/** Keeps one record per key (its toString()) within a provider. */
public class DynamicKey {
    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
