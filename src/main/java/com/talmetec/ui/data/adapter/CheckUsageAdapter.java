/*
 * Shows a list of usage packages as rows, each with a tag, title, remaining amount, unit, total
 * and arc progress, followed by one footer row holding an info text. getItemCount adds the footer
 * only when the list is non-empty, and getItemViewType maps the position just past the last item
 * to the footer type 0. onBindViewHolder reads the values of the setters (items, info, prepaid,
 * side) at bind time, and the adapter itself calls no notify method, so callers set these and then
 * notify. Data packages are shown in MB or GB according to a preference read once in the
 * constructor. Unlimited values turn into a localized text when mIsChinese is set.
 */
package com.talmetec.ui.data.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.json.response.DataUsageResponse;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.czp.library.ArcProgress;

import java.util.List;

public class CheckUsageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null or empty yields zero rows, footer included.
     */
    List<DataUsageResponse.FreeUsageItemList> items;
    /**
     * Chooses the footer alignment: LEFT when true, otherwise CENTER. It is read only when a
     * footer holder is created, so changing it later does not realign footers that already exist.
     */
    private boolean leftSide;
    /**
     * Footer text. When null or empty, the footer TextView keeps whatever text it had.
     */
    private String info;
    private String usedLabel = "";
    /**
     * Prefix of every total text, loaded from R.string.msg_total in onCreateViewHolder. It is
     * empty until then, but a holder is always created before it is bound.
     */
    private String totalLabel = "";
    /**
     * When true, every row hides both its tag and its total text.
     */
    private boolean isPrepaid;

    /**
     * Optional; row clicks do nothing while it is null. Footer rows have no click handler.
     */
    private ItemClickListener itemClickListener;
    private Context context;
    /**
     * When true, UNLIMITED amounts and totals show the msg_any_use string instead of the raw word.
     */
    private boolean mIsChinese;
    /**
     * Read once in the constructor, so a later preference change needs a new adapter. True keeps
     * Data amounts in MB with one decimal; false divides by 1024 and shows GB with three decimals.
     */
    private boolean isMbShow;

    public CheckUsageAdapter(Context context, boolean isChinese) {
        this.context = context;
        this.mIsChinese = isChinese;
        this.isMbShow = SharedPreferencesUtils.getDataStyleIsMb(context);
    }

    public List<DataUsageResponse.FreeUsageItemList> getItems() {
        return items;
    }

    public void setItems(List<DataUsageResponse.FreeUsageItemList> items) {
        // Only stores the reference; the caller must notify the adapter for the change to appear.
        this.items = items;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLeftSide(boolean leftSide) {
        this.leftSide = leftSide;
    }

    public void setPrepaid(boolean prepaid) {
        isPrepaid = prepaid;
    }

    // 0 is the trailing info footer, 1 is a usage item
    @Override
    public int getItemViewType(int position) {
        // Example with three items: positions 0 to 2 are type 1 and position 3 is the footer.
        if (items == null || items.size() == 0 || position == items.size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The labels are refreshed from the parent's resources each time a holder is made,
        // whichever type is requested.
        usedLabel = parent.getContext().getResources().getString(R.string.msg_used);
        totalLabel = parent.getContext().getResources().getString(R.string.msg_total);
        if (viewType == 0) {
            // The footer is a bare TextView. FooterViewHolder keeps it as usageInfo, and
            // onBindViewHolder casts it back.
            View view = new TextView(parent.getContext());
            if (leftSide) {
                ((TextView) view).setGravity(Gravity.LEFT);
            } else {
                ((TextView) view).setGravity(Gravity.CENTER);
            }
            // MATCH_PARENT width lets the footer's gravity place the text across the full row
            // width.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            return new FooterViewHolder(view);
        } else {
            // Inflated with a null parent, so the layout root's own layout parameters are not
            // applied and the layout manager supplies defaults.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usage_detail, null);
            return new CheckUsageViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // Prepaid rows always hide the tag. Other rows show "##" or "**" from getItemTag, or
            // hide the tag when the package name has none.
            if (isPrepaid) {
                ((CheckUsageViewHolder) holder).usageTag.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(getItemTag(items.get(position).getPackageName()))) {
                    ((CheckUsageViewHolder) holder).usageTag.setVisibility(View.GONE);
                } else {
                    ((CheckUsageViewHolder) holder).usageTag.setVisibility(View.VISIBLE);
                    ((CheckUsageViewHolder) holder).usageTag.setText(getItemTag(items.get(position).getPackageName()));
                }
            }
            DataUsageResponse.FreeUsageItemList item = items.get(position);
            ((CheckUsageViewHolder) holder).title.setText(item.getDisplayName());

            // The raw balance is the fallback: a non-numeric value other than UNLIMITED is shown
            // exactly as received.
            String tempAvailable = item.getAvailableTotalBalance();
            if (StringUtils.isDecimal(item.getAvailableTotalBalance())) {
                if ("Data".equalsIgnoreCase(item.getPackageName())) {
                    if (isMbShow) {
                        // MB mode only reformats the number; the title keeps its text.
                        tempAvailable = StringUtils.formatDoubleKeepOne(Double.parseDouble(item.getAvailableTotalBalance()));
                        ((CheckUsageViewHolder) holder).title.setText(item.getDisplayName());
                    } else {
                        // GB mode divides the MB balance by 1024 and renames MB to GB in the
                        // title. Example: 1536 becomes 1.5 before formatDoubleKeepThree.
                        tempAvailable = StringUtils.formatDoubleKeepThree(Double.parseDouble(item.getAvailableTotalBalance()) / 1024);
                        ((CheckUsageViewHolder) holder).title.setText(item.getDisplayName().replace("MB", "GB"));
                    }
                } else {
                    // Numeric balances of packages other than Data are formatted with no unit
                    // conversion.
                    tempAvailable = StringUtils.formatNum(Double.parseDouble(item.getAvailableTotalBalance()));
                }
            } else if ("UNLIMITED".equalsIgnoreCase(tempAvailable)) {
                // UNLIMITED Data rows still get the MB-to-GB title swap, so the title matches the
                // unit shown beside it.
                if ("Data".equalsIgnoreCase(item.getPackageName())) {
                    if (isMbShow) {
                        ((CheckUsageViewHolder) holder).title.setText(item.getDisplayName());
                    } else {
                        ((CheckUsageViewHolder) holder).title.setText(item.getDisplayName().replace("MB", "GB"));
                    }
                }
                // Outside Chinese mode the word stays as received.
                if (mIsChinese) {
                    tempAvailable = context.getString(R.string.msg_any_use);
                }
            }
            ((CheckUsageViewHolder) holder).available.setText(tempAvailable);

            // The unit follows the same MB/GB choice as the amount, so the number and its unit
            // agree.
            if ("Data".equalsIgnoreCase(item.getPackageName())) {
                if (isMbShow) {
                    ((CheckUsageViewHolder) holder).unit.setText(item.getDisplayUnits());
                } else {
                    ((CheckUsageViewHolder) holder).unit.setText(R.string.msg_flow_unit_gb);
                }
            } else {
                ((CheckUsageViewHolder) holder).unit.setText(item.getDisplayUnits());
            }

            // An empty total sets the text to "", so a recycled row does not keep an earlier
            // value.
            if (!StringUtils.isEmpty(item.getTotalFreeUnits())) {
                String total = item.getTotalFreeUnits();
                if ("Data".equalsIgnoreCase(item.getPackageName())) {
                    // Same MB/GB conversion as the balance, wrapped with totalLabel in front and
                    // the unit after.
                    if (StringUtils.isDecimal(total)) {
                        if (isMbShow) {
                            ((CheckUsageViewHolder) holder).total.setText(this.totalLabel + StringUtils.formatDoubleKeepOne(Double.valueOf(Double.parseDouble(total))) + " " + item.getDisplayUnits());
                        } else {
                            ((CheckUsageViewHolder) holder).total.setText(this.totalLabel + StringUtils.formatDoubleKeepThree(Double.valueOf(Double.parseDouble(total) / 1024)) + " " + context.getString(R.string.msg_flow_unit_gb));
                        }
                    } else if ("UNLIMITED".equalsIgnoreCase(total)) {
                        // Splitting on "." keeps the text before the first dot. UNLIMITED has no
                        // dot, so the whole word is kept.
                        if (!mIsChinese) {
                            ((CheckUsageViewHolder) holder).total.setText(this.totalLabel + total.split("\\.")[0]);
                        } else {
                            ((CheckUsageViewHolder) holder).total.setText(this.totalLabel + context.getString(R.string.msg_any_use));
                        }
                    } else {
                        // Reached for totals that isDecimal rejects and that are not UNLIMITED. If
                        // Double.parseDouble still fails, the raw text is shown with the unit.
                        try {
                            ((CheckUsageViewHolder) holder).total.setText(this.totalLabel + StringUtils.formatNum(Double.valueOf(Double.parseDouble(total))) + " " + item.getDisplayUnits());
                        } catch (NumberFormatException e) {
                            ((CheckUsageViewHolder) holder).total.setText(this.totalLabel + total + " " + item.getDisplayUnits());
                        }
                    }
                } else {
                    // Unlimited handling is the same as for Data totals.
                    if ("UNLIMITED".equalsIgnoreCase(total)) {
                        if (!mIsChinese) {
                            ((CheckUsageViewHolder) holder).total.setText(this.totalLabel + total.split("\\.")[0]);
                        } else {
                            ((CheckUsageViewHolder) holder).total.setText(this.totalLabel + context.getString(R.string.msg_any_use));
                        }
                    } else {
                        // The formatted number is cut at its first ".", so a formatted 12.50 would
                        // show as 12. Totals that cannot be parsed show as received.
                        try {
                            ((CheckUsageViewHolder) holder).total.setText(this.totalLabel + StringUtils.formatNum(Double.valueOf(Double.parseDouble(total))).split("\\.")[0] + " " + item.getDisplayUnits());
                        } catch (NumberFormatException e) {
                            ((CheckUsageViewHolder) holder).total.setText(this.totalLabel + total + " " + item.getDisplayUnits());
                        }
                    }
                }
            } else {
                ((CheckUsageViewHolder) holder).total.setText("");
            }

            // The arc shows the remaining share, (total - used) / total * 100, truncated to int.
            // Example: total 1000 and used 250 give 750 / 1000, so 75. Unless both values are
            // decimal, the arc is drawn full at 100 and the total text is centred.
            if (StringUtils.isDecimal(item.getTotalFreeUnits()) && StringUtils.isDecimal(item.getUsedBalance())) {
                Float total = Float.parseFloat(item.getTotalFreeUnits());
                Float used = Float.parseFloat(item.getUsedBalance());
                Float available = total - used;
                // A zero total, or a remainder within 1e-8 of zero, gives 0 and skips the
                // division, so a zero total never divides by zero.
                if (Math.abs(total - 0) < 1e-8) {
                    ((CheckUsageViewHolder) holder).progress.setProgress(0);
                } else {
                    if (Math.abs(available - 0) < 1e-8) {
                        ((CheckUsageViewHolder) holder).progress.setProgress(0);
                    } else {
                        ((CheckUsageViewHolder) holder).progress.setProgress((int) (100 * available / total));
                    }
                }
                ((CheckUsageViewHolder) holder).total.setGravity(Gravity.END);
            } else {
                ((CheckUsageViewHolder) holder).progress.setProgress(100);
                ((CheckUsageViewHolder) holder).total.setGravity(Gravity.CENTER);
            }
            // The total is still computed above; prepaid mode only hides it.
            if (isPrepaid) {
                ((CheckUsageViewHolder) holder).total.setVisibility(View.GONE);
            }
        } else {
            // An empty info leaves the footer's earlier text in place.
            if (!StringUtils.isEmpty(info)) {
                // usageInfo is the TextView made in onCreateViewHolder, so this cast holds.
                TextView textView = (TextView) ((FooterViewHolder) holder).usageInfo;
                textView.setText(info);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The footer is counted only when there is at least one item: 3 items give 4 positions, an
        // empty list gives 0.
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size() + 1;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind. Each annotated id must
     * exist in item_usage_detail.
     */
    public class CheckUsageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_usage_item_tag)
        TextView usageTag;
        @BindView(R.id.tv_usage_title)
        TextView title;
        @BindView(R.id.tv_usage_available)
        TextView available;
        @BindView(R.id.tv_total)
        TextView total;
        @BindView(R.id.tv_unit)
        TextView unit;
        @BindView(R.id.ap_progress)
        ArcProgress progress;

        public CheckUsageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // An inner class, so the handler reads the adapter's current itemClickListener at
            // click time rather than when the holder was created.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getLayoutPosition gives the position as of the latest layout pass.
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Holds the footer TextView as a plain View.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        View usageInfo;
        public FooterViewHolder(View view) {
            super(view);
            usageInfo = view;
        }
    }


    // "##" marks data-type packages, "**" marks voice/message packages
    private String getItemTag(String packageName) {

        // The comparisons ignore case. Any other name, including null, returns "", which makes
        // onBindViewHolder hide the tag.
        if ("24-hour Data Usage".equalsIgnoreCase(packageName) || "Data".equalsIgnoreCase(packageName)
                || "Wi-Fi".equalsIgnoreCase(packageName) || "Data(Minute)".equalsIgnoreCase(packageName)) {
            return "##";
        } else if ("Voice".equalsIgnoreCase(packageName) || "SMS".equalsIgnoreCase(packageName)
                || "Video".equalsIgnoreCase(packageName) || "MMS".equalsIgnoreCase(packageName)) {
            return "**";
        }
        return "";
    }
}
