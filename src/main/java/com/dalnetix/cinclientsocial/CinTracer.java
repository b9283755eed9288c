/*
 * Base for tracers with info and warn levels, each with and without an attached object. Subclasses
 * emit text through the static print and println helpers, which have empty bodies here. CinClient
 * keeps one static tracer via setTracer and getTracer.
 */
package com.dalnetix.cinclientsocial;

public abstract class CinTracer {

	protected static void print(String obj) {
	}

	protected static void println(String obj) {
	}

	public abstract void info(String news);

	public abstract void info(String news, Object obj);

	public abstract void warn(String news);

	public abstract void warn(String news, Object obj);

}
