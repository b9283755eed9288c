/*
 * Each shop callback writes what it got through EmoticonPackageDAO, parsing every CinBody with
 * CinHelper.parseMsgFromBody into an EmoticonPackageBean, then sends one notice through
 * notifyMain. List pages go to the shop table, details go to shop rows, and the ordered list goes
 * to the my table. Order and check results touch no table.
 */
package com.obvalin.teatalk.core.worker;

import android.content.ContentResolver;
import android.os.Bundle;

import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cinclientsocial.brokers.EmoticonShopBroker;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.EmoticonPackageDAO;
import com.obvalin.teatalk.model.EmoticonPackageBean;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;

/**
 * 表情商店：商店列表、详情、订购与已订购列表。列表写入表情包表（商店 / 我的），结果以
 * NOTIFY_EMOTICON_SHOP 通知主进程，"KEY" 为请求的事件（1 列表，2 详情，3 订购，4 已订购，5 检查）。
 */
public class EmoticonListWorker extends EmoticonShopBroker implements EmoticonShopBroker.EmoticonShopListener {

    public EmoticonListWorker() {
        init(CoreContext.getInstance().mCinClient, this);
    }

    public void sendMessage(CinMessage message) {
        // Throws ClassCastException unless the message is a CinRequest.
        sendRequest((CinRequest) message);
    }

    private ContentResolver resolver() {
        return CoreContext.getInstance().getContext().getContentResolver();
    }

    /**
     * index carries the list offset for event 1 and the emoticon id for events 3 and 5; it is 0
     * for the other events and for a failed list.
     */
    private void notifyMain(long event, boolean ok, String errMsg, long emoticonId) {
        Bundle data = new Bundle();
        data.putLong("KEY", event);
        data.putLong("index", emoticonId);
        // Successes pass null, so only failures carry an error entry.
        if (errMsg != null) {
            data.putString("error", errMsg);
        }
        // 1048579 and 1048580 are NOTIFY_TYPE.SUCCESS and FAILED.
        CoreService.sendToMain("NOTIFY_EMOTICON_SHOP", ok ? 1048579 : 1048580, data);
    }

    /**
     * The first page replaces the shop list; later pages add to it.
     */
    @Override
    public void onGetListOk(long listOffset, ArrayList<CinBody> bodies) {
        ContentResolver cr = resolver();
        // Example: offset 0 empties the shop table and inserts the first page, while a later page
        // at offset 20 only inserts, so the table builds up page by page.
        if (listOffset == 0) {
            EmoticonPackageDAO.deleteShop(cr);
        }
        for (CinBody body : bodies) {
            EmoticonPackageBean bean = new EmoticonPackageBean();
            bean.parseFromGetList(CinHelper.parseMsgFromBody(body));
            EmoticonPackageDAO.insertShop(cr, bean);
        }
        notifyMain(1, true, null, listOffset);
    }

    @Override
    public void onGetListFailed(String errMsg) {
        notifyMain(1, false, errMsg, 0);
    }

    @Override
    public void onGetInfoOk(ArrayList<CinBody> bodies) {
        ContentResolver cr = resolver();
        for (CinBody body : bodies) {
            EmoticonPackageBean bean = new EmoticonPackageBean();
            bean.parseFromGetInfo(CinHelper.parseMsgFromBody(body));
            // Details go through updateItemShop, not insertShop.
            EmoticonPackageDAO.updateItemShop(cr, bean);
        }
        notifyMain(2, true, null, 0);
    }

    @Override
    public void onGetInfoFailed(String errMsg) {
        notifyMain(2, false, errMsg, 0);
    }

    @Override
    public void onOrderOk(long emoticonId) {
        // Order results only notify; the my table is not touched here.
        notifyMain(3, true, null, emoticonId);
    }

    @Override
    public void onOrderFailed(long emoticonId, String errMsg) {
        notifyMain(3, false, errMsg, emoticonId);
    }

    @Override
    public void onGetOrderdListOk(ArrayList<CinBody> bodies) {
        ContentResolver cr = resolver();
        for (CinBody body : bodies) {
            EmoticonPackageBean bean = new EmoticonPackageBean();
            bean.parseFromGetOrderdList(CinHelper.parseMsgFromBody(body));
            // Unlike page 0 of the shop list, nothing is cleared before these rows are inserted.
            EmoticonPackageDAO.insertMy(cr, bean);
        }
        notifyMain(4, true, null, 0);
    }

    @Override
    public void onGetOrderedListFailed(String errMsg) {
        notifyMain(4, false, errMsg, 0);
    }

    @Override
    public void onCheckOrderEmoticonOk(long emoticonId) {
        notifyMain(5, true, null, emoticonId);
    }

    @Override
    public void onCheckOrderEmoticonFailed(long emoticonId, String errMsg) {
        notifyMain(5, false, errMsg, emoticonId);
    }
}
