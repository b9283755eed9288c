/*
 * Handles a message click, given a Context and string key-value extras.
 */
package com.icbc.oisc.listener;

import android.content.Context;

import java.util.HashMap;

public interface MessageOnClickListener {
	void onClick(Context context, HashMap<String, String> extras);

}
