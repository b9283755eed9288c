/*
 * Packs four message flags into one long: bit 1 silent, 2 sync, 4 multi, 8 arrived. For example,
 * new MessageStatus(13) sets silent, multi and arrived, and getValue returns 13 again. Other bits
 * are dropped: 40 becomes 8, though the static isUnDo still reads bit 32 from a raw value.
 */
package com.dalnetix.cinclientsocial.entity;

public class MessageStatus {

	public boolean isSlience = false;
	public boolean isSync = false;
	public boolean isMulti = false;
	public boolean isArrived = false;

	public MessageStatus(long value) {
		isSlience = (value & 1) == 1;
		isSync = (value & 2) == 2;
		isMulti = (value & 4) == 4;
		isArrived = (value & 8) == 8;
	}

	public long getValue() {
		long value = 0;
		if (isSlience) {
			value |= 1;
		}
		if (isSync) {
			value |= 2;
		}
		if (isMulti) {
			value |= 4;
		}
		if (isArrived) {
			value |= 8;
		}
		return value;
	}

	@Override
	public String toString() {
		// Lists only three of the four flags; isArrived is not printed.
		return "MessageStatus [isSlience=" + isSlience + ", isSync=" + isSync
				+ ", isMulti=" + isMulti + "]";
	}

	/**
	 * Builds the same bit pattern as the instance getValue, without creating an object.
	 */
	public static long getValue(boolean isSlience, boolean isSync,
			boolean isMulti, boolean isArrived) {
		long value = 0;
		if (isSlience) {
			value |= 1;
		}
		if (isSync) {
			value |= 2;
		}
		if (isMulti) {
			value |= 4;
		}
		if (isArrived) {
			value |= 8;
		}

		return value;
	}

	public static boolean isArrived(long status) {
		return (status & 8) == 8;
	}

	public static boolean isUnDo(long status) {
		return (status & 32) == 32;
	}
}
