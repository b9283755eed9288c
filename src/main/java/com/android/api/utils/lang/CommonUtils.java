package com.android.api.utils.lang;

import android.os.Environment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class CommonUtils {

	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Copies every instance field of from into to, which must be of the same class or a subclass.
	 */
	public static void clone(Object from, Object to) {
		for (Class<?> type = from.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(to, field.get(from));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
