/*
 * Pairs writers and readers for nullable String, Integer, Long and List fields so a Parcelable can
 * carry nulls. Each reader consumes the flag and then the value by position, so readers must be
 * called in the order and types of their writers.
 */
package com.dalnetix.av;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Null-safe parcel fields: each value is written after a flag (1 present, 0 null) and read back
 * in the same order.
 */
public class ParcelUtils {

	public static void writeToParcel(Parcel out, String value) {
		out.writeInt(value != null ? 1 : 0);
		if (value != null) {
			out.writeString(value);
		}
	}

	public static void writeToParcel(Parcel out, Integer value) {
		out.writeInt(value != null ? 1 : 0);
		if (value != null) {
			out.writeInt(value);
		}
	}

	public static void writeToParcel(Parcel out, Long value) {
		out.writeInt(value != null ? 1 : 0);
		if (value != null) {
			out.writeLong(value);
		}
	}

	public static String readFromParcel(Parcel in) {
		// Any flag other than 1 gives null without reading further, so a reader of the wrong type
		// shifts every later field.
		return in.readInt() == 1 ? in.readString() : null;
	}

	public static Integer readIntFromParcel(Parcel in) {
		return in.readInt() == 1 ? Integer.valueOf(in.readInt()) : null;
	}

	public static Long readLongFromParcel(Parcel in) {
		return in.readInt() == 1 ? Long.valueOf(in.readLong()) : null;
	}

	public static <T> void writeListToParcel(Parcel out, List<T> list) {
		out.writeInt(list != null ? 1 : 0);
		if (list != null) {
			out.writeList(list);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> readListFromParcel(Parcel in, Class<T> cls) {
		if (in.readInt() != 1) {
			return null;
		}
		List<T> list = new ArrayList<T>();
		// Elements are resolved with cls's class loader into a new ArrayList.
		in.readList(list, cls.getClassLoader());
		return list;
	}
}
