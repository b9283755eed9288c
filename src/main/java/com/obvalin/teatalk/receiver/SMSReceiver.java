/*
 * Picks a numeric code out of incoming SMS messages from the configured server number and
 * broadcasts it to the app. Each PDU in the SMS_RECEIVED intent is decoded in turn. When the
 * sender address contains the server number, the leading digits of the body are counted, and the
 * code is sent only if there are more than three of them.
 */
package com.obvalin.teatalk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.RCSAppContext;

public class SMSReceiver extends BroadcastReceiver {
    public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

    @Override
    public void onReceive(Context context, Intent intent) 
    {
    	String serverNumber = RCSAppContext.getInstance().getSettingManager().getCommonSetting().getSMSServerNumber();
    	SmsMessage msg = null;
    	
    	if(SMS_RECEIVED_ACTION.equals(intent.getAction()))
    	{
	    	Object[] objs = (Object[]) intent.getExtras().get("pdus");
	    	
	    	SmsMessage[] messages = new SmsMessage[objs.length];
	    	
	    	for(int i=0;i<objs.length;i++)
	    	{
	    		msg = messages[i] = SmsMessage.createFromPdu((byte[])objs[i]);
	    		
	    		// This is a substring match, so a sender such as a number with a country prefix
	    		// still matches when it contains the configured number.
	    		if(msg.getOriginatingAddress().indexOf(serverNumber) >= 0)
	    		{
	    			String content = msg.getMessageBody();
	    			char[] chars = content.toCharArray();
	    			int count = 0;
	    			
	    			// 统计短信开头连续数字的个数
	    			for(char c : chars)
	    			{
	    				if(c>='0'&&c<='9')
	    				{
	    					++count;
	    				}
	    				else
	    				{
	    					break;
	    				}
	    			}
	    			
	    			// For example, the body "123456 is your code" counts 6 digits and broadcasts
	    			// "123456" under "KEY". The body "123 ok" counts 3 digits and is skipped.
	    			if(count>3)
	    			{
	    				content=content.substring(0, count);
	    				
	    				try
	    				{
	    					Bundle b = new Bundle();
	    					b.putString("KEY", content);
	    					RCSAppContext.getInstance().getBroadcast()
	    						.sendBroadcast("NOTIFY_REGISTER_CODE", 1048581, b);
	    				}
	    				catch(Exception ex){}
	    			}
	    			else
	    			{
	    				// Skipping here also skips the log line below, so a matching message with
	    				// too short a code is not logged.
	    				continue;
	    			}
	    		}
	    		
	    		FinLog.i(this,msg.getOriginatingAddress()+" - "+msg.getIndexOnIcc());
	    	}
    	}
    }
}
