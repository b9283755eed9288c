/*
 * Shows a bottom sheet whose header and list come from the caller: onCreateView inflates the
 * layout, writes the stored title into the header, binds the stored adapter to the list and makes
 * the cancel view dismiss the sheet.
 */
package com.talmetec.ui.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talmetec.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SelectBottomDialog extends BottomSheetDialogFragment {

    private ListView listView;

    private String title;

    private ArrayAdapter adapter;

    /**
     * The context argument is not stored; only the adapter and the title are kept for
     * onCreateView.
     */
    public SelectBottomDialog(Context context, ArrayAdapter adapter, String title) {
        this.title = title;
        this.adapter = adapter;
    }

    /**
     * Leaves title and adapter null, so the sheet is shown without either of them.
     */
    public SelectBottomDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_select_bottom, null);
        listView = view.findViewById(R.id.rv_list);
        //下拉框标题
        TextView tvTitle = view.findViewById(R.id.tv_select_dialog_title);
        tvTitle.setText(title);

        listView.setAdapter(adapter);

        view.findViewById(R.id.tv_cancel).setOnClickListener(view12 -> {
            dismiss();
        });
        return view;
    }
}
