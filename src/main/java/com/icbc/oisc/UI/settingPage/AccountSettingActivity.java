/*
 * Lets the user turn a message service on or off for each of their cards and set two amounts per
 * card, then sends only the changes to the server. Cards arrive page by page through the M0002
 * request. Each response updates the paging cursors kept in accountBean and appends to listData,
 * orgListData and the adapter, and scrolling to the end asks for the next page keyed on the last
 * card. Edits from the switch and the two amount fields write straight into the beans of listData,
 * while orgListData keeps an untouched copy. On confirm, getEditListData diffs the two lists by
 * position and uploadDataToServer sends the result in batches of three through chained M0003
 * requests, opening NumberChangeSuccessActivity after the last batch succeeds.
 */
package com.icbc.oisc.UI.settingPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.icbc.oisc.R;
import com.icbc.oisc.UI.BaseActivity;
import com.icbc.oisc.UI.mainPage.holder.BaseMessageRecycleViewAdapter;
import com.icbc.oisc.UI.view.DialogUtils;
import com.icbc.oisc.UI.view.DividerItemDecoration;
import com.icbc.oisc.UI.widget.MySlipSwitch;
import com.icbc.oisc.datastruct.AccountBean;
import com.icbc.oisc.datastruct.AccountCardBean;
import com.icbc.oisc.network.NetworkRequestHelper;
import com.icbc.oisc.network.NetworkRequestListener;
import com.icbc.oisc.network.entity.OISCHttpRespEntity;
import com.icbc.oisc.utils.NumberUtils;
import com.icbc.oisc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountSettingActivity extends BaseActivity {

    /**
     * Operation codes that getEditListData writes to each changed card's operationType and that
     * the upload sends as operf: open, close, edit amounts, and open with edited amounts.
     */
    private  static int OpeOPEN =1;// 电子化
    private  static int OpeCLOSE =2;//纸质化
    private  static int OpeEDIT =3;//修改
    private static int OpeOPENANDEDIT=4;//电子化同时修改
    private RecyclerView recyclerView;
    private DataListAdapter dataListAdapter;
    private AccountBean accountBean;
    /**
     * Page number passed to the card list request; after the first page it is the server's
     * CurrentPage plus one.
     */
    private int page = 0;
    /**
     * Page size sent with each card list request.
     */
    private int count = 10;
    private TextView confirmTV;
    /**
     * Index into uploadListData of the first card not yet sent. uploadDataToServer advances it by
     * one batch per call, and the success callback compares it with the list size to know when to
     * stop.
     */
    private int from = 0;
    /**
     * Number of cards sent per upload request.
     */
    private int uploadCount = 3;
    /**
     * Cards as edited on screen. The adapter binds rows from this list by position, and the
     * watchers and switch write into its beans.
     */
    private ArrayList<AccountCardBean> listData = new ArrayList<>();
    /**
     * Second, separately parsed copy of every page, so edits to listData beans leave the received
     * values here for getEditListData to compare against.
     */
    private ArrayList<AccountCardBean> orgListData = new ArrayList<>();
    /**
     * Changed cards collected on confirm and read batch by batch by uploadDataToServer.
     */
    private ArrayList<AccountCardBean> uploadListData=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_setting_layout;
    }

    @Override
    protected void initView() {
        // Dropping the lists before finishing is what the delayed page load and the page callback
        // test for, so neither touches a list after back is pressed.
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空存放的数据列表
                listData=null;
                orgListData=null;
                uploadListData=null;
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        confirmTV = findViewById(R.id.tv_confirm);
        recyclerView.addItemDecoration(new DividerItemDecoration());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        dataListAdapter = new DataListAdapter(this);
        recyclerView.setAdapter(dataListAdapter);
        accountBean = new AccountBean();
        showBaseDialog();
        // First page: page 0, query type "1" and blank card and account keys. The progress dialog
        // shown just before is dismissed in either callback.
        takeDataFromServer(page, "", "1", "", "", "");
        dataListAdapter.setLoadMoreListener(new BaseMessageRecycleViewAdapter.OnLoadMoreListener() {
            @Override
            public void loadNext() {
                // Posted one second after the adapter asks for more rows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            // The back button drops the lists; a page that comes due after it is
                            // not asked for.
                            if (listData == null) {
                                return;
                            }
                            // The next page is keyed on the last loaded card, with query type "3".
                            // The card's number and kind are sent, and its account code goes as
                            // acc1 when the kind is "1" or as acc2 when it is "11"; other kinds
                            // send both empty. Example: a last card of kind "11" with code A sends
                            // acc1 "" and acc2 A.
                            page = Integer.parseInt(accountBean.getCurrentPage()) + 1;
                            AccountCardBean lastData = listData.get(listData.size() - 1);
                            String acc1="";
                            String acc2="";
                            if (TextUtils.equals(lastData.getCardkind(),"1")){
                                acc1=lastData.getAcccode();
                            }
                            if (TextUtils.equals(lastData.getCardkind(),"11")){
                                acc2=lastData.getAcccode();
                            }
                            takeDataFromServer(page, lastData.getCardno(),"3",acc1,acc2,lastData.getCardkind());
                    }
                }, 1000);

            }
        });
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks the upload when either stored amount of any card, passed through
                // NumberUtils.fenToYuan, is above 1000. The loop stops at the first such card, and
                // either flag leads to the same dialog.
                boolean cardType=false;
                boolean numberType=false;
                for (AccountCardBean bean:listData){
                    if (!TextUtils.isEmpty(bean.getAppsumnamount1())){
                        if (Float.parseFloat(NumberUtils.fenToYuan(bean.getAppsumnamount1()))>1000){
                            cardType=true;
                            break;
                        }
                    }
                 if (!TextUtils.isEmpty(bean.getAppsumnamount2())){
                       if (Float.parseFloat(NumberUtils.fenToYuan(bean.getAppsumnamount2()))>1000){
                           cardType=false;
                           numberType=true;
                           break;
                       }
                    }

                }
                if (cardType||numberType){
                    DialogUtils.createNumberDialog(AccountSettingActivity.this, "提示", "为了保证您的账号安全,起点提醒金额不能大于1000.00元", "确定", null,
                            new DialogUtils.OKDialogListener() {
                                @Override
                                public void OKDialog() {

                                }
                            });
                }else {
                    // Each confirm starts a fresh upload from the first changed card.
                    from = 0;
                    uploadListData.clear();
                    uploadListData.addAll(getEditListData());
                    // Nothing changed means no request, only a prompt to pick a card.
                    if (uploadListData.size()>0){
                        showBaseDialog();
                        uploadDataToServer(from);
                    }else {
                        DialogUtils.createNumberDialog(AccountSettingActivity.this,"提示","请选择您要定制信使服务的银行卡","确定",null,new DialogUtils.OKDialogListener(){

                            @Override
                            public void OKDialog() {

                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog if it is still up when the screen goes away.
        dismissBaseDialog();
    }

    /**
     * Sends the page request together with the cursor fields (items, next_cino, next_rec_f,
     * main_cino, curr_cino, protseno) saved from the previous response, so the server can continue
     * where the last page ended.
     */
    private void takeDataFromServer(int page, String cardNo, String querytype,String acc1,String acc2,String cardKind) {
        NetworkRequestHelper.startM0002Request(page, cardNo, querytype, acc1, acc2,cardKind, count, accountBean.getItems(),
                accountBean.getNext_cino(), accountBean.getNext_rec_f(), accountBean.getMain_cino(),
                accountBean.getCurr_cino(), accountBean.getProtseno(), new NetworkRequestListener() {

                    @Override
                    public void onSuccess(OISCHttpRespEntity result) {
                        // The callbacks move their work to the UI thread before touching views or
                        // the lists.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissBaseDialog();
                                // A page that arrives after the back button dropped the lists is
                                // not shown.
                                if (listData == null) {
                                    return;
                                }
                                accountBean.setCurrentPage(result.getStringValue("CurrentPage"));
                                accountBean.setIsLastPage(result.getStringValue("IsLastPage"));
                                accountBean.setItems(result.getStringValue("items"));
                                accountBean.setNext_cino(result.getStringValue("next_cino"));
                                accountBean.setNext_rec_f(result.getStringValue("next_rec_f"));
                                accountBean.setMain_cino(result.getStringValue("main_cino"));
                                accountBean.setCurr_cino(result.getStringValue("curr_cino"));
                                accountBean.setProtseno(result.getStringValue("protseno"));
                                // The same JSON array is parsed twice, so listData and orgListData
                                // hold distinct bean objects with equal starting values.
                                List<AccountCardBean> list = JSON.parseArray(result.getStringValue("ArrayList"), AccountCardBean.class);
                                List<AccountCardBean> orgList = JSON.parseArray(result.getStringValue("ArrayList"), AccountCardBean.class);
                                listData.addAll(list);
                                orgListData.addAll(orgList);
                                confirmTV.setEnabled(true);
                                confirmTV.setBackgroundResource(R.color.btn_confirm);
                                // The adapter gets the same bean objects as listData, so rows and
                                // listData see one set of edits.
                                dataListAdapter.addList(list);
                                // Only an IsLastPage value of "0" marks the adapter's last item as
                                // shown.
                                if (accountBean.getIsLastPage().equals("0")) {
                                    dataListAdapter.setLastItemShown(true);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(OISCHttpRespEntity result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissBaseDialog();
                                ToastUtils.showShortToast(AccountSettingActivity.this, result.getErrorMessage());
                                // Only a failed first page disables confirm; a failed later page
                                // leaves the cards already loaded editable.
                                if (TextUtils.equals(querytype,"1")){
                                    confirmTV.setEnabled(false);
                                    confirmTV.setBackgroundResource(R.color.setting_subtitle_color);
                                }
                            }
                        });
                    }
                });
    }


    /**
     * Rows are read from listData by position, so the adapter's own list and listData must stay in
     * the same order; the page callback appends to both together.
     */
    class DataListAdapter extends BaseMessageRecycleViewAdapter<AccountCardBean, SettingItemViewHolder> {

        protected DataListAdapter(Activity activity) {
            super(activity, null);
        }

        @Override
        public SettingItemViewHolder onChildCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AccountSettingActivity.this).inflate(R.layout.account_setting_layout, null, false);
            return new SettingItemViewHolder(view);
        }
        @Override

        public void onChildBindViewHolder(SettingItemViewHolder holder, final int position) {
            final AccountCardBean numberBean = listData.get(position);
            // The switch listener is cleared first, so restoring this card's state cannot call a
            // listener left by a previous card bound to this holder.
            holder.slip_switch.setOnSwitchListener(null);
            // Substatus "1" means on and shows the amount fields; any other value means off.
            if (numberBean.getSubstatus().equals("1")) {
                holder.slip_switch.setSwitchState(true);
                holder.ll_number.setVisibility(View.VISIBLE);
            } else {
                holder.slip_switch.setSwitchState(false);
                holder.ll_number.setVisibility(View.GONE);
            }
            String cardNumber = numberBean.getCardno();
            String normal_number = cardNumber;
            // Masks all but the first and last four characters: "1234567890123456" becomes "1234
            // **** 3456". A number of four characters or fewer, or an empty one, is shown
            // unchanged.
            if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() > 4) {
                normal_number = cardNumber.substring(0, 4) + " **** " + cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
            }
            holder.card_number.setText(normal_number);
            // Maps the card kind code to its label; codes outside the seven listed give an empty
            // label.
            String card_type = numberBean.getCardkind().equals("0") ? "账号" : numberBean.getCardkind().equals("1") ? "牡丹准贷记卡" : numberBean.getCardkind().equals("3") ? "牡丹灵通卡" :
                    numberBean.getCardkind().equals("7") ? "牡丹贷记卡" : numberBean.getCardkind().equals("8") ? "牡丹国际卡" :
                            numberBean.getCardkind().equals("11") ? "理财金卡" : numberBean.getCardkind().equals("13") ? "e时代卡" : "";
            holder.card_type.setText(card_type);
            // The previous card's watchers come off before setText, so the new card's amounts are not
            // written into that card's bean.
            holder.et_notify_number.removeTextChangedListener(holder.notifyNumberListener);
            holder.et_notify_number.setText(NumberUtils.fenToYuan(numberBean.getAppsumnamount2()));
            // Each bind makes new watchers tied to this card's bean. The notify field writes
            // amount 2 and the start field writes amount 1.
            holder.notifyNumberListener = new NumberTextListener(numberBean, holder.et_notify_number, true);
            holder.et_notify_number.addTextChangedListener(holder.notifyNumberListener);
            holder.et_rmb_start_number.removeTextChangedListener(holder.rmbStartNumberListener);
            holder.et_rmb_start_number.setText(NumberUtils.fenToYuan(numberBean.getAppsumnamount1()));
            holder.rmbStartNumberListener = new NumberTextListener(numberBean, holder.et_rmb_start_number, false);
            holder.et_rmb_start_number.addTextChangedListener(holder.rmbStartNumberListener);
            // Turning off sets substatus "2" and zeroes both amounts. Setting the texts fires the
            // watchers, and the bean keeps the explicit "0" values written after them.
            holder.slip_switch.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
                @Override
                public void onSwitched(boolean isSwitchOn) {
                    if (isSwitchOn) {
                        holder.ll_number.setVisibility(View.VISIBLE);
                        numberBean.setSubstatus("1");
                    } else {
                        holder.ll_number.setVisibility(View.GONE);
                        numberBean.setSubstatus("2");
                        holder.et_rmb_start_number.setText("0.00");
                        holder.et_notify_number.setText("0.00");
                        numberBean.setAppsumnamount1("0");
                        numberBean.setAppsumnamount2("0");
                    }
                    // Stores the same bean object back at its position.
                    listData.set(position, numberBean);
                }
            });

        }

    }

    /**
     * Keeps the two watchers it last attached, so the next bind can remove them from the reused
     * fields.
     */
    class SettingItemViewHolder extends RecyclerView.ViewHolder {

        TextView card_number;
        TextView card_type;
        MySlipSwitch slip_switch;
        LinearLayout ll_number;
       EditText et_rmb_start_number;
       EditText et_notify_number;
        NumberTextListener rmbStartNumberListener;
        NumberTextListener notifyNumberListener;

        SettingItemViewHolder(View v) {
            super(v);
            card_number = v.findViewById(R.id.card_number);
            card_type = v.findViewById(R.id.card_type);
            slip_switch = v.findViewById(R.id.slip_switch);
            ll_number =  v.findViewById(R.id.ll_number);
            et_rmb_start_number = v.findViewById(R.id.et_rmb_start_number);
            et_notify_number = v.findViewById(R.id.et_notify_number);
        }
    }

    /**
     * Keeps an amount field to at most two decimal places and without a repeated leading zero. It
     * copies the result, through NumberUtils.yuanToFen, into one amount of one card's bean, chosen
     * by notify_number.
     */
    public class NumberTextListener implements TextWatcher {
        private AccountCardBean numberBean;
        private EditText etMoney;
        private boolean notify_number;

        public NumberTextListener(AccountCardBean numberBean, EditText etMoney, boolean notify_number) {
            this.numberBean = numberBean;
            this.etMoney = etMoney;
            this.notify_number = notify_number;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // More than two digits after the point are cut: "12.345" becomes "12.34" and the
            // cursor moves to the end. The setText re-enters this watcher with the shorter text,
            // and this call then goes on with it too.
            if (charSequence.toString().contains(".")) {
                if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                    charSequence = charSequence.toString()
                            .subSequence(0, charSequence.toString().indexOf(".") + 3);
                    etMoney.setText(charSequence);
                    etMoney.setSelection(charSequence.length());
                }
            }
            // A lone "." becomes "0." with the cursor after it.
            if (charSequence.toString().trim().substring(0).equals(".")) {
                charSequence = "0" + charSequence;
                etMoney.setText(charSequence);
                etMoney.setSelection(2);
            }

            // A leading "00" loses its first zero, so "00" becomes "0". This call returns without
            // storing, and the setText re-entry stores the shortened text.
            if (charSequence.toString().startsWith("0")
                    && charSequence.toString().trim().length() > 1) {
                if (charSequence.toString().substring(1, 2).equals("0")) {
                    etMoney.setText(charSequence.subSequence(1, charSequence.length()));
                    etMoney.setSelection(1);
                    return;
                }
            }
            // An empty field is stored as the amount for "0".
            String amountYuan = "0";
            if (!TextUtils.isEmpty(charSequence.toString())) {
                amountYuan = charSequence.toString();
            }
            if (notify_number) {
                numberBean.setAppsumnamount2(NumberUtils.yuanToFen(amountYuan));
            } else {
                numberBean.setAppsumnamount1(NumberUtils.yuanToFen(amountYuan));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(editable)) {
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    }

    /**
     * 拿到修改过的列表
     */
    private ArrayList<AccountCardBean> getEditListData(){
        // Diffs listData against orgListData position by position, which relies on both being
        // appended from the same pages in the same order. A card going from off or empty to on
        // gets code 4 if either amount changed, else 1. One going from on to off gets 2, and one
        // staying on with a changed amount gets 3; all other cards are left out. The code is
        // stamped on the listData bean itself. Example: original "2", now "1", amounts unchanged,
        // gives 1.
        ArrayList<AccountCardBean> list=new ArrayList<>();
        for (int i=0;i<listData.size();i++){
            AccountCardBean newBean=listData.get(i);
            AccountCardBean orgBean=orgListData.get(i);
            if (TextUtils.equals(newBean.getSubstatus(),"1")&&(TextUtils.equals(orgBean.getSubstatus(),"2")||TextUtils.isEmpty(orgBean.getSubstatus()))){
                if (!TextUtils.equals(newBean.getAppsumnamount2(),orgBean.getAppsumnamount2())||!TextUtils.equals(newBean.getAppsumnamount1(),orgBean.getAppsumnamount1())){
                    newBean.setOperationType(OpeOPENANDEDIT);
                    list.add(newBean);
                }else {
                    newBean.setOperationType(OpeOPEN);
                    list.add(newBean);
                }
            }else if (TextUtils.equals(newBean.getSubstatus(),"2")&&TextUtils.equals(orgBean.getSubstatus(),"1")){
                    newBean.setOperationType(OpeCLOSE);
                    list.add(newBean);
            }else if (TextUtils.equals(newBean.getSubstatus(),"1")&&TextUtils.equals(orgBean.getSubstatus(),"1")){
                if (!TextUtils.equals(newBean.getAppsumnamount2(),orgBean.getAppsumnamount2())||!TextUtils.equals(newBean.getAppsumnamount1(),orgBean.getAppsumnamount1())){
                    newBean.setOperationType(OpeEDIT);
                    list.add(newBean);
                }
            }
        }
     return list;
    }


    private void uploadDataToServer(int from) {
        // Builds a JSON array by hand for the cards from this.from up to the next multiple of
        // uploadCount or the list end, advances this.from past them, and sends it. Each success
        // starts the next batch until every card is sent.
        int to = 0;
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = this.from; i < uploadListData.size(); i++) {
            AccountCardBean accountBean = uploadListData.get(i);
            builder.append("{");
            builder.append("\"cardno\":\"" + accountBean.getCardno());
            builder.append("\",\"custacsqno\":\"" + accountBean.getAcccode());
            builder.append("\",\"cardflag\":\"" + accountBean.getCardflg());
            builder.append("\",\"acckind\":\"" + "1");
            builder.append("\",\"custbrno\":\"" + accountBean.getObrno());
            builder.append("\",\"custacsqno\":\"" + accountBean.getAcccode());
            String currentAccNo=accountBean.getAccno();
            // An account number of 18 or more characters is sent as its first 17 characters;
            // shorter ones go as they are.
            if (currentAccNo.length()>=18){
                String substring =currentAccNo.substring(0,17);
                builder.append("\",\"accno\":\"" + substring);
            }else {
                builder.append("\",\"accno\":\"" + currentAccNo);
            }
            builder.append("\",\"status\":\"" + accountBean.getStatus());
            builder.append("\",\"appstatus\":\"" + accountBean.getAppsumnstatus());
            builder.append("\",\"appprotseno\":\"" + accountBean.getSumnprotseno1());
            builder.append("\",\"appamount1\":\"" + accountBean.getAppsumnamount1());
            builder.append("\",\"appamount2\":\"" + accountBean.getAppsumnamount2());
            // An open-with-edit card whose appsumnstatus is anything but "0" is sent with operf 1
            // instead of 4.
            if (TextUtils.equals(accountBean.getAppsumnstatus(),"0")==false&&accountBean.getOperationType()==OpeOPENANDEDIT){
                builder.append("\",\"operf\":\"" + OpeOPEN);
            }else {
                builder.append("\",\"operf\":\"" + accountBean.getOperationType());
            }

            builder.append("\"}");
            to = i + 1;
            // Batch ends fall on absolute positions: with uploadCount 3 and five cards, the first
            // call sends indexes 0 to 2 and the second sends 3 and 4. A comma follows every card
            // except one that ends a batch, and only those cards with a comma bump the local from.
            if (to % uploadCount != 0 && i != uploadListData.size() - 1) {
                builder.append(",");
                from++;
            }
            if (to % uploadCount == 0 || i == uploadListData.size() - 1) {
                break;
            }
        }
        builder.append("]");
        // Counts the card that closed the batch, which got no comma and so no bump in the loop;
        // starting from 0 with three cards sent, it ends at 3.
        from++;
        this.from = from;
        NetworkRequestHelper.startM0003Request(builder.toString(), new NetworkRequestListener() {
            @Override
            public void onSuccess(OISCHttpRespEntity entity) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When this.from equals the list size, every batch has been accepted;
                        // otherwise the next batch is sent with the dialog still showing.
                        if (uploadListData.size() == AccountSettingActivity.this.from) {
                            dismissBaseDialog();
                            startActivity(new Intent(AccountSettingActivity.this, NumberChangeSuccessActivity.class));
                            finish();
                        } else {
                            uploadDataToServer(AccountSettingActivity.this.from);
                        }
                    }
                });
            }

            @Override
            public void onFailed(OISCHttpRespEntity result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissBaseDialog();
                        if (TextUtils.isEmpty(result.getErrorMessage())) {
                            ToastUtils.showShortToast(AccountSettingActivity.this, "对不起，网络请求错误，请稍后再试。");
                        } else {
                            ToastUtils.showShortToast(AccountSettingActivity.this, result.getErrorMessage());
                        }
                    }
                });
            }
        });
    }
}
