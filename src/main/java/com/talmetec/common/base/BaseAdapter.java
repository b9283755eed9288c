/*
 * Adapts BaseQuickAdapter to data binding. The library's two-argument convert takes the holder's
 * binding and passes it, typed as B, to the abstract three-argument convert that subclasses
 * implement, so each item is bound through its generated binding class.
 */
package com.talmetec.common.base;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseAdapter<T, B extends ViewDataBinding> extends BaseQuickAdapter<T, BaseDataBindingHolder<B>> {

    public BaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<B> holder, T item) {
        convert(holder, item, holder.getDataBinding());
    }

    protected abstract void convert(BaseViewHolder holder, T item, B dataBinding);

}
