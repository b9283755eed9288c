/*
 * Runs a reading screen built on a flipper of named pages: a main page, a bookshelf list, an issue
 * list and a contents pager are added and removed by name as the user moves through them. Tab
 * clicks, list clicks and dialog buttons go to listener objects built with this activity, which
 * call back into its package-level methods and fields such as contentsName. A cheersDir folder
 * under the app's internal files directory is created in onCreate if it is missing. The two
 * progress dialogs and the bookshelf flag are static, so they are shared across instances, and
 * onDestroy releases a dialog only if this instance owns it.
 */
package com.talmetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmetec.adapter.BookshelfAdapter;
import com.talmetec.adapter.ContentPagerAdapter;
import com.talmetec.adapter.IssueListAdapter;
import com.talmetec.data.BookItem;
import com.talmetec.common.TaskCallback;
import com.talmetec.view.CheersLayout;
import com.talmetec.view.FlipperPage;
import com.talmetec.view.InlinePopup;
import com.talmetec.view.touchimageview.ExtendedViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class CheersActivity extends Activity {
	
	static final HashMap cache = new LinkedHashMap();
	
	CheersLayout layout;
	
	FlipperPage latestView, contentsView, bookshelfView;
	
	private FlipperPage mainView;
	
	private Animation slideInAnim;
	Animation slideOutAnim;
	
	private View.OnClickListener bookClickListener = new BookshelfClickListener(this);
	private View.OnClickListener contentsClickListener = new ContentsClickListener(this);
	
	final TaskCallback resultListener = new ContentsResultListener(this);
	
	// For content directory
	
	static ProgressDialog loadingDialog, downloadDialog;
	
	/**
	 * This path is appended directly to the files directory, so it must begin with a slash.
	 */
	static String cheersDir = "/Cheers";
	
	private static InputMethodManager inputMethodManager;
	
	Context context;
	
	/**
	 * The number of pages in the current contents pager, set by showContents.
	 */
	int pageCount;
	
	/**
	 * Cleared when Back pops the Bookshelf page; being static, it is readable through
	 * isBookshelfShown without an instance.
	 */
	static boolean bookshelfShown = false;
	
	public static boolean isBookshelfShown() { return bookshelfShown; }
	
	public final boolean fileExists(String path) {
		// The path is concatenated onto the absolute files directory, so /Cheers resolves to a
		// Cheers folder inside it.
		return new File(getFilesDir().getAbsolutePath() + path).exists();
	}
	
	public final boolean makeDirectory(String path) {
		// mkdirs also returns false when the folder already exists, so false alone does not mean
		// creation failed; onCreate checks fileExists first.
		boolean success = (new File(getFilesDir().getAbsolutePath() + path)).mkdirs();
		
		if (success) {
			System.out.println(path + " directory create success");
		}
		
		return success;
	}
	
	// bookshelf list
	
	ListView bookList;
	BookshelfAdapter bookshelfAdapter;
	
	// contents list
	
	TextView subtitle;
	TextView pageNoLabel;
	RelativeLayout pageLayout;
	ExtendedViewPager pager;
	ContentPagerAdapter pagerAdapter;
	String contentsName;
	View content;
	
	String lastSection; // last section, for nav bar
	
	static int spanCount = 3;
	
	final AdapterView.OnItemClickListener bookItemListener = new BookItemClickListener(this);
	final AdapterView.OnItemClickListener contentItemListener = new ContentItemClickListener(this);
	
	View.OnClickListener pageClickListener = new PageClickListener(this);
	ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	
	final TaskCallback downloadResultListener = new DownloadResultListener(this);
	final View.OnClickListener downloadClickListener = new DownloadClickListener(this);
	
	final View.OnClickListener pageChosenClickListener = new PageChosenClickListener(this);
	
	InlinePopup popupView;
	
	View.OnClickListener closeClickListener = new CloseClickListener(this);
	
	// Build the bookshelf list view
	
	View createBookshelfView(BookItem[] books) {
		// Both fields are reset first, so that with null books they stay null instead of pointing
		// at an earlier list.
		bookList = null;
		bookshelfAdapter = null;
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		
		// A null array yields a null view, which callers must handle.
		if (books != null) {
			LinearLayout container = new LinearLayout(context);
			container.setOrientation(LinearLayout.VERTICAL);
			container.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			
			subtitle = new TextView(context);
			subtitle.setLayoutParams(params);
			subtitle.setTextColor(Color.BLACK);
			subtitle.setBackgroundColor(Color.parseColor("#E6E6E6"));
			subtitle.setTypeface(null, Typeface.BOLD);
			subtitle.setText(getResources().getString(R.string.cheers_bookshelf_sub_normal));
			container.addView(subtitle);
			
			bookList = new ListView(context);
			bookList.setLayoutParams(params);
			
			// An empty array still gives a container holding the subtitle and an empty list.
			ArrayList list = new ArrayList();
			for (BookItem book : books) {
				list.add(book);
			}
			
			bookshelfAdapter = new BookshelfAdapter(context, list);
			bookList.setAdapter(bookshelfAdapter);
			// Rows here use contentItemListener, while the issue list uses bookItemListener.
			bookList.setOnItemClickListener(contentItemListener);
			container.addView(bookList);
			
			return container;
		}
		
		return null;
	}
	
	// Build the issue list view
	
	View createIssueListView(BookItem[] books) {
		LinearLayout container = null;
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		
		// A null array returns null as in createBookshelfView. Otherwise the container keeps
		// LinearLayout's default horizontal orientation and holds only the list.
		if (books != null) {
			container = new LinearLayout(context);
			
			ListView listView = new ListView(context);
			listView.setLayoutParams(params);
			
			ArrayList list = new ArrayList();
			for (BookItem book : books) {
				list.add(book);
			}
			
			listView.setAdapter(new IssueListAdapter(context, list));
			listView.setOnItemClickListener(bookItemListener);
			container.addView(listView);
			
			return container;
		}
		
		return container;
	}
	
	// Ask whether to go to the bookshelf
	
	void showBookshelfPrompt(String message) {
		// Each button is handled by a listener built with this activity; the dialog is shown at
		// once and not kept.
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setIcon(R.drawable.icon)
				.setPositiveButton(getResources().getString(R.string.popup_go_to_bookshelf_button),
						new GoToBookshelfListener(this))
				.setNeutralButton(getResources().getString(R.string.popup_cancel_button),
						new CancelBookshelfListener(this))
				.create().show();
	}
	
	// Ask for confirmation before downloading
	
	void showDownloadConfirm(String name) {
		// Every %@ token in the resource text is replaced by the name, so with the name Vol_2 a
		// text of Get %@? becomes Get Vol_2?.
		String message = getResources().getString(R.string.msg_cheers_download_confirm_context).replace("%@", name);
		
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.msg_cheers_download_confirm_title))
				.setMessage(message)
				.setIcon(R.drawable.icon)
				.setPositiveButton(getResources().getString(R.string.popup_download_button),
						new DownloadConfirmListener(this))
				.setNeutralButton(getResources().getString(R.string.popup_cancel_button),
						new CancelDownloadListener(this))
				.create().show();
	}
	
	// Show the content pages
	
	void showContents() {
		ArrayList pages = new ArrayList();
		// ContentPageReader supplies the pages. An empty result changes nothing, so no page is
		// shown.
		pages = new ContentPageReader(this).getPages();
		
		if (pages.size() != 0) {
			pageCount = pages.size();
			
			pageLayout = (RelativeLayout) LayoutInflater.from(context)
					.inflate(R.layout.cheers_content_page_layout, null);
			pager = (ExtendedViewPager) pageLayout.findViewById(R.id.vpContentPageImage);
			pageNoLabel = (TextView) pageLayout.findViewById(R.id.tvPageNo);
			// The label starts at page one of the total; for example, with 12 pages it reads 1/12
			// followed by the localized label.
			pageNoLabel.setText("1/" + pageCount + " "
					+ getResources().getString(R.string.cheers_page_no_label));
			
			pagerAdapter = new ContentPagerAdapter(context, pages);
			pager.setAdapter(pagerAdapter);
			pager.setOnPageChangeListener(pageChangeListener);
			
			RelativeLayout page = pageLayout;
			// An existing Contents page is replaced by the new one; the Bookshelf page is removed
			// before it is added.
			if (page != null) {
				// An existing Contents page is removed first, so that only one Contents page
				// exists; the Bookshelf page and its field are cleared as well.
				if (layout.flipper.findPage("Contents") != null) {
					layout.flipper.removePage("Contents");
				}
				layout.flipper.removePage("Bookshelf");
				bookshelfView = null;
				
				contentsView = layout.flipper.addPage(page, "Contents");
				// contentsName must be set before this call, and its underscores become slashes,
				// so Vol_3 shows as Vol / 3.
				contentsView.setTitle(contentsName.replaceAll("_", " / "));
				contentsView.setIcon(R.drawable.user_guide);
				
				// From here on, the header button goes to pageClickListener.
				MainActivity.setHeaderClickListener(pageClickListener);
			}
			
			layout.flipper.showPage("Contents");
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back unwinds one level per press, in this order: an open popup first, then the
		// Latest_Issues, Bookshelf or Contents page if it is current. Each removal nulls its
		// field, so the next press falls through to the next case.
		if (popupView != null) {
			popupView.setPopupVisibility(View.GONE);
			pageLayout.removeView(popupView);
			popupView = null;
		}
		else if (latestView != null && layout.flipper.currentPageName().equals("Latest_Issues")) {
			layout.flipper.removePage("Latest_Issues");
			latestView = null;
		}
		else if (bookshelfView != null && layout.flipper.currentPageName().equals("Bookshelf")) {
			layout.flipper.removePage("Bookshelf");
			bookshelfView = null;
			bookshelfShown = false;
		}
		else if (contentsView != null && layout.flipper.currentPageName().equals("Contents")) {
			layout.flipper.removePage("Contents");
			contentsView = null;
			// Leaving Contents clicks tab 1, which reruns its contents listener.
			layout.tabs.getTab(1).performClick();
		}
		else if (layout.flipper.currentIndex() == -1) {
			MainActivity.getTabHost().setCurrentTab(0);
			layout.reset();
			
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The view builders and adapters use this stored context.
		context = this;
		
		// Show loading dialog
		
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getResources().getString(R.string.msg_data_checking));
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOwnerActivity(this);
		
		downloadDialog = new ProgressDialog(this);
		downloadDialog.setMessage(getResources().getString(R.string.msg_cheers_downloading));
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.setOwnerActivity(this);
		
		// load layout
		
		layout = new CheersLayout(this);
		setContentView(layout);
		
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		
		slideInAnim = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_up_out);
		
		// Cheers_Main must exist in CheersLayout, or setTitle throws on a null page.
		mainView = layout.flipper.findPage("Cheers_Main");
		mainView.setTitle(getResources().getString(R.string.cheers_title));
		
		layout.tabs.getTab(0).setOnClickListener(bookClickListener);
		layout.tabs.getTab(1).setOnClickListener(contentsClickListener);
		
		if (!fileExists(cheersDir)) {
			makeDirectory(cheersDir);
		}
		
		layout.flipper.showPage("Cheers_Main");
	}
	
	@Override
	protected void onDestroy() {
		// A newer instance may have replaced the static dialogs. The owner check stops this
		// instance from dismissing and nulling dialogs it no longer owns.
		if (loadingDialog != null && loadingDialog.getOwnerActivity() == this) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (downloadDialog != null && downloadDialog.getOwnerActivity() == this) {
			downloadDialog.dismiss();
			downloadDialog = null;
		}
		super.onDestroy();
	}
} // end of class
