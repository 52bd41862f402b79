/*
 * Gson adapter that writes byte arrays as Base64 strings and reads them back, so binary fields
 * travel as JSON text instead of arrays of numbers.
 */
package com.elderix.tutuyue.utils;

import android.util.Base64;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class ByteArrayTypeAdapter implements JsonDeserializer<byte[]>, JsonSerializer<byte[]> {
    @Override
    public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
        // Base64.DEFAULT inserts line breaks into long output and ends it with a newline;
        // deserialize decodes with the same flag, which accepts them.
        String encoded = Base64.encodeToString(src, Base64.DEFAULT);
        return new JsonPrimitive(encoded);
    }

    @Override
    public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Only a JSON primitive is decoded; an array or an object raises JsonParseException.
        if (json instanceof JsonPrimitive) {
            return Base64.decode(json.getAsString(), Base64.DEFAULT);
        } else {
            throw new JsonParseException("The date should be a string value");
        }
    }
}
