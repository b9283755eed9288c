/*
 * Keeps one registered target object in a process-wide singleton and forwards each ResponseBean to
 * that target's public onResponse(ResponseBean) method by reflection. register must run before any
 * dispatch, or dispatch throws, and a later register replaces the earlier target.
 */
package com.example.sdklibrary.response;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 广播分发器
 */

public class ResponseDispatcher {

    private static ResponseDispatcher instance;
    private Object target;

    private ResponseDispatcher(){

    }

    /**
     * 注册商户的target
     */
    public void register(Object target) {
        this.target = target;
    }

    public static ResponseDispatcher getInstance() {

        if(instance == null) {
            synchronized (ResponseDispatcher.class) {
                if(instance == null) {
                    instance = new ResponseDispatcher();
                }
            }
        }

        return instance;
    }

    /**
     * 跟随商户的target来调用onResponse方法
     */
    public void dispatch(ResponseBean response) {

        if(target == null) {
            throw new RuntimeException("please register Class");
        }

        if(response == null) {
            throw new RuntimeException("post params not instance");
        }

        Class<?> clazz = target.getClass();

        try {
            // getMethod finds only public methods, inherited ones included, whose single parameter
            // type is exactly ResponseBean.
            Method onResponse = clazz.getMethod("onResponse", ResponseBean.class);

            onResponse.invoke(target, response);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

}
