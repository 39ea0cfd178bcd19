/*
 * Gson adapter that reads a JSON value into a Long, turning null and any text BigDecimal rejects
 * into 0, and writes the value back as is.
 */
package app.http;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * 服务器返回的数字字段可能是 null、空字符串或文本形式的数字，统一解析为 long，无法解析时为 0
 */
public class LongTypeAdapter extends TypeAdapter<Long> {
    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        out.value(value);
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0L;
        }
        try {
            // longValue drops the fraction, so "7.8" becomes 7. A value beyond long range keeps
            // only its low 64 bits.
            return new BigDecimal(in.nextString().trim()).longValue();
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
