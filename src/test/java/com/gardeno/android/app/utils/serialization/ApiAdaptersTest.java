/*
 * Builds a Gson with snake_case field naming and the BooleanAdapter and LongAdapter registered for
 * primitive boolean and long. It parses small JSON objects into Model to check which inputs each
 * adapter accepts and what the others give. parse is the single entry point both tests use.
 */
package com.gardeno.android.app.utils.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The adapters as di/ApiModule registers them, for primitive boolean and long fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiAdaptersTest {

    /**
     * Under the naming policy the fields are read from is_active and date_updated.
     */
    static class Model {
        boolean isActive;
        long dateUpdated;
    }

    /**
     * The adapters are registered for the primitive classes, matching Model's boolean and long
     * fields.
     */
    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(boolean.class, new BooleanAdapter())
            .registerTypeAdapter(long.class, new LongAdapter())
            .create();

    private Model parse(String json) {
        return gson.fromJson(json, Model.class);
    }

    @Test
    public void booleansAcceptNumbersAndIgnoreOtherValues() {
        assertTrue(parse("{\"is_active\": true}").isActive);
        assertTrue(parse("{\"is_active\": 1}").isActive);
        assertTrue(parse("{\"is_active\": \"1\"}").isActive);
        assertFalse(parse("{\"is_active\": 0}").isActive);
        // An unrecognised string gives false rather than a parse error.
        assertFalse(parse("{\"is_active\": \"yes\"}").isActive);
    }

    @Test
    public void longsAcceptNumbersAndUtcDateStrings() {
        assertEquals(1500L, parse("{\"date_updated\": 1500}").dateUpdated);
        assertEquals(1500L, parse("{\"date_updated\": \"1500\"}").dateUpdated);
        // A date string is read as UTC and returned in milliseconds.
        assertEquals(1577934245000L, parse("{\"date_updated\": \"2020-01-02 03:04:05\"}").dateUpdated);
        // A value of another type gives 0 instead of an exception.
        assertEquals(0L, parse("{\"date_updated\": false}").dateUpdated);
    }
}
