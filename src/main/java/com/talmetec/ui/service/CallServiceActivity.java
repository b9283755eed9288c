/*
 * Lists call-service codes and offers a bottom-sheet dial panel for the tapped one. onCreate
 * builds a CallItem for each index of three parallel arrays and gives the RecyclerView a 20-pixel
 * bottom gap per row. It also inflates the dial sheet once. A row tap stores mobileNumber and
 * calls showDialDialog, which only refreshes the sheet's title and number before showing it.
 */
package com.talmetec.ui.service;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.model.common.CallItem;
import com.talmetec.ui.common.CommonCallAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class CallServiceActivity extends CommonTitleActivity {
    @BindView(R.id.rv_service_list)
    RecyclerView callList;

    /**
     * The three arrays are parallel, so index i of each describes the same row. They must keep
     * equal length and matching order, since the loop takes its bound from this array alone.
     */
    static final int[] callServicesName1 = new int[]{
            R.string.msg_apply_service,
            R.string.msg_inactive_service
    };

    static final int[] allServiceMobilesInfo1 = new int[]{
            R.string.msg_apply_call_service_number,
            R.string.msg_inactive_call_service_number
    };

    static final String[] allServiceMobiles1 = new String[]{
            "#169*1#",
            "#169*0#"
    };

    private BottomSheetDialog dialDialog;
    private EditText mobileInput;
    private TextView dialMobile;
    private TextView mobileTail;
    private TextView dialTitle;
    private CommonCallAdapter adapter;
    private String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        ArrayList<CallItem> list = new ArrayList<>();
        for (int i = 0; i < callServicesName1.length; i++) {
            CallItem callItem = new CallItem();
            callItem.setServiceName(getString(callServicesName1[i]));
            callItem.setInfo(getString(allServiceMobilesInfo1[i]));
            callItem.setMobile(allServiceMobiles1[i]);
            list.add(callItem);
        }
        callList.setLayoutManager(new LinearLayoutManager(this));
        callList.setHasFixedSize(true);
        // Puts 20 pixels below every row. Offsets set in getItemOffsets are raw pixels, not
        // density-independent units.
        callList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 20);
            }
        });
        adapter = new CommonCallAdapter();
        adapter.setItems(list);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos is read as an index into the adapter's own item list, which is the list
                // built above.
                mobileNumber = adapter.getItems().get(pos).getMobile();
                showDialDialog(adapter.getItems().get(pos).getServiceName(), adapter.getItems().get(pos).getMobile());
            }
        });
        callList.setAdapter(adapter);

        // The sheet and its child views are created once and reused on every tap, so state set
        // here persists between showings.
        dialDialog = new BottomSheetDialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.layout_call_dial, null);
        dialTitle = dialogView.findViewById(R.id.tv_title);
        dialMobile = dialogView.findViewById(R.id.tv_mobile);
        mobileTail = dialogView.findViewById(R.id.tv_mobile_tail);
        mobileInput = dialogView.findViewById(R.id.et_mobile_number);
        // The number input and its tail view start empty and hidden, so only the title and number
        // show in the sheet.
        mobileInput.setText("");
        mobileTail.setText("");
        mobileInput.setVisibility(View.GONE);
        mobileTail.setVisibility(View.GONE);
        dialogView.findViewById(R.id.btn_dial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialogView.findViewById(R.id.btn_add_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only hides the sheet, and the sheet is kept for the next tap.
                dialDialog.dismiss();
            }
        });
        dialDialog.setContentView(dialogView);
    }

    /**
     * Depends on onCreate having run, because dialTitle, dialMobile and dialDialog are assigned
     * there.
     */
    public void showDialDialog(String title, String mobile) {
        dialTitle.setText(title);
        dialMobile.setText(mobile);
        dialDialog.show();
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_call_service);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }
}
