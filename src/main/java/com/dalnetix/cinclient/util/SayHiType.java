package com.dalnetix.cinclient.util;

/**
 * Where a greeting to a stranger started.
 */
public enum SayHiType {
	FromSearch, FromNote, FromLocation, FromShake
}
