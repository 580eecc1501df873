// Stand-in for RxCache 2 (io.rx_cache2) EvictDynamicKeyGroup, written for this project from its callers.
package io.rx_cache2;

/** evict = true drops the record of the call's dynamic key and group before it runs. */
public class EvictDynamicKeyGroup extends EvictDynamicKey {
    public EvictDynamicKeyGroup(boolean evict) {
        super(evict);
    }
}
