/*
 * Shows a fixed empty home layout inside an activity group and keeps no state.
 */
package com.talmetec;

import android.app.ActivityGroup;
import android.os.Bundle;

public class BlankActivity extends ActivityGroup {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_blank_layout);
	}
	
}
