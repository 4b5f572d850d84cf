package com.taltevan.base.common;

/**
 * Keys of the job screens' cache entries.
 */
public class CacheKeys {

    public static final String SEARCH_HISTORY = "SEARCH_HISTORY";
}
