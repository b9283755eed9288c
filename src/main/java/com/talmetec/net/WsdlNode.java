/*
 * On a request class, name is the element wrapping the SOAP body; on a field, name is its tag and
 * order its position.
 */
package com.talmetec.net;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface WsdlNode {

    /**
     * 字段名
     */
    public String name() default "";

    /**
     * 字段排序
     */
    public int order() default 0;
}
