package com.zenmeno.commonlib;

/**
 * 常量
 **/
public class C {
}
