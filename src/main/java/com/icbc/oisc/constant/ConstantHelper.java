/*
 * Writes startup values into the global fields of Constants: the server host and servlet path
 * chosen from a channel number and a control flag, the user identity fields, and the channel ID.
 * getIMLiteChannelID() translates the stored channel ID into the value the IM layer uses. These
 * setters must run before any code reads the fields they fill.
 */
package com.icbc.oisc.constant;

import com.icbc.oisc.utils.IMLog;

public class ConstantHelper {

    public static void initHost(int channel, String host,boolean isControl) {

        // Channels 0 and 1 take identical paths: test mode with the caller's host. Any other value
        // uses a fixed host, and the host argument is ignored.
        Constants.MODE_TYPE=channel;
        switch (channel) {
            case 0:
                Constants.IM_TEST_MODE=true;
                Constants.COMMON_URL = host;
                // The control flag picks between the two servlet paths. The same choice is
                // repeated in each branch, so all three branches must be edited together.
                if (isControl){
                    Constants.COMMON_SERVLET="/IMServiceServer/servlet/ThirdPartyServlet";
                } else {
                    Constants.COMMON_SERVLET="/ServiceServer/servlet/ThirdPartyServlet";
                }
                break;
            case 1:
                Constants.IM_TEST_MODE=true;
                Constants.COMMON_URL = host;
                if (isControl){
                    Constants.COMMON_SERVLET="/IMServiceServer/servlet/ThirdPartyServlet";
                } else {
                    Constants.COMMON_SERVLET="/ServiceServer/servlet/ThirdPartyServlet";
                }
                break;
            default:
                Constants.IM_TEST_MODE=false;
                if(isControl) {
                    Constants.COMMON_URL = "https://im.bank.example";
                    Constants.COMMON_SERVLET="/IMServiceServer/servlet/ThirdPartyServlet";
                } else {
                    Constants.COMMON_URL = "https://service.bank.example";
                    Constants.COMMON_SERVLET="/ServiceServer/servlet/ThirdPartyServlet";
                }
                break;
        }
        // The log level is forced to 0 for every mode except 2. This covers 0, 1 and any other
        // default-branch value such as 3; mode 2 leaves stcLevel as it was.
        if(Constants.MODE_TYPE!=2) {
            IMLog.stcLevel=0;
        }
    }

    public static void initConstants(String ChannelUserUniqueId,String mobilenumber,boolean appidIsICBCIDnumber,boolean fixAppid) {
        Constants.ChannelUserUniqueId=ChannelUserUniqueId;
        Constants.mobileNumber=mobilenumber;
        // The parameter and field names differ: fixAppid lands in IS_COMMON_EQUIPMENT, and
        // appidIsICBCIDnumber lands in channelUserUniqueIDIsICBCPassID.
        Constants.IS_COMMON_EQUIPMENT=fixAppid;
        Constants.channelUserUniqueIDIsICBCPassID=appidIsICBCIDnumber;
    }

    public static void initChannelID(int channelID){

        Constants.OISC_CHANNEL_ID=channelID;

    }

    public static int getIMLiteChannelID(){

        // Two IDs are remapped and the rest pass through: 101 returns 12, 103 returns 7, and 5
        // returns 5.
        if (Constants.OISC_CHANNEL_ID == 101) {
            return 12;
        } else if (Constants.OISC_CHANNEL_ID == 103) {
            return 7;
        } else {
            return Constants.OISC_CHANNEL_ID;
        }

    }


}
