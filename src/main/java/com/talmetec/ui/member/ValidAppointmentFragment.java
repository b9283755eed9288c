/*
 * Lists a member's valid appointments and lets the user cancel one. On view creation it binds the
 * layout, sets up the list and asks the presenter for the appointment history while the host
 * CommonTitleActivity shows a loading dialog. The presenter answers through showAppointmentRecord
 * or onSearchError, and both dismiss that dialog. Tapping a row opens a confirmation dialog;
 * confirming asks the presenter to cancel that appointment by its number. On success,
 * showCancelAppointment posts an AppointmentCancelEvent and reloads the list. setPresenter must
 * run before onCreateView, and the host activity must be a CommonTitleActivity.
 */
package com.talmetec.ui.member;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.member.adapter.AppointmentRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ValidAppointmentFragment extends Fragment implements AppointmentRecordContract.View {

    @BindView(R.id.rv_valid_appointment)
    RecyclerView valid;
    @BindView(R.id.ll_valid_appointment_no_data)
    LinearLayout noDataView;
    @BindView(R.id.tv_no_data_hint)
    TextView noDataHint;
    Unbinder unbinder;
    private AppointmentRecordAdapter adapter;
    private AppointmentRecordPresenter presenter;
    /**
     * Rows currently shown, in adapter order; the click handler indexes it by adapter position to
     * find the appointment number to cancel.
     */
    private List<Appointment> datas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_valid_appointment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        ((CommonTitleActivity) getActivity()).showLoadingDialog(getString(R.string.msg_searching));
        // presenter is assigned only in setPresenter, so it must already be set when the view is
        // created.
        presenter.getAppointmentRecord();
        return view;
    }

    private void initView() {
        noDataHint.setText(getString(R.string.msg_valid_coupon_no_data));
        adapter = new AppointmentRecordAdapter();
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.msg_hint));
                builder.setMessage(getString(R.string.msg_appointment_valid_cancel));
                builder.setPositiveButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((CommonTitleActivity) getActivity()).showLoadingDialog(getString(R.string.msg_searching));
                        // datas is read when the user confirms, not when the row was tapped; the
                        // tapped position picks the appointment number.
                        presenter.cancelAppointment(datas.get(position).getAppointmentNumber());
                    }
                });
                builder.setNegativeButton(R.string.msg_cancel, null);
                builder.create().show();
            }
        });
        valid.setLayoutManager(new LinearLayoutManager(getActivity()));
        valid.setHasFixedSize(true);
        valid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Gives each row 20 px of space on the left, right and below, and none above.
                outRect.set(20, 0, 20, 20);
            }
        });
        valid.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        presenter.cancelAll();
    }

    @Override
    public void setPresenter(AppointmentRecordContract.Presenter presenter) {
        // The cast requires an AppointmentRecordPresenter; any other Presenter implementation
        // throws ClassCastException here.
        this.presenter = (AppointmentRecordPresenter) presenter;
    }

    @Override
    public void onSearchError(String message) {
        ((CommonTitleActivity) getActivity()).dismissLoadingDialog();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // A failed search shows the empty-state view instead of the list, even if rows were shown
        // before.
        noDataView.setVisibility(View.VISIBLE);
        valid.setVisibility(View.GONE);
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void showAppointmentRecord(List<AppointmentHistoryResponse.AppointmentListBean> data) {
        ((CommonTitleActivity) getActivity()).dismissLoadingDialog();
        // A null or empty reply clears datas and the adapter.
        if (data != null && data.size() > 0) {
            // datas is rebuilt from scratch and keeps only entries whose isValid flag equals "1".
            // For example, three entries flagged "1", "0" and "1" give two rows.
            datas = new ArrayList<>();
            for (AppointmentHistoryResponse.AppointmentListBean appointmentListBean : data) {
                if (appointmentListBean.getIsValid().equals("1")) {
                    Appointment appointment = new Appointment();
                    appointment.setAppointmentNumber(appointmentListBean.getRefNo());
                    appointment.setAppointmentStatus(appointmentListBean.getAppointmentStatus());
                    appointment.setRetail(appointmentListBean.getShop());
                    appointment.setServiceType(appointmentListBean.getSegment());
                    appointment.setServicePro(appointmentListBean.getNature());
                    appointment.setDate(appointmentListBean.getAppointmentDate());
                    appointment.setTime(appointmentListBean.getTimeslot());
                    appointment.setViaBy(appointmentListBean.getChannel());
                    appointment.setIsValid(appointmentListBean.getIsValid());
                    datas.add(appointment);
                }
            }
            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();
        } else {
            datas = new ArrayList<>();
            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();
        }
        // Visibility depends on the filtered list, not the raw reply. A non-empty reply with no
        // valid entries still shows the empty-state view.
        if (datas != null && datas.size() > 0) {
            noDataView.setVisibility(View.GONE);
            valid.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            valid.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCancelAppointment(BaseResponse data) {
        ((CommonTitleActivity) getActivity()).dismissLoadingDialog();
        Toast.makeText(getActivity(), getString(R.string.msg_member_appointment_cancel_success), Toast.LENGTH_SHORT).show();
        // Posts on the default EventBus so any subscriber learns that a cancellation happened,
        // then asks the presenter for the list again.
        EventBus.getDefault().post(new AppointmentCancelEvent(true));
        presenter.getAppointmentRecord();
        ((CommonTitleActivity) getActivity()).showLoadingDialog(getString(R.string.msg_searching));
    }
}
