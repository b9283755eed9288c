/*
 * Talks to a card application reached through an Open Mobile API Channel, sending hex-encoded
 * command APDUs and checking the status word at the end of each response. getRecord and getBlance
 * parse card data directly and wrap every failure in MPException. The other helpers catch
 * exceptions and report them through an InitDataInfo whose error code is 1000 on success. The
 * three wallet routines chain getReadCardData calls in a fixed order, joining the responses with
 * the ##cpudata## marker into one delimited string. The caller supplies an already open channel
 * for every call.
 */
package com.mp.mp_swp_sim;

import com.alrovel.rechargeEasy.Util.Log;
import com.alrovel.rechargeEasy.Util.UtilTools;
import com.alrovel.rechargeEasy.entity.InitDataInfo;
import com.alrovel.rechargeEasy.entity.MPException;
import com.alrovel.rechargeEasy.entity.TransRecordEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simalliance.openmobileapi.Channel;

/**
 * Swp_SIM card operation
 */
public class SwpSimOperate {
    /**
     * Used only as the prefix of the log tag in the wallet routines' catch blocks.
     */
    private static String TAG = "SWP_SIM_DEBUG";
    public static final int FUNID_CHECK_CARD = 0;
    public static final int FUNID_GETBLANCE_RECORD = 1;
    /**
     * Field separator placed between card responses in the wallet routines' result strings; the
     * final command response is never followed by one.
     */
    private static final String spaceSymbol = "##cpudata##";
    /**
     * These static card details are shared across the process. Only their setters assign them;
     * none of the card routines here fill them in.
     */
    private static String cardNo = null;
    private static String cardValidDate = null;
    private static String cardType = null;
    private static String curLogicNo = null;

    public static String getCardNo() {
        return cardNo;
    }

    public static void setCardNo(String cardNo) {
        SwpSimOperate.cardNo = cardNo;
    }

    public static String getCardValidDate() {
        return cardValidDate;
    }

    public static void setCardValidDate(String cardValidDate) {
        SwpSimOperate.cardValidDate = cardValidDate;
    }

    public static String getCardType() {
        return cardType;
    }

    public static void setCardType(String cardType) {
        SwpSimOperate.cardType = cardType;
    }

    public static String getCurLogicNo() {
        return curLogicNo;
    }

    public static void setCurLogicNo(String curLogicNo) {
        SwpSimOperate.curLogicNo = curLogicNo;
    }

    /**
     *  get SWP card transaction Record.
     * @throws MPException
     */
    public static List<TransRecordEntity> getRecord(Channel mChannel) throws MPException {
        // Any failure inside, including a short response, a bad status word or a record shorter
        // than recordLength, is rethrown as MPException E1006 with the underlying message. The
        // IOException code E1003 therefore surfaces only as that message.
        try {
            // length of one transaction record in hex characters
            int recordLength = "0002000000000003960210000000303820121030121037".length();
            List<TransRecordEntity> transRecordList = new ArrayList<TransRecordEntity>();
            // Reads at most 12 records numbered from 1, so a card holding more returns only the
            // first 12.
            for (int i = 1; i <= 12; i++) {
                // The record number becomes two hex digits and fills the third byte of the
                // command; for example, 10 gives "a", padded to "0a".
                String curCnt = UtilTools.lpad(Integer.toHexString(i),
                        2, "0");
                byte[] resp = mChannel.transmit(UtilTools.hexStr2Bytes("00B2" + curCnt +"C400"));
                String transInfo = UtilTools.bytes2HexStr(resp);
                /* *6A83 no more data, exit loop.
				 * 0x9000 record read successfully.
				 */
                if (transInfo.equalsIgnoreCase("6A83")) {
                    break;
                }
                // A response shorter than two bytes fails here with an index exception, which the
                // outer catch also turns into E1006.
                if(resp[resp.length - 2] == (byte) 0x90&& resp[resp.length - 1] == (byte) 0x00) {
                } else {
                    throw new IOException("E1003");
                }
                // Drops the four hex characters of the status word before parsing.
                transInfo = transInfo.substring(0 , transInfo.length() - 4);
                TransRecordEntity transData =UtilTools.parseCPUTranStr(transInfo.substring(0,recordLength));
                // Records the parser rejects with null are skipped, so the list can be shorter
                // than the number of records read.
                if (transData!=null) {
                    transRecordList.add(transData);
                }
            }
            return transRecordList;
        } catch (Exception  mpe) {
            throw new MPException("E1006", mpe.getMessage());
        }
    }




