/*
 * Lists favourite USSD entries stored in the MyFavour table of UserData.db. Tapping a row fills a
 * slide-up popup whose delete, dial and close buttons act on that row. setPopupData stores the
 * encoded code and description in fields that the dial and close handlers use later. Deleting a
 * row reloads the list from the database.
 */
package com.talmetec;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.talmetec.common.Analytics;
import com.talmetec.common.DatabaseHelper;
import com.talmetec.common.EventType;
import com.talmetec.common.TrackCategory;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFavorActivity extends Activity {

    LinearLayout hidePopupButton;

    private ListView itemList;

    private SimpleAdapter favorAdapter;

    private ArrayList favorItems;

    private LinearLayout deleteButton;
    private LinearLayout callButton;
    private LinearLayout popupCloseButton;

    String encodedUssd;
	String encodedDesc;
    String selectedTitle;
	TextView popupHeader;

    TransparentPanel popupWindow;
    Animation slideInAnimation;
    Animation slideOutAnimation;

    @Override
    public void onBackPressed() {
        // Back leaves to the first tab only while MainActivity.isIdle() returns false. Otherwise
        // the press does nothing.
        if (!MainActivity.isIdle()) {
            MainActivity.getTabHost().setCurrentTab(0);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.b2_my_favor_layout);

        MainActivity.setHeader(R.string.b2_navigation_title, R.drawable.b2_favorites_icon);

        popupWindow = (TransparentPanel) findViewById(R.id.popup_window);
        // The popup starts hidden and appears only after a row with a non-empty code is tapped.
        popupWindow.setVisibility(View.INVISIBLE);

        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up_out);

        hidePopupButton = (LinearLayout) findViewById(R.id.hide_popup_button);
        // This first close handler only hides the popup. bindPopupButtons later replaces it on the
        // same view with one that also clears the stored popup data.
        hidePopupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.startAnimation(slideOutAnimation);
                popupWindow.setVisibility(View.INVISIBLE);
            }
        });

        this.loadFavorites();

    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.getInstance(getBaseContext()).start(this);
        Analytics.getInstance(this).trackEvent("My Favourites", EventType.LOAD, "My Favourites", TrackCategory.DEFAULT);
        MainActivity.currentTab = 18;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.getInstance(getBaseContext()).stop();
    }

    public final void loadFavorites()
    {
        // The database is opened, read and closed before the adapter is built. The adapter works
        // on the returned row list, not on a live cursor.
        SQLiteDatabase database = DatabaseHelper.openDatabase(MainActivity.getApp(), "UserData.db");
        favorItems = DatabaseHelper.queryAll(database, "MyFavour");
        database.close();

        itemList = (ListView) findViewById(R.id.list_items);
        // Each row map must have the keys ussd and desc1, which fill the two text views of the
        // item layout.
        favorAdapter = new SimpleAdapter(this, favorItems, R.layout.b2_my_favor_item_layout, new String[] {"ussd", "desc1"},
                new int[] {R.id.ussd, R.id.desc1} );
        itemList.setAdapter(favorAdapter);
		popupHeader = (TextView) findViewById(R.id.popup_header1);

        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                @SuppressWarnings("unchecked")
                HashMap<String, String> map = (HashMap<String,String>)itemList.getItemAtPosition(position);
                final String ussdTitle = map.get("ussd");
                final String ussdDesc = map.get("desc1");

                popupWindow.setVisibility(View.INVISIBLE);
				// A null or empty code leaves the popup hidden, so that row cannot be dialled or
				// deleted.
				if (ussdTitle != null && !ussdTitle.equals("")) {
					popupHeader.setText(ussdDesc);
					setPopupData(ussdTitle, ussdDesc,
							"\"" + ussdDesc + "\"\n" + ussdTitle.replaceAll(",", "\n").replaceAll("p", ","));
					// The buttons are rebound on every tap, so delete and call always use the row
					// that was tapped last.
					bindPopupButtons(ussdTitle, ussdDesc);
                    popupWindow.startAnimation(slideInAnimation);
                    popupWindow.setVisibility(View.VISIBLE);
                }
            }

        });

    }

    public final void bindPopupButtons(final String callUssd, final String callDesc) {

        deleteButton = (LinearLayout) findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                SQLiteDatabase database = DatabaseHelper.openDatabase(MainActivity.getApp(), "UserData.db");
                // The row to delete is chosen by both the code and the description that were
                // captured when the buttons were bound.
                DatabaseHelper.deleteRecord(database, "MyFavour", callUssd, callDesc);
                database.close();

                // Reloading builds a new adapter from the table, so the deleted row disappears
                // from the list.
                loadFavorites();

                popupWindow.startAnimation(slideOutAnimation);
                popupWindow.setVisibility(View.INVISIBLE);

            }
        });

        callButton = (LinearLayout) findViewById(R.id.call_button);
        callButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer, it does not place the call. The code is
                // URI-encoded so that a # is sent as %23 instead of starting a fragment.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + encodedUssd)));
            }
        });

        popupCloseButton = (LinearLayout) findViewById(R.id.hide_popup_button);
        popupCloseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.startAnimation(slideOutAnimation);
                popupWindow.setVisibility(TransparentPanel.INVISIBLE);
                // Clearing the fields ensures stale data from a closed popup is not reused.
                encodedDesc = "";
                encodedUssd = "";
                selectedTitle = "";
            }
        });

    }

	public final void setPopupData(String ussd, String desc, String title) {
        // Uri.encode escapes characters such as # and ,, so the value can go straight into a tel:
        // URI.
        encodedUssd = Uri.encode(ussd);
        encodedDesc = Uri.encode(desc);
        selectedTitle = title;
	}

}
