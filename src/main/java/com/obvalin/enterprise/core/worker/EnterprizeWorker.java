/*
 * Keeps the signed-in user's enterprise address book in step with the server and reports each
 * outcome to the main side through CoreService.sendToMain broadcasts. Requests are built from
 * CinRequest headers and sent through an EnterprizeBroker, whose listener callbacks come back into
 * this class. Downloads arrive as nested CinBody messages and are parsed into company, department
 * and employee rows, which EnterprizeAddrbookDAO writes to a memory table and a local table. The
 * enterprise id, the data version and the joined flag are kept in the UserSetting reached through
 * the CoreContext singleton. A static gate holds download requests to one at a time, and an inner
 * fetcher then pulls employee profiles one by one.
 */
package com.obvalin.enterprise.core.worker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;
import android.util.Log;

import com.dalnetix.cinclientsocial.brokers.EnterprizeBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.pinyin.ChineseToPinyinResource;
import com.obvalin.enterprise.addin.db.EnterprizeAddrbookDAO;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.manager.InternationalManager;
import com.obvalin.teatalk.settings.UserSetting;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 下载企业通讯录，绑定邮箱，邮箱查询，删除
 * 
 * 监听变更
 */
public class EnterprizeWorker implements EnterprizeBroker.EnterprizeBrokerListener
{

    /**
     * Created and initialised per instance in the constructor; every outgoing request of this
     * worker goes through it, and it calls back into this object as its listener.
     */
    private EnterprizeBroker broker;
    /**
     * Static so isEUTNotificationPeer can compare against it without an instance; nothing in this
     * class changes it.
     */
    private static long notificationPeerId = 8888;



	/**
	 * Static, so all EnterprizeWorker instances share one download gate; downloadEnterprize and
	 * both download callbacks go through it.
	 */
	private static DownloadEnterprizeQueued downloadQueue=new DownloadEnterprizeQueued();

    
    public EnterprizeWorker()
    {
        // Registers this instance as the broker's listener on the shared client; the broker is
        // initialised even when the client is null, and that case is only logged.
        broker = new EnterprizeBroker();
        broker.init(CoreContext.getInstance().mCinClient, this);
        if (CoreContext.getInstance().mCinClient == null)
        {
            log("----- cinclient null");
        }
    }
    
    public static boolean isEUTNotificationPeer(long peerId) {
		// True only for the fixed id held in notificationPeerId.
		return peerId == notificationPeerId;
	}
    
    // 登陆成功后init
    public void initEnterprize()
    {
        // Runs after login: the membership query is sent first, then restoreEnterprize refills the
        // address book from the local database without waiting for any reply.
        log("initEnterprize");
        queryEnterprizeAdded();
        restoreEnterprize();
    }
    // 登陆开始时init
    public void initEnterprizeBeforeLogon()
    {
        // Before login only the joined flag is cleared, so a flag left over from an earlier
        // session cannot block the join path in onEnterprizeChanged, which acts only while the
        // flag is 0.
        log("initEnterprize");
        clearEnterprizeAddedToken();
    }

    public void sendMessage(CinMessage msg)
    {
        // Dispatches on event codes: 113 queues a download, 115 reloads from the local table, 114
        // runs the test path and 116 fetches one profile; anything else is cast to CinRequest and
        // sent as is.
        if (msg.isEvent((byte)113))
        {
            log("sendMessage 113");
            // 向服务器发送下载数据请求
            downloadEnterprize();
        }
        else if (msg.isEvent((byte)115))
        {
            log("sendMessage 115");
            // 恢复数据
            restoreEnterprize();
        }
        else if (msg.isEvent((byte)114))
        {
            log("sendMessage 114");
            runTest();
        }
        else if (msg.isEvent((byte)116))
        {
            log("sendMessage 116");
            // Header 2 carries the user id, which requestProfile puts at the front of the profile
            // queue as urgent.
            requestProfile(msg.getHeader((byte)2).getInt64());
        }
        else
        {
            log("sendMessage ");
            broker.sendRequest((CinRequest)msg);
        }
        
    }
    
    // 登陆后发送查询是否加入企业
    public void queryEnterprizeAdded()
    {
        log("queryEnterprizeAdded");
        // Request type 64 with method header 13 set to 82; it matches none of the event codes, so
        // sendMessage passes it straight to the broker.
        CinRequest req = new CinRequest((byte)64);
        CinHeader hdrMethod = new CinHeader((byte)13, (byte)82);
        req.addHeader(hdrMethod);
        sendMessage(req);
    }
    
    // 接收服务器通讯录变更通知
    public void onRecvChangedEnterprizeNotify(byte cmd, List<Object> objs)
    {
        // Only cmd 0 carries a change record, read as objs [String, Long eid, String name]; for
        // example ["change", 42L, "name"] leads to onEnterprizeChanged(42). Any other first entry
        // or command is only logged.
        if (cmd == 0)
        {
            String change = (String)objs.get(0);
            if (change.equals("change"))
            {
                
                Long eid = (Long)objs.get(1);
                String name = (String)objs.get(2);
                log("onRecvChangedEnterprizeNotify " + change + "  " + eid + " " + name);
                onEnterprizeChanged(eid);
            }
            else
            {
                log("onRecvChangedEnterprizeNotify " + change);
            }
        }
        else
        {
            log("onRecvChangedEnterprizeNotify emp");
        }
    }
    
