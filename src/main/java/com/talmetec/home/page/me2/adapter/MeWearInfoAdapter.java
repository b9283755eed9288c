/*
 * Binds each SecondSimBean as a row labelled with its service number, with the theme's base icon
 * passed to the binding.
 */
package com.talmetec.home.page.me2.adapter;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.common.model.simservice.SecondSimBean;
import com.talmetec.home.R;
import com.talmetec.home.databinding.MeWearItemBinding;

import java.util.List;

public class MeWearInfoAdapter extends BaseAdapter<SecondSimBean,MeWearItemBinding> implements DraggableModule {

    private String imgUrl=null;
    public MeWearInfoAdapter(List<SecondSimBean>wearlist){
        super(R.layout.me_wear_item,wearlist);
    }

    @Override
    protected void convert(BaseViewHolder holder, SecondSimBean item, MeWearItemBinding binding) {
        binding.name.setText(item.getServiceNumber());
        binding.setBaseIcon(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
        // Inserting a space between characters, so "987" becomes "9 8 7", makes the content
        // description read as separate digits while the visible text keeps the plain number.
        String serviceNumber = item.getServiceNumber().replace("", " ").trim(); // 添加空格
        binding.name.setContentDescription(serviceNumber);
    }
}
