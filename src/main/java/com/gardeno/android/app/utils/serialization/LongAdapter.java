/*
 * Reads a Long from a JSON number or from a string. A string in the UTC "yyyy-MM-dd HH:mm:ss" form
 * becomes its epoch milliseconds, and any other string is parsed as a number. Writes Longs as JSON
 * numbers.
 */
package com.gardeno.android.app.utils.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Adapter for Long values that also accepts UTC date strings.
 */
public final class LongAdapter implements JsonDeserializer<Long>, JsonSerializer<Long> {

    /**
     * Template formatter set to UTC in the constructor; deserialize parses with a clone so calls
     * never change this shared instance.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public LongAdapter() {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Long num = null;
        // Null, JSON null, objects and arrays leave num null.
        if (json != null && json.isJsonPrimitive()) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isString()) {
                Date date;
                try {
                    // For example, "1970-01-01 00:00:01" gives 1000.
                    date = ((SimpleDateFormat) dateFormat.clone()).parse(primitive.getAsString());
                } catch (ParseException e) {
                    // not a date string; read it as a number
                    return primitive.getAsLong();
                }
                num = date.getTime();
            } else if (primitive.isNumber()) {
                num = primitive.getAsLong();
            } else {
                // Reached only by JSON booleans, which become 0.
                num = 0L;
            }
        }
        return num;
    }

    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return src == null ? null : new JsonPrimitive(src);
    }
}
