/*
 * Hosts a scan screen with a radio group and a back label, placing a BaiduScanFragment in the
 * child container R.id.frameLayout when the view is created. On each radio change the current
 * child fragment is removed through hideFrag, and when R.id.rb_qrcode is checked a new one is
 * added; other buttons leave the container empty. The back label posts the string "switch" on the
 * default EventBus for whichever subscriber listens.
 */
package com.talmetec.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 扫描二维码
 */
public class ScanFragment extends Fragment{
    @BindView(R.id.rg_scan)
    RadioGroup rg_scan;

    @BindView(R.id.rb_qrcode)
    RadioButton rb_qrcode;
    @BindView(R.id.rb_ar)
    RadioButton rb_ar;

    @BindView(R.id.tv_back)
    TextView    tvBack;

    private BaiduScanFragment        baiduScanFragment;
    private ImgScanFragment          imgScanFragment;

    private FragmentManager childManager;
    private FragmentTransaction fragmentTransaction;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_scan, container, false);
        // Fills the annotated view fields from the inflated layout; initView relies on them and
        // runs from onViewCreated after this returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        baiduScanFragment = new BaiduScanFragment();
        // The child fragment manager ties the scan fragment's lifecycle to this fragment rather
        // than to the activity.
        childManager = getChildFragmentManager();
        fragmentTransaction = childManager.beginTransaction();
        fragmentTransaction.add(R.id.frameLayout,baiduScanFragment).commit();
        rg_scan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // hideFrag nulls baiduScanFragment when it was added, so the branch below then
                // creates and adds a fresh instance.
                hideFrag();
                FragmentTransaction beginTransaction = childManager.beginTransaction();
                switch (checkedId){
                    case R.id. rb_qrcode:
                        if (baiduScanFragment == null) {
                            baiduScanFragment = new BaiduScanFragment();
                            beginTransaction.add(R.id.frameLayout, baiduScanFragment).commit();
                        } else {
                            beginTransaction.show(baiduScanFragment).commit();
                        }
                        break;
                }
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This fragment only posts the event; the reaction belongs to whatever subscribes
                // to String events on the default bus.
                EventBus.getDefault().post("switch");
            }
        });
    }



    private void hideFrag(){
        FragmentTransaction beginTransaction = childManager.beginTransaction();
        // isAdded keeps a fragment this manager does not hold from being removed; the transaction
        // is committed even when it contains nothing.
        if (baiduScanFragment != null && baiduScanFragment.isAdded()){
            beginTransaction.remove(baiduScanFragment);
            baiduScanFragment = null;
        }
        beginTransaction.commit();
    }

}
