/*
 * Converts between string maps and bundles for simple key/value data.
 */
package com.gardeno.android.app.utils;

import android.os.Bundle;
import android.os.PersistableBundle;

import java.util.HashMap;
import java.util.Map;

public class BundleUtils {

    private BundleUtils() {};

    public static PersistableBundle asPersistableFromStringMap(Map<String, String> map) {
        if (map == null) {
            // A null map gives the shared empty bundle rather than a new one.
            return PersistableBundle.EMPTY;
        }
        PersistableBundle persistableBundle = new PersistableBundle(map.size());
        for (String key: map.keySet()) {
            String value = map.get(key);
            // Keys with null values are dropped rather than stored.
            if (value != null) {
                persistableBundle.putString(key, value);
            }
        }
        return persistableBundle;
    }
    public static Map<String, String> asStringMap(Bundle from) {
        Map<String, String> map = new HashMap<>();
        if (from != null) {
            for (String key : from.keySet()) {
                Object value = from.get(key);
                if (value != null) {
                    // Each non-null value becomes text through String.valueOf, so an Integer 5
                    // becomes "5"; nulls are left out.
                    map.put(key, String.valueOf(value));
                }
            }
        }
        return map;
    }
}
