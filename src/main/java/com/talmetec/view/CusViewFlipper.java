/*
 * Flipper that holds named pages and a history of visited child indexes. Pages enter only through
 * addPage, which registers them by name and appends their view; the public addView overloads
 * throw. showPage and setDisplayedChild move forward and record the index once, while goBack and
 * popToPage walk the history back. A switch that finds a page asks MainActivity to redraw the
 * header. After a removal, shiftIndexesAfter renumbers stored page indexes and history entries so
 * they keep matching child positions.
 */
package com.talmetec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.talmetec.MainActivity;
import com.talmetec.ViewFlipperAnimations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CusViewFlipper extends ViewFlipper{
	private LinearLayout.LayoutParams defaultLayoutParams;
	
	/**
	 * Child indexes in visit order, each index held at most once, with the last entry being the
	 * page last moved to.
	 */
	private ArrayList displayHistory; // viewId 
	/**
	 * Maps a page name to its FlipperPage; addPage refuses a name already present, so names stay
	 * unique.
	 */
	private HashMap pagesByName; // key:name, value:FlipperPage
	
	public CusViewFlipper(Context context) {
		super(context);
		
		defaultLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
		        LinearLayout.LayoutParams.FILL_PARENT);
		displayHistory = new ArrayList();
		pagesByName = new HashMap<String, FlipperPage>();
		
		setLayoutParams(defaultLayoutParams);
	}

	public CusViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		defaultLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
		        LinearLayout.LayoutParams.FILL_PARENT);
		displayHistory = new ArrayList();
		pagesByName = new HashMap<String, FlipperPage>();
		setLayoutParams(defaultLayoutParams);
	}
	
	/**
	 * Linear scan over all pages; returns null when none has that position, for example in an
	 * empty flipper.
	 */
	private FlipperPage findPageByIndex(int index){
		FlipperPage page;
		Iterator<FlipperPage> it = pagesByName.values().iterator();
		while(it.hasNext()){
			page = it.next();
			if(page.getPosition() == index){
			    return page;
			}
			
		}
		return null;
	}
	
	public final FlipperPage addPage(View view, String name){
	    FlipperPage page;
	    FlipperPage testPage = (FlipperPage)pagesByName.get(name);
	    
	    // A duplicate name is rejected with null, and neither the map nor the children change.
	    if(testPage != null) {
	        System.err.println("Child View already existed:" + name);
	        return null;
	    }
	    page = new FlipperPage(this, name, view);
	    
	    page.view = view;
	    // The index is the page count before insertion, which is the position the view takes as
	    // the next child; for example the third page added gets 2.
	    page.index = pagesByName.size();
	    pagesByName.put(name, page);
	    // super.addView is required because this class's addView overloads throw.
	    super.addView(page.view);
	    
	    return page;
	}
	
	public final String getCurrentPageName(){
	    // Returns "" when no page matches the displayed index, for example when no page has been
	    // added.
	    return findPageByIndex(super.getDisplayedChild()) == null ? ""
	            : findPageByIndex(super.getDisplayedChild()).name;
	}
	
	public final void showPage(String name){
	    setInAnimation(ViewFlipperAnimations.forwardIn);
	    setOutAnimation(ViewFlipperAnimations.forwardOut);
	    
	    FlipperPage page = (FlipperPage)pagesByName.get(name);
		// An unknown name falls back to child 0.
		int vid = page != null ? page.getPosition() : 0;
		// Goes through this class's override, so the header is refreshed and the index recorded;
		// that override sets the forward animations again.
		this.setDisplayedChild(vid);

		System.out.println("identifier:" + name +",vid:" +vid);
	}
	
	@Override
	public void addView(View child) {
		// Forces children to be added through addPage so each one has a registered page.
		throw new UnsupportedOperationException();
	}

	@Override
	public void addView(View child, int width, int height) {
		throw new UnsupportedOperationException();
	}

	
	public final int goBack(){
	    if(displayHistory == null || displayHistory.size() == 0) { //no history
	        return -1;
	    }
	    setInAnimation(ViewFlipperAnimations.backIn);
	    setOutAnimation(ViewFlipperAnimations.backOut);
	    int lastIndex = displayHistory.size() - 1;
	    // dest is the new last position once the current entry is removed; for example history
	    // [0,3,5] drops 5, child 3 is shown and 1 is returned.
	    int dest = lastIndex - 1;
	    displayHistory.remove(lastIndex);
	    
	    // When only one entry was left before removal, the history empties and -1 is returned
	    // without changing the displayed child.
	    if(displayHistory.size() == 0){ //no history
	        return -1; 	
	    }
	    // super is called so going back does not append to the history.
	    super.setDisplayedChild(((Integer) displayHistory.get(dest)).intValue());
	    FlipperPage page = findPageByIndex(((Integer) displayHistory.get(dest)).intValue());
	    if(page != null) {
	        MainActivity.showHtmlHeader(page.getPageTitle(),page.getIcon(), page.getButton());
	    }
	    return dest;
	}
	
	public final void popToPage(String identifier){
		
		setInAnimation(ViewFlipperAnimations.backIn);
		setOutAnimation(ViewFlipperAnimations.backOut);
		
		FlipperPage page = (FlipperPage)pagesByName.get(identifier);
		int vid = page != null ? page.getPosition() : 0;
		super.setDisplayedChild(vid);
		if (displayHistory != null) {
			// Entries after the target are dropped, so history [0,2,4,6] with target 2 becomes
			// [0,2]. If the target is not in the history, pos is -1 and nothing is removed.
			int pos = displayHistory.indexOf(Integer.valueOf(vid));
			for (int i = displayHistory.size() - 1; pos >= 0 && i > pos; i--)
				displayHistory.remove(i);
		}
	}
	
	public final FlipperPage getPage(String identifier) {
	    return (FlipperPage)pagesByName.get(identifier);
	}
	
	public final void removePage(String identifier){
	    FlipperPage page = (FlipperPage)pagesByName.get(identifier);
	    if(page != null) {
	        FlipperPage parentPage = getPage(page.getParentName());
	        if( parentPage != null) {
	            pagesByName.remove(parentPage.name);
	            displayHistory.remove(Integer.valueOf(parentPage.index));
	            super.removeView(parentPage.view);
	            // Renumbers everything above the removed index, which the view and history entry
	            // removed above no longer occupy.
	            shiftIndexesAfter(parentPage.index);
	        }
	    }
	}

	@Override
    public int getDisplayedChild() {
	    // Answers from the history, not the flipper: the last recorded index, or -1 when the
	    // history is empty, where the exception from get(-1) is swallowed. getCurrentPageName uses
	    // super.getDisplayedChild for the actual child.
	    int displayId = -1;
	    try {
	        displayId = ((Integer) displayHistory.get(displayHistory.size() - 1)).intValue();
	    } catch (Exception e) {
	        // empty history
	    }
        return displayId;
    }


	@Override
	public void removeAllViews() {
		// Clears the page map and history too, so no page or index outlives its view.
		super.removeAllViews();
		
		this.pagesByName.clear();
		this.displayHistory.clear();
	}

	private void shiftIndexesAfter(int removed) {
		Iterator<FlipperPage> it = pagesByName.values().iterator();
		while (it.hasNext()) {
			FlipperPage p = it.next();
			// With removed 2, a page at 4 moves to 3 and history [0,4] becomes [0,3]; entries at
			// or below 2 stay.
			if (p.index > removed) {
				p.index--;
			}
		}
		for (int i = 0; i < displayHistory.size(); i++) {
			int v = ((Integer) displayHistory.get(i)).intValue();
			if (v > removed) {
				displayHistory.set(i, Integer.valueOf(v - 1));
			}
		}
	}


	@Override
	public void removeView(View view) {
		super.removeView(view);
	}


	@Override
	public void removeViewAt(int index) {
		super.removeViewAt(index);
	}


	@Override
	public void setDisplayedChild(int whichChild) {
	    
	    setInAnimation(ViewFlipperAnimations.forwardIn);
	    setOutAnimation(ViewFlipperAnimations.forwardOut);
		
		super.setDisplayedChild(whichChild);
		FlipperPage page = findPageByIndex(whichChild);
		if(page != null) {
		    MainActivity.showHtmlHeader(page.getPageTitle(), page.getIcon(), page.getButton());
		}
	
		// An index already in the history is not added again, so revisiting keeps its earlier
		// place; history [0,2] stays [0,2] after showing 0.
		int hisSize = displayHistory.size();
		for (int i = 0; i < hisSize; i++)
			if (((Integer)displayHistory.get(i)).intValue() == whichChild)
				return;
		
		displayHistory.add(Integer.valueOf(whichChild));
	}
}
