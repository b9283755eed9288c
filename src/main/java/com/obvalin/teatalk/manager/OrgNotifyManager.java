/*
 * Wraps OrganizeNotifyDAO reads, updates and deletes for organization notifications. The public
 * getters read the database directly, while notifyList is refilled on a background thread at
 * construction and on each refresh broadcast. Each refill ends by broadcasting the refresh action
 * on the main handler.
 */
package com.obvalin.teatalk.manager;

import android.content.ContentResolver;
import android.os.Bundle;

import com.android.api.broadcast.DataBroadcast;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.dao.OrganizeNotifyDAO;
import com.obvalin.teatalk.model.OrganizeNotify;

import java.util.ArrayList;
import java.util.List;

public class OrgNotifyManager implements DataBroadcast.DataBroadcasterListener {
    private ContentResolver mCr;
	/**
	 * Replaced as a whole by load, not changed in place, so a list obtained earlier keeps its old
	 * contents.
	 */
	private List<OrganizeNotify> notifyList = new ArrayList<OrganizeNotify>();
	
	public OrgNotifyManager(ContentResolver mCr) {
        this.mCr = mCr;
        load();
	}
	
	public List<OrganizeNotify> getOrgNotifyList() {
	    return OrganizeNotifyDAO.getOrgNotifyList(mCr);
	}
	
	public OrganizeNotify getOrgNotify(long requestId) {
        return OrganizeNotifyDAO.getOrganizeNotify(mCr, requestId);
    }
	
	
	/**
	 * Writes only to the database; notifyList stays as it is until the next load.
	 */
	public void updateOrgNotify(OrganizeNotify notify) {
		 OrganizeNotifyDAO.update(mCr, notify);
	}
	
	@Override
	public void onReceive(String action, int resultCode, Bundle foucsData) {
		// The refresh action reloads for any result code.
		if("NOTIFY_ORGANIZE_NOTIFY_REFRESH".equals(action)) {
			load();
		}
	}
	
	

	/**
	 * The database read runs on a new thread, and the refresh broadcast is posted to the main
	 * handler only after notifyList has been assigned.
	 */
	private void load() {
	    new Thread() {
	        public void run() {
	            notifyList = OrganizeNotifyDAO.getOrgNotifyList(mCr);
	            RCSAppContext.getInstance().mHandler.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        RCSAppContext
                        .getInstance()
                        .getBroadcast()
                        .sendBroadcast(
                                "NOTIFY_ORGANIZE_NOTIFY_REFRESH",
                                1048579);
                    }
                });
	        }
	    }.start();
	}

    /**
     * Deletes only the database row; notifyList still holds the entry until the next load.
     */
    public void deleteNotify(long requestId) {
        OrganizeNotifyDAO.delete(mCr, requestId);
    }
}