    /**
     * get SWP card Balance
     * @throws MPException
     */
    public static List<String> getBlance(Channel mChannel) throws MPException {
        // Failures are rethrown as MPException E1005; on success the list always holds exactly one
        // entry.
        try {
            List<String> result = new ArrayList<String>();
            // Sends a fixed five-byte command; the response data, minus the status word, is read
            // as one hex number.
            byte[] resp = mChannel.transmit(new byte[] {(byte) 0x80, (byte) 0x5C, (byte) 0x00,
                    0x02,(byte) 0x04});
            if(resp[resp.length - 2] == (byte) 0x90
                    && resp[resp.length - 1] == (byte) 0x00) {
            } else {
                throw new IOException("E1003");
            }
            String balanceInfo = UtilTools.bytes2HexStr(resp);
            balanceInfo = balanceInfo.substring(0 , balanceInfo.length() - 4);
            // Integer.valueOf with radix 16 rejects anything above 7FFFFFFF and the empty string,
            // so a larger value or a bare status word throws and becomes E1005.
            int balance =Integer.valueOf(balanceInfo, 16);
            // Subtracts 100 and divides by 10. For example, data 000003E8 is 1000, giving (1000 -
            // 100) / 10.0 = 90.0, which is returned as the string "90.0".
            result.add((balance-100)/10.0+"");
            return result;
        } catch (Exception  mpe) {
            throw new MPException("E1005", mpe.getMessage());
        }
    }


    /**
     * 读取卡数据
     * @param mChannel Channel
     * @param commandStr String
     * @return InitDataInfo
     */
    protected static InitDataInfo getReadCardData(Channel mChannel, String commandStr) {
        // Sends the command without checking the status word, so an error status still counts as
        // 1000, with the raw response (status included) stored. Only an exception, such as a
        // transmit failure, gives 1003; if it happens before the response arrives, the data stays
        // unset.
        InitDataInfo mInitDataInfo=new InitDataInfo();
        mInitDataInfo.setErrCode(1000);
        byte[] commandByte = null;
        byte[] responseByte = null;
        String responseStr = null;
        Log.d("ers_debug_SwpSimOperate", "读卡:"+commandStr);
        try {
            commandByte = UtilTools.hexStr2Bytes(commandStr);
            responseByte = mChannel.transmit(commandByte);
            responseStr = UtilTools.bytes2HexStr(responseByte);
            mInitDataInfo.setInitDataStr(responseStr);
            Log.d("ers_debug_SwpSimOperate", "读卡返回:"+responseStr);
        } catch (Exception e) {
            mInitDataInfo.setErrCode(1003);
            Log.d("ers_debug_SwpSimOperate", e.getMessage());
        }
        return mInitDataInfo;
    }

    /**
     * Unlike getReadCardData, this rejects any status other than 9000 with 1003 and stores no
     * response on that failure. It logs only exceptions, not the command.
     */
    protected static InitDataInfo readCardData(Channel mChannel, String commandStr) {
        InitDataInfo mInitDataInfo=new InitDataInfo();
        mInitDataInfo.setErrCode(1000);
        byte[] commandByte = null;
        byte[] responseByte = null;
        String responseStr = null;
        try {
            commandByte = UtilTools.hexStr2Bytes(commandStr);
            responseByte = mChannel.transmit(commandByte);

            if (responseByte[responseByte.length - 2] != (byte) 0x90
                    || responseByte[responseByte.length - 1] != (byte) 0x00) {
                throw new IOException("E1003");
            }
            responseStr = UtilTools.bytes2HexStr(responseByte);
            mInitDataInfo.setInitDataStr(responseStr);

        } catch (Exception e) {
            mInitDataInfo.setErrCode(1003);
            Log.d("ers_debug_SwpSimOperate", e.getMessage());
        }
        return mInitDataInfo;
    }

    /**
     * 向卡写数据，检查返回状态字
     * @param mChannel Channel
     * @param commandStr String
     * @return InitDataInfo
     */
    protected static InitDataInfo writeCard(Channel mChannel, String commandStr) {
        // A non-9000 status sets 1006, but the full response is still stored; an exception sets
        // 1010 and an empty string.
        InitDataInfo mInitDataInfo=new InitDataInfo();
        mInitDataInfo.setErrCode(1000);
        byte[] commandByte = null;
        byte[] responseByte = null;
        String responseStr = null;
        Log.d("ers_debug_SwpSimOperate", "写卡:"+commandStr);
        try {
            commandByte = UtilTools.hexStr2Bytes(commandStr);
            responseByte = mChannel.transmit(commandByte);

            if (responseByte[responseByte.length - 2] != (byte) 0x90
                    || responseByte[responseByte.length - 1] != (byte) 0x00) {
                mInitDataInfo.setErrCode(1006);
            }
            responseStr = UtilTools.bytes2HexStr(responseByte);
            Log.d("ers_debug_SwpSimOperate", "写卡返回:"+responseStr);
            mInitDataInfo.setInitDataStr(responseStr);

        } catch (Exception e) {
            mInitDataInfo.setErrCode(1010);
            mInitDataInfo.setInitDataStr("");
            Log.d("ers_debug_SwpSimOperate", e.getMessage());
        }
        return mInitDataInfo;
    }

