/*
 * Round-trips objects through Java serialization. Any failure yields null, and so does
 * deserializing a null array, so a null result cannot be told apart from a stored null.
 */
package com.android.api.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java serialization to and from a byte array; null on any failure.
 */
public class Ojbect2ByteArray {

	public static byte[] oject2ByteArray(Object object) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			// Closing flushes the stream's buffered data into bytes before the array is taken.
			out.close();
			return bytes.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	public static Object byteArray2Object(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
