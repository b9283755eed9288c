/*
 * Shows a list of call services passed in through the launching intent and offers a bottom-sheet
 * dial panel for one number. onCreate sets the layout before initView, so the bound RecyclerView
 * exists when initView gives it a layout manager, spacing and an adapter. That adapter is filled
 * from the intent's parcelable list. showDialDialog reuses the single sheet built in initView.
 */
package com.talmetec.ui.common;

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
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class CommonCallListActivity extends CommonTitleActivity {
    /**
     * Intent extra keys: CALL_LIST_TITLE carries the title-bar text, and CALL_SERVICES_ITEMS
     * carries the parcelable list handed to the adapter.
     */
    public static final String CALL_LIST_TITLE = "CALL_LIST_TITLE";
    public static final String CALL_SERVICES_ITEMS = "CALL_SERVICES_ITEMS";

    @BindView(R.id.rv_service_list)
    RecyclerView callList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        initView();
    }

    private CommonCallAdapter adapter;
    private BottomSheetDialog dialDialog;
    private TextView dialTitle,dialMobile,mobileTail;
    private EditText mobileInput;
    private String mobileNumber,mobileDesc;

    private void initView(){
        callList.setLayoutManager(new LinearLayoutManager(this));
        callList.setHasFixedSize(true);
        callList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 20 px below each row and nothing on the other sides, separating the
                // entries.
                outRect.set(0,0,0,20);
            }
        });

        adapter = new CommonCallAdapter();
        ArrayList callItems = getIntent().getParcelableArrayListExtra(CALL_SERVICES_ITEMS);
        adapter.setItems(callItems);
        callList.setAdapter(adapter);

        dialDialog = new BottomSheetDialog(this);
        // The dial layout is inflated without a parent and becomes the sheet's content. Its child
        // views are looked up once here and kept for showDialDialog.
        View dial = getLayoutInflater().inflate(R.layout.layout_call_dial,null);
        dialTitle = dial.findViewById(R.id.tv_title);
        dialMobile= dial.findViewById(R.id.tv_mobile);
        mobileTail= dial.findViewById(R.id.tv_mobile_tail);
        mobileInput= dial.findViewById(R.id.et_mobile_number);
        dialDialog.setContentView(dial);
    }

    @Override
    public void setTitle() {
        titleBar.setText(getIntent().getStringExtra(CALL_LIST_TITLE));
    }

    /**
     * Clears and hides the extension input and tail first, then shows them again with a "#" tail
     * only when hasTail is true. Because of this reset, a previous call's input or visibility does
     * not carry over.
     */
    public void showDialDialog(String title,String mobileNumber,boolean hasTail){
        dialTitle.setText(title);
        dialMobile.setText(mobileNumber);
        mobileInput.setText("");
        mobileTail.setText("");
        mobileInput.setVisibility(View.GONE);
        mobileTail.setVisibility(View.GONE);
        if(hasTail){
            mobileTail.setText("#");
            mobileInput.setVisibility(View.VISIBLE);
            mobileTail.setVisibility(View.VISIBLE);
        }
        dialDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

}
