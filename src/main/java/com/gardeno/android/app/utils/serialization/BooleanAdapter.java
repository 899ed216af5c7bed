/*
 * Gson adapter that reads a Boolean from either a JSON boolean or a number, treating any nonzero
 * number as true, and writes Booleans back as JSON booleans.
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

/**
 * Adapter for Boolean values that also accepts numbers.
 */
public class BooleanAdapter
    implements JsonDeserializer<Boolean>, JsonSerializer<Boolean> {

  @Override
  public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    if (json == null) {
      return null;
    }
    try {
      JsonPrimitive primitive = json.getAsJsonPrimitive();
      if (primitive.isBoolean()) {
        return primitive.getAsBoolean();
      } else {
        // For example, 0 gives false and 2 gives true; a numeric string such as "1" also parses
        // through getAsInt.
        return primitive.getAsInt() != 0;
      }
    } catch (IllegalStateException | NumberFormatException e) {
      return null;
    }
  }

  @Override
  public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
    return src == null ? null : new JsonPrimitive(src);
  }
}
