package com.talmetec.common.net;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts the portal's JSON with fastjson, the parser that the models are written for: request
 * bodies are sent as JSON, replies are read into the service method's return type.
 */
public class ConverterFactory extends Converter.Factory {
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=UTF-8");

    public static ConverterFactory create() {
        return new ConverterFactory();
    }

    private ConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) body -> {
            try {
                return JSON.parseObject(body.string(), type);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return (Converter<Object, RequestBody>) value -> RequestBody.create(JSON.toJSONString(value), JSON_TYPE);
    }
}
