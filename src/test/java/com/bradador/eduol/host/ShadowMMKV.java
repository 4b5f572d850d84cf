/*
 * Keeps MMKV's key-value storage in memory under Robolectric. The handle methods give the default
 * instance handle 1 and each named instance a handle derived from its ID, and every encode and
 * decode shadow goes through put and get on the map that store creates for that handle. The maps
 * live across tests until the resetter clears them. Values stay boxed, so a decode unboxes
 * whatever the matching encode stored.
 */
package com.bradador.eduol.host;

import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Host side of MMKV under Robolectric: its native store (an Android .so) can't load on the JVM, so
 * the JNI methods the app reaches keep the values in memory, one map per MMKV instance, for the
 * run. MMKV.initialize itself runs unchanged (Robolectric skips System.loadLibrary).
 */
@Implements(MMKV.class)
public class ShadowMMKV {

    // The app writes some values from other threads (the push registration), as MMKV allows.
    private static final Map<Long, Map<String, Object>> STORES = new ConcurrentHashMap<>();

    /**
     * Robolectric calls a resetter of an active shadow after each test, so values written in one
     * test never reach the next.
     */
    @Resetter
    public static void reset() {
        STORES.clear();
    }

    /**
     * computeIfAbsent creates a handle's map atomically on first use, so two threads touching a
     * new handle still share one map.
     */
    private static Map<String, Object> store(long handle) {
        return STORES.computeIfAbsent(handle, h -> new ConcurrentHashMap<>());
    }

    /**
     * Mode and key are ignored, so every default instance shares the one map under handle 1.
     */
    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return 1;
    }

    /**
     * Masking the hash to its 31 low bits makes it non-negative, so named handles start at 2 and
     * never meet the default's 1. For example, a hash of -1 gives 2 + 2147483647. The long mask
     * keeps the sum from overflowing.
     */
    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath) {
        return 2 + (mmapID.hashCode() & 0x7fffffffL);
    }

    /**
     * Answers true for every handle, with no native check behind it.
     */
    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    /**
     * Every write reports success to the caller, whether it stored or removed the key.
     */
    private static boolean put(long handle, String key, Object value) {
        if (value == null) {
            // as MMKV does with a null string: the key goes
            store(handle).remove(key);
        } else {
            store(handle).put(key, value);
        }
        return true;
    }

    /**
     * A key read with the type it was written under comes back as that boxed type. A missing key
     * gives def, and so does one dropped by a null write. For example, decodeInt on an absent key
     * with def 5 returns 5.
     */
    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, T def) {
        Object v = store(handle).get(key);
        return v == null ? def : (T) v;
    }

    /**
     * The boolean is autoboxed to Boolean here, and decodeBool unboxes it again; the other
     * primitive pairs below work the same way.
     */
    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean def) {
        return get(handle, key, def);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int def) {
        return get(handle, key, def);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long def) {
        return get(handle, key, def);
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float def) {
        return get(handle, key, def);
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double def) {
        return get(handle, key, def);
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return put(handle, key, value);
    }

    /**
     * A stored string is never null, because put removes the key instead, so null comes back only
     * as def.
     */
    @Implementation
    protected String decodeString(long handle, String key, String def) {
        return get(handle, key, def);
    }

    /**
     * Only keys written since the last reset count.
     */
    @Implementation
    protected boolean containsKey(long handle, String key) {
        return store(handle).containsKey(key);
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        // Removing a key that is absent changes nothing.
        store(handle).remove(key);
    }
}
