/*
 * Turns results of public-account requests into database updates and messages to the main side.
 * The constructor registers the worker as its own broker listener on the shared client, so each
 * request sent through sendMessage comes back as one of the callbacks below. Success callbacks
 * write through PublicDAO, either to the database or to its cached lists, then call
 * CoreService.sendToMain with the notification name and 1048579. Failure callbacks send the same
 * name with 1048580. The menu and card-info successes return without notifying when their entity
 * is missing.
 */
package com.obvalin.teatalk.core.worker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.PublicBroker;
import com.dalnetix.cinclientsocial.entity.PublicEntity;
import com.dalnetix.cinclientsocial.entity.PublicMenuEntity;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.PublicDAO;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.List;

public class PublicWorker extends PublicBroker implements PublicBroker.PublicBrokerListener {
	/**
	 * Content resolver of the app context, taken once in the constructor and passed to the
	 * PublicDAO calls that read or write the database.
	 */
	private ContentResolver mCr;

	public PublicWorker() {
		// Registering this object as listener is what routes responses to requests sent by this
		// broker into the callbacks of this class; the shared client must already exist in
		// CoreContext.
		init(CoreContext.getInstance().mCinClient, this);
		mCr = CoreContext.getInstance().getContext().getContentResolver();
	}

	public void sendMessage(CinMessage msg) {
		// Only requests can be sent: a message that is not a CinRequest fails here with
		// ClassCastException.
		sendRequest((CinRequest) msg);
	}

	@Override
	public void onPublicGetAllOk(long index, long total, long currenttotal, ArrayList<PublicEntity> pullicEntityList) {
		Bundle bundle = new Bundle();
		// The whole list goes out as one serializable under "KEY"; the paging values index, total
		// and currenttotal are not forwarded.
		bundle.putSerializable("KEY", pullicEntityList);
		CoreService.sendToMain("NOTIFY_PUBLIC_GET_ALL", 1048579, bundle);
	}

	@Override
	public void onPublicGetAllFailed(String code) {
		Bundle bundle = new Bundle();
		bundle.putString("content", code);
		CoreService.sendToMain("NOTIFY_PUBLIC_GET_ALL", 1048580, bundle);
	}

	/**
	 * 1、删取消关注的服务号 2、已存在的、更新服务号 3、增加新的服务号
	 */
	@Override
	public void onPublicGetFocusOk(ArrayList<PublicEntity> focusList) {
		// Syncs the stored followed accounts with the server list in two passes: first drop stored
		// ids absent from focusList, then update ids present in both and insert the rest. With
		// stored ids {1, 2} and server ids {2, 3}, id 1 is deleted, 2 updated and 3 inserted. The
		// stored list is read once before any change, so a deleted id stays in it, but it can
		// never match the server list in the second pass.
		List<PublicEntity> focusListInDB = PublicDAO.getFocusPublicList(mCr);
		for (PublicEntity publicEntity : focusListInDB) {
			boolean isExist = false;
			long publicUid = publicEntity.getPublicId();
			for (PublicEntity publicEntity2 : focusList) {
				if (publicEntity2.getPublicId() == publicUid) {
					isExist = true;
					break;
				}
			}
			if (!isExist)
				PublicDAO.deleteOne(mCr, publicUid);
		}

		for (PublicEntity publicEntity : focusList) {
			boolean isExist = false;
			long publicUid = publicEntity.getPublicId();
			for (PublicEntity publicEntity2 : focusListInDB) {
				if (publicEntity2.getPublicId() == publicUid) {
					isExist = true;
					break;
				}
			}
			// Matching is by public id alone, so an entry the server still lists overwrites the
			// stored row with the server copy.
			if (isExist) {
				PublicDAO.updateOne(mCr, publicEntity);
			} else {
				PublicDAO.insertOne(mCr, publicEntity);
			}
		}
		// The synced list is not sent along; receivers must read the database again.
		CoreService.sendToMain("NOTIFY_PUBLIC_GET_FOCUS", 1048579, null);
	}

	@Override
	public void onPublicGetFocusFailed(String code) {
		Bundle bundle = new Bundle();
		bundle.putString("content", code);
		CoreService.sendToMain("NOTIFY_PUBLIC_GET_FOCUS", 1048580, bundle);
	}

