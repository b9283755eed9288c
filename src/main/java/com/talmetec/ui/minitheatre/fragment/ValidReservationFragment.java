/*
 * Shows the active reservation records for a phone number and lets the user cancel one.
 * onCreateView binds the views, sets up the list, shows a loading dialog and requests booking
 * details, and the presenter reports back through showMiniTheatreBookingRecord or onSearchError.
 * Tapping a row asks for confirmation and then sends a cancel request for that row's show date and
 * time, but only once a phone has been set. When the presenter reports success through cancelSucc,
 * the list is requested again. setPresenter must run before the view is created, and the host
 * activity must be a CommonTitleActivity.
 */
package com.talmetec.ui.minitheatre.fragment;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.contract.minitheatre.MiniTheatreReservationContract;
import com.talmetec.model.json.response.GetMiniTheatreBookingDetailResponse;
import com.talmetec.presenter.minitheatre.MiniTheatreReservationPresenter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.minitheatre.adapter.ReservationRecordAdapter;

import java.util.List;

public class ValidReservationFragment extends Fragment implements MiniTheatreReservationContract.View {
    Unbinder unbinder;
    @BindView(R.id.rv_valid_appointment)
    RecyclerView valid;
    @BindView(R.id.ll_valid_appointment_no_data)
    LinearLayout noDataView;
    @BindView(R.id.tv_no_data_hint)
    TextView noDataHint;
    @BindView(R.id.sl_update)
    SwipeRefreshLayout swipeRefreshLayout;
    private MiniTheatreReservationPresenter presenter;
    private ReservationRecordAdapter adapter;
    /**
     * Holds the last active record list received, the same list that is handed to the adapter.
     */
    private List<GetMiniTheatreBookingDetailResponse.RecordListBean> datas;
    private String phone;

    /**
     * Supplies the number used for row cancellation, pull-to-refresh and the reload after a
     * cancel; while it is null, tapping a row does nothing.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_valid_reservation, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();

        ((CommonTitleActivity) getActivity()).showLoadingDialog(getString(R.string.msg_searching));
        // This local variable is read from the host activity's "PHONE" intent extra and used only
        // for the first request; it does not change the phone field.
        String phone = getActivity().getIntent().getStringExtra("PHONE");
        presenter.getMiniTheatreBookingDetailReq(phone);
        return view;
    }

    private void initView() {
        noDataHint.setText(getString(R.string.msg_valid_coupon_no_data));
        adapter = new ReservationRecordAdapter();

        adapter.setItemClickListener((view, position) -> {
            if (phone != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.msg_attention));
                builder.setMessage(getString(R.string.msg_appointment_valid_cancel));
                builder.setPositiveButton(getString(R.string.confirm), (dialogInterface, i) -> {
                    ((CommonTitleActivity) getActivity()).showLoadingDialog(getString(R.string.msg_searching));
                    // The row is looked up when the user confirms, not when the row is tapped; for
                    // example, confirming after tapping position 1 cancels the date and time of
                    // the adapter's second record.
                    GetMiniTheatreBookingDetailResponse.RecordListBean data = adapter.getDatas().get(position);
                    presenter.sendCancelMiniTheatreAppointmentReq(phone, data.getShowDate(), data.getShowTime());
                });
                // The negative button only closes the dialog, and no request is sent.
                builder.setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> {
                });
                builder.create().show();
            }
        });
        // Uses the phone field set through setPhone, not the intent extra read in onCreateView.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.getMiniTheatreBookingDetailReq(phone));


        valid.setLayoutManager(new LinearLayoutManager(getActivity()));
        valid.setHasFixedSize(true);
        valid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 20 pixels of space on the left, right and bottom of each row and none on
                // top.
                outRect.set(20, 0, 20, 20);
            }
        });
        valid.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The presenter's pending requests are cancelled after the views are released, since their
        // callbacks would use those views.
        presenter.cancelAll();
    }

    @Override
    public void setPresenter(MiniTheatreReservationContract.Presenter presenter) {
        this.presenter = (MiniTheatreReservationPresenter) presenter;
    }

    @Override
    public String getResString(int resID) {
        return getString(resID);
    }

    @Override
    public void showMiniTheatreBookingRecord(GetMiniTheatreBookingDetailResponse response) {
        // These steps run for any result, whether the request came from onCreateView, a pull to
        // refresh or cancelSucc.
        swipeRefreshLayout.setRefreshing(false);
        ((CommonTitleActivity) getActivity()).dismissLoadingDialog();

        datas = response.getActiveRecordList();

        // A null or empty active list shows the no-data hint instead of the list; the adapter
        // receives the list either way.
        if (datas != null && datas.size() > 0) {
            noDataView.setVisibility(View.GONE);
            valid.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            valid.setVisibility(View.GONE);
        }

        adapter.setDatas(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchError(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        ((CommonTitleActivity) getActivity()).dismissLoadingDialog();

        // The adapter keeps its previous rows after an error; they are only hidden behind the
        // hint.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        noDataView.setVisibility(View.VISIBLE);
        valid.setVisibility(View.GONE);
    }

    @Override
    public void cancelSucc() {
        // The list is reloaded as a whole rather than edited in place, and the loading dialog
        // shown on confirmation is dismissed when this reload reaches either result callback.
        presenter.getMiniTheatreBookingDetailReq(phone);
    }
}
