/*
 * Builds the discover screen: it picks the UI language from the application's common elements,
 * localizes the form URLs, and wires two RecyclerViews. The vertical appStores list uses a
 * DiscoverItemAdapter that receives grouped store entries through showAppStore. The horizontal
 * partnerApply grid uses a DiscoverAdapter whose taps open DiscoverApplicationActivity with a
 * title and one of the localized URLs. A DiscoverPresenter is created for each view and asked for
 * the store data with the app's files directory. The ButterKnife binding made in onCreateView is
 * released in onDestroyView.
 */
package com.talmetec.ui.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.contract.discover.DiscoverContract;
import com.talmetec.model.discover.AppStoreModel;
import com.talmetec.net.RequestManager;
import com.talmetec.presenter.discover.DiscoverPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.discover.adapter.DiscoverAdapter;
import com.talmetec.ui.discover.adapter.DiscoverItemAdapter;

import java.util.List;

public class DiscoverFragment extends Fragment implements DiscoverContract.View {


    /**
     * Each URL ends in "lang=" so that onCreateView can append a locale code. The fields are
     * rewritten in place and keep their value for as long as the fragment instance lives.
     */
    private String menberUrl = RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/form/clubMerchantForm?lang=";
    private String wifiUrl = RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/form/wifiHotSpotForm?lang=";
    private String mghUrl = RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/form/MGHMerchantForm?lang=";

    private String roamWifiUrl = RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/wifiPartner?lang=";

    /**
     * True when the app language code is "C". It is also passed to DiscoverItemAdapter to choose
     * between Chinese and English labels.
     */
    private boolean isZh;
    @BindView(R.id.rv_app_store)
    RecyclerView appStores;
    @BindView(R.id.rv_partner_apply)
    RecyclerView partnerApply;
    @BindView(R.id.im)
    ImageView imageView;
    private DiscoverItemAdapter discoverItemAdapter;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding twice
     * throws.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        isZh = ("C".equals(((CTMApplication) getActivity().getApplication()).getCommonElements().getLang()));
        // Cutting back to just after the last "lang=" before appending keeps the URL correct if
        // onCreateView runs again on the same instance: "…Form?lang=zh_hk" becomes "…Form?lang="
        // and then gets one code, not two.
        if (isZh) {
            menberUrl = menberUrl.substring(0, menberUrl.lastIndexOf("lang=") + 5) + "zh_hk";
            wifiUrl = wifiUrl.substring(0, wifiUrl.lastIndexOf("lang=") + 5) + "zh_hk";
            mghUrl = mghUrl.substring(0, mghUrl.lastIndexOf("lang=") + 5) + "zh_hk";
            roamWifiUrl = roamWifiUrl.substring(0, roamWifiUrl.lastIndexOf("lang=") + 5) + "zh_hk";
        } else {
            menberUrl = menberUrl.substring(0, menberUrl.lastIndexOf("lang=") + 5) + "en_US";
            wifiUrl = wifiUrl.substring(0, wifiUrl.lastIndexOf("lang=") + 5) + "en_US";
            mghUrl = mghUrl.substring(0, mghUrl.lastIndexOf("lang=") + 5) + "en_US";
            roamWifiUrl = roamWifiUrl.substring(0, roamWifiUrl.lastIndexOf("lang=") + 5) + "en_US";
        }
        View v = inflater.inflate(R.layout.fragment_discover, container, false);
        // Binding must happen before appStores and partnerApply are used below, because those
        // fields are null until then.
        unbinder = ButterKnife.bind(this, v);

        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A plain vertical LinearLayoutManager, so each store group takes a full row.
        LinearLayoutManager appStoreLayoutManager = new LinearLayoutManager(getActivity());
        // With horizontal orientation the span count of 3 sets the number of rows, so partner
        // items fill three rows and scroll sideways.
        GridLayoutManager partnerLayoutManager = new GridLayoutManager(getActivity(), 3);
        partnerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        discoverItemAdapter = new DiscoverItemAdapter(getActivity(), isZh);
        DiscoverAdapter discoverAdapter = new DiscoverAdapter();
        appStores.setLayoutManager(appStoreLayoutManager);
        appStores.setAdapter(discoverItemAdapter);
        partnerApply.setLayoutManager(partnerLayoutManager);
        partnerApply.setAdapter(discoverAdapter);

        DiscoverPresenter discoverPresenter = new DiscoverPresenter(getActivity(),
                this,
                ((CTMApplication) getActivity().getApplication()).getDaoSession());

        // Store groups come back through showAppStore, which needs discoverItemAdapter, so the
        // adapter is created and attached before this request.
        discoverPresenter.getAppStore(getContext().getFilesDir().getAbsolutePath());
        discoverAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), DiscoverApplicationActivity.class);

                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                // Positions 0, 1 and 2 each pick a title and URL. Any other position starts the
                // activity with only the back-title extra.
                if (position == 0) {
                    intent.putExtra("TITLE", getString(R.string.msg_cooperation_partner));
                    intent.putExtra("URL", menberUrl);
                }
                if (position == 1) {
                    intent.putExtra("TITLE", getString(R.string.msg_cooperation_wifi));
                    intent.putExtra("URL", wifiUrl);
                }
                if (position == 2) {
                    intent.putExtra("TITLE", getString(R.string.msg_cooperation_platform));
                    intent.putExtra("URL", mghUrl);
                }
                startActivity(intent);
            }
        });
        return v;
    }

    @Override
    public void showAppStore(List<List<AppStoreModel>> list) {
        discoverItemAdapter.setAppStoreList(list);
        discoverItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super nulls the three bound views, so they are not held after the view
        // hierarchy is torn down.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void setPresenter(DiscoverContract.Presenter presenter) {

    }

    @Override
    public String getResString(int resId) {
        return getResources().getResourceName(resId);
    }

    @Override
    public void onSearchError(String error) {

    }
}