	@Override
	public void onPublicGetMenuOk(long publicID, ArrayList<PublicMenuEntity> menuList, byte[] menuBlob) {
		PublicEntity publicEntity = PublicDAO.getOne(mCr, publicID);
		// No notification is sent when the account is not stored, so whoever asked for the menu
		// gets neither a success nor a failure message.
		if (publicEntity == null)
			return;
		Bundle bundle = new Bundle();
		bundle.putLong("PUBLIC_ID", publicID);
		//更新PublicEntity中的menuList
		List<PublicEntity> focusList = PublicDAO.getFocusList();
		for (PublicEntity publicEntity2 : focusList) {
			if (publicEntity2.getPublicId() == publicID) {
				publicEntity2.setMenuList(menuList);
				publicEntity2.setMenuBlob(menuBlob);
				PublicDAO.updateOne(mCr, publicEntity2);
			}
		}
		CoreService.sendToMain("NOTIFY_PUBLIC_GET_MENU", 1048579, bundle);
	}

	@Override
	public void onPublicGetMenuFailed(long publicID, String code) {
		Bundle bundle = new Bundle();
		bundle.putLong("PUBLIC_ID", publicID);
		bundle.putString("content", code);
		CoreService.sendToMain("NOTIFY_PUBLIC_GET_MENU", 1048580, bundle);
	}

	@Override
	public void onPublicSearchOk(String key, long totalCount, long currentCount, long totalPages, ArrayList<PublicEntity> entity) {
		Bundle bundle = new Bundle();
		bundle.putString("content", key);
		// Receivers read totalPages under "total_count", totalCount under "index" and currentCount
		// under "status". The results themselves go to PublicDAO.setSearchList rather than into
		// the bundle.
		bundle.putLong("total_count", totalPages);
		bundle.putLong("index", totalCount);
		bundle.putLong("status", currentCount);

		PublicDAO.setSearchList(entity);

		CoreService.sendToMain("NOTIFY_PUBLIC_SEARCH", 1048579, bundle);
	}

	@Override
	public void onPublicSearchFailed(String key, String code) {
		Bundle bundle = new Bundle();
		bundle.putString("content", code);
		CoreService.sendToMain("NOTIFY_PUBLIC_SEARCH", 1048580, bundle);
	}

	@Override
	public void onPublicSetFocusOk(long publicID, boolean isFocus, int type) {
		ContentValues values = new ContentValues();
		// Following upserts the row with the attentive flag set to 1; unfollowing deletes the row
		// entirely rather than clearing the flag.
		if (isFocus) {
			values.put("public_is_attentive", 1);
			PublicDAO.insertOrUpdateOne(mCr, publicID, values);
		} else {
			PublicDAO.deleteOne(mCr, publicID);
		}
		Bundle bundle = new Bundle();
		bundle.putLong("PUBLIC_ID", publicID);
		bundle.putBoolean("KEY", isFocus);
		// The type argument is passed on under "FAILTYPE" even on this success path.
		bundle.putInt("FAILTYPE", type);
		CoreService.sendToMain("NOTIFY_PUBLIC_SET_FOCUS", 1048579, bundle);
	}

	@Override
	public void onPublicSetFocusFailed(long publicID, String code) {
		Bundle bundle = new Bundle();
		bundle.putLong("PUBLIC_ID", publicID);
		bundle.putString("content", code);
		CoreService.sendToMain("NOTIFY_PUBLIC_SET_FOCUS", 1048580, bundle);
	}

	@Override
	public void onPublicSetReceiveOk(long publicID, boolean isReceive) {
		ContentValues values = new ContentValues();

		// Stored as 1 or 0 so the column holds an integer flag; insertOrUpdateOne writes it for
		// this id whether or not a row is stored yet.
		values.put("public_isreveive_message", isReceive ? 1 : 0);
		PublicDAO.insertOrUpdateOne(mCr, publicID, values);
		Bundle bundle = new Bundle();
		bundle.putLong("PUBLIC_ID", publicID);
		bundle.putBoolean("KEY", isReceive);
		CoreService.sendToMain("NOTIFY_PUBLIC_SET_RECEIVE", 1048579, bundle);
	}

