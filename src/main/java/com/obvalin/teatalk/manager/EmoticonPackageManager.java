/*
 * Holds two lazily loaded lists of emoticon package beans, the user's own packages and the shop
 * packages, both read through EmoticonPackageDAO. A broadcast listener updates progress and status
 * on beans in the own list when download and install notifications arrive. On install success it
 * also reloads the panel thumbnail path and notifies the UI. Callers filter the own list by status
 * and sort it by local sequence, and they reorder, insert and delete packages, writing each change
 * to the database and to the loaded list. Loading the own list removes the first package whose id
 * is -100000.
 */
package com.obvalin.teatalk.manager;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.api.broadcast.DataBroadcast;
import com.android.api.utils.lang.CommonUtils;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.dao.EmoticonPackageDAO;
import com.obvalin.teatalk.model.EmoticonPackageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EmoticonPackageManager implements DataBroadcast.DataBroadcasterListener
{
    private static final String TAG = "EmoticonPackageManager";

    public static String DIR;

    public static final int EMOTICON_UPDATE_LEVEL_MY = 0;
    public static final int EMOTICON_UPDATE_LEVEL_SHOP = 1;
    public static final int EMOTICON_UPDATE_LEVEL_ALL = 2;

    /**
     * Sorts ascending by local sequence, so getMyEmoticonPsckages returns sequences 3, 1, 2 as 1,
     * 2, 3.
     */
    private Comparator<EmoticonPackageBean> localSequenceComparator = new Comparator<EmoticonPackageBean>()
    {
        @Override
        public int compare(EmoticonPackageBean left, EmoticonPackageBean right)
        {
            return compareByLocalSequence(left, right);
        }

        public int compareByLocalSequence(EmoticonPackageBean left, EmoticonPackageBean right)
        {
            return left.getLocalSequence() - right.getLocalSequence();
        }
    };

    /**
     * Null until first needed; loadMyPackages fills it from the database, and
     * reorderLocalEmoticonPackage replaces it with the caller's list.
     */
    private List<EmoticonPackageBean> myPackages;
    /**
     * Null until getShopList or findEmoticonPackageBean loads it; getShopList with update set to
     * true reads it again.
     */
    private List<EmoticonPackageBean> shopPackages;
    private ContentResolver mCr;

    public EmoticonPackageManager(ContentResolver cr)
    {
        registerReceiver();
        // The stored resolver serves the DAO calls in this class except those in
        // reorderLocalEmoticonPackage, getShopList and deleteMyEmoticon, which take a resolver
        // from a context.
        this.mCr = cr;
        // 初始化已下载表情包，下载状态
        EmoticonPackageDAO.initStatusMy(mCr);
    }

    private BroadcastReceiver receiver = null;

    private void registerReceiver()
    {
        // This registration delivers only the download-status and install actions to onReceive.
        receiver = RCSAppContext.getInstance().getBroadcast().getReceiver(this);
        // 注册广播
        IntentFilter intentFilterChanged = new IntentFilter();
        intentFilterChanged.addAction("NOTIFY_EMOTICON_DOWNLOAD_STATUS");
        intentFilterChanged.addAction("NOTIFY_EMOTICON_INSTALL");
        RCSAppContext.getInstance().getBroadcast().registerReceiver(receiver, intentFilterChanged);
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle)
    {
        int tmp;
        String key;
        EmoticonPackageBean packageBen;

        if ("NOTIFY_EMOTICON_DOWNLOAD_STATUS".equals(action))
        {

            // For type 1048577, the bundle's "index" int becomes the progress of the own package
            // whose token equals the bundle's "token"; an unknown token is ignored.
            if (type == 1048577)
            {
                tmp = bundle.getInt("index");
                key = bundle.getString("token");

                packageBen = findMyEmoticonPackageBean(key);
                if (packageBen != null)
                {
                    packageBen.setProgress(tmp);
                }
            }
            else if (type == 1048580)
            {
                // For type 1048580, the "index" key is read as a long package id rather than an
                // int, and the matching own package gets status 5.
                packageBen = findMyEmoticonPackageBean(bundle.getLong("index"));
                if (packageBen != null)
                {
                    packageBen.setCurrentStatus(5);
                }
            }
        }
        else if (action.equals("NOTIFY_EMOTICON_INSTALL"))
        {
            // The package id comes from the bundle's "KEY" long; if no own package has that id,
            // the notification is dropped.
            packageBen = findMyEmoticonPackageBean(bundle.getLong("KEY"));
            if (packageBen != null)
            {
                // Type 1048579 reloads the tab icon path from the database, sets status 8 and
                // broadcasts NOTIFY_EMOTICON_INSTALL_UI_COMPLETE with type 1048581; any other type
                // sets status 9.
                if (type == 1048579)
                {
                    packageBen.setPanelThumbPath(EmoticonPackageDAO.getEmoticonPackageTabIconPath(mCr,
                            packageBen.getPackageId()));
                    packageBen.setCurrentStatus(8);
                    // 通知UI更新
                    RCSAppContext.getInstance().getBroadcast()
                            .sendBroadcast("NOTIFY_EMOTICON_INSTALL_UI_COMPLETE", 1048581);
                }
                else
                {
                    packageBen.setCurrentStatus(9);
                }
            }
        }
    }

    /**
     * Loads the own list if needed and skips beans with status 0; with isOnlyInstall set it keeps
     * only status 8, the status onReceive sets on install. For example, statuses 0, 5 and 8 give
     * two beans, or one bean with isOnlyInstall. The result is a new sorted list that holds the
     * cached bean objects.
     */
    public List<EmoticonPackageBean> getMyEmoticonPsckages(boolean isOnlyInstall)
    {
        if (myPackages == null)
        {
            loadMyPackages();
        }
        List<EmoticonPackageBean> list = new ArrayList<EmoticonPackageBean>();
        for (EmoticonPackageBean bean : myPackages)
        {

            if (bean.getCurrentStatus() != 0)
            {
                if (isOnlyInstall)
                {
                    if (bean.getCurrentStatus() == 8)
                    {
                        list.add(bean);
                    }
                }
                else
                {
                    list.add(bean);
                }
            }
        }
        Collections.sort(list, localSequenceComparator);
        return list;
    }

    /**
     * Writes each bean with updateItemMy in list order, then adopts the caller's list as the own
     * list. The synchronized keyword makes two reorders run one after another; the other methods
     * here do not take that lock.
     */
    public synchronized void reorderLocalEmoticonPackage(Context context, List<EmoticonPackageBean> beans)
    {
        EmoticonPackageBean bean;
        for (int i = 0; i < beans.size(); ++i)
        {
            bean = beans.get(i);
            EmoticonPackageDAO.updateItemMy(context.getContentResolver(), bean);
        }
        this.myPackages = beans;
    }

    /**
     * The same cached list object is returned on every call until update is true.
     */
    public List<EmoticonPackageBean> getShopList(Context context, boolean update)
    {
        if (shopPackages == null || update)
        {
            shopPackages = EmoticonPackageDAO.getEmoticonPackagesShop(context.getContentResolver());
        }
        return shopPackages;
    }

    /**
     * Searches the shop list, not the own list, loading it on first use; returns null when no id
     * matches.
     */
    public EmoticonPackageBean findEmoticonPackageBean(long packageId)
    {
        if (shopPackages == null)
        {
            shopPackages = EmoticonPackageDAO.getEmoticonPackagesShop(mCr);
        }

        for (EmoticonPackageBean bean : shopPackages)
        {
            if (bean.getPackageId() == packageId)
            {
                return bean;
            }
        }
        return null;
    }

    /**
     * Linear search in which the first bean with the id wins; null means the package is not in the
     * own list.
     */
    public EmoticonPackageBean findMyEmoticonPackageBean(long packageId)
    {
        if (myPackages == null)
        {
            loadMyPackages();
        }

        for (EmoticonPackageBean bean : myPackages)
        {
            if (bean.getPackageId() == packageId)
            {
                return bean;
            }
        }
        return null;
    }

    /**
     * Matches by calling equals on each bean's token with the given token.
     */
    public EmoticonPackageBean findMyEmoticonPackageBean(String token)
    {
        if (myPackages == null)
        {
            loadMyPackages();
        }

        for (EmoticonPackageBean bean : myPackages)
        {
            if (bean.getToken().equals(token))
            {
                return bean;
            }
        }
        return null;
    }

    /**
     * 添加到我的表情包
     */
    public boolean insertMyEmoticonPackage(EmoticonPackageBean shopBean)
    {

        // The database insert comes first; the in-memory list changes only when the insert
        // succeeded and the list is already loaded, otherwise the next load reads the row from the
        // database.
        boolean isInsertSuccess = EmoticonPackageDAO.insertMy(mCr, shopBean);

        if (isInsertSuccess)
        {
            // A new bean is filled from shopBean through CommonUtils.clone, and that new object,
            // not shopBean, goes into the own list.
            EmoticonPackageBean localBean = new EmoticonPackageBean();
            CommonUtils.clone(shopBean, localBean);

            if (myPackages != null)
            {
                myPackages.add(localBean);
            }
        }
        return isInsertSuccess;
    }

    public void deleteMyEmoticon(long packageId)
    {
        EmoticonPackageBean targetBean = null;

        for (EmoticonPackageBean bean : myPackages)
        {
            if (bean.getPackageId() == packageId)
            {
                targetBean = bean;
                break;
            }
        }
        // If the package is still downloading, downloadEmoticonPackage is called with its id,
        // token, size and a final argument of true before the package is removed.
        if (targetBean != null && targetBean.isDownLoading())
        {
            RCSAppContext
                    .getInstance()
                    .getAidlManager()
                    .downloadEmoticonPackage(targetBean.getPackageId(), targetBean.getToken(),
                            targetBean.getFileSize(), true);
        }
        myPackages.remove(targetBean);
        EmoticonPackageDAO.deleteMy(RCSAppContext.getInstance().getContext().getContentResolver(), packageId);

    }

    /**
     * Replaces the own list with a fresh database read, then removes the first entry whose package
     * id is -100000, so that entry is left out of lookups and of getMyEmoticonPsckages.
     */
    private void loadMyPackages()
    {
        myPackages = EmoticonPackageDAO.getEmoticonPackagesMy(mCr);
        int index = -1;
        for (int i = 0; i < myPackages.size(); i++)
        {
            if (myPackages.get(i).getPackageId() == -100000L)
            {
                index = i;
                break;
            }
        }
        if (index != -1)
        {
            myPackages.remove(index);
        }
    }
}
