/*
 * Declares an empty public class with no fields or methods.
 */
package com.obvalin.teatalk.common;

public class IntentCommonBuilder
{
}
