/*
 * Offers three area buttons, each opening a screen with a back title. Macao opens
 * AreaSelectActivity to pick a sub-area, while Taipa and Coloane go straight to
 * LocationSelectActivity with a fixed AREA_NAME and no CAT_ID.
 */
package com.talmetec.ui.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talmetec.R;

public class AreaQueryFragment extends Fragment {

    Unbinder unbinder;

    @OnClick(R.id.btn_macao)
    void onMacaoClicked() {
        Intent intent = new Intent(getActivity(), AreaSelectActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    @OnClick(R.id.btn_taipa)
    void onTaipaClicked() {
        Intent intent = new Intent(getActivity(), LocationSelectActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        // The area name is a fixed English string here, not a string resource, so it is the same
        // in every locale.
        intent.putExtra("AREA_NAME", "Taipa");
        startActivity(intent);
    }

    @OnClick(R.id.btn_coloane)
    void onColoaneClicked() {
        Intent intent = new Intent(getActivity(), LocationSelectActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("AREA_NAME", "Coloane");
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_area_query, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released after super.onDestroyView; this fragment holds no bound view
        // fields, only click listeners.
        unbinder.unbind();
    }
}