    public void onEnterprizeChanged(long eid)
    {
        log("onEnterprizeChanged " + eid);
        if (eid == 0) // 企业通讯录被删除了
        {
            // An eid of 0 wipes the rows and the version, resets the stored id and the joined
            // flag, and then tells the main side.
            removeEnterprize();
            clearEID();
            clearEnterprizeAddedToken();
            CoreService.sendToMain("NOTIFY_ENTERPRIZE_NOTIFY", 1048578);
        }
        else
        {
            // A non-zero eid acts only while the joined flag is clear; once the flag is set, later
            // change notices with a non-zero eid leave all state untouched.
            if (!this.getEnterprizeAddedToken()) // 加入了企业通讯录
            {
                setEnterprizeAddedToken();
                CoreService.sendToMain("NOTIFY_ENTERPRIZE_NOTIFY", 1048576);
                downloadEnterprize();
            }
        }
    }
    
    void runTest()
    {
        log("doTest ");
        // Simulates a join by passing eid 1, which takes the join path only while the joined flag
        // is clear.
        onEnterprizeChanged(1);
    }
    
    @Override
    public void onQueryEmailOk(CinTransaction t, String email, String name, long id)
    {
        log("onQueryEmailOk " + email + " " + name + " " + id);
        // A successful lookup goes straight on to binding: id 0 sends bindEmail into its create
        // branch, and any other id sends it into its join branch.
        bindEmail(email, id, name);
    }
    
    @Override
    public void onQueryEmailFailed(CinTransaction t, String email, int errCode, String des)
    {
        log("onQueryEmailFailed " + email + " " + errCode);
        // The lookup failure is reported under the bind-email notification, carrying the server's
        // code and text.
        sendFailedNotification(errCode, des);
    }
    
    @Override
    public void onBindEmailOK(CinTransaction t)
    {
        log("onBindEmailOK ");
        Bundle data = new Bundle();
        // pendingEmail was set by bindEmail before the request went out; in the create branch it
        // holds the domain part of the address, not the full email.
        data.putString("content", this.pendingEmail);
        CoreService.sendToMain("NOTIFY_ENTERPRIZE_BIND_EMAIL", 1048579, data);
    }
    
    @Override
    public void onBindEmailFailed(CinTransaction t, int errCode, String des)
    {
        log("onBindEmailFailed " + errCode);
        sendFailedNotification(errCode, des);
    }
    
    @Override
    public void onDownloadEnterprizeOk(long version, boolean includeAll,
            ArrayList<CinBody> bodies)
    {
        log("onDownloadEnterprizeOk " + includeAll + "  " + bodies.size());
        
        ArrayList<ContentValues> valuesLocal = new ArrayList<ContentValues>();
        ArrayList<ContentValues> valuesMem = new ArrayList<ContentValues>();
        ArrayList<Long> userids = new ArrayList<Long>();
        
        ContentResolver resolver = CoreContext.getInstance().getContext().getContentResolver();
        
        // includeAll marks a full snapshot: both tables are emptied and rows are collected for
        // bulk insert. Otherwise each record carries an operation code and is applied row by row
        // while it is parsed.
        if (includeAll)
        {
            EnterprizeAddrbookDAO.truncateMem(resolver);
            EnterprizeAddrbookDAO.truncateLocal(resolver);
        }
        
        for (CinBody b : bodies)
        {
            
            CinMessage m = CinHelper.parseMsgFromBody(b);
            // Each outer body wraps one section, and its method picks the parser: 1 company, 2
            // departments, 3 employees; any other method is skipped.
            switch (m.getMethod())
            {
                case 1:
                    parseCompanyInfo(resolver, m, includeAll);
                    break;
                case 2:
                    parseDepts(valuesLocal, valuesMem, resolver, m.getBodys(), includeAll);
                    break;
                case 3:
                    parseEmployees(valuesLocal, valuesMem, userids, resolver, m.getBodys(),
                            includeAll);
                    break;
            }
        }
        
        if (includeAll)
        {
            // The unassigned-department row goes to index 0 of both lists, so it is inserted ahead
            // of the parsed departments and employees.
            ContentValues cv = EnterprizeAddrbookDAO.appendUnassignedDept();
            valuesMem.add(0, cv);
            valuesLocal.add(0, cv);
            // The memory table is filled, the version is stored and the main side is notified
            // before the local table is written, so the notification does not wait for the local
            // insert.
            EnterprizeAddrbookDAO.bultInsertMem(resolver,
                    valuesMem.toArray(new ContentValues[0]));
            EnterprizeAddrbookDAO.appendASCII();
            log("onDownloadEnterprizeOk bultInsert " + valuesMem.size());
            setEnterprizeVersion(version);
            CoreService.sendToMain("NOTIFY_ENTERPRIZE_DOWNLOADED",
                    1048579);
            EnterprizeAddrbookDAO.bultInsertLocal(resolver,
                    valuesLocal.toArray(new ContentValues[0]));
        }
        else
        {
            // Incremental records were already applied during parsing, so only the version and the
            // notification remain.
            setEnterprizeVersion(version);
            CoreService.sendToMain("NOTIFY_ENTERPRIZE_DOWNLOADED",
                    1048579);
        }
        
        // Newly listed employees get their profiles fetched; the list itself is handed to the
        // fetcher as its queue.
        if (!userids.isEmpty())
        {
            downloadProfiles(userids);
        }
        
        // Releases the static download gate; if a request arrived during this download, one
        // follow-up is sent now.
        downloadQueue.onDownloadFinished();
    }
    
