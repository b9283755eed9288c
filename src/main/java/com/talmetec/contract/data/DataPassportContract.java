package com.talmetec.contract.data;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.data.PortalRoamingVas;
import com.talmetec.model.data.request.QueryRoamingVasPageBean;
import com.talmetec.model.response.GetDrpCountryEnvelope;
import com.talmetec.model.response.GetDrpOperatorByMccEnvelope;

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

        void queryRegionsByKey(String keyword);

        void getInitData();

        void getServiceDateTime();

        /**
         * regionList, mcc and activeDate together form a single roaming query.
         */
        void queryRoamingData(List<QueryRoamingVasPageBean.RegionListBean> regionList, String mcc, String activeDate);

        void getVasDetail(PortalRoamingVas item);
    }

    /**
     * A second view on the same Presenter. It declares isLoading itself rather than extending
     * BaseView2.
     */
    interface RoamingSearchView extends BaseView<Presenter>{

        void isLoading(boolean isLoading);

        void setServiceDateTime(String dateTime);

    }


}
