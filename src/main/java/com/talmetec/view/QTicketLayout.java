/*
 * Builds the queue ticket screen by inflating six pages, in a fixed order, into one PageFlipper
 * and putting a bar of three equal-width buttons beneath it. The two pull-to-refresh lists are
 * found by page position, so they rely on the order in PAGES.
 */
package com.talmetec.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talmetec.R;
import com.talmetec.pullview.PullToRefreshViewForMyTicket;
import com.talmetec.pullview.PullToRefreshViewForQueTicket;

/**
 * The queue ticket screen's pages: 0 the start page (queue enquiry entry and promotion), 1 the
 * queue status of a shop, 2 taking a ticket, 3 the ticket taken, 4 the customer's tickets, 5 one
 * of them; under them the back, take-a-ticket and my-tickets buttons.
 */
public class QTicketLayout extends LinearLayout {
    /**
     * The order here sets each page's child index in the flipper; the lookups below expect the
     * enquiry page at 1 and the my-tickets page at 4.
     */
    private static final int[] PAGES = {R.layout.qticket_home_page, R.layout.qticket_enquiry_page,
            R.layout.qticket_take_page, R.layout.qticket_complete_page, R.layout.qticket_myticket_page,
            R.layout.qticket_myticket_detail_page};

    public final PageFlipper flipper;
    public final Button backButton;
    public final Button ticketButton;
    public final Button navButton;
    public final PullToRefreshViewForQueTicket queueList;
    public final PullToRefreshViewForMyTicket myTicketList;

    public QTicketLayout(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(activity);
        flipper = new PageFlipper(activity);
        for (int page : PAGES) {
            // These are added as plain views, not keyed pages, so the flipper shows them by index
            // only.
            flipper.addView(inflater.inflate(page, flipper, false));
        }
        // Zero height with weight 1 gives the flipper all the height left after the button bar.
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        // The cast throws if the view with this id is of another type.
        queueList = (PullToRefreshViewForQueTicket) flipper.getChildAt(1).findViewById(R.id.plv_queue_list);
        myTicketList = (PullToRefreshViewForMyTicket) flipper.getChildAt(4).findViewById(R.id.plv_myticket_list);
        // The bar keeps LinearLayout's default horizontal orientation, so the buttons sit side by
        // side in the order they are added.
        LinearLayout bar = new LinearLayout(activity);
        backButton = addButton(bar, R.string.qticket_back_button);
        ticketButton = addButton(bar, R.string.qticket_take_title);
        navButton = addButton(bar, R.string.qticket_myticket_title);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Each button gets zero width and weight 1, so all the buttons share the bar's width equally.
     */
    private static Button addButton(LinearLayout bar, int text) {
        Button button = new Button(bar.getContext());
        button.setText(text);
        bar.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }
}