    // 解析企业信息
    void parseCompanyInfo(ContentResolver resolver, CinMessage m, boolean includeAll)
    {
        log("parseCompanyInfor ");
        // Header 23 holds the name and header 22 the enterprise id; both are read without null
        // checks, so a company section must carry them.
        String name = m.getHeader((byte)23).getString();
        long eid = m.getHeader((byte)22).getInt64();
        
        // The company row is inserted on a full download and updated in place on an incremental
        // one; setEID then stores the id and broadcasts it.
        setCompanyName(eid, name, includeAll);
        setEID(eid);
        if (eid != getEID())
        {
            log("invalid eid");
        }
    }
    
    // 解析部门信息
    void parseDepts(ArrayList<ContentValues> valuesLocal,
            ArrayList<ContentValues> valuesMem,
            ContentResolver resolver, ArrayList<CinBody> bodies, boolean includeAll)
    {
        log("parseDeptsInfor " + includeAll + " " + bodies.size());
        for (CinBody b : bodies)
        {
            CinMessage m = CinHelper.parseMsgFromBody(b);
            // The department id comes from header 22 and the parent id from header 18, both read
            // directly; the name from header 23 may be null when that header is absent.
            long id = m.getHeader((byte)22).getInt64();
            String name = getHeaderString(m, (byte)23);
            long pid = m.getHeader((byte)18).getInt64();
            
            if (includeAll)
            {
                // The pinyin form of the name is stored as the short name; both rows are type 2
                // and carry no phone, email or title.
                String shortName = ChineseToPinyinResource.getInstance().getPinYin(name);
                ContentValues cvl = EnterprizeAddrbookDAO.getContentValueLocal(id, null, name,
                        shortName,
                        null, null,
                        null,
                        pid,
                        (short)2);
                valuesLocal.add(cvl);
                ContentValues cvm = EnterprizeAddrbookDAO.getContentValueMem(id, null, name,
                        shortName,
                        null,
                        pid,
                        (short)2);
                valuesMem.add(cvm);
                log("parseDeptsInfor add  " + id + " " + name + " " + pid);
            }
            else
            {
                // Incremental records carry their operation in the first byte of header 19: 1
                // inserts, 2 inserts or updates, 3 removes.
                byte method = m.getHeader((byte)19).getValue()[0];
                operDeptToDB(resolver, method, id, name, pid);
            }
        }
    }
    
    // 解析员工信息
    void parseEmployees(ArrayList<ContentValues> valuesLocal,
            ArrayList<ContentValues> valuesMem, ArrayList<Long> userids,
            ContentResolver resolver, ArrayList<CinBody> bodies,
            boolean includeAll)
    {
        log("parseEmployeesInfor " + includeAll + " " + bodies.size());
        for (CinBody b : bodies)
        {
            CinMessage m = CinHelper.parseMsgFromBody(b);
            long id = m.getHeader((byte)22).getInt64();
            String name = getHeaderString(m, (byte)23);
            String email = getHeaderString(m, (byte)25);
            String phone = getHeaderString(m, (byte)11);
            String title = getHeaderString(m, (byte)7);
            
            // With no name, the email becomes the display name, so the pinyin step below works on
            // the address.
            if (name == null || name.length() == 0)
            {
                name = email;
            }
            CinHeader tmp = m.getHeader((byte)18);
            // An employee without header 18 is placed in department 0.
            long deptID = (tmp != null ? tmp.getInt64() : 0);
            
            if (includeAll)
            {
                // Employee rows are type 3; email and title go only into the local row, not the
                // memory row.
                String shortName = ChineseToPinyinResource.getInstance().getPinYin(name);
                ContentValues cvl = EnterprizeAddrbookDAO.getContentValueLocal(id, phone, name,
                        shortName, email, title, null, deptID,
                        (short)3);
                valuesLocal.add(cvl);
                ContentValues cvm = EnterprizeAddrbookDAO.getContentValueMem(id, phone, name,
                        shortName, null, deptID,
                        (short)3);
                valuesMem.add(cvm);
                // Only full-download employees are queued here; incremental ones are queued inside
                // operEmployeeToDB.
                userids.add(id);
                log("parseEmployeesInfor add " + id + " " + name + " " + email + " " + title + " " + deptID);
            }
            else
            {
                byte method = m.getHeader((byte)19).getValue()[0];
                operEmployeeToDB(resolver, userids, method, id, name, email,
                        phone, title, deptID);
            }
        }
    }
    
