/*
 * Binds each JosBean row to show a name, a prefix and a number, and gives the row two actions. The
 * copy icon reads the prefix and number back from the displayed views, removes every plus sign and
 * puts the result on the clipboard. Rows whose prefix is 86 also show an application button, which
 * navigates through ARouter with a fixed code and title; other rows hide it.
 */
package com.talmetec.home.page.me2.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeRecyclerItemMeJosServiceNumberBinding;
import com.talmetec.home.model.me.JosBean;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.List;

public class JosServiceNumberAdapter extends BaseAdapter<JosBean, HomeRecyclerItemMeJosServiceNumberBinding> {
    public JosServiceNumberAdapter(List<JosBean> data) {
        super(R.layout.home_recycler_item_me_jos_service_number, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, JosBean item, HomeRecyclerItemMeJosServiceNumberBinding binding) {
        binding.tvName.setText(item.getName());
        binding.tvPrefix.setText(item.getPrefix());

        String number = item.getNumber();
        if (CodeUtils.isNotEmpty(number)) {
            binding.tvNumber.setText(number);
            // Java's replace with an empty target inserts a space before each character and at the
            // end, so "123" becomes " 1 2 3 " and trim leaves "1 2 3", which lets a screen reader
            // announce the digits one by one.
            binding.tvNumber.setContentDescription(number.replace("", " ").trim());
        } else {
            // Text and description are reset when the number is empty, so a recycled row does not
            // keep the previous item's number.
            binding.tvNumber.setText("");
            binding.tvNumber.setContentDescription(null);
        }

        binding.ivCopy.setOnClickListener(new ClickProxy(v->{
            // Reads the views rather than the item, so the copied value matches what is on screen;
            // a prefix "+86" with number "12345" is copied as "8612345" once the escaped regex
            // strips the plus.
            String codeNumber = binding.tvPrefix.getText().toString() + binding.tvNumber.getText().toString();
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", codeNumber.replaceAll("\\+", "")));
            ToastUtils.showShort(LR.string.buddyMainMe_tipTextCopy);
        }));

        // Only the "86" prefix (with or without "+") shows the button. Otherwise it is hidden so a
        // recycled row does not keep it.
        if(item.getPrefix().replace("+", "").trim().equals("86")){
            binding.btnJosApplication.setVisibility(View.VISIBLE);
            binding.btnJosApplication.setOnClickListener(new ClickProxy(v->{
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterCommonArticle")
                        .withString("code", "BuddyJosApplicationCN")
                        .withString("title", LR.string.buddyMainMe_buttonJosApplication).navigation();
            }));
        }else{
            binding.btnJosApplication.setVisibility(View.GONE);
        }

    }
}
