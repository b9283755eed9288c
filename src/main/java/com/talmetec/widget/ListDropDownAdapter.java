/*
 * Adapter for a drop-down list whose rows are the given strings plus two extra rows at the end:
 * the second-to-last row shows a pair of sort toggles when a sort type is set, and the last row
 * holds the confirm button and, with no sort, a select-all or clear button. Callers change the
 * checked positions through the set* methods, and each of those redraws. getView then paints
 * checked rows and toggle states from the adapter's fields. Sort toggle clicks update the shared
 * flags and are passed to the checked-change listener.
 */
package com.talmetec.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListDropDownAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;
	/**
	 * Positions of checked text rows, kept here rather than in views because row views are
	 * recycled.
	 */
	Set<Integer> checkItems = new HashSet<>();
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
	private View.OnClickListener onConfirmClickListener;
	private View.OnClickListener onCheckAllClickListener;
	private int sortType; //0 no sort; 1 point; 2 price;
	/**
	 * Sort toggle states, kept in the adapter so a recycled row can restore them; after any click
	 * at most one is true.
	 */
	private boolean sort_left_select = false;
	private boolean sort_right_select = false;

	public ListDropDownAdapter(Context context, List<String> lists, int sortType, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, View.OnClickListener onConfirmClickListener) {
		this.context = context;
		this.list = lists;
		this.sortType = sortType;
		this.onCheckedChangeListener = onCheckedChangeListener;
		this.onConfirmClickListener = onConfirmClickListener;
	}

	public List<String> getList() {
		return list;
	}

	public void setOnCheckAllClickListener(View.OnClickListener onCheckAllClickListener) {
		this.onCheckAllClickListener = onCheckAllClickListener;
	}

	public void setCheckAllItem() {
		notifyDataSetChanged();
	}

	/**
	 * Multi-choice toggle; e.g. with {1,3}, passing 3 leaves {1} and passing 2 gives {1,2,3}.
	 */
	public void setCheckItem(int position) {
		if (checkItems.contains(position)) {
			checkItems.remove(position);
		} else {
			checkItems.add(position);
		}
		notifyDataSetChanged();
	}

	/**
	 * Single-choice toggle: a new position replaces all others, while the checked one empties the
	 * set; e.g. {2} with 4 gives {4}, with 2 gives {}.
	 */
	public void setSingleCheckItem(int position) {
		if (checkItems.contains(position)) {
			checkItems.remove(position);
		} else {
			checkItems.clear();
			checkItems.add(position);
		}
		notifyDataSetChanged();
	}

	public void resetCheckStatus() {
		sort_left_select = false;
		sort_right_select = false;
		notifyDataSetChanged();
	}

	/**
	 * Returns the set itself, so changes made through it show on the next redraw.
	 */
	public Set<Integer> getCheckItems() {
		return checkItems;
	}

	public void clearCheck() {
		checkItems.clear();
        notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Two extra rows follow the strings; with 5 strings the count is 7, the sort row is at 5
		// and the footer at 6.
		return list.size() + 2;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}

		fillValue(position, viewHolder);
		return convertView;
	}

	private void fillValue(final int position, final ViewHolder viewHolder) {
		// Hide these parts first, since a recycled view may still show the parts of the row type
		// it last held.
		viewHolder.checkView.setVisibility(View.GONE);
		viewHolder.rg_sort.setVisibility(View.GONE);
		viewHolder.layout_buttom.setVisibility(View.GONE);
		viewHolder.mText.setVisibility(View.GONE);
		if (position == (getCount() - 1)) {
			viewHolder.confirmButton.setOnClickListener(onConfirmClickListener);
			if (sortType == 0) {
				viewHolder.layout_buttom.setVisibility(View.VISIBLE);
				// getCount() - 2 equals the string count, so the button reads clear when every
				// text row is checked, e.g. 5 of 5, and select all otherwise.
				if (checkItems.size() == (getCount() - 2)) {
					viewHolder.btn_check.setText(R.string.text_member_type_select_clear);
				} else {
					viewHolder.btn_check.setText(R.string.text_member_type_select_all);
				}
				viewHolder.btn_check.setVisibility(View.VISIBLE);
				viewHolder.btn_check.setOnClickListener(onCheckAllClickListener);
			}
		} else {
			viewHolder.btn_confirm2.setOnClickListener(onConfirmClickListener);
			// Sort row only when a sort type is set; type 1 gets point labels and any other
			// positive type gets price labels.
			if (sortType > 0 && position == (getCount() - 2)) {
				if (sortType == 1) {
					viewHolder.rb_sort_left.setText(R.string.msg_member_gift_point_sort_up);
					viewHolder.rb_sort_right.setText(R.string.msg_member_gift_point_sort_down);
				} else {
					viewHolder.rb_sort_left.setText(R.string.msg_member_gift_price_sort_up);
					viewHolder.rb_sort_right.setText(R.string.msg_member_gift_price_sort_down);
				}
				viewHolder.confirmButton.setVisibility(View.GONE);
				viewHolder.rg_sort.setVisibility(View.VISIBLE);
				// Restore stored states before attaching listeners; only click listeners are used,
				// so setChecked here fires no callback.
				viewHolder.rb_sort_left.setChecked(sort_left_select);
				viewHolder.rb_sort_right.setChecked(sort_right_select);
				viewHolder.rb_sort_left.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The check box has already toggled when onClick runs, so this is the new
						// state; checking one side unchecks the other, while unchecking leaves
						// both off.
						boolean isChecked = viewHolder.rb_sort_left.isChecked();
						if (isChecked) {
							viewHolder.rb_sort_right.setChecked(false);
							sort_right_select = false;
						}
						sort_left_select = isChecked;
						// Not null-checked, so a listener must be supplied whenever sortType is
						// positive.
						onCheckedChangeListener.onCheckedChanged(viewHolder.rb_sort_left, isChecked);
					}
				});
				viewHolder.rb_sort_right.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						boolean isChecked = viewHolder.rb_sort_right.isChecked();
						if (isChecked) {
							viewHolder.rb_sort_left.setChecked(false);
							sort_left_select = false;
						}
						sort_right_select = isChecked;
						onCheckedChangeListener.onCheckedChanged(viewHolder.rb_sort_right, isChecked);
					}
				});
			} else {
				// Excludes the second-to-last position when sortType is 0, so that row shows no
				// text.
				if (position != (getCount() - 1) && position != (getCount() - 2)) {
					viewHolder.mText.setVisibility(View.VISIBLE);
					viewHolder.mText.setText(list.get(position));
					if (list.get(position).equals(context.getString(R.string.msg_member_gift_search_more))) {
						viewHolder.mText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
					} else {
						viewHolder.mText.setTextColor(context.getResources().getColor(R.color.title_black));
					}
					// Checked rows get the highlight text color, tinted background and check mark;
					// the mark was hidden at the top, so unchecked rows show none.
					if (checkItems.contains(position)) {
						viewHolder.mText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
						viewHolder.mText.setBackgroundResource(R.color.check_bg);
						viewHolder.checkView.setVisibility(View.VISIBLE);
					} else {
						viewHolder.mText.setTextColor(context.getResources().getColor(R.color.title_black));
						viewHolder.mText.setBackgroundResource(R.color.white);
					}
				}
			}
		}
	}

	/**
	 * Views of one inflated row, filled by the generated binding on construction and kept in the
	 * row's tag.
	 */
	static class ViewHolder {
		@BindView(R.id.text)
		TextView mText;
		@BindView(R.id.iv_checked)
		AppCompatImageView checkView;
		@BindView(R.id.layout_buttom)
		LinearLayout layout_buttom;
		@BindView(R.id.btn_check)
		Button btn_check;
		@BindView(R.id.btn_confirm)
		Button confirmButton;
		@BindView(R.id.rg_sort)
		LinearLayout rg_sort;
		@BindView(R.id.rb_sort_left)
		CheckBox rb_sort_left;
		@BindView(R.id.rb_sort_right)
		CheckBox rb_sort_right;
		@BindView(R.id.btn_confirm2)
		Button btn_confirm2;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
