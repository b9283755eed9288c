/*
 * Declares an empty enterprise contact class with no fields or methods.
 */
package com.dalnetix.cinclientsocial.brokers.enterprise;

public class EPContactBroker {

}
