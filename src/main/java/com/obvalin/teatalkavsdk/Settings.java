/*
 * Creates one private instance when initialize is called and exposes no other members.
 */
package com.obvalin.teatalkavsdk;

public class Settings {
	private static Settings instance = null;

	protected static void initialize() {
		instance = new Settings();
		
	}
	private Settings() {
		
	}
	
}