    void operEmployeeToDB(ContentResolver resolver, ArrayList<Long> userids,
            byte method, long id, String name, String email, String mdn,
            String title, long deptID)
    {
        log("OperEmployeeToDB " + method + " id: " + id + " " + name + " " + email + " " + mdn + " " + title + " pid:" + deptID);
        // Operation 1 inserts into both tables, 2 updates an existing id or inserts an unknown
        // one, and 3 removes the row; other codes do nothing. Inserted or updated ids go into
        // userids for profile fetching, while removed ones do not.
        switch (method)
        {
            case 1:
            {
                String shortName = ChineseToPinyinResource.getInstance().getPinYin(name);
                EnterprizeAddrbookDAO.insertValueLocal(resolver, EnterprizeAddrbookDAO.getContentValueLocal(id, mdn, name,
                        shortName, email,
                        title, null, deptID,
                        (short)3));
                EnterprizeAddrbookDAO.insertValueMem(resolver, EnterprizeAddrbookDAO.getContentValueMem(id, mdn,
                        name, shortName, null, deptID, (short)3));
                userids.add(id);
            }
                break;
            case 2:
            {
                // isIDExist decides between insert and in-place update, so an update for an id not
                // yet stored still produces a row.
                if (!EnterprizeAddrbookDAO.isIDExist(resolver, id))
                {
                    String shortName = ChineseToPinyinResource.getInstance().getPinYin(name);
                    EnterprizeAddrbookDAO.insertValueLocal(resolver, EnterprizeAddrbookDAO.getContentValueLocal(id, mdn, name,
                            shortName, email,
                            title, null, deptID,
                            (short)3));
                    EnterprizeAddrbookDAO.insertValueMem(resolver, EnterprizeAddrbookDAO.getContentValueMem(id, mdn,
                            name, shortName, null, deptID, (short)3));
                    userids.add(id);
                }
                else
                {
                    EnterprizeAddrbookDAO.updateRow(resolver, id, mdn, name, ChineseToPinyinResource.getInstance().getPinYin(name),
                            email,
                            title, null, deptID, (short)3);
                }
                
                userids.add(id);
            }
                break;
            case 3:
                EnterprizeAddrbookDAO.remove(resolver, id);
                break;
        }
    }
    
    void operDeptToDB(ContentResolver resolver, byte method, long id,
            String name, long pid)
    {
        log("OperDeptToDB " + method + " id: " + id + " " + name + " pid:" + pid);
        // Uses the same operation codes as employees, with type 2 rows and no phone, email or
        // title; departments never enter the profile queue.
        switch (method)
        {
            case 1:
            {
                String shortName = ChineseToPinyinResource.getInstance().getPinYin(name);
                EnterprizeAddrbookDAO.insertValueMem(resolver, EnterprizeAddrbookDAO.getContentValueMem(id, null, name,
                        shortName, null,
                        pid, (short)2));
                EnterprizeAddrbookDAO.insertValueLocal(resolver, EnterprizeAddrbookDAO.getContentValueLocal(id, null, name,
                        shortName, null,
                        null, null, pid, (short)2));
            }
                break;
            case 2:
            {
                if (!EnterprizeAddrbookDAO.isIDExist(resolver, id))
                {
                    String shortName = ChineseToPinyinResource.getInstance().getPinYin(name);
                    EnterprizeAddrbookDAO.insertValueMem(resolver, EnterprizeAddrbookDAO.getContentValueMem(id, null, name,
                            shortName, null,
                            pid, (short)2));
                    EnterprizeAddrbookDAO.insertValueLocal(resolver, EnterprizeAddrbookDAO.getContentValueLocal(id, null, name,
                            shortName, null,
                            null, null, pid, (short)2));
                }
                else
                {
                    EnterprizeAddrbookDAO.updateRow(resolver, id, null, name, ChineseToPinyinResource.getInstance().getPinYin(name), null,
                            null, null, pid, (short)2);
                }
            }
                break;
            case 3:
                EnterprizeAddrbookDAO.remove(resolver, id);
                break;
        }
    }
    
    // 下载企业信息结束,或下载失败,
    @Override
    public void onDownloadEnterprizeFailed(int errCode)
    {
        log("onDownloadEnterprizeFailed " + errCode);
        // Failure is broadcast under the downloaded notification with 1048580, the code the other
        // failure paths here also use. The gate is still released so a queued request can run.
        CoreService.sendToMain("NOTIFY_ENTERPRIZE_DOWNLOADED",
                1048580);
        
        downloadQueue.onDownloadFinished();
    }
    
    void removeEnterprize()
    {
        log("removeEnterprize ");
        ContentResolver resolver = CoreContext.getInstance().getContext().getContentResolver();
        // Version 0 makes the next download a full one; truncate empties the address book before
        // the main side is told.
        this.setEnterprizeVersion(0);
        EnterprizeAddrbookDAO.truncate(resolver);
        // 通讯录删除
        CoreService.sendToMain("NOTIFY_ENTERPRIZE_DOWNLOADED", 1048579);
    }
    
    void clearEID()
    {
        log("removeEID ");
        // Storing 0 as the enterprise id also makes onQueryInDetp start a download the next time
        // membership is confirmed.
        CoreContext.getInstance().getSettingManager().getUserSetting().setEnterprizeID(0);
        notifyEIDChanged(0);
    }
    
    long getEID()
    {
        long ei = CoreContext.getInstance().getSettingManager().getUserSetting().getEnterprizeID();
        log("getEID " + ei);
        return ei;
    }
    
    void setEID(long eid)
    {
        log("setEID " + eid);
        // Each store is broadcast, even when the id is unchanged.
        CoreContext.getInstance().getSettingManager().getUserSetting().setEnterprizeID(eid);
        notifyEIDChanged(eid);
    }
    
