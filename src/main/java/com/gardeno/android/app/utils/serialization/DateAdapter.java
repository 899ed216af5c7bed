/*
 * Reads a Date by trying a UTC date-time string, then a UTC date-only string, then an
 * epoch-millisecond number; writes Dates as epoch milliseconds.
 */
package com.gardeno.android.app.utils.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Adapter for Date values read from UTC date strings or epoch milliseconds.
 */
public class DateAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {

  @Override
  public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    if (json == null) {
      return null;
    }
    // Creates a formatter on each call, so concurrent calls share no SimpleDateFormat state.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    Date date;
    try {
      date = dateFormat.parse(json.getAsString());
    } catch (Exception e) {
      dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      try {
        date = dateFormat.parse(json.getAsString());
      } catch (Exception e2) {
        // For example, 86400000 becomes 1970-01-02 00:00 UTC; a value that is neither a date
        // string nor a number makes getAsLong throw out of the adapter.
        date = new Date(json.getAsLong());
      }
    }
    return date;
  }

  @Override
  public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
    // Writes a number, which the last fallback in deserialize reads back unchanged.
    return src == null ? null : new JsonPrimitive(src.getTime());
  }
}
