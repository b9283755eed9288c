/*
 * Holds three public fields and has no behaviour.
 */
package com.dalnetix.cinclientsocial.entity;

public class PhoneBookBatch {
	public long insertTime;
	public long version;
	public int count;
}