    void setCompanyName(long eid, String name, boolean includeall)
    {
        log("setCompanyName " + eid + "  " + name + " " + includeall);
        // The company is a type 1 row with parent 0, keyed by the enterprise id; on a full
        // download the same ContentValues object feeds both table inserts.
        if (includeall)
        {
            ContentValues values = EnterprizeAddrbookDAO.getContentValueMem(eid, null,
                    name,
                    null, null, 0, (short)1);
            EnterprizeAddrbookDAO.insertValueMem(CoreContext.getInstance().getContext().getContentResolver(), values);
            EnterprizeAddrbookDAO.insertValueLocal(CoreContext.getInstance().getContext().getContentResolver(), values);
        }
        else
        {
            EnterprizeAddrbookDAO.updateRow(CoreContext.getInstance().getContext().getContentResolver(),
                    eid, null,
                    name,
                    null, null, null, null, 0, (short)1);
        }
    }
    
    /**
     * Name recorded by bindEmail for the reply in onBindEmailOK; a second bind before the reply
     * overwrites it.
     */
    private String pendingEmail;
    
    void notifyEIDChanged(long eid)
    {
        log("notifyEIDChanged " + eid);
        Bundle value = new Bundle();
        // The new id travels under ENTERPRIZE_ID, and 0 means no enterprise.
        value.putLong("ENTERPRIZE_ID", eid);
        CoreService.sendToMain("NOTIFY_ENTERPRIZE_ID_CHANGED",
                1048577, value);
    }
    
    @Override
    public void onDelEmailOK()
    {
        log("onDelEmailOK ");
        // Leaving the enterprise clears the rows and version first, then the joined flag and the
        // stored id, and sends the delete notification last.
        removeEnterprize();
        clearEnterprizeAddedToken();
        clearEID();
        CoreService.sendToMain("NOTIFY_ENTERPRIZE_DELETE", 1048579);
    }
    
    @Override
    public void onDelEmailFailed(int errCode, String des)
    {
        log("onDelEmailFailed " + errCode);
        Bundle value = new Bundle();
        // The error code goes in as an int here, whereas sendFailedNotification puts it in as a
        // string.
        value.putInt("ENTERPRIZE_ERR_CODE", errCode);
        value.putString("ENTERPRIZE_ERR_DESCRIPTION", des);
        CoreService.sendToMain("NOTIFY_ENTERPRIZE_DELETE", 1048580,
                value);
    }
    
    @Override
    public void onQueryDelEMailOK(boolean isMgr, boolean isEmpty, String email)
    {
        log("onQueryDelEMailOK " + isMgr + "  " + isEmpty + "  " + email);
        Bundle value = new Bundle();
        // Both flags from the server are passed on unchanged, under the admin and last-one keys.
        value.putBoolean("ENTERPRIZE_IS_ADMIN", isMgr);
        value.putBoolean("ENTERPRIZE_IS_LAST_ONE", isEmpty);
        CoreService.sendToMain("NOTIFY_ENTERPRIZE_QUERY_FOR_DELETE",
                1048579, value);
    }
    
    @Override
    public void onQueryDelEMailFailed(int errValue)
    {
        log("onQueryDelEMailFailed " + errValue);
        CoreService.sendToMain("NOTIFY_ENTERPRIZE_QUERY_FOR_DELETE",
                1048580);
    }
    
    @Override
    public void onAddDeptOK(long id)
    {
        log("onAddDeptOK " + id);
        Bundle value = new Bundle();
        value.putLong("ENTERPRIZE_ID", id);
        CoreService.sendToMain("NOTIFY_ENTERPRIZE_ADD_DEPT",
                1048579, value);
    }
    
    @Override
    public void onAddDeptFailed(int errValue, String des)
    {
        log("onAddDeptFailed " + errValue);
        CoreService.sendToMain("NOTIFY_ENTERPRIZE_ADD_DEPT",
                1048580);
    }
    
    @Override
    public void onJoinDeptOK()
    {
        log("onJoinDeptOK ");
        CoreService.sendToMain("NOTIFY_ENTERPRIZE_JOIN_DEPT", 1048579);
    }
    
    @Override
    public void onJoinDeptFailed(int errValue, String des)
    {
        log("onJoinDeptFailed " + errValue);
        CoreService.sendToMain("NOTIFY_ENTERPRIZE_JOIN_DEPT", 1048580);
    }
    
    @Override
    public void onQueryInDetp(boolean ok)
    {
        log("onQueryInDetp " + ok);
        // A positive answer always sets the joined flag.
        if (ok)
        {
            this.setEnterprizeAddedToken();
        }
        
        // A download starts only when no enterprise id or no data version is stored yet, for
        // example after clearEID or removeEnterprize has reset them to 0.
        if (ok && (this.getEID() == 0 || this.getEnterprizeVersion() == 0))
        {
            CoreService.sendToMain("NOTIFY_ENTERPRIZE_NOTIFY",
                    1048576);
            downloadEnterprize();
        }
    }
    
    public boolean getEnterprizeAddedToken()
    {
        UserSetting settings = CoreContext.getInstance().getSettingManager().getUserSetting();
        log("getEnterprizeAddedToken " + settings.getEnterprizeAdded());
        // The flag is stored as a long, and only the value 1 counts as joined.
        return settings.getEnterprizeAdded() == 1L;
    }
    
    public void setEnterprizeAddedToken()
    {
        log("setEnterprizeAddedToken ");
        UserSetting settings = CoreContext.getInstance().getSettingManager().getUserSetting();
        settings.setEnterprizeAdded(1L);
    }
    
    private void clearEnterprizeAddedToken()
    {
        log("removeEnterprizeAddedToken ");
        UserSetting settings = CoreContext.getInstance().getSettingManager().getUserSetting();
        settings.setEnterprizeAdded(0L);
    }
    
