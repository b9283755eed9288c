/*
 * Lists five call forwarding categories. Tapping one opens CommonCallListActivity with three
 * dialable entries for that category: activate, deactivate and query. Parallel static tables drive
 * the screen: nameResId gives the row titles, and mobileArr and descArr give the codes and
 * descriptions, all indexed by the tapped position. callServicesName labels the three actions by
 * their index within each category. Each tap logs an analytics event for the category before the
 * new screen starts.
 */
package com.talmetec.ui.service;

import android.content.Intent;
import android.view.View;

import com.talmetec.R;
import com.talmetec.model.common.CallItem;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.ui.common.CommonCallListActivity;
import com.talmetec.ui.common.CommonListActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.FirebaseUtils;

import java.util.ArrayList;
import java.util.List;

public class CallTurnServiceActivity extends CommonListActivity {

    /**
     * The order of this array sets the position used to index mobileArr and descArr, so all three
     * must keep the same order and length.
     */
    static final int[] nameResId = {R.string.title_all_forwarding, R.string.title_busy_forwarding,
                R.string.title_no_one_forwarding, R.string.title_block_forwarding, R.string.title_wait_forwarding};

    /**
     * Indexed by the inner loop over a category's codes. Every code array and description array
     * therefore needs exactly three entries, in activate, deactivate, query order; a longer code
     * array would run past the end of this one.
     */
    static final int[] callServicesName = {R.string.msg_active_service, R.string.msg_inactive_service, R.string.msg_check_service_status};
    // 所有來電
    static final String[] allForwardMobiles = new String[]{"**21*", "##21#", "*#21#"};
    static final int[] forwardMobilesInfo = new int[]{
            R.string.msg_forwarding_active_number,
            R.string.msg_forwarding_disable_number,
            R.string.msg_forwarding_query_number};

    // 線路繁忙
    static final String[] busyMobiles = new String[]{"**67*", "##67#", "*#67#"};
    static final int[] busyMobilesInfo = new int[]{
            R.string.msg_busy_forwarding_active_number,
            R.string.msg_busy_forwarding_disable_number,
            R.string.msg_busy_forwarding_query_number};

    // 無人接聽
    static final String[] noOneMobiles = new String[]{"**61*", "##61#", "*#61#"};
    static final int[] nooneMobilesInfo = new int[]{
            R.string.msg_none_forwarding_active_number,
            R.string.msg_none_forwarding_disable_number,
            R.string.msg_none_forwarding_query_number};

    // 線路不通
    static final String[] blockMobiles = new String[]{"**62*", "##62#", "*#62#"};
    static final int[] blockMobilesInfo = new int[]{
            R.string.msg_block_forwarding_active_number,
            R.string.msg_block_forwarding_disable_number,
            R.string.msg_block_forwarding_query_number};

    // 來電待接
    static final String[] waitMobiles = new String[]{"*43#", "#43#", "*#43#"};
    static final int[] waitMobilesInfo = new int[]{
            R.string.msg_call_wait_active_number,
            R.string.msg_call_wait_disable_number,
            R.string.msg_call_wait_query_number};

    /**
     * Built once when the class loads, by an anonymous ArrayList subclass whose initializer adds
     * the five code arrays in title order.
     */
    static final List<String[]> mobileArr = new ArrayList<String[]>() {
        {
            add(allForwardMobiles);
            add(busyMobiles);
            add(noOneMobiles);
            add(blockMobiles);
            add(waitMobiles);
        }
    };

    static final List<int[]> descArr = new ArrayList<int[]>() {
        {
            add(forwardMobilesInfo);
            add(busyMobilesInfo);
            add(nooneMobilesInfo);
            add(blockMobilesInfo);
            add(waitMobilesInfo);
        }
    };

    @Override
    public void setListItem(){
        List<CommonListItem> callNames = new ArrayList<>();

        for (int i = 0; i < nameResId.length; i++) {
            // Each row carries only a title; its second field is empty.
            callNames.add(new CommonListItem(getString(nameResId[i]), ""));
        }

        adapter.setItems(callNames);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                sendAnalytics(position);
                Intent intent = new Intent(CallTurnServiceActivity.this, CommonCallListActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                intent.putExtra("CALL_LIST_TITLE", getString(nameResId[position]));

                ArrayList<CallItem> callItems = new ArrayList<>();
                // Example: tapping position 1 walks busyMobiles. It yields **67* with the activate
                // label, ##67# with the deactivate label and *#67# with the query label, each
                // paired with the matching busy description.
                for (int i = 0; i < mobileArr.get(position).length; i++) {
                    CallItem item = new CallItem();
                    item.setServiceName(getString(callServicesName[i]));
                    item.setMobile(mobileArr.get(position)[i]);
                    item.setInfo(getString(descArr.get(position)[i]));
                    item.setServiceDesc("CTM - "+getString(R.string.title_call_forwarding));

                    // Only the activate entry of the first four categories asks for a number. The
                    // last category, at index mobileArr.size()-1 (4), never does, so moving a
                    // category to the end changes which one skips input.
                    if (position != mobileArr.size()-1 && i == 0){
                        item.setInputMobile(true);
                    } else item.setInputMobile(false);

                    callItems.add(item);
                }
                // CallItem has to be Parcelable for this extra to compile.
                intent.putParcelableArrayListExtra("CALL_SERVICES_ITEMS", callItems);
                startActivity(intent);
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_call_forwarding_manager);
    }

    /**
     * Picks a fixed label from the tapped title's string id rather than from the position, so the
     * label stays with its title if rows are reordered. An id with no matching case leaves the
     * label empty.
     */
    private void sendAnalytics(int position){
        String analytics = "";
        switch (nameResId[position]){
            case R.string.title_all_forwarding:
                analytics = "所有來電轉線服務";
                break;
            case R.string.title_block_forwarding:
                analytics = "線路不通來電轉線服務";
                break;
            case R.string.title_busy_forwarding:
                analytics = "線路繁忙來電轉線服務";
                break;
            case R.string.title_no_one_forwarding:
                analytics = "無人接聽來電轉線服務";
                break;
            case R.string.title_wait_forwarding:
                analytics = "來電待接服務";
                break;
        }
        // Every tap sends the same action label together with the label for the category.
        FirebaseUtils.getInstance().sendSelfServiceEvent("提交", analytics);
    }
  
}
