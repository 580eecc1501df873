// Stand-in for RxCache 2 (io.rx_cache2) EvictProvider, written for this project from its callers.
package io.rx_cache2;

/** evict = true drops every record of the provider before it runs. */
public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
