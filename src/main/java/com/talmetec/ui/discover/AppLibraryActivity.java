/*
 * Shows a list of apps in a vertical RecyclerView and, on creation, asks a DiscoverPresenter to
 * load app store data from the app's private files directory. The activity serves as both the
 * Android context and the contract view for that presenter, and the presenter also receives the
 * database session held by the application object.
 */
package com.talmetec.ui.discover;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.discover.DiscoverContract;
import com.talmetec.model.discover.AppStoreModel;
import com.talmetec.presenter.discover.DiscoverPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.discover.adapter.AppLibraryAdapter;

import java.util.List;

public class AppLibraryActivity extends CommonTitleActivity implements DiscoverContract.View{

    @BindView(R.id.rv_app_library_list)
    RecyclerView appLibraryList;

    private AppLibraryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_library);
        // Sets up the adapter and a vertical linear layout; setHasFixedSize tells the list that
        // item changes do not alter its own size.
        adapter = new AppLibraryAdapter(this);
        appLibraryList.setAdapter(adapter);
        appLibraryList.setHasFixedSize(true);
        appLibraryList.setLayoutManager(new LinearLayoutManager(this));
        // The presenter is not kept in a field. The cast requires the application class to be
        // CTMApplication, otherwise a ClassCastException is thrown here.
        new DiscoverPresenter(this, this, ((CTMApplication) getApplication()).getDaoSession())
                .getAppStore(getFilesDir().getAbsolutePath());
    }

    @Override
    public void setTitle() {
        titleBar.setText(getResString(R.string.app_store));
    }

    @Override
    public void setPresenter(DiscoverContract.Presenter presenter) {

    }

    @Override
    public void showAppStore(List<List<AppStoreModel>> response) {

    }

    @Override
    public void onSearchError(String errorMsg) {

    }

    /**
     * Exposes string resources through the contract, so code that holds only the view interface
     * can read them.
     */
    @Override
    public String getResString(int resId) {
        return getString(resId);
    }
}
