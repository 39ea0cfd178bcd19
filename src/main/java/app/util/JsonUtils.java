/*
 * Wraps one shared Gson for serializing, parsing and converting objects, and each method recreates
 * gson if it was set to null. The convert methods copy an object into another class by writing it
 * to JSON and parsing it back, so fields with matching names carry over.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class JsonUtils {
    public static Gson gson = new Gson();

    public static String toJson(Object data) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.toJson(data);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.fromJson(json, classOfT);
    }

    public static <T> Map<String, T> fromJsonMap(String json) {
        if (gson == null) {
            gson = new Gson();
        }
        // T is erased at runtime, so this token carries no element type. Gson fills the values
        // with its defaults, such as Double for numbers and LinkedTreeMap for objects, whatever T
        // the caller expects.
        TypeToken<Map<String, T>> typeToken = new TypeToken<Map<String, T>>() {};
        return gson.fromJson(json, typeToken.getType());
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        if (gson == null) {
            gson = new Gson();
        }
        TypeToken<?> typeToken = TypeToken.getArray(clazz);
        T[] array = gson.fromJson(json, typeToken.getType());
        // A null or empty input, which Gson parses to null, yields an empty mutable list instead
        // of null.
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    public static <T> T convert(Object originBean, Class<T> clazz) {
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(originBean);
        return fromJson(json, clazz);
    }


    public static <T> List<T> convertToList(Object originList, Class<T> clazz) {
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(originList);
        return fromJsonList(json, clazz);
    }

    public static <T> T convertViaString(Object bean, Class<T> classOfT) {
        if (gson == null) {
            gson = new Gson();
        }
        String json = toJson(bean);
        return fromJson(json, classOfT);
    }
}
