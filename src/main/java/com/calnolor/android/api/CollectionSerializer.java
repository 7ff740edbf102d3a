/*
 * Gson serializer for every Collection: it writes a JSON array by passing each element back to the
 * serialization context, so each element uses whatever adapter Gson has for its own type.
 */
package com.calnolor.android.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.calnolor.android.utils.ListUtils;

import java.lang.reflect.Type;
import java.util.Collection;

public class CollectionSerializer implements JsonSerializer<Collection> {

    @Override
    public JsonElement serialize(Collection src, Type typeOfSrc, JsonSerializationContext context) {
        return serializeCollection(src, typeOfSrc, context);
    }

    public JsonElement serializeCollection(Collection src, Type typeOfSrc, JsonSerializationContext context) {
        JsonArray result = null;
        // Null or empty input skips the array and returns null, so this serializer never produces
        // [].
        if (!ListUtils.isNullOrEmpty(src)) {
            result = new JsonArray();
            for (Object obj : src) {
                result.add(context.serialize(obj));
            }
        }
        return result;
    }
}
