/*
 * Binds autocomplete suggestion strings into rows and paints the first match of the current search
 * key red inside each one. The key lives in a field and is replaced together with the list through
 * setNewInstance, so a new query highlights the new key. getItemString reads a suggestion back by
 * adapter position.
 */
package com.talmetec.home.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeRecyclerItemAutoSearchKeyBinding;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.List;

/**
 * 搜索自动联想词适配
 */
public class AutoSearchKeyAdapter extends BaseAdapter<String, HomeRecyclerItemAutoSearchKeyBinding> implements DraggableModule {

    /**
     * Current search key. When it is null or empty, rows are shown as plain text with no
     * highlight.
     */
    private String mKey;

    public AutoSearchKeyAdapter(List<String> list, String key) {
        super(R.layout.home_recycler_item_auto_search_key, list);
        mKey = key;
    }

    @Override
    protected void convert(BaseViewHolder holder, String s, HomeRecyclerItemAutoSearchKeyBinding binding) {
        if (CodeUtils.isNotEmpty(mKey)) {
            try {
                // Tries the all-lowercase key first, then the all-uppercase key. For example, key
                // "ab" in "xABy" has no lowercase match, finds "AB" at index 1, and colors
                // characters 1 to 3.
                int startIndex = s.indexOf(mKey.toLowerCase());
                if (startIndex < 0) {
                    startIndex = s.indexOf(mKey.toUpperCase());
                }
                if (startIndex < 0) {
                    binding.tvWord.setText(s);
                    return;
                }
                SpannableString spannable = new SpannableString(s);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), startIndex, startIndex + mKey.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                binding.tvWord.setText(spannable);
            } catch (Exception e) {
                binding.tvWord.setText(s);
                BuddyLogsUtils.e(e);
            }
        } else {
            binding.tvWord.setText(s);
        }
    }

    public void setNewInstance(List<String> list, String key) {
        mKey = key;
        super.setNewInstance(list);
    }

    public String getItemString(int position) {
        return getData().get(position);
    }
}