    /**
     * 向卡写数据
     * @param mChannel Channel
     * @param commandStr String
     * @return InitDataInfo
     */
    protected static InitDataInfo getWriteCard(Channel mChannel, String commandStr) {
        // Same as writeCard but without the status check, so any response, error statuses
        // included, leaves code 1000.
        InitDataInfo mInitDataInfo=new InitDataInfo();
        mInitDataInfo.setErrCode(1000);
        byte[] commandByte = null;
        byte[] responseByte = null;
        String responseStr = null;
        Log.d("ers_debug_SwpSimOperate", "写卡:"+commandStr);
        try {
            commandByte = UtilTools.hexStr2Bytes(commandStr);
            responseByte = mChannel.transmit(commandByte);
            responseStr = UtilTools.bytes2HexStr(responseByte);
            mInitDataInfo.setInitDataStr(responseStr);
            Log.d("ers_debug_SwpSimOperate", "写卡返回:"+responseStr);
        } catch (Exception e) {
            mInitDataInfo.setErrCode(1010);
            mInitDataInfo.setInitDataStr("");
            Log.d("ers_debug_SwpSimOperate", e.getMessage());
        }
        return mInitDataInfo;
    }


    /**
     * Init SWP card load
     */
    protected static InitDataInfo walletLoadInit(Channel mChannel, long amount, String merId,int transType) {
        // Each step appends its response, status word included, followed by the separator. The
        // first step whose code is not 1000 ends the sequence and returns that code with the
        // fields gathered so far. Because getReadCardData ignores status words, only an exception
        // stops a step. The complete string has nine fields: selection, MC record, record 01,
        // logic number, card number, valid date, load amount, card type and the init response.
        InitDataInfo mCardInfo=new InitDataInfo();
        mCardInfo.setErrCode(1000);
        StringBuffer tmpInitData = new StringBuffer();
        try {
            //select MPay
            InitDataInfo mInitDataInfo = getReadCardData(mChannel, "00A404000AB0C4C3C5CDA8C7AEB0FC");
            if (mInitDataInfo.getErrCode()==1000){
                tmpInitData.append(mInitDataInfo.getInitDataStr());
                tmpInitData.append(spaceSymbol);
            }else{
                mCardInfo.setErrCode(mInitDataInfo.getErrCode());
                mCardInfo.setInitDataStr(tmpInitData.toString());
                return mCardInfo;
            }
            //read MC
           mInitDataInfo = getReadCardData(mChannel, "00B204BC00");
            if (mInitDataInfo.getErrCode()==1000){
                tmpInitData.append(mInitDataInfo.getInitDataStr());
                tmpInitData.append(spaceSymbol);
            }else{
                mCardInfo.setErrCode(mInitDataInfo.getErrCode());
                mCardInfo.setInitDataStr(tmpInitData.toString());
                return mCardInfo;
            }
            // The amount is divided by 10 with integer division and written as lowercase hex, then
            // padded by lpad to 8 characters. For example, amount 12345 gives 1234, then "4d2",
            // then "000004d2".
            String loadAmt = Long.toHexString(amount / 10);
            loadAmt = UtilTools.lpad(loadAmt, 8, "0");
            //read 0x01 file
            mInitDataInfo = getReadCardData(mChannel, "00B201C400");
            if (mInitDataInfo.getErrCode()==1000){
                tmpInitData.append(mInitDataInfo.getInitDataStr());
                tmpInitData.append(spaceSymbol);
            }else{
                mCardInfo.setErrCode(mInitDataInfo.getErrCode());
                mCardInfo.setInitDataStr(tmpInitData.toString());
                return mCardInfo;
            }
            //read logic no
            mInitDataInfo = getReadCardData(mChannel, "00B0950000");
            if (mInitDataInfo.getErrCode()==1000){
                tmpInitData.append(mInitDataInfo.getInitDataStr());
                tmpInitData.append(spaceSymbol);
            }else{
                mCardInfo.setErrCode(mInitDataInfo.getErrCode());
                mCardInfo.setInitDataStr(tmpInitData.toString());
                return mCardInfo;
            }

            //read card no
            mInitDataInfo = getReadCardData(mChannel, "00B09B0000");
            if (mInitDataInfo.getErrCode()==1000){
                tmpInitData.append(mInitDataInfo.getInitDataStr());
                tmpInitData.append(spaceSymbol);
            }else{
                mCardInfo.setErrCode(mInitDataInfo.getErrCode());
                mCardInfo.setInitDataStr(tmpInitData.toString());
                return mCardInfo;
            }
            //read card valid date
            mInitDataInfo  = getReadCardData(mChannel, "00B09D0000");
            if (mInitDataInfo.getErrCode()==1000){
                tmpInitData.append(mInitDataInfo.getInitDataStr());
                tmpInitData.append(spaceSymbol);
            }else{
                mCardInfo.setErrCode(mInitDataInfo.getErrCode());
                mCardInfo.setInitDataStr(tmpInitData.toString());
                return mCardInfo;
            }


            //append load amount
            tmpInitData.append(loadAmt);
            tmpInitData.append(spaceSymbol);
            //read card type
            mInitDataInfo = getReadCardData(mChannel, "00B09A0000");
            if (mInitDataInfo.getErrCode()==1000){
                tmpInitData.append(mInitDataInfo.getInitDataStr());
                tmpInitData.append(spaceSymbol);
            }else{
                mCardInfo.setErrCode(mInitDataInfo.getErrCode());
                mCardInfo.setInitDataStr(tmpInitData.toString());
                return mCardInfo;
            }


            //Init Card for Load
            //verify PIN
            mInitDataInfo = getReadCardData(mChannel, "0020000003888888");
            // The response to the PIN verification is not appended, so this step adds no field to
            // the result.
            if (mInitDataInfo.getErrCode()==1000){

            }else{
                mCardInfo.setErrCode(mInitDataInfo.getErrCode());
                mCardInfo.setInitDataStr(tmpInitData.toString());
                return mCardInfo;
            }
            String commandStr;
            // transaction types 2000 and 2001 use P1 = 0x10
            if (transType != 2000 && transType != 2001) {
                // The two commands differ only in their third byte: every other transType sends 00
                // there, and both end with 10. merId is trimmed and padded to 12 characters; a
                // null merId throws, which ends in 1003.
                commandStr = "80500002" + "0B01" + loadAmt
                        + UtilTools.lpad(merId.trim(), 12, "0") + "10";
            }else{
                commandStr = "80501002" + "0B01" + loadAmt
                        + UtilTools.lpad(merId.trim(), 12, "0") + "10";
            }
            // This response closes the string with no trailing separator.
            mInitDataInfo  = getReadCardData(mChannel, commandStr);
            if (mInitDataInfo.getErrCode()==1000){
                tmpInitData.append(mInitDataInfo.getInitDataStr());
            }else{
                mCardInfo.setErrCode(mInitDataInfo.getErrCode());
                mCardInfo.setInitDataStr(tmpInitData.toString());
                return mCardInfo;
            }
        } catch (Exception e) {
            // Even after an unexpected exception, execution falls through and stores the partial
            // fields gathered before it.
            mCardInfo.setErrCode(1003);
            Log.d(TAG + "_CPUOperate", e.getMessage());
        }
        mCardInfo.setInitDataStr(tmpInitData.toString());
        return mCardInfo;
    }



