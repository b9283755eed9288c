/*
 * Shows a mixed list of category titles and selectable offers, built from DsListBean items. Beans
 * of type 0 render as title rows; all others render as offer rows with a checkbox, an optional
 * extra-input field and an optional detail link. The offer row's listeners write the checked state
 * and typed text back into the bean at the holder's layout position. The results list is therefore
 * the store for user input, and binding reads it back so recycled rows show the right values. A
 * link ending in ".pdf" opens PDFActivity; any other link opens CommonWebViewActivity.
 */
package com.talmetec.ui.service.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.service.GetDSOfferInterstedInfo;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.common.PDFActivity;
import com.talmetec.utils.StringUtils;
import com.rey.material.widget.CheckBox;

import java.util.List;

public class ApplyOnlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setResults is called. getItemCount treats null as an empty list, so the other
     * methods are only reached once it is set.
     */
    private List<GetDSOfferInterstedInfo.DsListBean> results;
    private Context context;
    private static final int TITLE_VIEW = 0;
    private static final int CONTENT_VIEW = 1;


    public ApplyOnlineAdapter(Context context){
        this.context = context;
    }

    public List<GetDSOfferInterstedInfo.DsListBean> getResults() {
        return results;
    }

    /**
     * Stores the list reference without notifying RecyclerView, so the caller must trigger a
     * refresh for the change to show.
     */
    public void setResults(List<GetDSOfferInterstedInfo.DsListBean> results) {
        this.results = results;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a bean with type 0 gives TITLE_VIEW, and beans with type 1 or 2 both give
        // CONTENT_VIEW.
        return results.get(position).getType() == 0 ? TITLE_VIEW : CONTENT_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType == TITLE_VIEW){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_online_layout, parent, false);
            holder  = new ApplyOnlineTitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_online, parent, false);
            holder = new ApplyOnlineViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder.getItemViewType() == TITLE_VIEW) {
            ((ApplyOnlineTitleViewHolder)holder).titleView.setText(results.get(position).getCateName());
        } else {
            final ApplyOnlineViewHolder viewHolder = (ApplyOnlineViewHolder) holder;
            viewHolder.cbItem.setText(results.get(position).getOffer_label());
            // The state is reset from the bean on every bind, so a recycled checkbox does not keep
            // the previous row's check.
            viewHolder.cbItem.setChecked(results.get(position).isSelect());
            // Hidden by default and shown only when the bean has a non-empty extra label. A
            // recycled holder may still be visible from an earlier row.
            viewHolder.extraInfo.setVisibility(View.GONE);
            // The typed text also comes from the bean, for the same reason as the checked state.
            viewHolder.extraInfo.setText(results.get(position).getExtraInfo());
            if(!StringUtils.isEmpty(results.get(position).getExtra_label())){
                viewHolder.extraInfo.setVisibility(View.VISIBLE);
                viewHolder.extraInfo.setHint(results.get(position).getExtra_label());
            }
            if(TextUtils.isEmpty(results.get(position).getDetail_link())){
                // INVISIBLE rather than GONE keeps the detail view's space, so rows with and
                // without a link keep the same layout.
                viewHolder.detail.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.detail.setVisibility(View.VISIBLE);
                final String detailText = context.getString(R.string.msg_apply_online_detail);
                SpannableString ss = new SpannableString(detailText);
                // The whole label is coloured with the accent colour. updateDrawState below sets
                // the same colour and adds an underline for the clickable part.
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)), 0, detailText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                       // Uses the position captured when this row was bound. The suffix test is
                       // case-sensitive, so "a.pdf" opens PDFActivity while "a.PDF" goes to the
                       // web view.
                       if(!TextUtils.isEmpty(results.get(position).getDetail_link()) && results.get(position).getDetail_link().endsWith(".pdf")){
                           Intent pdfIntent = new Intent(context, PDFActivity.class);
                           pdfIntent.putExtra("BACK_TITLE_NAME", context.getString(R.string.msg_back));
                           pdfIntent.putExtra("url", results.get(position).getDetail_link());
                           context.startActivity(pdfIntent);
                       } else {
                           Intent webIntent = new Intent(context, CommonWebViewActivity.class);
                           webIntent.putExtra("BACK_TITLE_NAME", context.getString(R.string.msg_back));
                           // The link's own label text doubles as the web page title.
                           webIntent.putExtra("WEB_TITLE", detailText);
                           webIntent.putExtra("WEB_URL", results.get(position).getDetail_link());
                           context.startActivity(webIntent);
                       }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(context.getResources().getColor(R.color.colorAccent));
                        ds.setUnderlineText(true);
                    }
                }, 0, detailText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.detail.setText(ss);
                // Without LinkMovementMethod, taps on the TextView would not reach the
                // ClickableSpan.
                viewHolder.detail.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }

    public class ApplyOnlineTitleViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_apply_online_tv)
        TextView titleView;

        public ApplyOnlineTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ApplyOnlineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_apply_item)
        CheckBox cbItem;
        @BindView(R.id.et_apply_extra)
        EditText extraInfo;
        @BindView(R.id.tv_item_detail)
        TextView detail;

        /**
         * The listeners are attached once per holder and always write to the bean at
         * getLayoutPosition, which is whichever row the holder currently shows.
         */
        public ApplyOnlineViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    results.get(getLayoutPosition()).setSelect(isChecked);
                }
            });
            extraInfo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every edit and stores the full current text, not just the change.
                    results.get(getLayoutPosition()).setExtraInfo(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }
}
