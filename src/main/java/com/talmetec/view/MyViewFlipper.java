package com.talmetec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.talmetec.MainActivity;
import com.talmetec.ViewFlipperAnimations;

import java.util.ArrayList;

/**
 * Flipper with a display history. pushPage keeps displayHistory, pageNames, pageArgs1 and
 * pageArgs2 in step, entry for entry.
 */
public class MyViewFlipper extends ViewFlipper{
	private ArrayList displayHistory;
	private ArrayList pageNames;
	private LinearLayout.LayoutParams defaultLayoutParams;
	private ArrayList pageArgs1;
	private ArrayList pageArgs2;
	
	public MyViewFlipper(Context context) {
		super(context);
		
		defaultLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
		        LinearLayout.LayoutParams.FILL_PARENT);
		displayHistory = new ArrayList();
		pageNames = new ArrayList();
		pageArgs1 = new ArrayList();
		pageArgs2 = new ArrayList();
		
		setLayoutParams(defaultLayoutParams);
	}

	public MyViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		defaultLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
		        LinearLayout.LayoutParams.FILL_PARENT);
		displayHistory = new ArrayList();
		pageNames = new ArrayList();
		pageArgs1 = new ArrayList();
		pageArgs2 = new ArrayList();
		setLayoutParams(defaultLayoutParams);
	}
	
	
	/**
	 * Shows child 3 and its header from history position 3, so all three page lists need at least
	 * four entries, or get(3) throws.
	 */
	public final void returnToRoot() {
		MyViewFlipper viewflipper = this;
		viewflipper.setInAnimation(ViewFlipperAnimations.backIn);
		viewflipper.setOutAnimation(ViewFlipperAnimations.backOut);
		super.setDisplayedChild(3);
		if(displayHistory != null) {
			int num = displayHistory.size() - 1;
			MainActivity.showHtmlHeader(pageNames.get(3).toString(),((Integer)pageArgs1.get(3)).intValue(),((Integer)pageArgs2.get(3)).intValue());
			for(int i=num; i> 3;i--){
				displayHistory.remove(i);
				pageNames.remove(i);
				pageArgs1.remove(i);
				pageArgs2.remove(i);
		    }
		}
	}
	
	/**
	 * The display and header always update. History, name and arguments are appended only when id
	 * is not already in the history.
	 */
	public final void pushPage(final int id, String name,int arg1,int arg2){
	    setInAnimation(ViewFlipperAnimations.forwardIn);
	    setOutAnimation(ViewFlipperAnimations.forwardOut);
	    super.setDisplayedChild(id);
	    MainActivity.showHtmlHeader(name,arg1,arg2);
		int hisSize = displayHistory.size();
		for (int i = 0; i < hisSize; i++)
			if (((Integer)displayHistory.get(i)).intValue() == id) return;
		

		displayHistory.add(Integer.valueOf(id));
		pageNames.add(name);
		pageArgs1.add(arg1);
		pageArgs2.add(arg2);
	}
	
	/**
	 * Returns the history position now shown. Example: history [0, 3, 7] drops 7, shows child 3
	 * and returns 1. Returns -1 when the history is empty or has just been emptied.
	 */
	public final int popPage(){
		if(displayHistory == null || displayHistory.size() == 0) { //no history
		    return -1;
		}
		setInAnimation(ViewFlipperAnimations.backIn);
		setOutAnimation(ViewFlipperAnimations.backOut);
		int num = displayHistory.size() - 1;
		int dest = num -1;
		
		displayHistory.remove(num);
		// setDisplayedChild appends to displayHistory only, so the name and argument lists can be
		// shorter. A failed removal is only logged.
		try{
			pageNames.remove(num);
			pageArgs1.remove(num);
			pageArgs2.remove(num);
		}catch(Exception e){
			e.printStackTrace();
		}
		if(displayHistory.size() == 0){ //no history
			return -1;
		}
		// Calls super so this step is not recorded as a new forward entry.
		super.setDisplayedChild(((Integer)displayHistory.get(dest)).intValue());
		MainActivity.showHtmlHeader(pageNames.get(dest).toString(),((Integer)pageArgs1.get(dest)).intValue(),((Integer)pageArgs2.get(dest)).intValue());
		return dest;
	}
	
	public final void clearHistory(){
		
		setInAnimation(ViewFlipperAnimations.backIn);
		setOutAnimation(ViewFlipperAnimations.backOut);
		super.setDisplayedChild(0);
		if(displayHistory != null) {
			int num = displayHistory.size() - 1;
			for(int i=num; i> 0;i--){
				displayHistory.remove(i);
		    }
			while(pageNames.size() > 1) pageNames.remove(pageNames.size() - 1);
			while(pageArgs1.size() > 1) pageArgs1.remove(pageArgs1.size() - 1);
			while(pageArgs2.size() > 1) pageArgs2.remove(pageArgs2.size() - 1);
		}
	}

	/**
	 * Records only the child index. pageNames and the argument lists are left unchanged.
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
