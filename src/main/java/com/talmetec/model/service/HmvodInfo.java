/*
 * Empty class with no fields or methods, usable only as a type.
 */
package com.talmetec.model.service;

public class HmvodInfo  {

}
