/*
 * Empty AppCompatActivity subclass that adds no behaviour of its own.
 */
package com.talmetec.ui.common.base;

import androidx.appcompat.app.AppCompatActivity;

public class AppBaseActivity extends AppCompatActivity {
}
