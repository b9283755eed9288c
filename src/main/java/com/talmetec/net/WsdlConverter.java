/*
 * Retrofit converter factory that hands out WsdlRequestBodyConverter for request bodies whose
 * class carries @WsdlNode.
 */
package com.talmetec.net;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class WsdlConverter extends Converter.Factory {

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

        // Generic types and unannotated classes get null, so Retrofit tries the next registered
        // factory.
        if (type instanceof Class) {
            Class clazz = (Class) type;
            WsdlNode wsdlRequest = (WsdlNode) clazz.getAnnotation(WsdlNode.class);
            if (wsdlRequest == null) return null;
        } else {
            return null;
        }

        return new WsdlRequestBodyConverter<>();
    }
}
