/*
 * Handles a click for a message category given as an integer type.
 */
package com.icbc.oisc.listener;

import android.content.Context;

public interface MessageTypeOnClickListener {

	void onClick(Context context, int messageType);
}
