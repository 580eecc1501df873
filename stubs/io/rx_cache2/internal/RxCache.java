// Stand-in for RxCache 2 (io.rx_cache2.internal) RxCache, written for this project from its callers.
package io.rx_cache2.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.EvictDynamicKeyGroup;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.victoralbertos.jolyglot.JolyglotGenerics;

/**
 * Caches the results of provider methods. using(Class) returns a proxy of the provider interface;
 * each method takes (Observable&lt;T&gt; loader, DynamicKey or DynamicKeyGroup, EvictProvider or a
 * subclass), in any order, and returns an Observable&lt;T&gt; that, when subscribed, first evicts
 * as asked, then emits the record of (method, key, group) while it is alive (@LifeCache), else
 * subscribes the loader and stores each value it emits. Records are kept in memory and as JSON
 * files (through the Jolyglot) in the persistence folder; cached values are handed out as copies.
 * If the loader fails, an expired record is emitted instead when useExpiredDataIfLoaderNotAvailable.
 */
public final class RxCache {
    private final Builder builder;
    private final Map<String, Record<Object>> memory = new ConcurrentHashMap<>();

    private RxCache(Builder builder) {
        this.builder = builder;
    }

    public <T> T using(Class<T> providers) {
        Object proxy = Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(RxCache.this, args);
                        }
                        return call(method, args == null ? new Object[0] : args);
                    }
                });
        return providers.cast(proxy);
    }

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;
        private File cacheDirectory;
        private JolyglotGenerics jolyglot;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean use) {
            this.useExpiredDataIfLoaderNotAvailable = use;
            return this;
        }

        /**
         * Unlike RxCache, which throws for a cache directory that is null, does not exist or
         * cannot be written, this stub takes any directory; with null it keeps records in memory
         * only, and a missing folder is created by the first save.
         */
        public RxCache persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            if (jolyglot == null) {
                throw new IllegalArgumentException("JolyglotGenerics can not be null");
            }
            this.cacheDirectory = cacheDirectory;
            this.jolyglot = jolyglot;
            return new RxCache(this);
        }
    }

    /** A stored value with the time it was stored and its life time (0 = forever). */
    public static final class Record<T> {
        T data;
        long timeAtWhichWasPersisted;
        long lifeTimeMillis;

        Record() {
        }

        Record(T data, long time, long lifeTimeMillis) {
            this.data = data;
            this.timeAtWhichWasPersisted = time;
            this.lifeTimeMillis = lifeTimeMillis;
        }

        boolean expired() {
            return lifeTimeMillis > 0 && System.currentTimeMillis() - timeAtWhichWasPersisted > lifeTimeMillis;
        }
    }

    // ------------------------------------------------------------------ a provider call

    @SuppressWarnings("unchecked")
    private Object call(Method method, Object[] args) {
        Observable<Object> loader = null;
        String dynamicKey = "";
        String group = "";
        EvictProvider evict = null;
        for (Object a : args) {
            if (a instanceof Observable) {
                loader = (Observable<Object>) a;
            } else if (a instanceof DynamicKeyGroup) {
                dynamicKey = String.valueOf(((DynamicKeyGroup) a).getDynamicKey());
                group = String.valueOf(((DynamicKeyGroup) a).getGroup());
            } else if (a instanceof DynamicKey) {
                dynamicKey = String.valueOf(((DynamicKey) a).getDynamicKey());
            } else if (a instanceof EvictProvider) {
                evict = (EvictProvider) a;
            }
        }
        if (loader == null) {
            throw new IllegalArgumentException(method.getName() + " needs an Observable loader");
        }
        final String provider = method.getName();
        LifeCache lifeCache = method.getAnnotation(LifeCache.class);
        final long lifeTime = lifeCache == null ? 0 : lifeCache.timeUnit().toMillis(lifeCache.duration());
        final Type dataType = dataType(method);
        final String key = dynamicKey;
        final String grp = group;
        final EvictProvider ev = evict;
        final Observable<Object> source = loader;
        return Observable.defer(new Callable<ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> call() {
                // The stub evicts before it reads the record, so after an eviction a failing
                // loader finds no record to fall back on. RxCache reads the record first and
                // evicts only once the loader has emitted or failed, so with
                // useExpiredDataIfLoaderNotAvailable it can still emit the old data.
                if (ev != null && ev.evict()) {
                    if (ev instanceof EvictDynamicKeyGroup) {
                        evictGroup(provider, key, grp);
                    } else if (ev instanceof EvictDynamicKey) {
                        evictKey(provider, key);
                    } else {
                        evictProvider(provider);
                    }
                }
                final Record<Object> record = retrieve(provider, key, grp, dataType);
                if (record != null && !record.expired()) {
                    return Observable.just(copy(record.data, dataType));
                }
                return source.map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object data) {
                        save(provider, key, grp, data, lifeTime, dataType);
                        return data;
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(Throwable t) {
                        if (record != null && builder.useExpiredDataIfLoaderNotAvailable) {
                            return Observable.just(copy(record.data, dataType));
                        }
                        // Here the loader's own error is passed on unchanged. RxCache instead
                        // throws an RxCacheException saying that the loader returned no data, with
                        // the loader's error as its cause.
                        return Observable.error(t);
                    }
                });
            }
        });
    }

    /** T of the method's Observable&lt;T&gt; return type. */
    private static Type dataType(Method method) {
        Type r = method.getGenericReturnType();
        if (r instanceof ParameterizedType) {
            return ((ParameterizedType) r).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    // ------------------------------------------------------------------ storage

    private static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] d = md.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(s.hashCode());
        }
    }

    private static String keyPrefix(String provider, String dynamicKey) {
        return provider + "$d$" + md5(dynamicKey) + "$g$";
    }

    private static String composedKey(String provider, String dynamicKey, String group) {
        return keyPrefix(provider, dynamicKey) + md5(group);
    }

    private File fileOf(String composedKey) {
        return builder.cacheDirectory == null ? null : new File(builder.cacheDirectory, composedKey);
    }

    private Object copy(Object data, Type type) {
        try {
            Object c = builder.jolyglot.fromJson(builder.jolyglot.toJson(data, type), type);
            return c != null ? c : data;
        } catch (RuntimeException e) {
            return data;
        }
    }

    private synchronized Record<Object> retrieve(String provider, String dynamicKey, String group, Type type) {
        String k = composedKey(provider, dynamicKey, group);
        Record<Object> record = memory.get(k);
        if (record == null) {
            File f = fileOf(k);
            if (f != null && f.isFile()) {
                try {
                    record = builder.jolyglot.fromJson(f, builder.jolyglot.newParameterizedType(Record.class, type));
                } catch (RuntimeException e) {
                    record = null;
                }
                if (record != null && record.data != null) {
                    memory.put(k, record);
                } else {
                    record = null;
                }
            }
        }
        if (record != null && record.expired() && !builder.useExpiredDataIfLoaderNotAvailable) {
            remove(k);
            return null;
        }
        return record;
    }

    private synchronized void save(String provider, String dynamicKey, String group, Object data, long lifeTime, Type type) {
        if (data == null) {
            return;
        }
        String k = composedKey(provider, dynamicKey, group);
        Record<Object> record = new Record<>(data, System.currentTimeMillis(), lifeTime);
        memory.put(k, record);
        File f = fileOf(k);
        if (f == null) {
            return;
        }
        File dir = f.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        Writer w = null;
        try {
            String json = builder.jolyglot.toJson(record, builder.jolyglot.newParameterizedType(Record.class, type));
            w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
            w.write(json);
        } catch (IOException | RuntimeException ignored) {
            // The memory record still serves this process.
        } finally {
            if (w != null) {
                try {
                    w.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private synchronized void remove(String composedKey) {
        memory.remove(composedKey);
        File f = fileOf(composedKey);
        if (f != null && f.exists()) {
            f.delete();
        }
    }

    private synchronized void removeByPrefix(String prefix) {
        Iterator<String> it = memory.keySet().iterator();
        while (it.hasNext()) {
            if (it.next().startsWith(prefix)) {
                it.remove();
            }
        }
        File dir = builder.cacheDirectory;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().startsWith(prefix)) {
                    f.delete();
                }
            }
        }
    }

    private void evictGroup(String provider, String dynamicKey, String group) {
        remove(composedKey(provider, dynamicKey, group));
    }

    private void evictKey(String provider, String dynamicKey) {
        removeByPrefix(keyPrefix(provider, dynamicKey));
    }

    private void evictProvider(String provider) {
        removeByPrefix(provider + "$d$");
    }
}
