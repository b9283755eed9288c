/*
 * Runs the message screen in two steps. onCreate shows a loading dialog and asks the presenter for
 * new notifications since the saved notification time. The presenter then calls
 * showNewNotification, which loads the stored messages for the current mobile number.
 * showCSMessage closes the dialog and fills the list. A tap goes through openMessage, and
 * onDestroy cancels the presenter's pending work.
 */
package com.talmetec.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.contract.home.CSMessageContract;
import com.talmetec.db.entity.CSMessage;
import com.talmetec.event.MessageCheckedEvent;
import com.talmetec.model.home.CSMessageModel;
import com.talmetec.presenter.home.CSMessagePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.home.adapter.MessageAdapter;
import com.talmetec.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The logged-in user's customer-service messages (bills, points, orders, gifts, coupons, prepaid,
 * birthday). It first asks the back end for new messages and stores them, then lists the stored
 * messages of the current number. A tap marks a message read and opens the screen of its kind;
 * the birthday message opens the member's e-birthday card.
 */
public class MessageActivity extends CommonTitleActivity implements CSMessageContract.View {
    /**
     * Built in onCreate rather than received through setPresenter; it handles the network requests
     * and the stored messages.
     */
    private CSMessagePresenter presenter;
    private MessageAdapter adapter;
    private RecyclerView messageList;
    private TextView noMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        messageList = findViewById(R.id.rv_message);
        noMessage = findViewById(R.id.tv_no_message);
        adapter = new MessageAdapter();
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(adapter);
        // The adapter reports only a position, so the model is looked up from the adapter's own
        // list at tap time.
        adapter.setItemClickListener((view, position) -> openMessage(adapter.getMessage(position)));

        CTMApplication application = (CTMApplication) getApplication();
        presenter = new CSMessagePresenter(this, application.getCommonElements(), application.getDaoSession());
        showLoadingDialog(getString(R.string.msg_loading));
        // First of two chained requests; the dialog stays up until showCSMessage or onSearchError
        // dismisses it.
        presenter.getNewNotifications(SharedPreferencesUtils.getNotifitionTime(this), SharedPreferencesUtils.getCurrentMobile(this));
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.message);
    }

    private void openMessage(CSMessageModel model) {
        CSMessage message = model.getCsMessage();
        // Only a message not yet read is updated; a null flag counts as unread. Tapping a read
        // message again skips the save, the redraw and the event.
        if (!Boolean.TRUE.equals(message.getIsClicked())) {
            message.setIsClicked(true);
            presenter.updateCSMessageStatus(message);
            adapter.notifyDataSetChanged();
            // Posts the event so other screens can react to a message having been read.
            EventBus.getDefault().post(new MessageCheckedEvent(true));
        }
        // Birthday messages do not open a screen by class name; they fetch the card URL, which
        // arrives in showBirthday.
        if (presenter.isBirthday(message.getType())) {
            showLoadingDialog(getString(R.string.msg_loading));
            presenter.getBirthday();
            return;
        }
        try {
            // The target screen comes from the model's class name at run time, so the message kind
            // decides which activity opens.
            Intent intent = new Intent(this, Class.forName(model.getActivityName()));
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            // An unknown class name only prints the stack trace; no screen opens and the user sees
            // no error.
            e.printStackTrace();
        }
    }

    @Override
    public void showNewNotification() {
        // Second step of the load: runs after the new notifications have been fetched and stored,
        // so the list includes them.
        presenter.getCSMessage(SharedPreferencesUtils.getCurrentMobile(this));
    }

    @Override
    public void showCSMessage(List<CSMessageModel> csMessages) {
        dismissLoadingDialog();
        adapter.setMessages(csMessages);
        // The two views switch together: an empty list shows the no-message text and hides the
        // list, anything else shows the list.
        noMessage.setVisibility(csMessages.isEmpty() ? View.VISIBLE : View.GONE);
        messageList.setVisibility(csMessages.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the e-birthday card; without one (the request failed) nothing opens.
     */
    @Override
    public void showBirthday(String birthday) {
        dismissLoadingDialog();
        if (TextUtils.isEmpty(birthday)) {
            return;
        }
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("WEB_TITLE", getString(R.string.message));
        intent.putExtra("WEB_URL", birthday);
        startActivity(intent);
    }

    /**
     * Left empty because the presenter is created directly in onCreate.
     */
    @Override
    public void setPresenter(CSMessageContract.Presenter presenter) {
    }

    @Override
    public void onSearchError(String errMsg) {
        // Closes whichever loading dialog is open: the first load or the birthday request.
        dismissLoadingDialog();
        showMessage(errMsg);
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's pending requests before the activity is torn down, so no
        // callback reaches a destroyed screen.
        presenter.cancelAll();
        super.onDestroy();
    }
}
