/*
 * Lists search results as rows of an English name over a Chinese name, and reports taps by
 * position. The screen fills the list returned by getResults directly, because it is the adapter's
 * own backing list, and each bind reads that list by position. A row shows the city names when the
 * result carries a city name, and the country names otherwise.
 */
package com.talmetec.ui.service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.model.json.response.GetCountryNormalInfoByNameResponse;
import com.talmetec.ui.common.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The IDD search results, a row per country or city with its English and Chinese names. The
 * screen adds each page of results to getResults(); a tap reports the row's position.
 */
public class IDDCallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Final and handed out by getResults, so additions and clears made from outside change the
     * rows; the row count is its size.
     */
    private final List<GetCountryNormalInfoByNameResponse.CountryListBean> results = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public List<GetCountryNormalInfoByNameResponse.CountryListBean> getResults() {
        return results;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GetCountryNormalInfoByNameResponse.CountryListBean bean = results.get(position);
        // a city row names its city, a country row its country
        boolean city = bean.getCityName() != null && !bean.getCityName().isEmpty();
        viewHolder.nameEn.setText(city ? bean.getCityName() : bean.getCountryName());
        viewHolder.nameZh.setText(city ? bean.getCityNameBig5() : bean.getCountryNameBig5());
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameEn;
        TextView nameZh;

        ViewHolder(View itemView) {
            super(itemView);
            nameEn = itemView.findViewById(R.id.tv_en);
            nameZh = itemView.findViewById(R.id.tv_zh);
            // The listener field is read when the tap happens, so a listener set after the rows
            // are built still gets taps; with none set, a tap does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}
