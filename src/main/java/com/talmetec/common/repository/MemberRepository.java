/*
 * Caches the logged-in member's profile in a LiveData, fetched by the member id in the current app
 * config and tagged with the service number it was loaded for. A config change clears the cache on
 * logout, or when the tagged number differs from the new service number. It also carries plain
 * fields for another member's JSON and points response, which callers set and read without any
 * network work.
 */
package com.talmetec.common.repository;

import androidx.lifecycle.MediatorLiveData;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.api.CommonApi;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.model.member.MemberInfoContent;
import com.talmetec.common.net.PortalReturnCode;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class MemberRepository {

    private final MediatorLiveData<MemberInfoContent> liveMemberInfo = new MediatorLiveData<>();
    /**
     * Set from outside; isHasOtherMember reports true only when this map is non-null and
     * non-empty.
     */
    private Map<String, Object> otherMemberJson;
    private MemberInfoContent otherMemberPointsResponse;

    public MemberRepository() {
        liveMemberInfo.addSource(BuddyApplication.getInstance().getLiveAppConfig(), config -> {
            if (config.isLogin()) {
                // A null cached value is left as is; a cached value is kept only when its
                // loginServiceNum equals the new service number.
                if (liveMemberInfo.getValue() != null && !config.getServiceNo().equals(liveMemberInfo.getValue().getLoginServiceNum())) {
                    liveMemberInfo.setValue(null);
                }
            } else {
                liveMemberInfo.setValue(null);
            }
        });
    }

    public static MemberRepository getInstance() {
        return MemberRepository.RepositoryHolder.single;
    }

    private static class RepositoryHolder {
        private static MemberRepository single = new MemberRepository();

        private RepositoryHolder() {
        }
    }

    public boolean isHasOtherMember() {
        return otherMemberJson != null && otherMemberJson.size() != 0;
    }

    public void setOtherMemberPointsResponse(MemberInfoContent otherMemberPointsResponse) {
        this.otherMemberPointsResponse = otherMemberPointsResponse;
    }

    public MemberInfoContent getOtherMemberPointsResponse() {
        return otherMemberPointsResponse;
    }

    public MediatorLiveData<MemberInfoContent> getLiveMemberInfo() {
        return liveMemberInfo;
    }

    /**
     * setValue must run on the main thread, unlike the postValue used by the fetch.
     */
    public void clearMemberInfo() {
        liveMemberInfo.setValue(null);
    }

    public Single<MemberInfoContent> initMemberInfo() {
        // Without a member id no request is made: an empty MemberInfoContent is returned and the
        // LiveData is not touched.
        if (CodeUtils.isNotEmpty(BuddyApplication.getInstance().getLiveAppConfig().getValue().getMemberId())) {
            return initMemberInfo(null);
        }
        return Single.just(new MemberInfoContent());
    }

    /**
     * The public overload passes null, so the tag comes from the config's service number when the
     * member ids match.
     */
    private Single<MemberInfoContent> initMemberInfo(String serviceNum) {
        final AppConfig loginResponse = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        return CommonApi.getService().getMemberInfo(loginResponse.getMemberId())
                .subscribeOn(Schedulers.io())
                .retry(2)
                .map(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    MemberInfoContent content = response.getData();
                    if (CodeUtils.isNotEmpty(serviceNum)) {
                        content.setLoginServiceNum(serviceNum);
                    } else if (content.getMemberId().equals(loginResponse.getMemberId())) {
                        content.setLoginServiceNum(loginResponse.getServiceNo());
                    }
                    // The text before the first '/' of the birthday is parsed as the month, e.g.
                    // "07/15" gives 7; a null birthday stores 0. The shared AppConfig object is
                    // changed in place.
                    loginResponse.setBirthMonth(content.getBirthday() != null ? Integer.parseInt(content.getBirthday().split("/")[0]) : 0);
                    // postValue because this map runs on an io thread.
                    liveMemberInfo.postValue(content);
                    return content;
                });
    }

    public Map<String, Object> getOtherMemberJson() {
        return otherMemberJson;
    }

    public void setOtherMemberJson(Map<String, Object> map) {
        otherMemberJson = map;
    }
}
