/*
 * Serialises a @WsdlNode request object into a SOAP envelope. The class annotation's name wraps
 * the body. Every annotated field of the class and its superclasses becomes a child element, with
 * its value read through its public getter, and the elements are sorted by order and XML-escaped.
 */
package com.talmetec.net;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class WsdlRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/xml; charset=UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {

        StringBuffer result = new StringBuffer();

        result.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ws=\"http://ws.com\">");
        result.append("<soap:Header/>");
        result.append("<soap:Body>");

        // Never null here, because WsdlConverter hands out this converter only for classes
        // carrying the annotation.
        WsdlNode wsdlRequest = value.getClass().getAnnotation(WsdlNode.class);
        result.append("<" + wsdlRequest.name() + ">");

        List<WsdlElement> list = new ArrayList<>();
        // Fields without the annotation are skipped; a field marked @WsdlNode(name = "ws:id",
        // order = 1) whose getter returns 7 is written as <ws:id>7</ws:id>.
        for (Field field : getClassField(value.getClass())) {
            WsdlNode wsdlNode = field.getAnnotation(WsdlNode.class);
            if (wsdlNode != null) {
                Object entity = getFieldValueByName(field.getName(), value);

                WsdlElement element = new WsdlElement(wsdlNode.name(), entity, wsdlNode.order());

                list.add(element);
            }
        }
        // Ascending by order, so orders 2, 0, 1 are written as 0, 1, 2; fields sharing an order
        // come out in no fixed sequence, since getClassField returns them from a HashSet.
        Collections.sort(list, new Comparator<WsdlElement>() {
            @Override
            public int compare(WsdlElement o1, WsdlElement o2) {
                return o1.getOrder() - o2.getOrder();
            }
        });
        for (WsdlElement element : list) {
            result.append("<" + element.getName() + ">");
            // A missing getter, a failed call or a null result has already become an empty string,
            // so toString never meets null here.
            result.append(escapeXml(element.getValue().toString()));
            result.append("</" + element.getName() + ">");
        }

        result.append("</" + wsdlRequest.name() + ">");
        result.append("</soap:Body>");
        result.append("</soap:Envelope>");


        // The charset in MEDIA_TYPE makes OkHttp encode the text as UTF-8.
        return RequestBody.create(MEDIA_TYPE, result.toString());
    }

    // 转义字段值中的XML特殊字符
    private static String escapeXml(String text) {
        // "&" is replaced first so the entities added by later steps are not escaped again, e.g.
        // "<" becomes "&lt;", not "&amp;lt;".
        return text.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    /**
     * Recurses up the superclass chain; the null returned past Object ends the recursion, and each
     * level merges its own fields with those of its ancestors.
     */
    private Field[] getClassField(Class<?> clazz) {
        if (clazz == null) {
            return null;
        }
        Field[] superClassField = null;
        superClassField = getClassField(clazz.getSuperclass());
        Field[] declaredFields = clazz.getDeclaredFields();
        return superClassField != null ? union(superClassField, declaredFields) : declaredFields;
    }

    private static Field[] union(Field[] field1, Field[] field2) {
        Set<Field> set = new HashSet<Field>();
        for (Field field : field1) {
            set.add(field);
        }
        for (Field field : field2) {
            set.add(field);
        }
        return set.toArray(new Field[0]);
    }

    /**
     * Builds the getter name from the field name, e.g. phoneNo gives getPhoneNo; getMethod finds
     * only public methods, so a field with no such getter, a boolean with an is getter, or a
     * getter that throws yields an empty string.
     */
    private Object getFieldValueByName(String fieldName, Object o) {
        String firstLetter = fieldName.substring(0, 1).toUpperCase(); // 获取第一个字母
        String getter = "get" + firstLetter + fieldName.substring(1); // 拼接get方法名
        Method method = null; // 获得方法
        Object value = "";
        try {
            method = o.getClass().getMethod(getter);
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
            return value;
        }
        try {
            value = method.invoke(o);//调用getter方法获取属性
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return value == null ? "" : value;
    }
}
