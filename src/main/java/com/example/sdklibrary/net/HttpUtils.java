/*
 * Declares a class with no fields or methods, so it carries no state or behavior.
 */
package com.example.sdklibrary.net;

public class HttpUtils {

}
