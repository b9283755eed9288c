/*
 * Lists the network operators of a country the user picks from a bottom-sheet number picker.
 * onCreate builds the picker dialog and asks the presenter for the country list. The presenter
 * answers through showCountryList, which fills the picker and opens the dialog. Confirming asks
 * for that country's operators by its MCC, and showOperatorList closes the dialog, stores the
 * operators and hands display rows to the adapter. Tapping a row opens NetworkOperatorInfoActivity
 * for the operator at that position, and the title action reopens the picker once countries have
 * arrived.
 */
package com.talmetec.ui.data;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.data.DataPassportContract;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.model.response.GetDrpCountryEnvelope;
import com.talmetec.model.response.GetDrpOperatorByMccEnvelope;
import com.talmetec.presenter.data.DataPassportPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonListAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ChoseNetworkOperatorActivity extends CommonTitleActivity implements DataPassportContract.View {

    /**
     * Assigned by ChoseNetworkOperatorActivity_ViewBinding, so it is usable only after the base
     * activity binds views during setContentView.
     */
    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;

    /**
     * Holds the operators in the same order as the adapter rows, so a clicked position indexes
     * straight into it; it is refilled in place rather than replaced.
     */
    private List<GetDrpOperatorByMccEnvelope.Return> operators = new ArrayList<>();

    private BottomSheetDialog selectDialog;
    private TextView selectCancel;
    private TextView selectConfirm;
    private NumberPicker selectPicker;

    private CommonListAdapter adapter;

    /**
     * Stays null until the first country response arrives, and the title action checks it before
     * reopening the picker.
     */
    private List<GetDrpCountryEnvelope.Return> countryList;

    private DataPassportPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);

        presenter = new DataPassportPresenter(this, ((CTMApplication)getApplication()).getCommonElements());

        // The picker and its dialog must exist before the country response reaches
        // showCountryList, which writes into them.
        initPicker();

        // The loading dialog is closed by whichever callback answers, showCountryList or
        // onSearchError.
        showLoadingDialog(getString(R.string.msg_searching));
        presenter.getDrpCountry();

        adapter = new CommonListAdapter();
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 2-pixel gap above every row as a divider.
                outRect.set(0, 2, 0, 0);
            }
        });
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ChoseNetworkOperatorActivity.this, NetworkOperatorInfoActivity.class);
                // Both the title and the operator extra carry the operator name, while the code
                // extra carries its description.
                intent.putExtra("TITLE_KEY", operators.get(position).getOperatorName());
                intent.putExtra("AREA_KEY", operators.get(position).getCountryName());
                intent.putExtra("OPERATOR_KEY", operators.get(position).getOperatorName());
                intent.putExtra("CODE_KEY", operators.get(position).getOperatorDesc());
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                startActivity(intent);
            }
        });
        serviceList.setHasFixedSize(true);
        serviceList.setAdapter(adapter);
    }
    
    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_network_operator);
        titleFunc.setText(R.string.msg_area);
        titleFunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before any countries have loaded does nothing, because the list is still
                // null.
                if (countryList != null) {
                    showCountryList(countryList);
                }
            }
        });
    }

    private void initPicker() {
        selectDialog = new BottomSheetDialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.layout_data_passport_select, null);
        selectCancel = dialogView.findViewById(R.id.tv_cancel);
        selectConfirm = dialogView.findViewById(R.id.tv_confirm);
        selectPicker = dialogView.findViewById(R.id.np_picker);
        selectDialog.setContentView(dialogView);

        setNumberPickerDividerColor(selectPicker);
        // Stops the picker's inner text field from taking focus, so a value is chosen by scrolling
        // rather than typing.
        selectPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Scrolling stops at the first and last country instead of wrapping around.
        selectPicker.setWrapSelectorWheel(false);

        selectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDialog.dismiss();
            }
        });
    }

    // Recolours the picker's private selection divider via reflection.
    private void setNumberPickerDividerColor(NumberPicker pickerDay) {
        // Scans the declared fields by name; if none matches, the picker keeps its default
        // divider, and a failed write is only printed.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(pickerDay, new ColorDrawable(ContextCompat.getColor(this, R.color.marginLine)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stops at the first match, since only one field can carry that name.
                break;
            }
        }
    }

    @Override
    public void setPresenter(DataPassportContract.Presenter presenter) {

    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String msg) {
        dismissLoadingDialog();

        showMessage(msg);
    }

    @Override
    public void showCountryList(final List<GetDrpCountryEnvelope.Return> country) {
        // This callback both delivers the first country list and, through the title action,
        // reopens the picker later with the stored list.
        dismissLoadingDialog();

        this.countryList = country;

        String[] displayedValues = new String[country.size()];
        for (int i = 0; i < country.size(); i++) {
            displayedValues[i] = country.get(i).getCountryName();
        }
        // The old names are cleared before the range changes, so a shorter earlier array is never
        // paired with a larger new range. For example, going from 3 names to 5, setting the
        // maximum to 4 while the 3-name array is still attached would index past its end.
        selectPicker.setDisplayedValues(null);
        selectPicker.setMinValue(0);
        // The range runs from 0 to size minus 1, so for 5 countries the values are 0 to 4 and each
        // value is an index into the list.
        selectPicker.setMaxValue(country.size() - 1);
        selectPicker.setDisplayedValues(displayedValues);
        selectPicker.setValue(0);
        selectDialog.show();
        // The listener is replaced on every call, so it always captures the list passed most
        // recently.
        selectConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog(getString(R.string.msg_searching));
                // The picker value is the chosen index, and that country's MCC is sent to the
                // presenter, which answers through showOperatorList or onSearchError.
                presenter.getDrpOperatorByCountry(country.get(selectPicker.getValue()).getMcc());
            }
        });
    }

    @Override
    public void showOperatorList(List<GetDrpOperatorByMccEnvelope.Return> operators) {
        dismissLoadingDialog();

        // Closes the picker, which is still open from the confirm tap.
        selectDialog.dismiss();

        String[] displayedValues = new String[operators.size()];
        for (int i = 0; i < operators.size(); i++) {
            displayedValues[i] = operators.get(i).getOperatorName();
        }
        // Refills the same list the click listener reads, before the adapter changes, so row
        // positions and operators stay aligned.
        this.operators.clear();
        this.operators.addAll(operators);
        List<CommonListItem> items = new ArrayList<>();
        for (GetDrpOperatorByMccEnvelope.Return result : operators) {
            CommonListItem item = new CommonListItem();
            item.setName(result.getOperatorName());
            // Each row's info text has three lines: area, operator name and operator description,
            // each with its label.
            item.setInfo(getString(R.string.msg_area) + ": " + result.getCountryName() + "\n"
                    + getString(R.string.msg_network_operator) + ": " + result.getOperatorName() + "\n"
                    + getString(R.string.msg_network_operator_des) + ": " + result.getOperatorDesc());
            items.add(item);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }
}
