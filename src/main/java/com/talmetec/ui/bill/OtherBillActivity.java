/*
 * Lists two bill actions, checking and paying other service bills, and opens the matching activity
 * by class name when a row is tapped. A PayAfterBean is carried through the intents. It is taken
 * from the starting intent or created with type 2, gets this class appended to its class list, and
 * is passed to the next screen. The activity closes itself when any PayBillEvent is posted on the
 * default EventBus.
 */
package com.talmetec.ui.bill;

import android.content.Intent;
import android.view.View;

import com.talmetec.R;
import com.talmetec.event.PayBillEvent;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.ui.common.CommonListActivity;
import com.talmetec.ui.common.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OtherBillActivity extends CommonListActivity{
    /**
     * These are parallel arrays: the title at index i opens the class name at index i.
     */
    static final int[] names={ R.string.title_check_other_services_bill, R.string.title_payment_other_bill};
    static final String[] activities={"com.talmetec.ui.bill.CheckOtherBillActivity", "com.talmetec.ui.bill.PayOtherBillActivity"};
    private PayAfterBean payAfterBean;

    @Override
    public void setListItem() {
        // This registration is paired with the unregister in onDestroy, so the event handler below
        // lives as long as the screen.
        EventBus.getDefault().register(this);
        payAfterBean= (PayAfterBean) getIntent().getSerializableExtra("payAfter");
        if (payAfterBean==null){
            payAfterBean=new PayAfterBean();
            payAfterBean.setType(2);
        }
        // The class is appended on every call, so a bean reused across visits gains one entry per
        // visit.
        payAfterBean.getClses().add(OtherBillActivity.class);
        List<CommonListItem> items=new ArrayList<>();
        for (int i=0;i<names.length;i++){
            CommonListItem item=new CommonListItem(getString(names[i]),activities[i]);
            items.add(item);
        }
        adapter.setItems(items);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                try {
                    // The class is resolved from its stored name at tap time. If no such class
                    // exists, the exception is only printed and no screen opens.
                    Intent intent = new Intent(OtherBillActivity.this, Class.forName(adapter.getItems().get(pos).getActivity()));
                    intent.putExtra("payAfter", payAfterBean);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_check_others_bill);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void isPaidBill(PayBillEvent payBillIsSuccess){
        finish();
    }
}
