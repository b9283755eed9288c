/*
 * Stores the menu catalogue locally and returns it in several ways: all menus, one menu by route
 * code, the menus of a group, and the home-screen set for the simplified or standard layout. An
 * update replaces the whole table, turns image icon paths into full portal URLs and prefetches
 * home-screen icons into Fresco's disk cache before the insert.
 */
package com.talmetec.common.db.service;

import android.net.Uri;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.BuddyMenuDao;
import com.talmetec.common.db.DaoSession;
import com.talmetec.common.db.model.BuddyMenu;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.utils.SPUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class BuddyMenuService {

    DaoSession daoSession;

    public BuddyMenuService(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public List<BuddyMenu> getBuddyMenus() {
        // Menus with the same AllSeqNo are ordered by SysMenuInfoId, which gives a stable order;
        // an empty table returns null.
        List<BuddyMenu> list = daoSession.getBuddyMenuDao()
                .queryBuilder().orderAsc(BuddyMenuDao.Properties.AllSeqNo).orderAsc(BuddyMenuDao.Properties.SysMenuInfoId).list();
        return list == null || list.size() == 0 ? null : list;
    }

    public BuddyMenu getBuddyMenusByCode(String menuRouteCode) {
        List<BuddyMenu> list = daoSession.getBuddyMenuDao()
                .queryBuilder()
                .where(BuddyMenuDao.Properties.MenuRouteCode.eq(menuRouteCode))
                .list();
        // If several menus share a route code, the first row returned is used.
        return CodeUtils.isEmpty(list) ? null : list.get(0);
    }

    public List<BuddyMenu> getDefaultMenus() {
        List<BuddyMenu> list;
        // The stored home-layout preference decides which flag and which sequence column drive the
        // query, so switching layout changes both the set of menus and their order.
        if (SPUtils.getHomeSimpleVersion(BuddyApplication.getInstance())) {//当前为 简洁版
            list = daoSession.getBuddyMenuDao()
                    .queryBuilder()
                    .where(BuddyMenuDao.Properties.SimplifyMenuFlag.eq(true))
                    .orderAsc(BuddyMenuDao.Properties.SimplifySeqNo)
                    .list();
        } else {//当前为 标准版
            list = daoSession.getBuddyMenuDao()
                    .queryBuilder()
                    .where(BuddyMenuDao.Properties.DefaultMenuFlag.eq(true))
                    .orderAsc(BuddyMenuDao.Properties.DefaultSeqNo)
                    .list();
        }
        // Null entries and disabled menus are dropped; the method never returns null and gives an
        // empty list when nothing qualifies.
        List<BuddyMenu> result = new ArrayList<>();
        if (CodeUtils.isNotEmpty(list)) {
            for (BuddyMenu menu : list) {
                if (menu == null) {
                    continue;
                }
                if (!menu.isDisable()) {
                    result.add(menu);
                }
            }
        }
        return CodeUtils.isNotEmpty(result) ? result : new ArrayList<>();
    }

    public void updateBuddyMenus(List<BuddyMenu> buddyMenus) {

        daoSession.getBuddyMenuDao().deleteAll();

        // Image-icon menus get the portal file URL put in front of both icon paths, so a stored
        // path icon/a.png becomes the portal base followed by icon/a.png. This runs before the
        // prefetch and the insert so that both use the full URL, and it changes the objects in the
        // caller's list.
        for (BuddyMenu b : buddyMenus) {
            if ("IMAGE_ICON".equals(b.getIconOpenMode())) {
                b.setBackendIconPath(RequestManager.base.getPortalFileUrl() + b.getBackendIconPath());
                b.setBackendIconLightPath(RequestManager.base.getPortalFileUrl() + b.getBackendIconLightPath());
            }
        }

        //本地缓存 常用首页图标
        for (BuddyMenu b : buddyMenus) {
            // Only menus shown on a home layout are prefetched, and each of the two icon paths is
            // fetched only when it is not empty.
            if (b.isDefaultMenuFlag() || b.getSimplifyMenuFlag()) {
                String iconPath;
                String iconLightPath;
                iconPath = b.getBackendIconPath();
                iconLightPath = b.getBackendIconLightPath();
                if (CodeUtils.isNotEmpty(iconPath)) {
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(iconPath)).build();
                    Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, null);
                }
                if (CodeUtils.isNotEmpty(iconLightPath)) {
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(iconLightPath)).build();
                    Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, null);
                }
            }
        }

        daoSession.getBuddyMenuDao().insertInTx(buddyMenus);
    }

    public List<BuddyMenu> getBuddyMenusByGroup(Long groupId) {

        List<BuddyMenu> list = daoSession.getBuddyMenuDao()
                .queryBuilder()
                .where(BuddyMenuDao.Properties.SysMenuGroupId.eq(groupId))
                .orderAsc(BuddyMenuDao.Properties.AllSeqNo)
                .build()
                .list();
        // Returns an empty list instead of null when the group has no menus.
        return list != null ? list : new ArrayList<>();
    }

}