    /**
     * Init SWP card Purchase
     */
    protected static InitDataInfo walletPurchaseInit(Channel mChannel, long amount, String merId) {
        // Follows the same stop-at-first-error pattern as walletLoadInit, but with six fields:
        // selection, MC record, record 01, amount, logic number and the purchase init response.
        // Here the amount comes before the logic number.
        InitDataInfo mCardInfo=new InitDataInfo();
        mCardInfo.setErrCode(1000);
        StringBuffer tmpInitData = new StringBuffer();
        try {
            //select MPay
            InitDataInfo mInitDataInfo = getReadCardData(mChannel, "00A404000AB0C4C3C5CDA8C7AEB0FC");
            if (mInitDataInfo.getErrCode()==1000){
                tmpInitData.append(mInitDataInfo.getInitDataStr());
                tmpInitData.append(spaceSymbol);
            }else{
                mCardInfo.setErrCode(mInitDataInfo.getErrCode());
                mCardInfo.setInitDataStr(tmpInitData.toString());
                return mCardInfo;
            }
            //read MC
            mInitDataInfo = getReadCardData(mChannel, "00B204BC00");
            if (mInitDataInfo.getErrCode()==1000){
                tmpInitData.append(mInitDataInfo.getInitDataStr());
                tmpInitData.append(spaceSymbol);
            }else{
                mCardInfo.setErrCode(mInitDataInfo.getErrCode());
                mCardInfo.setInitDataStr(tmpInitData.toString());
                return mCardInfo;
            }
            //读01文件
            String loadAmt = Long.toHexString(amount / 10);
            loadAmt = UtilTools.lpad(loadAmt, 8, "0");
            mInitDataInfo = getReadCardData(mChannel, "00B201C400");
            if (mInitDataInfo.getErrCode()==1000){
                tmpInitData.append(mInitDataInfo.getInitDataStr());
                tmpInitData.append(spaceSymbol);
            }else{
                mCardInfo.setErrCode(mInitDataInfo.getErrCode());
                mCardInfo.setInitDataStr(tmpInitData.toString());
                return mCardInfo;
            }
            //消费金额返填
            tmpInitData.append(loadAmt);
            tmpInitData.append(spaceSymbol);
            //读取逻辑卡号
            mInitDataInfo = getReadCardData(mChannel, "00B0950000");
            if (mInitDataInfo.getErrCode()==1000){
                tmpInitData.append(mInitDataInfo.getInitDataStr());
                tmpInitData.append(spaceSymbol);
            }else{
                mCardInfo.setErrCode(mInitDataInfo.getErrCode());
                mCardInfo.setInitDataStr(tmpInitData.toString());
                return mCardInfo;
            }
            //Init Card for Purchase
            String commandStr = "80500102" + "0B01" + loadAmt
                    + UtilTools.lpad(merId.trim(), 12, "0") + "0F";
            // This command uses 01 as its third byte and ends with 0F, unlike the load command's
            // 10.
            mInitDataInfo = getReadCardData(mChannel, commandStr);
            if (mInitDataInfo.getErrCode()==1000){
                tmpInitData.append(mInitDataInfo.getInitDataStr());
            }else{
                mCardInfo.setErrCode(mInitDataInfo.getErrCode());
                mCardInfo.setInitDataStr(tmpInitData.toString());
                return mCardInfo;
            }
        } catch (Exception e) {
            // As in walletLoadInit, the fields gathered before the exception are kept.
            mCardInfo.setErrCode(1003);
            Log.d(TAG + "_CPUOperate", e.getMessage());
        }
        mCardInfo.setInitDataStr(tmpInitData.toString());
        return mCardInfo;
    }



