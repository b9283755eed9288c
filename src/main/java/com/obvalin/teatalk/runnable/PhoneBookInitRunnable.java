/*
 * Rebuilds the local contact store from the device phone book. It reads the black list, empties
 * the RCS contact and mapping tables, writes one row per phone number of each contact, hashes each
 * contact's serialized bytes and stores contact-id-to-MD5 mappings. saveContacts fills
 * contactBytes, calcMD5ForPhoneBook reads it to fill mMD5Hash, and saveMappings writes that map,
 * so these three must run in this order. Any exception ends run early and leaves the first-time
 * flag unset.
 */
package com.obvalin.teatalk.runnable;

import android.content.ContentValues;

import com.dalnetix.cinclientsocial.entity.ContactDataItem;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.contact.PhoneBookMappingDAO;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalk.model.sync.SysContact;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class PhoneBookInitRunnable extends PhoneBookBaseRunnable
{

    /**
     * Serialized contact message per contact id; if the list repeats an id, only the last
     * contact's bytes are kept.
     */
    private HashMap<Long, byte[]> contactBytes;
    protected HashMap<Long, String> mMD5Hash;

    @Override
    public void run()
    {
        try
        {
            Trace.F("PhoneBookInitRunnable start");
            // 获取黑名单
            ArrayList<Long> blackList = RCSContactDataDAO.getBlackList(mCr);
            // 清空表
            clearTables();
            // 读取本地通信录
            LinkedList<SysContact> list = loadLocalPhoneBook();
            // 保存通信录
            saveContacts(list, blackList);
            // 向服务器拿Userid
            gotoGetUserIdWorker();
            // 生成映射表
            calcMD5ForPhoneBook();
            // 保存映射表
            saveMappings();
            // 同步联系人
            gotoContactSync();
            // 修改SettingManager，后续操作不再是第一次操作通信录
            CoreContext.getInstance().getSettingManager().getUserSetting()
                    .setFirstHandlePhoneBook();
            Trace.F("PhoneBookInitRunnable finish");
        }
        catch (Exception e)
        {
            // Any failure, including a missing MD5 provider, lands here, so the steps after the
            // failing one are skipped.
            e.printStackTrace();
        }
    }

    /**
     * 清除RCS通信录表和映射表
     */
    private void clearTables()
    {
        RCSContactDataDAO.truncate(mCr);
        PhoneBookMappingDAO.truncate(mCr);
    }

    /**
     * 判断是否在黑名单中
     */
    private boolean containsId(ArrayList<Long> blackList, long contactId)
    {
        // contactId is boxed to Long, so indexOf matches by value; the search is linear and runs
        // once for every row built.
        int index = blackList.indexOf(contactId);
        boolean isBlack = index >= 0;
        Trace.T(contactId + " " + isBlack);
        return isBlack;
    }

    /**
     * 保存数据到本地
     */
    private void saveContacts(LinkedList<SysContact> list, ArrayList<Long> blackList)
    {
        Trace.F(list.size() + " " + blackList.size());
        // Recreated on each call so hashes are computed only from the contacts of this pass.
        contactBytes = new HashMap<Long, byte[]>();
        HashMap<String, String> nps = new HashMap<String, String>();
        ArrayList<ContentValues> values = new ArrayList<ContentValues>();
        for (SysContact contact : list)
        {
            byte[] bytes = contact.toCinMessage().toBytes();
            long contactId = contact.getContactId();
            contactBytes.put(contactId, bytes);

            // Each phone number becomes its own row, carrying the same bytes and black-list flag;
            // a contact with no numbers still gets one row with a null number.
            if (contact.getPhoneList() != null && !contact.getPhoneList().isEmpty())
            {
                for (ContactDataItem item : contact.getPhoneList())
                {
                    ContentValues cv = RCSContactDataDAO.getContentValue(contactId, item.getData(),
                            contact.getName(), bytes, containsId(blackList, contactId));
                    values.add(cv);
                    // When two contacts share a number, the later contact's name replaces the
                    // earlier one in nps.
                    nps.put(item.getData(), contact.getName());
                }
            }
            else
            {
                ContentValues cv = RCSContactDataDAO.getContentValue(contactId, null,
                        contact.getName(), bytes, containsId(blackList, contactId));
                values.add(cv);
            }
        }
        RCSContactDataDAO.bultInsert(mCr, values.toArray(new ContentValues[0]));

        // 构建getUserId列表
        buildGetUserIdList(nps);
    }

    /**
     * 保存映射表到数据库
     */
    private void saveMappings()
    {
        int i = 0;
        // Sized to the map so the loop fills every slot; an empty map gives an empty batch.
        ContentValues[] values = new ContentValues[mMD5Hash.size()];
        for (Map.Entry<Long, String> entry : mMD5Hash.entrySet())
        {
            values[i] = PhoneBookMappingDAO.getContentValue(entry.getKey(), entry.getValue());
            i++;
        }
        PhoneBookMappingDAO.batchInsert(mCr, values);
    }

    /**
     * 根据之前生成的contactBytes生成映射表
     */
    protected void calcMD5ForPhoneBook() throws NoSuchAlgorithmException
    {
        mMD5Hash = new HashMap<Long, String>();
        // digest resets the MessageDigest after each call, so one instance serves every entry
        // without mixing data between contacts.
        MessageDigest md = MessageDigest.getInstance("MD5");
        for (Map.Entry<Long, byte[]> entry : contactBytes.entrySet())
        {
            byte[] hash = md.digest(entry.getValue());
            mMD5Hash.put(entry.getKey(), CinHelper.bytes2Hex(hash));
        }
    }
}
