/*
 * Lists appointments whose validity flag marks them as no longer valid, and shows a no-data panel
 * when there are none. The host sets an AppointmentRecordPresenter through setPresenter.
 * onCreateView then binds the views, builds the list, opens the host's loading dialog and asks for
 * the appointment history. The reply arrives in showAppointmentRecord, which filters it, or in
 * onSearchError. While the view exists the fragment is on the EventBus, and each
 * AppointmentCancelEvent reloads the history.
 */
package com.talmetec.ui.member;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.contract.member.AppointmentRecordContract;
import com.talmetec.event.AppointmentCancelEvent;
import com.talmetec.model.json.response.AppointmentHistoryResponse;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.member.Appointment;
import com.talmetec.presenter.member.AppointmentRecordPresenter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.member.adapter.AppointmentRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InvalidAppointmentFragment extends Fragment
        implements AppointmentRecordContract.View {
    @BindView(R.id.ll_invalid_appointment_no_data)
    LinearLayout noDataView;
    @BindView(R.id.tv_no_data_hint)
    TextView noDataHint;
    @BindView(R.id.rv_invalid_appointment)
    RecyclerView invalid;

    Unbinder unbinder;
    /**
     * Assigned only in setPresenter, so that call must come before onCreateView, which uses the
     * presenter at once.
     */
    private AppointmentRecordPresenter presenter;
    private AppointmentRecordAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invalid_appointment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();

        ((CommonTitleActivity) getActivity()).showLoadingDialog(getString(R.string.msg_searching));
        // The host must be a CommonTitleActivity, since its loading dialog was just opened; the
        // reply callbacks close it.
        presenter.getAppointmentRecord();

        // Registered here and unregistered in onDestroyView, so events arrive only while the views
        // are bound.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView() {
        noDataHint.setText(getString(R.string.msg_invalid_coupon_no_data));
        adapter = new AppointmentRecordAdapter();
        invalid.setLayoutManager(new LinearLayoutManager(getActivity()));
        invalid.setHasFixedSize(true);
        invalid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 20-pixel margins to the left, right and bottom of each card.
                outRect.set(20, 0, 20, 20);
            }
        });
        invalid.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        presenter.cancelAll();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(AppointmentRecordContract.Presenter presenter) {
        this.presenter = (AppointmentRecordPresenter) presenter;
    }

    @Override
    public void onSearchError(String error) {
        ((CommonTitleActivity) getActivity()).dismissLoadingDialog();
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        // A failed load shows the no-data panel and hides the list, whatever was listed before.
        noDataView.setVisibility(View.VISIBLE);
        invalid.setVisibility(View.GONE);
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void showAppointmentRecord(List<AppointmentHistoryResponse.AppointmentListBean> response) {
        ((CommonTitleActivity) getActivity()).dismissLoadingDialog();
        List<Appointment> appointments = new ArrayList<>();
        // The adapter is updated only for a non-empty reply; after an empty or null reply it keeps
        // its old rows, but the checks below hide the list.
        if (response != null && response.size() > 0) {
            for (AppointmentHistoryResponse.AppointmentListBean result : response) {
                // "0" marks an appointment that is no longer valid
                if (result.getIsValid().equals("0")) {
                    Appointment appointment = new Appointment();
                    appointment.setAppointmentNumber(result.getRefNo());
                    appointment.setAppointmentStatus(result.getAppointmentStatus());
                    appointment.setRetail(result.getShop());
                    appointment.setServiceType(result.getSegment());
                    appointment.setServicePro(result.getNature());
                    appointment.setDate(result.getAppointmentDate());
                    appointment.setTime(result.getTimeslot());
                    appointment.setViaBy(result.getChannel());
                    appointment.setIsValid(result.getIsValid());
                    appointments.add(appointment);
                }
            }
            adapter.setDatas(appointments);
            adapter.notifyDataSetChanged();
        }
        // Visibility follows the filtered count, not the reply size: for records flagged "1", "0",
        // "0" two rows show, and for records all flagged "1" the no-data panel shows.
        if (appointments.size() > 0) {
            noDataView.setVisibility(View.GONE);
            invalid.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            invalid.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCancelAppointment(BaseResponse result) { }

    @Subscribe
    public void onAppointmentCancel(AppointmentCancelEvent event) {
        ((CommonTitleActivity) getActivity()).showLoadingDialog(getString(R.string.msg_searching));
        // Each cancel event triggers a full reload rather than a local edit of the list.
        presenter.getAppointmentRecord();
    }
}
