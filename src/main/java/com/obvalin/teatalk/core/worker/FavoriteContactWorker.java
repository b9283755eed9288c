/*
 * Keeps a local table of favourite contacts, keyed by a hash string plus an optional phone number,
 * in step with a server list. handle applies a local add or removal by moving rows between status
 * values, notifies the main side and, when contact sync is on in user settings, uploads the rows
 * waiting to be sent. After a successful download, onDownloadResult groups server entries by hash
 * into serverPhonesByMd5, startCompareLocal merges them into the table, and uploadToServer sends
 * local changes. onUploadResult then stores the server time as the version and lets the DAO settle
 * the sent rows.
 */
package com.obvalin.teatalk.core.worker;

import android.content.ContentResolver;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.brokers.FavoriteContactBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.contact.FavorContactDAO;
import com.obvalin.teatalk.model.sync.FavorContact;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FavoriteContactWorker extends FavoriteContactBroker
        implements FavoriteContactBroker.FavoriteContactListener {

    /**
     * Server entries from the last successful download, hash to phones; a hash listed several
     * times collects several phones. The map is replaced on each download, not merged.
     */
    private HashMap<String, ArrayList<String>> serverPhonesByMd5 = new HashMap<String, ArrayList<String>>();
    private HashMap<String, ArrayList<FavorContact>> localContactsByMd5;
    /**
     * Written to user settings by saveFavoriteVersion; set from outside or from the time of a
     * successful upload.
     */
    private long version = 0;
    private ContentResolver mCr;

    /**
     * Registers this object as the broker's listener, so upload and download results come back to
     * the methods below.
     */
    public FavoriteContactWorker() {
        super();
        init(CoreContext.getInstance().mCinClient, this);
        mCr = CoreContext.getInstance().getContext().getContentResolver();
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * An empty mobile matches every row of the hash. For an add, matching status 2 rows are
     * deleted as they are met, and the first matching status 1 row becomes 3 and ends the scan.
     * For a removal, a matching status 3 row goes back to 1; a status 2 row is inserted only when
     * no row matches at all. Example: a removal for hash h with mobile m and no stored row for h
     * inserts (h, m, 2).
     */
    public void handle(boolean add, String md5, String mobile) {

        boolean contained = false;

        ArrayList<FavorContact> existed = FavorContactDAO.getAllList(mCr, md5);
        boolean notNullMobile = !TextUtils.isEmpty(mobile);
        if (add) {
            for (FavorContact f : existed) {
                if (notNullMobile && (TextUtils.isEmpty(f.mobile) || !f.mobile.equals(mobile))) {
                    continue;
                }
                if (f.status == 1) {
                    FavorContactDAO.update(mCr, f.id, 3);
                    break;
                } else if (f.status == 2) {
                    FavorContactDAO.delete(mCr, f.id);
                }
            }
        } else {
            contained = true;
            for (FavorContact f : existed) {
                if (notNullMobile && (TextUtils.isEmpty(f.mobile) || !f.mobile.equals(mobile))) {
                    continue;
                }
                if (f.status == 3) {
                    FavorContactDAO.update(mCr, f.id, 1);
                    contained = false;
                    break;
                } else {
                    contained = false;
                }
            }
            // Still true only when no row passed the mobile filter.
            if (contained) {
                FavorContactDAO.insert(mCr, md5, mobile, 2);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY", md5);
        bundle.putString("phone_number", mobile);
        bundle.putInt("type", add ? 0 : 1);
        CoreService.sendToMain("NOTIFY_CONTACT_FAVOR_CHANGE",
                1048579, bundle);
        // With sync off, changed rows stay in the table until a later uploadToServer picks them
        // up.
        boolean doSync = CoreContext.getInstance().getSettingManager().getUserSetting()
                .isSyncContactOpen();
        if (doSync) {
            uploadToServer();
        }
    }

    /**
     * Adds or confirms every server phone locally with status 1; local rows the server lacks are
     * left alone. Example: the server has h with phones a and b, and local rows are (h, a, 2) and
     * (h, c): a is set to 1, b is inserted with 1, and c is untouched. A matching row in status 3
     * keeps its status. At most one change notification is sent.
     */
    public void startCompareLocal() {
        localContactsByMd5 = new HashMap<String, ArrayList<FavorContact>>();
        List<FavorContact> existedFavorites = FavorContactDAO.getAllList(mCr);
        for (FavorContact favorContact : existedFavorites) {
            ArrayList<FavorContact> sameMD5 = localContactsByMd5.get(favorContact.md5);
            if (sameMD5 == null) {
                sameMD5 = new ArrayList<FavorContact>();
                localContactsByMd5.put(favorContact.md5, sameMD5);
            }
            sameMD5.add(favorContact);
        }

        boolean notifyChanged = false;
        for (Map.Entry<String, ArrayList<String>> entry : serverPhonesByMd5.entrySet()) {
            String md5 = entry.getKey();
            ArrayList<FavorContact> locale = localContactsByMd5.get(md5);
            if (locale == null) {
                ArrayList<String> value = entry.getValue();
                for (String string : value) {
                    FavorContactDAO.insert(mCr, md5, string, 1);
                    notifyChanged = true;
                }
                continue;
            }
            ArrayList<String> serverPhone = entry.getValue();
            for (String phone : serverPhone) {
                boolean contained = false;
                // every local contact of this md5 is compared until one matches
                Iterator<FavorContact> iterator = locale.iterator();
                // TextUtils.equals treats two nulls as equal, so a null server phone matches a
                // local row without a mobile.
                while (!contained && iterator.hasNext()) {
                    FavorContact current = iterator.next();
                    if (TextUtils.equals(current.mobile, phone)) {
                        contained = true;
                        if (current.status != 3) {
                            FavorContactDAO.update(mCr, current.id, 1);
                            notifyChanged = true;
                        }
                    }
                }
                if (!contained) {
                    FavorContactDAO.insert(mCr, md5, phone, 1);
                    notifyChanged = true;
                }
            }
        }
        if (notifyChanged) {
            CoreService.sendToMain("NOTIFY_SDK_FAVORITE_CHANGED", 1048581);
        }
    }

    /**
     * One body per row to upload: message type 26, header 1 set to 1 for status 2 and 0 for status
     * 3, header 2 the hash, and header 3 the mobile when it is present. Rows with any other status
     * get no header 1.
     */
    public void uploadToServer() {
        ArrayList<CinBody> bodys = new ArrayList<CinBody>();
        ArrayList<FavorContact> needToUpload = FavorContactDAO.getListToUpload(mCr);

        // With nothing to send, the current version is stored at once; the empty upload request is
        // still sent below.
        if (needToUpload.isEmpty()) {
            saveFavoriteVersion(true);
        }
        for (FavorContact fContact : needToUpload) {
            final CinMessage cinMessage = new CinMessage((byte) 26);
            if (fContact.status == 2) {
                cinMessage.addHeader(new CinHeader((byte) 1, 1L));
            } else if (fContact.status == 3) {
                cinMessage.addHeader(new CinHeader((byte) 1, 0L));
            }
            cinMessage.addHeader(new CinHeader((byte) 2, fContact.md5));
            if (!TextUtils.isEmpty(fContact.mobile)) {
                cinMessage.addHeader(new CinHeader((byte) 3, fContact.mobile));
            }
            CinBody bBody = new CinBody(cinMessage.toBytes());
            bodys.add(bBody);
        }

        CinRequest uploadTransaction = upload(bodys);
        sendRequest(uploadTransaction);
    }

    private void saveFavoriteVersion(boolean uploadSuc) {
        CoreContext.getInstance().getSettingManager().getUserSetting()
                .setFavoriteContactVersion(version);
    }

    /**
     * On success the server time becomes the version before it is saved; on failure the old
     * version is saved again and the rows stay as they were.
     */
    @Override
    public void onUploadResult(boolean isSuc, long time) {
        if (isSuc) {
            version = time;
            FavorContactDAO.deleteNeedToDel(mCr);
            FavorContactDAO.updateNeedToUpload(mCr);
            CoreService.sendToMain("NOTIFY_CONTACT_FAVOR_CHANGE",
                    1048581);
        }
        saveFavoriteVersion(isSuc);
    }

    /**
     * Each body carries the hash as bytes in header 1, turned into hex, and the phone in header 2.
     * A failed download changes nothing.
     */
    @Override
    public void onDownloadResult(boolean isSuc, ArrayList<CinBody> list) {

        if (isSuc) {
            serverPhonesByMd5 = new HashMap<String, ArrayList<String>>();

            for (CinBody cinBody : list) {
                CinMessage cinMessage = CinHelper.parseMsgFromBody(cinBody);
                String md5 = CinHelper.bytes2Hex(getValue(cinMessage, (byte) 1));
                String phone = getString(cinMessage, (byte) 2);
                ArrayList<String> meSame = serverPhonesByMd5.get(md5);
                if (meSame == null) {
                    meSame = new ArrayList<String>();
                    serverPhonesByMd5.put(md5, meSame);
                }
                meSame.add(phone);
            }
            // Merge before uploading, so the upload reads the table with the server rows already
            // in it.
            startCompareLocal();
            uploadToServer();
        }
    }

}
