/*
 * Fetches the public notice list and, for a logged-in user, the private message list in parallel.
 * It sorts each item by message type into private, broadcast and special lists. The resulting
 * NoticePool is returned and also published through liveNoticePool. One shared instance is reached
 * through getInstance, so every observer of liveNoticePool sees pools from every getMessage call.
 * Nothing is requested until the returned Single is subscribed.
 */
package com.talmetec.home.repository;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.model.BuddyNotice;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.home.api.Api;
import com.talmetec.home.model.NoticePool;
import com.talmetec.home.model.response.NoticeContent;
import com.talmetec.home.model.response.PortalNoticeBean;
import com.zenmeno.commonlib.model.pkg.LiveDataProxy;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NoticeRepository {
    /**
     * Holds the latest pool built by getMessage. It is set inside the zip combiner, so it changes
     * only after both sources have succeeded.
     */
    public final LiveDataProxy<NoticePool> liveNoticePool = new LiveDataProxy<>();

    public static NoticeRepository getInstance() {
        return RepositoryHolder.single;
    }

    /**
     * Holder-class idiom: the instance is created the first time getInstance touches this class,
     * and class initialisation guarantees that happens once.
     */
    private static class RepositoryHolder {
        private static NoticeRepository single = new NoticeRepository();
    }

    public Single<NoticePool> getMessage() {
        // The config is read when getMessage is called, not when the Single is subscribed. That
        // same snapshot is passed to every castBuddyNotice call below.
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        // zip emits only after both sources emit, each on its own new thread. If either fails its
        // portal check, the combined Single fails and liveNoticePool is left unchanged.
        return Single.zip(
                Api.getService().queryAllNotice().subscribeOn(Schedulers.newThread()).map(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    return response;
                })
                , BuddyApplication.getInstance().isLogin() ? Api.getService().queryPrivateMsg().subscribeOn(Schedulers.newThread()).map(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    return response;
                }) : Single.just(new BasePortalResponse<List<PortalNoticeBean>>())
                , (bt, bt2) -> {
                    List<BuddyNotice> broadCastList = new ArrayList<>();
                    List<BuddyNotice> specialList = new ArrayList<>();
                    List<BuddyNotice> priList = new ArrayList<>();

                    // Types are matched exactly, and a bean whose type is none of the four listed
                    // is left out. Both privateMessage and mcPrivateMessage go into priList.
                    for (PortalNoticeBean bean : ((NoticeContent) bt.getData()).getList()) {
                        if ("broadcastMessage".equals(bean.getMsgType())) {
                            BuddyNotice buddyNotice = bean.castBuddyNotice(appConfig);
                            broadCastList.add(buddyNotice);
                        }
                        if ("specialMessage".equals(bean.getMsgType())) {
                            BuddyNotice buddyNotice = bean.castBuddyNotice(appConfig);
                            specialList.add(buddyNotice);
                        }
                        if ("privateMessage".equals(bean.getMsgType())) {
                            BuddyNotice buddyNotice = bean.castBuddyNotice(appConfig);
                            priList.add(buddyNotice);
                        }

                        if ("mcPrivateMessage".equals(bean.getMsgType())) {
                            BuddyNotice buddyNotice = bean.castBuddyNotice(appConfig);
                            priList.add(buddyNotice);
                        }
                    }

                    // Private items are appended after the public ones, so in each list public
                    // entries come first.
                    if (CodeUtils.isNotEmpty(bt2.getData())) {
                        for (PortalNoticeBean bean : bt2.getData()) {
                            if ("broadcastMessage".equals(bean.getMsgType())) {
                                BuddyNotice buddyNotice = bean.castBuddyNotice(appConfig);
                                broadCastList.add(buddyNotice);
                            }
                            if ("specialMessage".equals(bean.getMsgType())) {
                                BuddyNotice buddyNotice = bean.castBuddyNotice(appConfig);
                                specialList.add(buddyNotice);
                            }
                            if ("privateMessage".equals(bean.getMsgType())) {
                                BuddyNotice buddyNotice = bean.castBuddyNotice(appConfig);
                                priList.add(buddyNotice);
                            }

                            if ("mcPrivateMessage".equals(bean.getMsgType())) {
                                BuddyNotice buddyNotice = bean.castBuddyNotice(appConfig);
                                priList.add(buddyNotice);
                            }
                        }
                    }

                    // Argument order is private, broadcast, special.
                    NoticePool noticePool = new NoticePool(priList, broadCastList, specialList);
                    liveNoticePool.setValue(noticePool);
                    return noticePool;
                });
    }
}