    public void sendFailedNotification(int errCode, String errDes)
    {
        log("sendFailedNotification " + errCode);
        Bundle data = new Bundle();
        data.putString("ENTERPRIZE_ERR_DESCRIPTION", errDes);
        // The code is sent as a decimal string under the bind-email notification; every email
        // query or bind failure goes through here.
        data.putString("ENTERPRIZE_ERR_CODE", Integer.toString(errCode));
        CoreService.sendToMain("NOTIFY_ENTERPRIZE_BIND_EMAIL", 1048580, data);
    }
    
    void bindEmail(String email, long id, String name)
    {
        log("doBindEmail " + email + "  " + id + "  " + name);
        // The active user's mobile number goes into header 11 in both branches.
        String mdn = CoreContext.getInstance().mActiveUser.mobileNum;
        if (id == 0)
        {
            int p = email.lastIndexOf('@');
            if (p >= 0)
            {
                name = email.substring(p + 1);
            }
            else
            {
                name = email;
            }
            // 新增
            this.pendingEmail = name;
            CinRequest req = new CinRequest((byte)64);
            CinHeader hdrMethod = new CinHeader((byte)13, (byte)3);
            req.addHeader(hdrMethod);
            CinHeader hdrName = new CinHeader((byte)25, email);
            req.addHeader(hdrName);
            CinHeader hdrDesc = new CinHeader((byte)22, id);
            req.addHeader(hdrDesc);
            
            CinHeader hdrChannel = new CinHeader((byte)23, name);
            req.addHeader(hdrChannel);
            CinHeader hdrMdn = new CinHeader((byte)11, mdn);
            req.addHeader(hdrMdn);
            CinHeader hdrLang = new CinHeader((byte)26, getCurrentLanguage());
            req.addHeader(hdrLang);

            CinHeader hdrOp = new CinHeader((byte)10, "create");
            req.addHeader(hdrOp);
            
            broker.sendRequest(req);
        }
        else
        {
            
            // A non-zero id joins that enterprise with op "add"; the name header is sent empty,
            // and pendingEmail keeps the name from the lookup.
            String lang = getCurrentLanguage();
            // 加入
            this.pendingEmail = name;
            CinRequest req = new CinRequest((byte)64);
            CinHeader hdrMethod = new CinHeader((byte)13, (byte)3);
            req.addHeader(hdrMethod);
            
            CinHeader hdrLang = new CinHeader((byte)26, lang);
            req.addHeader(hdrLang);
            
            CinHeader hdrName = new CinHeader((byte)25, email);
            req.addHeader(hdrName);
            CinHeader hdrDesc = new CinHeader((byte)22, id);
            req.addHeader(hdrDesc);
            CinHeader hdrMdn = new CinHeader((byte)11, mdn);
            req.addHeader(hdrMdn);
            CinHeader hdrOp = new CinHeader((byte)10, "add");
            req.addHeader(hdrOp);
            CinHeader hdrChannel = new CinHeader((byte)23, "");
            req.addHeader(hdrChannel);
            broker.sendRequest(req);
        }
    }
    
    void downloadEnterprize()
    {
        log("doDownloadEnterprize ");
        // Goes through the static gate instead of sending directly, so while a download is running
        // this call becomes a single follow-up request.
        downloadQueue.requestDownload();
    }

    void sendDownloadRequest() {
        long version = getEnterprizeVersion();
        CinRequest req = new CinRequest((byte)64);
        CinHeader hdrMethod = new CinHeader((byte)13, (byte)80);
        req.addHeader(hdrMethod);
        CinHeader hdrVersion = new CinHeader((byte)21, version);
        req.addHeader(hdrVersion);
        // Version 0 asks for everything (header 10 set to 1), and any stored version asks only for
        // changes (header 10 set to 0).
        if (version == 0)
        {
        CinHeader hdrIncrease = new CinHeader((byte)10, (byte)1);
        req.addHeader(hdrIncrease);
            log("doDownloadEnterprizeSafe all");
        }
        else
        {
        CinHeader hdrIncrease = new CinHeader((byte)10, (byte)0);
        req.addHeader(hdrIncrease);
            log("doDownloadEnterprizeSafe increase");
        }
        broker.sendRequest(req);
    }
    
    long getEnterprizeVersion()
    {
        long version = CoreContext.getInstance().getSettingManager().getUserSetting().getEnterprizeVersion();
        log("getEnterprizeVersion " + version);
        return version;
    }
    
    void setEnterprizeVersion(long value)
    {
        log("setEnterprizeVersion " + value);
        CoreContext.getInstance().getSettingManager().getUserSetting().setEnterprizeVersion(value);
    }
    
    // 到本地数据库恢复
    void restoreEnterprize()
    {
        log("DBMemProvider doResotreEnterprize ");
        ContentResolver resolver = CoreContext.getInstance().getContext().getContentResolver();
        // Reloads from the local table; no server request is made.
        EnterprizeAddrbookDAO.resotreFromLocal(resolver);
    }
    
    String getHeaderString(CinMessage m, byte type)
    {
        // A missing message or header gives null instead of an exception, which lets optional
        // fields such as name, email and title be absent.
        if (m == null)
        {
            return null;
        }
        
        CinHeader h = m.getHeader(type);
        if (h == null)
        {
            return null;
        }
        
        return h.getString();
    }
    
