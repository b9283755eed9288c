/*
 * Builds a fragment frame that wraps each subclass's own layout in a shared shell, which also
 * holds lazily inflated pages for "no data" and "error". onCreateView runs a fixed order: inflate
 * the shell, bind its views, inflate the subclass layout into the content container, call
 * initView, then call initData with the arguments or the saved state. showNoData and showErrorPage
 * hide the content container and reveal one of the stubs. The two image resource setters only take
 * effect if called before onCreateView, because initBaseView applies them once.
 */
package com.icbc.oisc.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.icbc.oisc.R;

public abstract class BaseFragment extends Fragment  implements View.OnClickListener {

    /**
     *
     * @return  Fragment 布局文件
     */
    public abstract int setContentLayout();
    public abstract void initView(View rootView);
    public abstract void initData(Bundle bundle);
    protected abstract void destroyView();
    private ImageView img_no_data;
    private int img_no_data_rescoure;
    private int img_error_rescoure;
    private FrameLayout fl_container;
    private ImageView iv_base_hint_page_icon;
    private ViewStub viewstub_error_page;
    private ViewStub viewstub_no_data;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shell is inflated with no parent, so the container argument is never used here.
        View v = inflater.inflate(R.layout.base_fragment, null,false);

        initBaseView(v);
        addContentView(inflater);
        // initView receives the shell's root rather than the subclass layout, but findViewById
        // still reaches the subclass views because they were just added inside fl_container.
        initView(v);
        Bundle bundle = getArguments();
        // Arguments take priority, and saved state is used only when no arguments were set, so
        // initData may receive null.
        if(bundle == null){
            bundle = savedInstanceState;
        }
        initData(bundle);
        return v;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyView();
    }
    private void initBaseView(View v){
        fl_container = v.findViewById(R.id.fl_container);
        img_no_data= v.findViewById(R.id.img_no_data);
        iv_base_hint_page_icon = v.findViewById(R.id.iv_base_hint_page_icon);
        viewstub_no_data = v.findViewById(R.id.viewstub_no_data);
        viewstub_error_page = v.findViewById(R.id.viewstub_error_page);
        viewstub_error_page.setOnClickListener(this);
        // Zero means "no custom image", so the layout's default drawable stays.
        if(getImg_error_rescoure() > 0){
            iv_base_hint_page_icon.setImageResource(getImg_error_rescoure());
        }
        if(getImg_no_data_rescoure() > 0){
            img_no_data.setImageResource(getImg_no_data_rescoure());
        }
    }

    public void showNoData(){
       // A ViewStub can be inflated only once, so each of these show methods should run at most
       // once per view.
       viewstub_no_data.inflate();
       viewstub_error_page.setVisibility(View.GONE);
       fl_container.setVisibility(View.GONE);
    }

    public void setImg_no_data_rescoure(int img_no_data_rescoure) {
        this.img_no_data_rescoure = img_no_data_rescoure;
    }

    public int getImg_no_data_rescoure() {
        return img_no_data_rescoure;
    }

    public void setImg_error_rescoure(int img_error_rescoure) {
        this.img_error_rescoure = img_error_rescoure;
    }

    public int getImg_error_rescoure() {
        return img_error_rescoure;
    }

    public void showErrorPage(){
        // The inflated error page routes its taps to this fragment's onClick.
        viewstub_error_page.inflate().setOnClickListener(this);
        viewstub_no_data.setVisibility(View.GONE);
        fl_container.setVisibility(View.GONE);
    }

    private void addContentView(LayoutInflater inflater){
        // Inflated without a parent, so layout params from the subclass root are not applied by
        // this call.
        View v =  inflater.inflate(setContentLayout(), null,false);
        fl_container.addView(v);
    }

    public FragmentTransaction getFragmentTransaction(){
        return getFragmentManager().beginTransaction();
    }

    public void changeFragment(Fragment fragment){
        FragmentTransaction fragmentTransaction = getFragmentTransaction();
        fragmentTransaction.replace(R.id.fl_container,fragment);
        // Commits even after state is saved, so it never throws for that reason, but the change
        // can be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Does nothing here; subclasses override it to react to taps on the error page.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public Context getContext() {
        return super.getContext();
    }
}
