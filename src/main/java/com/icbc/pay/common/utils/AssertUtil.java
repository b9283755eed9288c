/*
 * Fluent assertion holder: expression stores a condition in a new instance, throwIf replaces the
 * default exception, and doAssert passes the instance to JniLib1717145506.cV with 179.
 */
package com.icbc.pay.common.utils;

import com.fort.andJni.JniLib1717145506;

/**
 * @Desc 断言工具类
 * 使用方法：AssertUtil.expression({ 1==1 }).throwIf(new CustomException()).doAssert()
 */

public final class AssertUtil {
    private boolean expression;

    /**
     * Exception kept when throwIf is never called.
     */
    private Exception exception = new IllegalArgumentException();

    private AssertUtil() {
    }

    public static AssertUtil expression(boolean expression) {
        AssertUtil assertUtil = new AssertUtil();
        assertUtil.expression = expression;
        return assertUtil;
    }

    public <T extends Exception> AssertUtil throwIf(T exception) {
        this.exception = exception;
        return this;
    }

    public void doAssert() throws Exception {
        JniLib1717145506.cV(this, 179);
    }
}
