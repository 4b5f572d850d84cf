/*
 * Wraps the app's ACache in a lazily created singleton; each put, get and remove goes straight to
 * that one cache, keyed by string.
 */
package com.taltevan.base.util;

import android.content.Context;

import com.bradador.eduol.util.data.ACache;

import java.io.Serializable;

/**
 * The job screens' key-value cache: the app's ACache under the names ACacheUtils uses.
 */
public class DataCache {

    private static DataCache instance;
    private final ACache cache;

    private DataCache(ACache cache) {
        this.cache = cache;
    }

    /**
     * Synchronized so two first calls cannot build two instances; the context given on any later
     * call is ignored.
     */
    public static synchronized DataCache get(Context context) {
        if (instance == null) {
            instance = new DataCache(ACache.get(context));
        }
        return instance;
    }

    public void putString(String key, String value) {
        cache.put(key, value);
    }

    public void putObject(String key, Serializable value) {
        cache.put(key, value);
    }

    public String getAsString(String key) {
        return cache.getAsString(key);
    }

    public Object getAsObject(String key) {
        return cache.getAsObject(key);
    }

    public boolean remove(String key) {
        return cache.remove(key);
    }
}