    /**
     * Init SWP card for black list update
     */
    protected static InitDataInfo updBlackListInit(Channel mChannel) {
        // Builds only three fields: selection, MC record and the response to the final command. It
        // again stops at the first step that does not return 1000.
        InitDataInfo mCardInfo=new InitDataInfo();
        mCardInfo.setErrCode(1000);
        StringBuffer tmpInitData = new StringBuffer();
        try {
            //select MPay
            InitDataInfo mInitDataInfo = getReadCardData(mChannel, "00A404000AB0C4C3C5CDA8C7AEB0FC");
            if (mInitDataInfo.getErrCode()==1000){
                tmpInitData.append(mInitDataInfo.getInitDataStr());
                tmpInitData.append(spaceSymbol);
            }else{
                mCardInfo.setErrCode(mInitDataInfo.getErrCode());
                mCardInfo.setInitDataStr(tmpInitData.toString());
                return mCardInfo;
            }
            //read MC
            mInitDataInfo = getReadCardData(mChannel, "00B204BC00");
            if (mInitDataInfo.getErrCode()==1000){
                tmpInitData.append(mInitDataInfo.getInitDataStr());
                tmpInitData.append(spaceSymbol);
            }else{
                mCardInfo.setErrCode(mInitDataInfo.getErrCode());
                mCardInfo.setInitDataStr(tmpInitData.toString());
                return mCardInfo;
            }
            //Init Card for updBlackList
            mInitDataInfo = getReadCardData(mChannel, "0084000004");
            if (mInitDataInfo.getErrCode()==1000){
                tmpInitData.append(mInitDataInfo.getInitDataStr());
            }else{
                mCardInfo.setErrCode(mInitDataInfo.getErrCode());
                mCardInfo.setInitDataStr(tmpInitData.toString());
                return mCardInfo;
            }
        } catch (Exception e) {
            mCardInfo.setErrCode(1003);
            Log.d(TAG + "_CPUOperate", e.getMessage());
        }
        mCardInfo.setInitDataStr(tmpInitData.toString());
        return mCardInfo;
    }
}
