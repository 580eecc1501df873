// Stand-in for RxCache 2 (io.rx_cache2) EvictDynamicKey, written for this project from its callers.
package io.rx_cache2;

/** evict = true drops the records of the call's dynamic key (all its groups) before it runs. */
public class EvictDynamicKey extends EvictProvider {
    public EvictDynamicKey(boolean evict) {
        super(evict);
    }
}
