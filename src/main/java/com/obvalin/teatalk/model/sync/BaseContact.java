/*
 * Empty class declaring no fields or methods.
 */
package com.obvalin.teatalk.model.sync;

public class BaseContact {

}
