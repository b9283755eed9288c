/*
 * Declares PhoneUtil as an empty class with no fields or methods.
 */
package com.talmetec.utils.dualsim;

public class PhoneUtil {
}
