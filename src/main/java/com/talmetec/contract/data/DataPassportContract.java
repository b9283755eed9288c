/*
 * Declares one presenter type shared by two views: View receives country and operator lists, while
 * RoamingSearchView receives loading state, subscription status, lock dialogs and the outcome of
 * applying a roaming VAS. Both views extend BaseView with the same Presenter type, so a single
 * presenter can serve either screen.
 */
package com.talmetec.contract.data;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.data.request.QueryRoamingVasPageBean;
import com.talmetec.model.response.GetDrpCountryEnvelope;
import com.talmetec.model.response.GetDrpOperatorByMccEnvelope;
import com.talmetec.model.response.GetVasDetailResponse;
import com.talmetec.model.response.QueryRoamingVasDataResponse;

import java.util.List;

public interface DataPassportContract {
    interface View extends BaseView<Presenter> {
        void showCountryList(List<GetDrpCountryEnvelope.Return> countryList);

        void showOperatorList(List<GetDrpOperatorByMccEnvelope.Return> operatorList);

        @Override
        void onSearchError(String errorHeader);
    }

    interface Presenter extends BasePresenter {
        void getDrpCountry();
        void getDrpOperatorByCountry(String countryCode);

        void getInitData();

        /**
         * regionList and the start and end dates (epoch milliseconds) together form a single
         * roaming query.
         */
        void queryRoamingData(List<QueryRoamingVasPageBean.RegionListBean> regionList, long startDate, long endDate);

        /**
         * The argument is a list item from QueryRoamingVasDataResponse, so a caller needs the
         * results of a roaming query before asking for detail.
         */
        void getVasDetail(QueryRoamingVasDataResponse.ListBean item);

        void startFragment(String fragmentName);

        void checkVasSubscribe(Long productId);

        /**
         * The caller must already hold a GetVasDetailResponse to pass along with the switch state.
         */
        void onAutoRDPStatusClicked(boolean isChecked, GetVasDetailResponse detailResponse);

        void applyRoamingRVP(GetVasDetailResponse response);

        void closeLockRequest();
    }

    interface RoamingSearchView extends BaseView<Presenter>{

        void isLoading(boolean isLoading);

        void applyRoamingVasSuccess(String message);

        /**
         * RDPCnt is a boxed Integer, so it can be null and must be checked before unboxing.
         */
        void showIsSubscribe(boolean isSubscribe, Integer RDPCnt);

        void startFragment(String className);

        void showLockDialog(String message);

        void closeLockSuccess(String msg);

    }


}
