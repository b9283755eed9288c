/*
 * Shows the inactive reservation records for a phone number in a list that can be refreshed by
 * pulling down. onCreateView binds the views, sets up the list, shows a loading dialog and asks
 * the presenter for booking details. The presenter answers through showMiniTheatreBookingRecord or
 * onSearchError, and both stop the refresh spinner and dismiss the dialog before choosing between
 * the list and the no-data view. The presenter must be set through setPresenter before the view is
 * created, and the host activity must be a CommonTitleActivity because of the casts.
 */
package com.talmetec.ui.minitheatre.fragment;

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

public class InvalidReservationFragment extends Fragment implements MiniTheatreReservationContract.View {
    Unbinder unbinder;
    @BindView(R.id.rv_invalid_appointment)
    RecyclerView invalid;
    @BindView(R.id.ll_invalid_appointment_no_data)
    LinearLayout noDataView;
    @BindView(R.id.tv_no_data_hint)
    TextView noDataHint;
    @BindView(R.id.sl_update)
    SwipeRefreshLayout swipeRefreshLayout;
    private MiniTheatreReservationPresenter presenter;
    private ReservationRecordAdapter adapter;
    private String phone;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invalid_appointment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();

        ((CommonTitleActivity) getActivity()).showLoadingDialog(getString(R.string.msg_searching));
        // The number is kept in a field so the swipe-refresh listener sends the same number as
        // this first request.
        phone = getActivity().getIntent().getStringExtra("PHONE");
        presenter.getMiniTheatreBookingDetailReq(phone);
        return view;
    }

    private void initView() {
        noDataHint.setText(getString(R.string.msg_invalid_coupon_no_data));
        adapter = new ReservationRecordAdapter();
        invalid.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list's size does not depend on its contents, so RecyclerView can skip relayout of
        // itself when the data changes.
        invalid.setHasFixedSize(true);
        invalid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each row gets 20 pixels of space on the left, right and bottom and none on top,
                // so two cards in a row are 20 pixels apart.
                outRect.set(20, 0, 20, 20);
            }
        });
        invalid.setAdapter(adapter);

        // A pull repeats the same request, and its answer turns the spinner off again in either
        // callback.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.getMiniTheatreBookingDetailReq(phone));


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are released first, and then the presenter is told to cancel its
        // outstanding requests, whose callbacks would use those views.
        unbinder.unbind();
        presenter.cancelAll();
    }

    @Override
    public void setPresenter(MiniTheatreReservationContract.Presenter presenter) {
        // The cast means only a MiniTheatreReservationPresenter works here; any other Presenter
        // implementation throws ClassCastException.
        this.presenter = (MiniTheatreReservationPresenter) presenter;
    }

    @Override
    public String getResString(int resID) {
        return getString(resID);
    }

    @Override
    public void showMiniTheatreBookingRecord(GetMiniTheatreBookingDetailResponse response) {
        swipeRefreshLayout.setRefreshing(false);
        ((CommonTitleActivity) getActivity()).dismissLoadingDialog();

        // A null or empty inactive list shows the no-data hint, while for example 3 records show
        // the list and hide the hint; the adapter gets the list in both cases.
        if (response.getInactiveRecordList() != null && response.getInactiveRecordList().size() > 0) {
            noDataView.setVisibility(View.GONE);
            invalid.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            invalid.setVisibility(View.GONE);
        }

        adapter.setDatas(response.getInactiveRecordList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchError(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        ((CommonTitleActivity) getActivity()).dismissLoadingDialog();

        // On failure the message is toasted and the hint shown, but the adapter keeps its previous
        // rows, which are only hidden.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        noDataView.setVisibility(View.VISIBLE);
        invalid.setVisibility(View.GONE);
    }

    @Override
    public void cancelSucc() {

    }
}