	@Override
	public void onPublicSetReceiveFailed(long publicID, String code) {
		Bundle bundle = new Bundle();
		bundle.putLong("PUBLIC_ID", publicID);
		bundle.putString("content", code);
		CoreService.sendToMain("NOTIFY_PUBLIC_SET_RECEIVE", 1048580, bundle);
	}

	@Override
	public void onSendPublicMenuMsgOk(long msuid, String msgid) {
		Bundle bundle = new Bundle();
		bundle.putLong("PUBLIC_ID", msuid);
		// Success carries the message id under "content", while the failure callback puts the
		// error code under that key and drops msgid.
		bundle.putString("content", msgid);
		CoreService.sendToMain("NOTIFY_PUBLIC_MENU_MSG", 1048579, bundle);
	}

	@Override
	public void onSendPublicMenuMsgFailed(long msuid, String msgid, String code) {
		Bundle bundle = new Bundle();
		bundle.putLong("PUBLIC_ID", msuid);
		bundle.putString("content", code);
		CoreService.sendToMain("NOTIFY_PUBLIC_MENU_MSG", 1048580, bundle);
	}

	@Override
	public void onPublicCardInfoOk(final PublicEntity entity) {
		if (entity == null)
			return;
		// Only an account that is already stored is updated; card info for an account that is not
		// stored is never inserted.
		if (PublicDAO.getOne(mCr, entity.getPublicId()) != null)
			PublicDAO.updateOne(mCr, entity);
		Bundle bundle = new Bundle();
		bundle.putLong("PUBLIC_ID", entity.getPublicId());

		PublicEntity removeEntity = null;
		List<PublicEntity> searchList = PublicDAO.getSearchList();
		// Finds the search result with the same id; if several match, only the last one is
		// removed. The fresh entity is then appended, so it moves to the end of the search list.
		for (PublicEntity publicEntity2 : searchList) {
			if (publicEntity2.getPublicId() == entity.getPublicId()) {
				removeEntity = publicEntity2;
			}
		}
		if (removeEntity != null) {
			PublicDAO.getSearchList().remove(removeEntity);
			PublicDAO.getSearchList().add(entity);
		}

		// The entity becomes the current one in PublicDAO whether or not it was stored or found
		// among the search results.
		PublicDAO.setCurrentPublicEntity(entity);
		CoreService.sendToMain("NOTIFY_PUBLIC_CARD_INFO", 1048579, bundle);
	}

	@Override
	public void onPublicCardInfoFailed(long publicID, String message) {
		Bundle bundle = new Bundle();
		// This failure keys the id under "to" rather than "PUBLIC_ID".
		bundle.putLong("to", publicID);
		bundle.putString("content", message);
		CoreService.sendToMain("NOTIFY_PUBLIC_CARD_INFO", 1048580, bundle);
	}

	@Override
	public void onPublicReportOK(long publicID) {
		Bundle bundle = new Bundle();
		bundle.putLong("PUBLIC_ID", publicID);
		CoreService.sendToMain("NOTIFY_PUBLIC_REPORT", 1048579, bundle);
	}

	@Override
	public void onPublicReportFailed(long publicID) {
		Bundle bundle = new Bundle();
		bundle.putLong("PUBLIC_ID", publicID);
		CoreService.sendToMain("NOTIFY_PUBLIC_REPORT", 1048580, bundle);
	}

	@Override
	public void onPublicGetRecommendListFailed(String message) {
		Bundle bundle = new Bundle();
		bundle.putString("content", message);
		CoreService.sendToMain("NOTIFY_PUBLIC_GET_RECOMMEND_LIST", 1048580, bundle);
	}

	@Override
	public void onPublicGetRecommendListOK(int totalCount, ArrayList<PublicEntity> recommendInfo) {
		Bundle bundle = new Bundle();
		// The int count is widened and stored as a long, so receivers must read it with getLong.
		bundle.putLong("total_count", totalCount);
		bundle.putSerializable("KEY", recommendInfo);
		CoreService.sendToMain("NOTIFY_PUBLIC_GET_RECOMMEND_LIST", 1048579, bundle);
	}

}
