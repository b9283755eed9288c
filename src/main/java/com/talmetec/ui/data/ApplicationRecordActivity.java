/*
 * Lists the user's data-roaming application history (the screen's analytics label) in a
 * RecyclerView. onCreate attaches an adapter built over mList and creates the presenter. With no
 * network it shows a dialog that cannot be cancelled, and its only button closes the screen.
 * Otherwise it shows a loading dialog and requests the history. The presenter replies through
 * showPreRegHistForRoamData, which converts each entry into an ApplicationRecord and refreshes the
 * list, or through onSearchError, which shows the message.
 */
package com.talmetec.ui.data;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.contract.data.ApplicationRecordContract;
import com.talmetec.model.data.ApplicationRecord;
import com.talmetec.model.response.GetPreRegHistForRoamDataEnvelope;
import com.talmetec.presenter.data.ApplicationRecordPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.data.adapter.ApplicationRecordAdapter;
import com.talmetec.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class ApplicationRecordActivity extends CommonTitleActivity implements ApplicationRecordContract.View {
    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;
    /**
     * Passed to the adapter at creation and only ever appended to afterwards, so rows are added,
     * never replaced.
     */
    private List<ApplicationRecord> mList = new ArrayList<>();
    private ApplicationRecordAdapter adapter;
    ApplicationRecordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_record);
        // Must run before serviceList is used; the @BindView field is null until binding.
        ButterKnife.bind(this);
        adapter = new ApplicationRecordAdapter(mList);
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.setAdapter(adapter);
        presenter=new ApplicationRecordPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // Returning early skips both the loading dialog and the request, so nothing is fetched
        // offline.
        if (NetWorkUtil.noHaveNet(this)){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.msg_hint);
            builder.setMessage(getString(R.string.msg_no_net));
            builder.setNegativeButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }

            });
            // Without cancel, back or an outside tap cannot dismiss the dialog; the confirm
            // button, which finishes the activity, is the only way out.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            return;
        }
        showLoadingDialog(getString(R.string.msg_searching));
        presenter.getPreRegHistForRoamData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so the "Load" event may be
        // counted more than once per visit.
        sendGAEvent("Data Roaming Application History", "Load");
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_apply_history);
    }

    @Override
    public void setPresenter(ApplicationRecordContract.Presenter presenter) {

    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void onSearchError(String errorMsg) {
        dismissLoadingDialog();
        showMessage(errorMsg);
    }

    @Override
    public void showPreRegHistForRoamData(List<GetPreRegHistForRoamDataEnvelope.PreRegHistList> preRegHistLists) {
        dismissLoadingDialog();
        for (GetPreRegHistForRoamDataEnvelope.PreRegHistList preRegHistList:preRegHistLists){
            ApplicationRecord applicationRecord=new ApplicationRecord(preRegHistList.getPackageDesc(),preRegHistList.getStartDate(),preRegHistList.getEndDate(),preRegHistList.getCreateDate(),getString(R.string.msg_record_apply_status));
            mList.add(applicationRecord);
        }
        adapter.notifyDataSetChanged();
    }
}
