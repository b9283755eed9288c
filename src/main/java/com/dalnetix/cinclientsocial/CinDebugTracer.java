/*
 * A tracer that writes a level tag, then the message and the object's toString, skipping either
 * when null. The one-argument overloads pass null as the object.
 */
package com.dalnetix.cinclientsocial;

public class CinDebugTracer extends CinTracer {

	@Override
	public void info(String news) {
		info(news, null);
	}

	@Override
	public synchronized void info(String news, Object obj) {
		print("[INFO] ");

		if (news != null) {
			println(news);
		}

		if (obj != null) {
			println(obj.toString());
		}
	}

	@Override
	public void warn(String news) {
		warn(news, null);
	}

	@Override
	public synchronized void warn(String news, Object obj) {
		print("[WARN] ");

		if (news != null) {
			println(news);
		}

		if (obj != null) {
			println(obj.toString());
		}
	}

}
