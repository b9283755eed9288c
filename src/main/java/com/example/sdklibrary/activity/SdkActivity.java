/*
 * Inflates the activity_sdk layout and, after setContentView, looks up the btn_startPay button and
 * attaches a click listener. findViewById must follow setContentView, or the lookup finds no view.
 */
package com.example.sdklibrary.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.example.sdklibrary.R;

public class SdkActivity extends AppCompatActivity {

    private Button startPayButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk);

        startPayButton = findViewById(R.id.btn_startPay);

        startPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


}
