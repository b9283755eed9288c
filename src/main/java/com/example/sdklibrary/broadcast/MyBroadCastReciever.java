/*
 * Turns a broadcast with action com.mybroadcast.response into a ResponseBean and hands it to the
 * ResponseDispatcher singleton, which calls the registered target's onResponse.
 */
package com.example.sdklibrary.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.sdklibrary.response.ResponseBean;
import com.example.sdklibrary.response.ResponseDispatcher;

/**
 * 广播接收器
 */

public class MyBroadCastReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent.getAction().equals("com.mybroadcast.response")){
            // A missing code extra reads as 0, and a missing message reads as null.
            int code = intent.getIntExtra("code", 0);
            String message = intent.getStringExtra("message");

            ResponseDispatcher.getInstance().
                    dispatch(new ResponseBean(code, message));
        }
    }
}