    /**
     * Created on demand by downloadProfiles or requestProfile, and set back to null when its queue
     * empties or a fetch fails.
     */
    private CardFetcher profileFetcher;
    
    /**
     * Queue of user ids whose profiles are requested one at a time: requestFirst sends the head of
     * pendingIds, and onProfileDone removes the answered id and sends the next one. urgentIds
     * records ids a caller is waiting on, so their results can be broadcast one by one, and UI
     * refreshes are held to one every three seconds unless the queue drains.
     */
    private class CardFetcher {
        ArrayList<Long> pendingIds = new ArrayList<Long>();
        ArrayList<Long> urgentIds = new ArrayList<Long>();
        /**
         * True from the first request until the queue empties; it keeps startIfIdle from sending a
         * second request while one is out.
         */
        boolean active = false;
        /**
         * Milliseconds of the last refresh, or of the last queue replacement, used by notifyUI's
         * throttle.
         */
        long lastNotifyTime = 0;
        
        public synchronized void addWork(boolean urgeng, long uid) {
            log("CardFetcher addWork " + uid + " " + urgeng + " " + pendingIds.size());

            // An id already queued moves to the front only when urgent; a new id goes to the front
            // when urgent and to the back otherwise. With pending [5,7,9], addWork(true,9) gives
            // [9,5,7] and addWork(false,11) gives [5,7,9,11]. While a fetch is out, a new head
            // waits for the current reply.
            int index;
            int size = pendingIds.size();
            for (index = 0; index < size; index++) {
                if (uid == pendingIds.get(index)) {
                    break;
                }
            }

            if (index < size)//exists
            {
                if (urgeng) //reset the first for urgeng event
                {
                    pendingIds.remove(index);
                    pendingIds.add(0, uid);
                }
            }
            else
            {
                if (urgeng) {
                    pendingIds.add(0, uid);
                } else {
                    pendingIds.add(uid);
                }
            }
            
            if (urgeng) {
                addUrgent(uid);
            }

            startIfIdle();
        }
        
        private void addUrgent(long uid) {
            // Keeps urgentIds free of duplicates, so one reply clears an id with a single removal.
            for (Long n : urgentIds) {
                if (n == uid) {
                    return;
                }
            }
            urgentIds.add(uid);
        }
        
        public boolean removeUrgent(long uid) {
            // Returns true only when uid was waiting, which tells the callers whether to send the
            // single-profile broadcast.
            int c = urgentIds.size();
            for (int i = 0; i < c; i++) {
                if (urgentIds.get(i) == uid) {
                    urgentIds.remove(i);
                    return true;
                }
            }
            return false;
        }
        
        public synchronized void markNotifyTime() {
            lastNotifyTime = System.currentTimeMillis();
        }

        public synchronized void setPending(ArrayList<Long> peningids) {
            // Replaces the whole queue with the caller's list, dropping ids still pending, and
            // restarts the clock for the three-second throttle.
            this.pendingIds = peningids;
            markNotifyTime();
            startIfIdle();
        }
        
        private void startIfIdle() {
            if (active) {
                return;
            }

            log("CardFetcher check_for_start ");
            active = true;
            requestFirst();
        }
        
        private void requestFirst() {
            // Reads the head without removing it; the id leaves the queue only in onProfileDone.
            long id = pendingIds.get(0);
            log("request_first " + id + " waiting " + pendingIds.size());
            
            CinRequest req = new CinRequest((byte)64);
            CinHeader hdrMethod = new CinHeader((byte)13, (byte)81);
            req.addHeader(hdrMethod);
            CinHeader hdrVersion = new CinHeader((byte)2, id);
            req.addHeader(hdrVersion);
            broker.sendRequest(req);
        }
        
        public synchronized boolean isFinished() {
            return pendingIds.isEmpty();
        }
        
        public synchronized void onProfileDone(long uid) {
            
            int index;
            int size = pendingIds.size();
            // A reply for an id not in the queue still moves on to the next head.
            for (index = 0; index < size; index++) {
                if (uid == pendingIds.get(index)) {
                    break;
                }
            }            
            if (index < size) {
                pendingIds.remove(index);
            }
            
            
            log("onSuc " + uid + " waiting " + pendingIds.size());
            // When the queue empties, the fetcher goes idle and forces a refresh; otherwise the
            // next request goes out and the refresh is throttled.
            if (pendingIds.isEmpty()) {
                active = false;
                notifyUI(true);
            } else {
                requestFirst();
                notifyUI(false);
            }
        }
        
        public synchronized void clearPending() {
            log("onClear ");
            // Only the queue is emptied and active is left as it is; the worker drops this fetcher
            // right after the call.
            pendingIds.clear();
        }
        
        public void notifyUI(boolean force) {
            boolean shouldNotify;
            // With lastNotifyTime 10000 and now 12500, the gap of 2500 ms is below 3000, so there
            // is no refresh unless forced; at 13000 the refresh fires and the clock restarts.
            if (force || System.currentTimeMillis() - lastNotifyTime >= 3 * 1000) {
                shouldNotify = true;
            } else {
                shouldNotify = false;
            }

            log("notifyUI " + force + " " + shouldNotify);
            if (shouldNotify) {
                markNotifyTime();
                notifyProfileChanged();
            }
        }
    }
    
