package com.obvalin.teatalk.manager;

import android.content.ContentResolver;
import android.os.Bundle;

import com.android.api.broadcast.DataBroadcast;
import com.obvalin.teatalk.database.dao.ActiveRegionDAO;
import com.obvalin.teatalk.model.ActiveRegion;

import java.util.ArrayList;

public class ActiveRegionManager extends TBaseManager implements DataBroadcast.DataBroadcasterListener {
    private ContentResolver mCr;
    private ArrayList<ActiveRegion> activeRegions = null;

    public ActiveRegionManager(ContentResolver cr) {
        super();
        // This runs before mCr is assigned, so registration code must not use mCr.
        onRegisterReceiver();
        mCr = cr;
    }

    public ArrayList<ActiveRegion> getActiveRegions() {
        if (this.activeRegions == null) {
            this.activeRegions = new ArrayList<ActiveRegion>();
        }
        // The same list is handed out on every call and refilled from the DAO, so a caller that
        // kept it sees the current regions.
        this.activeRegions.clear();
        this.activeRegions.addAll(ActiveRegionDAO.getActiveRegions(mCr));
        return this.activeRegions;
    }
    @Override
    public void onRegisterReceiver() {

    }

    @Override
    public void onUnRegisterReceiver() {

    }

    @Override
    public void onReceive(String nSessionId, int nEventId, Bundle outBundle) {

    }
}
