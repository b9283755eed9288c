/*
 * Builds the home-screen appointment card by inflating item_home_appointment into the given
 * parent, binding its views with ButterKnife, and filling them from a GetMyAppointmentResponse.
 * setAppointInfo hides the whole card when there is nothing to show; otherwise it sorts each
 * non-empty list in place, shows the first entry of each list in its own section (ticket or
 * member), and writes how many sections are shown into the count text. The caller attaches click
 * handling through the listener setters. destroy unbinds every view field, so it has to be the
 * last call made on the card.
 */
package com.talmetec.ui.home.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.model.json.response.GetMyAppointmentResponse;
import com.talmetec.utils.StringUtils;
import com.talmetec.widget.SwipeMenuLayout;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppointmentView {
    @BindView(R.id.iv_more)
    AppCompatImageView moreView;
    @BindView(R.id.home_appointment_view)
    SwipeMenuLayout homeAppointmentView;
    @BindView(R.id.tv_appointment_count)
    TextView appointCount;
    @BindView(R.id.ib_appointment_refresh)
    AppCompatImageButton homeAppointmentRefresh;

    @BindView(R.id.ll_ticket_view)
    LinearLayout appointView;
    @BindView(R.id.tv_appointment_name)
    TextView appointName;
    @BindView(R.id.tv_service_type_label)
    TextView appointTypeLabel;
    @BindView(R.id.tv_appointment_type)
    TextView appointType;
    @BindView(R.id.tv_appointment_time_label)
    TextView appointTimeLabel;
    @BindView(R.id.tv_appointment_time)
    TextView appointTime;
    @BindView(R.id.tv_appointment_address)
    TextView appointAddress;

    @BindView(R.id.tv_appointment_remove)
    TextView deleteView;
    @BindView(R.id.rl_appointment)
    RelativeLayout appointmentContent;

    @BindView(R.id.ll_member_view)
    LinearLayout memberView;
    @BindView(R.id.tv_member_appointment_name)
    TextView memberAppointName;
    @BindView(R.id.tv_member_service_type_label)
    TextView memberAppointTypeLabel;
    @BindView(R.id.tv_member_appointment_type)
    TextView memberAppointType;
    @BindView(R.id.tv_member_appointment_time_label)
    TextView memberAppointTimeLabel;
    @BindView(R.id.tv_member_appointment_time)
    TextView memberAppointTime;
    @BindView(R.id.tv_member_appointment_address)
    TextView memberAppointAddress;

    /**
     * Set to true when the ticket section is filled; setAppointInfo never sets it back to false,
     * so it stays true across later calls until destroy resets it.
     */
    public boolean isTicket = false;
    public boolean isLoyalty = false;

    private Context context;
    private Unbinder unbinder;
    /**
     * Captured once from the layout text so that each setAppointInfo call substitutes into the
     * original template rather than into the count written by an earlier call.
     */
    private String appointCountTemplate;

    public AppointmentView(Context context, ViewGroup viewGroup) {
        // Because a non-null parent is passed, the layout is attached to it and inflate returns
        // the parent, so the binding below searches the whole parent for the ids.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_appointment, viewGroup);
        unbinder = ButterKnife.bind(this, view);
        // Has to run after bind, since appointCount is null until ButterKnife assigns it.
        appointCountTemplate = appointCount.getText().toString();

        this.context = context;
    }

    public void setAppointRefresh(View.OnClickListener listener){
        homeAppointmentRefresh.setOnClickListener(listener);
    }

    public void setMoreClickListener(View.OnClickListener listener){
        appointmentContent.setOnClickListener(listener);
    }

    public void setTicketClickListener(View.OnClickListener listener){
        appointView.setOnClickListener(listener);
    }

    public void setMemberClickListener(View.OnClickListener listener){
        memberView.setOnClickListener(listener);
    }

    public void setDeleteClickListener(View.OnClickListener listener){
        deleteView.setOnClickListener(listener);
    }

    /**
     * The null check makes disable and enable do nothing once destroy has unbound the views,
     * instead of throwing.
     */
    public void disable() {
        if(null != homeAppointmentView) {
            homeAppointmentView.quickClose();
            homeAppointmentView.setVisibility(View.GONE);
        }
    }

    public void enable() {
        if(null != homeAppointmentView) {
            homeAppointmentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calling this twice throws IllegalStateException from the unbinder, because the binding
     * object refuses to clear its fields a second time.
     */
    public void destroy() {
        isTicket = false;
        isLoyalty = false;
        unbinder.unbind();
        context = null;
    }

    public void setAppointInfo(GetMyAppointmentResponse response) {
        if(null == response) {
            disable();
            return;
        }

        // The card is hidden when both lists are null or empty; one non-empty list is enough to
        // show it.
        if((null == response.getLoyaltyAppointment() || response.getLoyaltyAppointment().size() == 0) && (null == response.getTicketAppointment() || response.getTicketAppointment().size() == 0)) {
            disable();
            return;
        }

        enable();

        // Counts shown sections, not appointments, so it ends at 0, 1 or 2; for example three
        // tickets and no loyalty appointments give 1.
        int appointNumber = 0;
        if(null != response.getTicketAppointment() && response.getTicketAppointment().size() > 0) {
            appointView.setVisibility(View.VISIBLE);
            isTicket = true;
            appointNumber++;
            // Sorts the response's own list in place, so the get(0) below takes the newest ticket
            // and the caller's list is left reordered.
            compareTo(response.getTicketAppointment());
            GetMyAppointmentResponse.TicketAppointment ticketAppointment = response.getTicketAppointment().get(0);
            appointTypeLabel.setText(context.getString(R.string.msg_home_appointment_ticket_number));
            appointTimeLabel.setText(context.getString(R.string.msg_home_appointment_ticket_time));
            appointName.setText(ticketAppointment.getServiceName());
            appointAddress.setText(ticketAppointment.getShopName());
            appointType.setText(ticketAppointment.getTicketNumber());
            // The creation time is parsed with dashes and seconds and then redisplayed with
            // slashes, keeping the time of day.
            long time = StringUtils.getStringToDate(ticketAppointment.getCreationTime(), "yyyy-MM-dd HH:mm:ss");
            appointTime.setText(StringUtils.getTime(time, "yyyy/MM/dd HH:mm:ss"));
        }else {
            appointView.setVisibility(View.GONE);
        }

        if(null != response.getLoyaltyAppointment() && response.getLoyaltyAppointment().size() > 0) {
            memberView.setVisibility(View.VISIBLE);
            isLoyalty = true;
            appointNumber++;
            compareToList(response.getLoyaltyAppointment());
            GetMyAppointmentResponse.LoyaltyAppointment loyaltyAppointment = response.getLoyaltyAppointment().get(0);
            memberAppointTypeLabel.setText(context.getString(R.string.msg_home_appointment_service_type));
            memberAppointTimeLabel.setText(context.getString(R.string.msg_home_appointment_service_time));
            memberAppointName.setText(loyaltyAppointment.getNatureDesc());
            memberAppointType.setText(loyaltyAppointment.getServType());
            memberAppointAddress.setText(loyaltyAppointment.getShopName());
            // Loyalty dates carry no time part, so both the parse and the display formats are
            // date-only.
            long time = StringUtils.getStringToDate(loyaltyAppointment.getAppointmentDate(), "yyyy-MM-dd");
            memberAppointTime.setText(StringUtils.getTime(time, "yyyy/MM/dd"));
        }else {
            memberView.setVisibility(View.GONE);
        }
        // The count text holds a "0" placeholder that is replaced with the number of shown appointments
        appointCount.setText(appointCountTemplate.replace("0", String.valueOf(appointNumber)));
    }

    /**
     * Takes a View visibility constant such as View.GONE; unlike disable it neither checks for
     * null nor calls quickClose first.
     */
    public void showOrHiddenView(int showAndHidden){
        homeAppointmentView.setVisibility(showAndHidden);
    }


    // Sorts tickets with the newest creation time first
    private void compareTo(List<GetMyAppointmentResponse.TicketAppointment> ticketAppointmentList) {
        // The comparator returns 1 when the second item is later, which puts later creation times
        // first; equal times return 0, and since Collections.sort is stable those keep their
        // original order.
        Collections.sort(ticketAppointmentList, new Comparator<GetMyAppointmentResponse.TicketAppointment>() {
            @Override
            public int compare(GetMyAppointmentResponse.TicketAppointment appointment1, GetMyAppointmentResponse.TicketAppointment appointment2) {
                long date1 = StringUtils.getStringToDate(appointment1.getCreationTime(), "yyyy-MM-dd HH:mm:ss");
                long date2 = StringUtils.getStringToDate(appointment2.getCreationTime(), "yyyy-MM-dd HH:mm:ss");

                if (date2 == date1) {
                    return 0;
                }
                return date2 > date1 ? 1 : -1;
            }
        });
    }

    // Sorts loyalty appointments with the earliest appointment date first
    private void compareToList(List<GetMyAppointmentResponse.LoyaltyAppointment> ticketAppointmentList) {
        // Here the comparison returns 1 when the first date is later, so the list ends up in
        // ascending order and get(0) in setAppointInfo is the earliest appointment.
        Collections.sort(ticketAppointmentList, new Comparator<GetMyAppointmentResponse.LoyaltyAppointment>() {
            @Override
            public int compare(GetMyAppointmentResponse.LoyaltyAppointment appointment1, GetMyAppointmentResponse.LoyaltyAppointment appointment2) {
                long date1 = StringUtils.getStringToDate(appointment1.getAppointmentDate(), "yyyy-MM-dd");
                long date2 = StringUtils.getStringToDate(appointment2.getAppointmentDate(), "yyyy-MM-dd");

                if (date1 == date2) {
                    return 0;
                }
                return date1 > date2 ? 1 : -1;
            }
        });
    }
}
