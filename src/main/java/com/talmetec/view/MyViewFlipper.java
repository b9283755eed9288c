/*
 * Flipper that records visited child indexes and keeps a name, icon and button for each entry,
 * which it uses to redraw the MainActivity header when moving back. pushPage moves forward and
 * records. popPage, returnToRoot and clearHistory trim the lists from the end and switch with the
 * back animations. They call super.setDisplayedChild, so nothing is recorded on the way back.
 */
package com.talmetec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.talmetec.MainActivity;
import com.talmetec.ViewFlipperAnimations;

import java.util.ArrayList;

/**
 * Flipper with a display history. pushPage keeps displayHistory, pageNames, pageIcons and
 * pageButtons in step, entry for entry.
 */
public class MyViewFlipper extends ViewFlipper{
	private ArrayList displayHistory;
	private ArrayList pageNames;
	private LinearLayout.LayoutParams defaultLayoutParams;
	private ArrayList pageIcons;
	private ArrayList pageButtons;
	
	public MyViewFlipper(Context context) {
		super(context);
		
		defaultLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
		        LinearLayout.LayoutParams.FILL_PARENT);
		displayHistory = new ArrayList();
		pageNames = new ArrayList();
		pageIcons = new ArrayList();
		pageButtons = new ArrayList();
		
		setLayoutParams(defaultLayoutParams);
	}

	public MyViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		defaultLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
		        LinearLayout.LayoutParams.FILL_PARENT);
		displayHistory = new ArrayList();
		pageNames = new ArrayList();
		pageIcons = new ArrayList();
		pageButtons = new ArrayList();
		setLayoutParams(defaultLayoutParams);
	}
	
	
	/**
	 * Requires at least four entries in pageNames, pageIcons and pageButtons, since entry 3
	 * supplies the header; with fewer, get(3) throws.
	 */
	public final void returnToRoot() {
		setInAnimation(ViewFlipperAnimations.backIn);
		setOutAnimation(ViewFlipperAnimations.backOut);
		super.setDisplayedChild(3);
		if(displayHistory != null) {
			int num = displayHistory.size() - 1;
			MainActivity.showHtmlHeader(pageNames.get(3).toString(),((Integer)pageIcons.get(3)).intValue(),((Integer)pageButtons.get(3)).intValue());
			// Trims the history and the three lists to their first four entries; six history
			// entries lose positions 5 and 4.
			for(int i=num; i> 3;i--){
				displayHistory.remove(i);
				pageNames.remove(i);
				pageIcons.remove(i);
				pageButtons.remove(i);
		    }
		}
	}
	
	/**
	 * The display and header always update. History, name, icon and button are appended only when id
	 * is not already in the history.
	 */
	public final void pushPage(final int id, String name,int icon,int button){
	    setInAnimation(ViewFlipperAnimations.forwardIn);
	    setOutAnimation(ViewFlipperAnimations.forwardOut);
	    super.setDisplayedChild(id);
	    MainActivity.showHtmlHeader(name,icon,button);
		// For example, with history [0,5] and id 5, child 5 and the header are shown and all four
		// lists stay as they were.
		int hisSize = displayHistory.size();
		for (int i = 0; i < hisSize; i++)
			if (((Integer)displayHistory.get(i)).intValue() == id) return;
		

		displayHistory.add(Integer.valueOf(id));
		pageNames.add(name);
		pageIcons.add(icon);
		pageButtons.add(button);
	}
	
	public final int popPage(){
		if(displayHistory == null || displayHistory.size() == 0) { //no history
		    return -1;
		}
		setInAnimation(ViewFlipperAnimations.backIn);
		setOutAnimation(ViewFlipperAnimations.backOut);
		int num = displayHistory.size() - 1;
		// dest is the new last position; history [0,2,5] with names [a,b,c] shows child 2 with
		// header b and returns 1.
		int dest = num -1;
		
		displayHistory.remove(num);
		// setDisplayedChild appends to displayHistory only, so the name, icon and button lists can be
		// shorter. A failed removal is only logged.
		try{
			pageNames.remove(num);
			pageIcons.remove(num);
			pageButtons.remove(num);
		}catch(Exception e){
			e.printStackTrace();
		}
		// When the history empties, -1 is returned and the display and header are left as they
		// were.
		if(displayHistory.size() == 0){ //no history
			return -1;
		}
		super.setDisplayedChild(((Integer)displayHistory.get(dest)).intValue());
		MainActivity.showHtmlHeader(pageNames.get(dest).toString(),((Integer)pageIcons.get(dest)).intValue(),((Integer)pageButtons.get(dest)).intValue());
		return dest;
	}
	
	public final void clearHistory(){
		
		setInAnimation(ViewFlipperAnimations.backIn);
		setOutAnimation(ViewFlipperAnimations.backOut);
		// Child 0 is shown whatever the history holds.
		super.setDisplayedChild(0);
		if(displayHistory != null) {
			int num = displayHistory.size() - 1;
			// Keeps only the first history entry and the first name, icon and button; an empty
			// history stays empty.
			for(int i=num; i> 0;i--){
				displayHistory.remove(i);
		    }
			while(pageNames.size() > 1) pageNames.remove(pageNames.size() - 1);
			while(pageIcons.size() > 1) pageIcons.remove(pageIcons.size() - 1);
			while(pageButtons.size() > 1) pageButtons.remove(pageButtons.size() - 1);
		}
	}

	/**
	 * Records only the child index. pageNames, pageIcons and pageButtons are left unchanged.
	 */
	@Override
	public void setDisplayedChild(int whichChild) {
		setInAnimation(ViewFlipperAnimations.forwardIn);
		setOutAnimation(ViewFlipperAnimations.forwardOut);
		super.setDisplayedChild(whichChild);
		int hisSize = displayHistory.size();
		for (int i = 0; i < hisSize; i++)
			if (((Integer)displayHistory.get(i)).intValue() == whichChild) return;
		
		displayHistory.add(Integer.valueOf(whichChild));
	}
}
