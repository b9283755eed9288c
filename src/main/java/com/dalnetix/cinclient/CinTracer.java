/*
 * Logging base class: the static print and println do nothing, and subclasses supply info and warn
 * for a plain message or a pattern with one parameter.
 */
package com.dalnetix.cinclient;

public abstract class CinTracer {
	protected static void print(String log){
	}

	protected static void println(String log){
	}

	public abstract void info(final String message);
	public abstract void info(final String pattern, final Object parameter);
	public abstract void warn(final String message);
	public abstract void warn(final String pattern, final Object parameter);
}
