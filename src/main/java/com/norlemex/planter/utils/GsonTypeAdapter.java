/*
 * Replaces Gson's Object handling with a recursive reader. read peeks at the next token, builds a
 * LinkedHashMap for an object or an ArrayList for an array, and calls itself for every element, so
 * nested numbers follow the same rule. write hands each non-null value to a plain Gson by its
 * runtime class.
 */
package com.norlemex.planter.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON into Map/List/String/Boolean/null like Gson's own Object adapter, except numbers:
 * a whole number becomes an Integer (a Long past int range), any other a Double. The screens
 * unbox data point values with (int) casts, which only work on Integer.
 */
public class GsonTypeAdapter extends TypeAdapter<Object> {
    /**
     * A plain Gson without this adapter registered, so writing never comes back into this class.
     */
    private static final Gson gson = new Gson();

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        gson.toJson(value, value.getClass(), out);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                // Keys stay in JSON order; a repeated key keeps its first position but takes the
                // last value.
                Map<String, Object> map = new LinkedHashMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                // The number is read as text so no precision is lost before toNumber picks a type.
                return toNumber(in.nextString());
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                throw new IllegalStateException("Unexpected token " + token);
        }
    }

    private static Number toNumber(String s) {
        // For example, 5 and 5.0 both become Integer 5, 3000000000 becomes a Long, and 2.5 becomes
        // a Double.
        BigDecimal number = new BigDecimal(s);
        try {
            return number.intValueExact();
        } catch (ArithmeticException notInt) {
            try {
                return number.longValueExact();
            } catch (ArithmeticException notLong) {
                return number.doubleValue();
            }
        }
    }
}