    private synchronized void downloadProfiles(ArrayList<Long> userids)
    {
        log("downloadProfiles " + userids.size());
        // Reuses a running fetcher, whose queue setPending then replaces with these ids.
        if (profileFetcher == null) {
            profileFetcher = new CardFetcher();
        }
        
        profileFetcher.setPending(userids);
    }
    
    @Override
    public synchronized void onDownloadProfileOK(long userid, long updateTime,
            String phoneNumber, String name,
            String signature, String title,
            String career, String faceUri, byte profileLevel)
    {
        log("onDownloadProfileOK " + userid + " " + name + "  " + updateTime + " " + faceUri + " " + signature + " " + title + " " + profileLevel);
        
        // An updateTime of 0 is stored as 1, and an empty name becomes null, so updateDetail gets
        // no name and no short name; null text fields become empty strings.
        if (updateTime == 0)
        {
            updateTime = 1;
        }
        
        if (name.length() == 0)
        {
            name = null;
        }
        
        if (signature == null)
        {
            signature = "";
        }
        
        if (title == null)
        {
            title = "";
        }
        
        if (faceUri == null)
        {
            faceUri = "";
        }

        String shortName = null;
        if (name != null)
        {
            shortName = ChineseToPinyinResource.getInstance().getPinYin(name);
        }

        EnterprizeAddrbookDAO.updateDetail(CoreContext.getInstance().getContext().getContentResolver(), userid, phoneNumber, name,
                signature, title, career, faceUri, shortName, updateTime,
                profileLevel);
        
        // The order matters: onProfileDone moves the queue on, removeUrgent then decides on the
        // single-profile broadcast, and isFinished last lets the emptied fetcher be dropped.
        if (profileFetcher != null)
        {
            profileFetcher.onProfileDone(userid);
            if (profileFetcher.removeUrgent(userid))
            {
                log("onSuc " + userid + " urgeng");
                Bundle data = new Bundle();
                data.putLong("user_id", userid);
                data.putString("phone_number", phoneNumber);
                data.putString("name", name);
                data.putString("content", signature);
                data.putString("path", faceUri);
                data.putByte("status", profileLevel);
                CoreService.sendToMain("NOTIFY_ENTERPRIZE_PROFILE_FETCHED",
                        1048579, data);
            }
            
            if (profileFetcher.isFinished())
            {
                profileFetcher = null;
            }
        }

    }
    
    private synchronized void requestProfile(long userid) {
        log("doDownloadProfile " + userid);
        if (profileFetcher == null) {
            profileFetcher = new CardFetcher();
        }
        
        // Adds the id as urgent, so it goes to the front of the queue and its reply also triggers
        // NOTIFY_ENTERPRIZE_PROFILE_FETCHED.
        profileFetcher.addWork(true, userid);

    }
    
    @Override
    public synchronized void onDownloadProfileFailed(long userid, int errCode, String des) {

        log("onDownloadProfileFailed " + userid + " " + errCode);
        // One failure abandons the whole queue: an urgent caller gets the failure notice, and the
        // remaining ids stay unfetched until a new download or request builds a fresh fetcher.
        if (profileFetcher != null) {
            if (profileFetcher.removeUrgent(userid)) {
                CoreService.sendToMain("NOTIFY_ENTERPRIZE_PROFILE_FETCHED",
                        1048580);
            }
            profileFetcher.clearPending();
            profileFetcher = null;
        }        

    }
    
    private void notifyProfileChanged()
    {
        CoreService.sendToMain("NOTIFY_ENTERPRIZE_PROFILE_CHANGED",
                1048579);
    }
    
    @Override
    public long get_from_id() {
        // Gives the broker the active user's id.
        return CoreContext.getInstance().mActiveUser.userId;
    }

    void log(String text) {
        Log.e("", "EnterprizeWorker--> " + text);
    }
    
    /**
     * 获取当前语言代码
     */
    public static String getCurrentLanguage ()
    {
        // There are only two results: "zh_CN" when the configured language code equals the
        // language of Locale.CHINA, and "en_US" for every other language.
        int languageIndex = CoreContext.getInstance().getSettingManager()
                .getCommonSetting()
                .getLanguageIndex();
        String result = "en_US";
        int cmp = InternationalManager.getInstance().getLanguageCode(languageIndex)
                .compareTo(
                        Locale.CHINA.getLanguage());
        if (cmp == 0)
        {
            result = "zh_CN";
        }
        return result;
    }

	/**
	 * Static gate that allows one download request out at a time: calls made while one runs only
	 * set rerunPending, so any number of them become one follow-up, sent from onDownloadFinished.
	 * Each send uses a new EnterprizeWorker, so that instance's broker and listener receive the
	 * reply.
	 */
	private static class DownloadEnterprizeQueued {
		private boolean rerunPending=false;
		private boolean running;
		
		public synchronized void requestDownload() {
            if (running) {
            	rerunPending=true;
                return;
            }
            
            running=true;
            rerunPending=false;
            EnterprizeWorker w=new EnterprizeWorker();
            w.sendDownloadRequest();
		}
        public synchronized void onDownloadFinished() {
        	running=false;
        	// For example, three requests during one download leave rerunPending set; a single new
        	// request goes out, and running stays true until that one finishes.
        	if (rerunPending) {
        		running=true;
        		rerunPending=false;
        		EnterprizeWorker w = new EnterprizeWorker();
        		w.sendDownloadRequest();
        	}
        }
	}

}
