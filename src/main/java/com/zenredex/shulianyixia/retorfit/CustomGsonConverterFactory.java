/*
 * Converts Retrofit request objects to UTF-8 JSON bodies and response bodies to the declared type.
 * create builds a single Gson that both converters share, with FastJsonAdapter registered for the
 * fastjson container types. Each response body is read into a string once. That text is parsed
 * twice: first as HttpStatus to decide whether to throw, then with the adapter for the declared
 * type.
 */
package com.zenredex.shulianyixia.retorfit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 转换器：请求体转成 JSON；响应先按 HttpStatus 检查 code，不是 200 时抛出 ApiException(msg, code)，
 * 由 BaseSubscriber.onError 提示，是 200 时再解析成声明的类型（如 BaseResponse&lt;T&gt;）。
 * <p>
 * data 声明为 fastjson 的 JSONObject/JSONArray 时交给 fastjson 解析，数字（如长整型 id）保持原样。
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * One Gson instance, with the fastjson adapters registered, serves both directions, so
     * requests and responses follow the same type mapping.
     */
    private final Gson gson;

    /**
     * Private so that instances come only from create, which is where the fastjson adapters get
     * registered.
     */
    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        // registerTypeAdapter matches the exact class, so subclasses of JSONObject or JSONArray
        // are not routed to FastJsonAdapter.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(JSONObject.class, new FastJsonAdapter<>(JSONObject.class))
                .registerTypeAdapter(JSONArray.class, new FastJsonAdapter<>(JSONArray.class))
                .create();
        return new CustomGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up from the full generic type, so nested arguments such as
        // BaseResponse<ResponsePage<X>> are honoured when parsing.
        return new ResponseConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    /**
     * 请求体：对象写成 UTF-8 JSON
     */
    static final class RequestConverter<T> implements Converter<T, RequestBody> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        RequestConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // The JSON is written to an in-memory okio Buffer and then copied out as bytes, so the
            // request body has a known length.
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter flushes the OutputStreamWriter; skipping it would leave
            // buffered characters out of the bytes read next.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }

    /**
     * 响应体：先检查 code，再解析
     */
    static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        ResponseConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // string() consumes the whole body, and a ResponseBody cannot be read twice, so
                // this one string is what both parses below use.
                String body = value.string();
                // Gson ignores keys HttpStatus does not declare, so this works whatever shape the
                // data payload has.
                HttpStatus status = gson.fromJson(body, HttpStatus.class);
                // Gson gives null for an empty body; this is raised as an ApiException with code 0
                // rather than returned as a null result.
                if (status == null) {
                    throw new ApiException("服务器返回为空", 0);
                }
                if (status.isCodeInvalid()) {
                    throw new ApiException(status.getMsg(), status.getCode());
                }
                return adapter.fromJson(body);
            } finally {
                // Runs on every path, including both ApiException throws and parse failures, so
                // the body is always closed.
                value.close();
            }
        }
    }

    /**
     * 用 fastjson 读写 JSONObject / JSONArray
     */
    static final class FastJsonAdapter<J> extends TypeAdapter<J> {
        private final Class<J> clazz;

        FastJsonAdapter(Class<J> clazz) {
            this.clazz = clazz;
        }

        @Override
        public void write(JsonWriter out, J value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                // jsonValue writes fastjson's text as-is, so fastjson, not Gson, decides how the
                // object is serialized.
                out.jsonValue(JSON.toJSONString(value));
            }
        }

        @Override
        public J read(JsonReader in) throws IOException {
            // A JSON null is consumed and mapped to a Java null, so fastjson never sees it.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // Gson reads the subtree into a JsonElement, which keeps number text as written. It is
            // then turned back into text for fastjson to parse, so a large id stays a long instead
            // of becoming a double.
            JsonElement element = new JsonParser().parse(in);
            // clazz.cast throws ClassCastException when the JSON kind does not match, for example
            // an array where JSONObject is declared.
            return clazz.cast(JSON.parse(element.toString()));
        }
    }
}
