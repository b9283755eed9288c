/*
 * Bottom sheet that shows a title above a ListView driven by a caller-supplied ArrayAdapter, with
 * a cancel text that dismisses the sheet.
 */
package com.talmetec.common.page.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talmetec.common.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SelectBottomDialog extends BottomSheetDialogFragment {

    private ArrayAdapter adapter;
    private String title;
    private ListView listView;


    public SelectBottomDialog(Context context, ArrayAdapter adapter, String title) {
        this.title = title;

        this.adapter = adapter;
    }

    /**
     * The system uses this constructor when it recreates the fragment. Title and adapter then stay
     * null, so the title is blank and the list is empty.
     */
    public SelectBottomDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params of the layout's root are ignored.
        View view = inflater.inflate(R.layout.common_dialog_select_bottom, null);
        listView = view.findViewById(R.id.rv_list);
        TextView tvTitle = view.findViewById(R.id.tv_select_dialog_title);
        tvTitle.setText(title);
        listView.setAdapter(adapter);
        view.findViewById(R.id.tv_cancel).setOnClickListener(view2 -> {
            dismiss();
        });
        return view;
    }
}
