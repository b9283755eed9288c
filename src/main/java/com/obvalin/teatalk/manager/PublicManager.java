/*
 * Caches public-account lists (followed, all, search results and recommended) and refreshes them
 * from public-account broadcasts. For each action it updates the matching list, either from the
 * bundle's "KEY" serializable or from the AIDL manager. It then re-broadcasts the matching "_UI"
 * action with the same status, 1048579 or 1048580. UI code reads the lists through the Find
 * methods or through the convert methods, which turn PublicEntity objects into
 * ContactItemViewModel rows with pinyin keys. A successful set-focus also sends a request for the
 * followed list after two seconds and, when the bundle flag is false, deletes the account's
 * session.
 */
package com.obvalin.teatalk.manager;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.dalnetix.cinclientsocial.entity.PublicEntity;
import com.android.api.broadcast.DataBroadcast;
import com.android.api.utils.FinLog;
import com.android.api.utils.pinyin.ChineseToPinyinResource;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.core.worker.PublicWorker;
import com.obvalin.teatalk.database.dao.PublicDAO;
import com.obvalin.teatalk.model.ContactItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class PublicManager extends TBaseManager implements DataBroadcast.DataBroadcasterListener
{
    /**
     * Together with PUBLIC_ACCOUNT_ID_END this bounds the ids that getPublicAccountById looks up,
     * both ends inclusive. Example: 650000000000 is looked up, 700000000001 returns null.
     */
    public static final long PUBLIC_ACCOUNT_ID_START = 600000000000L;
    public static final long PUBLIC_ACCOUNT_ID_END = 700000000000L;
    public static final String TAG = "PublicManager";
    /**
     * Can become null when the AIDL manager returns null, so readers of this field check for null.
     */
    private List<PublicEntity> focusList = new ArrayList<PublicEntity>();
    private List<PublicEntity> allList = new ArrayList<PublicEntity>();
    private List<PublicEntity> searchList = new ArrayList<PublicEntity>();
    /**
     * Shared by getShowList, getSearchList and getRecommondList, so it holds whichever list was
     * converted last.
     */
    private List<ContactItemViewModel> showList = new ArrayList<ContactItemViewModel>();
    private List<PublicEntity> recommendList = new ArrayList<PublicEntity>();
    private BroadcastReceiver publicReceiver;
    private ContentResolver mCr;

    public PublicManager(ContentResolver cr) {
        mCr = cr;
        // The followed list is fetched before the receiver is registered.
        focusList = RCSAppContext.getInstance().getAidlManager()
                .getFocusPublicList(mCr);
        registerFilters();
    }

    public List<PublicEntity> getFocusPublicList() {
        return focusList;
    }

    List<PublicEntity> getGetAllList() {
        return allList;
    }

    List<PublicEntity> getSearChList() {
        return searchList;
    }

    /**
     * Re-fetches the followed list from the AIDL manager on each call, replacing the cache, then
     * scans it. A null list gives null.
     */
    public PublicEntity FindPublicFromFocusList(long id) {
        focusList = RCSAppContext.getInstance().getAidlManager()
                .getFocusPublicList(mCr);
        if (focusList == null)
            return null;
        for (PublicEntity publicEntity : focusList) {
            if (id == publicEntity.getPublicId())
                return publicEntity;
        }
        return null;
    }

    public PublicEntity getCurreEntity() {
        return RCSAppContext.getInstance().getAidlManager()
                .getcurrentEntity();
    }

    /**
     * Does not refresh. It scans the list stored by the last successful NOTIFY_PUBLIC_GET_ALL.
     */
    public PublicEntity FindPublicFromAllList(long id) {
        for (PublicEntity publicEntity : allList) {
            if (id == publicEntity.getPublicId())
                return publicEntity;
        }
        return null;
    }

    public PublicEntity FindPublicFromSearchList(long id) {
        // Re-fetches the search results from the AIDL manager before scanning them.
        searchList = RCSAppContext.getInstance().getAidlManager()
                .getSearchPublicList(mCr);
        for (PublicEntity publicEntity : searchList) {
            if (id == publicEntity.getPublicId())
                return publicEntity;
        }
        return null;
    }

    /**
     * Scans the list stored by the last successful NOTIFY_PUBLIC_GET_RECOMMEND_LIST.
     */
    public PublicEntity FindPublicFromRecommondList(long id) {
        for (PublicEntity publicEntity : recommendList) {
            if (id == publicEntity.getPublicId())
                return publicEntity;
        }
        return null;
    }

    @Override
    public void onReceive(String action, int status, Bundle bundle) {
        DataBroadcast broadcast = RCSAppContext.getInstance().getBroadcast();
        if ("NOTIFY_PUBLIC_GET_ALL".equals(action)) {
            if (status == 1048579) {
                // The list is taken from the bundle's "KEY" entry by cast. Statuses other than the
                // two handled here send no UI broadcast.
                allList = (ArrayList<PublicEntity>) bundle
                        .getSerializable("KEY");
                broadcast.sendBroadcast("NOTIFY_PUBLIC_GET_ALL_UI",
                        1048579);
            } else if (status == 1048580) {
                broadcast.sendBroadcast("NOTIFY_PUBLIC_GET_ALL_UI",
                        1048580);
            }
        } else if ("NOTIFY_PUBLIC_GET_FOCUS".equals(action)) {
            if (status == 1048579) {
                focusList = RCSAppContext.getInstance().getAidlManager()
                        .getFocusPublicList(mCr);
                // A null list returns early, so neither the focus UI broadcast nor the session
                // refresh is sent.
                if (focusList == null) {
                    Trace.T("error NOTIFY_PUBLIC_GET_FOCUS");
                    return;
                }
                for (PublicEntity pe : focusList) {
                    Log.e("aaaa","mFocusList getPortraitId"+pe.getPortraitId());
                }
                broadcast.sendBroadcast(
                        "NOTIFY_PUBLIC_GET_FOCUS_UI",
                        1048579);
                // The session list refresh gets the original bundle.
                broadcast.sendBroadcast("NOTIFY_SESSION_LIST_REFRESH", 1048579, bundle);
                FinLog.e("login", "login requestPublicGetFocus toUI:"+System.currentTimeMillis());
            } else if (status == 1048580) {
                broadcast.sendBroadcast(
                        "NOTIFY_PUBLIC_GET_FOCUS_UI",
                        1048580);
            }
        } else if ("NOTIFY_PUBLIC_SEARCH".equals(action)) {
            if (status == 1048579) {
                searchList = RCSAppContext.getInstance().getAidlManager()
                        .getSearchPublicList(mCr);
                broadcast.sendBroadcast("NOTIFY_PUBLIC_SEARCH_UI",
                        1048579);
            } else if (status == 1048580) {
                broadcast.sendBroadcast("NOTIFY_PUBLIC_SEARCH_UI",
                        1048580);
            }
        } else if (action.equals("NOTIFY_PUBLIC_GET_RECOMMEND_LIST")) {
            if (status == 1048579) {
                recommendList = (ArrayList<PublicEntity>) bundle.getSerializable("KEY");
                broadcast.sendBroadcast("NOTIFY_PUBLIC_GET_RECOMMEND_LIST_UI",
                        1048579);
            } else {
                broadcast.sendBroadcast("NOTIFY_PUBLIC_GET_RECOMMEND_LIST_UI",
                        1048580);
            }

        } else if ("NOTIFY_PUBLIC_GET_MENU".equals(action)) {
            // The followed list is refreshed whatever the status. Only PUBLIC_ID is copied into a
            // new bundle for the UI.
            focusList = RCSAppContext.getInstance().getAidlManager()
                    .getFocusPublicList(mCr);
            long publicId = bundle.getLong("PUBLIC_ID");
            Bundle b = new Bundle();
            b.putLong("PUBLIC_ID", publicId);
            if (status == 1048579) {
                broadcast.sendBroadcast("NOTIFY_PUBLIC_GET_MENU_UI",
                        1048579, b);
            } else if (status == 1048580) {
                broadcast.sendBroadcast("NOTIFY_PUBLIC_GET_MENU_UI",
                        1048580, b);
            }
        } else if ("NOTIFY_PUBLIC_SET_FOCUS".equals(action)) {
            if (status == 1048579) {
                // The user id is read now, so the delayed request uses the account current at this
                // moment.
                final long cn = RCSAppContext.getInstance().mAccount.userId;
                // After 2000 ms the focus-list request built by PublicWorker is sent through the
                // AIDL manager.
                RCSAppContext.getInstance().mHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        RCSAppContext.getInstance().getAidlManager().sendCinMessage(PublicWorker.requestPublicGetFocus(cn));
                    }
                }, 2000);//2秒之后同步公共号列表
                long pubId = bundle.getLong("PUBLIC_ID", 0);
                boolean flag = bundle.getBoolean("KEY", false);//true关注 false取消关注
                if (flag == false) {//取消关注，删除会话
                    RCSAppContext.getInstance().getSessionManager().deleteSession(RCSAppContext.getInstance().getSessionManager().getSessionByPublicId(pubId));
                }
                // The local followed list is refreshed at once, before the delayed request runs.
                focusList = RCSAppContext.getInstance().getAidlManager().getFocusPublicList(mCr);
                broadcast.sendBroadcast("NOTIFY_PUBLIC_SET_FOCUS_UI", 1048579, bundle);
                broadcast.sendBroadcast("NOTIFY_SESSION_LIST_REFRESH", 1048579, bundle);//会话列表刷新
            } else if (status == 1048580) {
                broadcast.sendBroadcast(
                        "NOTIFY_PUBLIC_SET_FOCUS_UI",
                        1048580, bundle);
            }
        } else if ("NOTIFY_PUBLIC_SET_RECEIVE".equals(action)) {
            if (status == 1048579) {
                focusList = RCSAppContext.getInstance().getAidlManager()
                        .getFocusPublicList(mCr);
                broadcast.sendBroadcast(
                        "NOTIFY_PUBLIC_SET_RECEIVE_UI",
                        1048579, bundle);
            } else if (status == 1048580) {
                // The failure broadcast carries no bundle, while the success broadcast forwards
                // it.
                broadcast.sendBroadcast(
                        "NOTIFY_PUBLIC_SET_RECEIVE_UI",
                        1048580);
            }
        } else if ("NOTIFY_PUBLIC_MENU_MSG".equals(action)) {
            if (status == 1048579) {
                broadcast.sendBroadcast("NOTIFY_PUBLIC_MENU_MSG_UI",
                        1048579, bundle);
            } else if (status == 1048580) {
                broadcast.sendBroadcast("NOTIFY_PUBLIC_MENU_MSG_UI",
                        1048580);
            }
        } else if ("NOTIFY_PUBLIC_CARD_INFO".equals(action)) {
            if (status == 1048579) {
                long publicId = bundle.getLong("PUBLIC_ID");
                PublicEntity publicEntity = (PublicEntity) bundle
                        .getSerializable("KEY");
                // The UI gets the original bundle unchanged and reads the card data from it.
                broadcast.sendBroadcast(
                        "NOTIFY_PUBLIC_CARD_INFO_UI",
                        1048579, bundle);
            } else if (status == 1048580) {
                broadcast.sendBroadcast(
                        "NOTIFY_PUBLIC_CARD_INFO_UI",
                        1048580);
            }
        }

    }

    @Override
    public void onUnRegisterReceiver() {
    }

    @Override
    public void onRegisterReceiver() {
        // Registration is guarded by the base-class flag, which is set only here.
        if (!isRegisterReceiver()) {
            registerFilters();
            setRegisterReceiver(true);
        }
    }

    private void registerFilters() {
        // Each call obtains a new receiver and overwrites this field.
        publicReceiver = RCSAppContext.getInstance().getBroadcast()
                .getReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("NOTIFY_PUBLIC_GET_ALL");
        filter.addAction("NOTIFY_PUBLIC_GET_FOCUS");
        filter.addAction("NOTIFY_PUBLIC_GET_MENU");
        filter.addAction("NOTIFY_PUBLIC_SEARCH");
        filter.addAction("NOTIFY_PUBLIC_SET_FOCUS");
        filter.addAction("NOTIFY_PUBLIC_SET_RECEIVE");
        filter.addAction("NOTIFY_PUBLIC_MENU_MSG");
        filter.addAction("NOTIFY_PUBLIC_CARD_INFO");
        filter.addAction("NOTIFY_PUBLIC_GET_RECOMMEND_LIST");

        RCSAppContext.getInstance().getBroadcast()
                .registerReceiver(publicReceiver, filter);
    }

    /**
     * Rebuilds showList from the followed list and returns a separate copy, so clearing showList
     * later does not empty the caller's list.
     */
    public List<ContactItemViewModel> getShowList() {
        List<ContactItemViewModel> tempShowList = new ArrayList<ContactItemViewModel>();
        showList = convertByPublicAccountList(focusList);
        tempShowList.addAll(showList);
        return tempShowList;
    }

    /**
     * Converts the search results into showList and returns a copy of it.
     */
    public List<ContactItemViewModel> getSearchList() {
        List<ContactItemViewModel> tempShowList = new ArrayList<ContactItemViewModel>();
        showList = convertByPublicAccountList(searchList);
        tempShowList.addAll(showList);
        return tempShowList;
    }

    public List<ContactItemViewModel> getRecommondList() {
        // Returns showList itself, not a copy, so clearShowList also empties the list the caller
        // holds.
        showList = convertByPublicAccountList(recommendList);
        return showList;
    }

    public List<ContactItemViewModel> convertByPublicAccountList(
            List<PublicEntity> pubicAccounts) {
        List<ContactItemViewModel> contacts = new ArrayList<ContactItemViewModel>();
        // A null or empty input gives an empty list. An exception from convert is logged and that
        // entry is skipped. A null entry is added as null, because convert returns null for it.
        // Example: [a, null, b] gives [va, null, vb].
        if (pubicAccounts != null && pubicAccounts.size() > 0) {

            for (int i = 0; i < pubicAccounts.size(); i++) {
                PublicEntity publicEntity = pubicAccounts.get(i);
                try {
                    contacts.add(convert(publicEntity));
                } catch (Exception ex) {
                    FinLog.e("ContactConvertSearchResultModel",
                            "ContactConvertSearchResultModel >> convert > NullPointer");
                    continue;
                }
            }
        }
        return contacts;
    }

    /**
     * 将公众号转换为联系人列表项
     */
    public ContactItemViewModel convert(PublicEntity pubicAccount) {
        if (pubicAccount == null)
            return null;

        // company is always null in the result.
        String name, company = null, pyShort, py;

        name = pubicAccount.getName();
        // py is taken from the name as given, and pyShort from the upper-cased name. Both are null
        // when the name is null.
        py = name == null ? null : ChineseToPinyinResource.getInstance()
                .getPinYin(name);
        pyShort = name != null ? ChineseToPinyinResource.getInstance()
                .getPinYin(name.toUpperCase()) : null;

        return new ContactItemViewModel(name, company, py, pyShort,
                pubicAccount.getPublicId(), -1L, 4L,
                pubicAccount.getPortraitId(), pubicAccount.getDescrpiton(),
                4, null, false,
                pubicAccount.getIntro());
    }
    public void clearShowList() {
        showList.clear();
    }

    /**
     * recommendList is left as it is. clearRecommondList empties it separately.
     */
    public void clearAllPublicList() {
        if (focusList != null)
            focusList.clear();
        allList.clear();
        searchList.clear();
        clearShowList();
    }

    public PublicEntity getPublicAccountById(long id) {
        // Ids outside the inclusive range return null without a DAO lookup.
        if(id<=PUBLIC_ACCOUNT_ID_END&&id>=PUBLIC_ACCOUNT_ID_START)
        	return PublicDAO.getOne(mCr,id);
        return null;
    }

    public void clearSearchList() {
        searchList.clear();
    }
    public void clearRecommondList() {
        recommendList.clear();
    }




}
