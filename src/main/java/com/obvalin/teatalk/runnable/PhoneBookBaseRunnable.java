/*
 * Shared base for phone book runnables. It reads system contacts through the app's
 * ContentResolver, turns a number-to-name map into user-ID request bodies, queues them, and posts
 * a contact-change notice to the main side. A subclass calls buildGetUserIdList before
 * gotoGetUserIdWorker. While the list is null or empty, gotoGetUserIdWorker does nothing.
 */
package com.obvalin.teatalk.runnable;

import android.content.ContentResolver;

import com.dalnetix.cinclientsocial.brokers.GetUserIdBroker;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.android.api.utils.FinLog;
import com.android.api.utils.android.DeviceUtil;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.contact.SysContactDAO;
import com.obvalin.teatalk.model.sync.SysContact;
import com.obvalin.teatalk.task.worker.GetUserIdWorker;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public abstract class PhoneBookBaseRunnable implements Runnable
{

    /**
     * Resolver obtained once at construction. Subclasses use it for all their DAO reads and
     * writes.
     */
    protected ContentResolver mCr;
    /**
     * Null until buildGetUserIdList runs. Each body in it comes from one map entry.
     */
    protected ArrayList<CinBody> mGetUserIdList;

    public PhoneBookBaseRunnable()
    {
        mCr = CoreContext.getInstance().getContext().getContentResolver();
    }

    /**
     * 加载本地通讯录
     */
    protected LinkedList<SysContact> loadLocalPhoneBook()
    {
        // The contact list is read with the country code from the common settings.
        String countryCode = CoreContext.getInstance().getSettingManager()
                .getCommonSetting().getCountryCode();
        return SysContactDAO.readAllContactList(mCr, countryCode);
    }

    protected void gotoGetUserIdWorker()
    {
        if (mGetUserIdList != null && !mGetUserIdList.isEmpty())
        {
            Trace.F("NOTIFY_USER_ID_REFRESH All");
            GetUserIdWorker.append(mGetUserIdList,
                    DeviceUtil.getDeviceId(CoreContext.getInstance()
                            .getContext()));
        }
    }

    protected void buildGetUserIdList(HashMap<String, String> oldDict)
    {
        // Replaced rather than appended to, so each call drops the bodies from any earlier call.
        mGetUserIdList = new ArrayList<CinBody>();
        for (Map.Entry<String, String> e : oldDict.entrySet())
        {
            mGetUserIdList
                    .add(GetUserIdBroker.getBody(e.getKey(), e.getValue()));
        }
    }

    protected void gotoContactSync()
    {
        FinLog.d("--xx--","==PhoneBookBaseRunnable===gotoContactSync====phonebook RFRSH");
        // Notifies the main side that system contacts changed, so it can refresh.
        CoreService.sendToMain("NOTIFY_SYS_CONTACT_CHANGE", 1048579);
    }

}
