package com.obvalin.teatalk.core.worker;

import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.FavoriteMsgBroker;
import com.dalnetix.cinclientsocial.entity.ClientFavoriteMsgInfo;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.FavoriteMsgDAO;
import com.obvalin.teatalk.model.FavoriteMsgFactory;
import com.obvalin.teatalk.model.FavoriteMsgInfo;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏消息：把服务器的收藏列表、收藏内容、添加与删除的结果写入本地收藏表（sync_server 0 表示已同步）。
 * FavoriteMsgSyncer overrides the callbacks to drive its queue, calling these first.
 */
public class FavoriteMsgWorker extends FavoriteMsgBroker implements FavoriteMsgBroker.FavoriteMsgListener {

    public FavoriteMsgWorker() {
        reInit();
    }

    /**
     * Takes the core's current client again, as after a new logon.
     */
    public void reInit() {
        init(CoreContext.getInstance().mCinClient, this);
    }

    public void sendMessage(CinMessage message) {
        // Throws ClassCastException unless the message is a CinRequest.
        sendRequest((CinRequest) message);
    }

    /**
     * The message id goes with the request; the callbacks get it back.
     */
    public void sendMessageWithObj(CinRequest request, String messageId) {
        sendRequestWithObj(request, messageId);
    }

    /**
     * Called when the server's list removed local favourites.
     */
    public void onLocalFavoriteDAORemoved() {
        Trace.T();
    }

    @Override
    public void onGetListOk(List<Long> list) {
        boolean removed;
        synchronized (FavoriteMsgDAO.Tag) {
            removed = FavoriteMsgDAO.syncFromServer(list);
        }
        if (removed) {
            onLocalFavoriteDAORemoved();
        }
    }

    @Override
    public void onGetListFailed() {
        Trace.T();
    }

    /**
     * The favourite added: its row gets the server's key and counts as synchronised.
     */
    @Override
    public void onAddOk(String messageId, long date, long key, long recieverId, byte[] msgBody) {
        FavoriteMsgDAO.updateByMsgId(messageId, key, 0);
    }

    @Override
    public void onAddFailed(String errMsg, CinTransaction t) {
        Trace.T(errMsg);
    }

    /**
     * The server has it already: the local copy still waiting to be added is dropped.
     */
    @Override
    public void onAlreadyHave(String messageId, String errMsg) {
        FavoriteMsgDAO.deleteRep(messageId);
    }

    @Override
    public void onDeleteOk(long key, long recieverId, String messageId) {
        FavoriteMsgDAO.delete(null, key);
    }

    @Override
    public void onDeleteFailed(long key, String errMsg, CinTransaction t) {
        Trace.T(key + " " + errMsg);
    }

    /**
     * The contents of favourites the list named: stored with their keys, as synchronised.
     */
    @Override
    public void onGetMsgOk(List<ClientFavoriteMsgInfo> msgList, long recieverId) {
        List<FavoriteMsgInfo> infos = new ArrayList<FavoriteMsgInfo>();
        for (ClientFavoriteMsgInfo info : msgList) {
            infos.add(FavoriteMsgFactory.getInfo(info, recieverId, 0));
        }
        synchronized (FavoriteMsgDAO.Tag) {
            FavoriteMsgDAO.fastUpdate(msgList, infos, 0);
        }
    }

    @Override
    public void onGetMsgFailed(long[] idList) {
        Trace.T(idList.length);
    }

    @Override
    public void onGetRemainSpaceOk(long capacity, long remain) {
        CoreContext.getInstance().getSettingManager().getUserSetting().setFavoriteRemain(remain);
        Bundle data = new Bundle();
        data.putLong("capacity", capacity);
        data.putLong("remain", remain);
        CoreService.sendToMain("NOTIFY_FAVORITE_REMAIN_SPACE", 1048579, data);
    }

    @Override
    public void onGetRemainSpaceFailed(CinTransaction t, String errMsg) {
        CoreService.sendToMain("NOTIFY_FAVORITE_REMAIN_SPACE", 1048580);
    }
}
