/*
 * Shows a one-row list with the dial code for applying the call forwarding service, and prepares a
 * bottom-sheet dialog that can display a title and a number. onCreate builds the row, connects the
 * RecyclerView to a CommonCallAdapter and inflates the dialog content once. showDialDialog later
 * fills that dialog's two text views and shows the sheet, so it can run only after onCreate.
 * setTitle puts the same string used as the row's service name into the inherited titleBar.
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

public class CallTurnApplyServiceActivity extends CommonTitleActivity {
    private CommonCallAdapter adapter;
    /**
     * Set by CallTurnApplyServiceActivity_ViewBinding. It must already hold the view when onCreate
     * configures the list, or the calls on it throw NullPointerException.
     */
    @BindView(R.id.rv_service_list)
    RecyclerView callList;

    private BottomSheetDialog dialDialog;
    private TextView dialTitle;
    private TextView dialMobile;

    private String mobileNumber;
    private TextView mobileTail;
    private EditText mobileInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        // The list always holds exactly one item. Its service name reuses the screen title string,
        // and its number is the fixed code shown to the user.
        ArrayList<CallItem> callItems = new ArrayList<>();
            CallItem item = new CallItem();
            item.setServiceName(getString(R.string.msg_apply_service));
            item.setInfo(getString(R.string.msg_apply_call_turn_service_number));
            item.setMobile("#170*1#");
            callItems.add(item);

        callList.setLayoutManager(new LinearLayoutManager(this));
        callList.setHasFixedSize(true);
        // Adds a 20-pixel gap under every row; the left, top and right offsets stay zero.
        callList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 20);
            }
        });
        adapter = new CommonCallAdapter();
        adapter.setItems(callItems);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        callList.setAdapter(adapter);

        dialDialog = new BottomSheetDialog(this);
        // Inflated with no parent, so the layout params of its root are not applied here; the
        // dialog gives the view a container when setContentView attaches it.
        View contentView = getLayoutInflater().inflate(R.layout.layout_call_dial, null);
        dialTitle = contentView.findViewById(R.id.tv_title);
        dialMobile = contentView.findViewById(R.id.tv_mobile);
        mobileTail = contentView.findViewById(R.id.tv_mobile_tail);
        mobileInput = contentView.findViewById(R.id.et_mobile_number);

        // This screen only shows a fixed code, so the number entry field and its suffix label are
        // cleared and hidden. GONE also removes them from the layout, so they take up no space.
        mobileInput.setText("");
        mobileTail.setText("");
        mobileInput.setVisibility(View.GONE);
        mobileTail.setVisibility(View.GONE);

        View cancelBtn = contentView.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialDialog.dismiss();
            }
        });
        dialDialog.setContentView(contentView);
    }

    /**
     * Writes into the views cached in onCreate and then shows the sheet. Calling it before
     * onCreate throws NullPointerException, because those fields are still null.
     */
    public void showDialDialog(final String title, final String mobile) {
        dialTitle.setText(title);
        dialMobile.setText(mobile);
        dialDialog.show();
    }

    @Override
    public void setTitle(){
        titleBar.setText(R.string.msg_apply_service);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }
}
