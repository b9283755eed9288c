/*
 * Holds one address-book entry (id, name, mobile, pinyin, photo path, mood, department flag,
 * activity) together with the outcome of a search against it, and turns itself into a
 * ContactItemViewModel for display. A search sets match_type to the field that hit and matched to
 * the character ranges of the hit. Until then they stay at MA_EMPTY and null.
 * toContactItemViewModel reads both and uses the two private helpers to expand the ranges into
 * flat position lists.
 */
package com.obvalin.enterprise.addin.addressbook.adapter_cells;

import com.obvalin.teatalk.model.ContactItemViewModel;

import java.io.Serializable;
import java.util.ArrayList;

public class view_pair implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Which field a search matched on. MA_EMPTY means no match and is the default for new
	 * instances.
	 */
	public static enum MATCH_ATTRIB
	{
		MA_EMPTY,
		MA_NAME,
		MA_PINYIN,
		MA_PHONE
	};

	/**
	 * One matched run of characters. For example, start 2 and len 3 covers positions 2, 3 and 4 of
	 * the matched string.
	 */
	public static class MatchedRange
	{
		public int start;
		public int len;
		
		public MatchedRange(int abs, int length)
		{
			start = abs;
			len = length;
		}
	};

	private String photoPath;

	private long id;;

	private Type type = Type.ENTERPRISE;// 类型
	private String mood; // 心情
	private String name; // 全名
	private String mobile;
	private String pinyin;
	private short dep; // 是否部门
	private short activity; // 活跃度

	public MATCH_ATTRIB match_type = MATCH_ATTRIB.MA_EMPTY;
	/**
	 * Stays null when nothing matched. Both index helpers return null in that case.
	 */
	public MatchedRange[] matched = null;
	public int sec_position;	//分组编号
	public boolean bsec_first;	//是否是分组紧接着的第一项
	
	public view_pair()
	{
		
	}
	/**
	 * The argument constructors all set sec_position to -1 and bsec_first to false. The no-arg
	 * constructor leaves them at 0 and false. This one leaves mobile, pinyin and activity unset.
	 */
	public view_pair(long _id, String _name, String _photoPath, short isDep,
			String _mood) {
		id = _id;
		name = _name;
		photoPath = _photoPath;
		mood = _mood;
		dep = isDep;
		this.sec_position = -1;
		this.bsec_first = false;
	}

	public view_pair(long _id, String mobile, String _name, String _photoPath, short isDep,
			String _mood) {
		id = _id;
		this.mobile = mobile;
		name = _name;
		photoPath = _photoPath;
		mood = _mood;
		dep = isDep;
		this.sec_position = -1;
		this.bsec_first = false;
	}
	
	public view_pair(long _id, String mobile, String _name, String _py, String _photoPath, short isDep, String _mood)
	{
		id = _id;
		this.mobile = mobile;
		name = _name;
		pinyin = _py;
		photoPath = _photoPath;
		mood = _mood;
		dep = isDep;
		sec_position = -1;
		bsec_first = false;
	}
	
	/**
	 * This is the only constructor that sets activity. It leaves mood null.
	 */
	public view_pair(long _id, String _name, String _photoPath, short isDep, String _py, String _mobile, short act)
	{
		id = _id;
		name = _name;
		photoPath = _photoPath;
		pinyin = _py;
		mobile = _mobile;
		dep = isDep;
		activity = act;
		sec_position = -1;
		bsec_first = false;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMood() {
		return mood;
	}

	public void setMood(String mood) {
		this.mood = mood;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public long getID() {
		return id;
	}

	public void setID(long nId) {
		this.id = nId;
	}

	/**
	 * True only when dep is 0x02, which is the TYPE_DEPT code. Company (0x01) and employee (0x03)
	 * values give false.
	 */
	public boolean isDep() {
		if (dep == 0x02)
			return true;
		else
			return false;
	}

	public void setDep(short nDep) {
		this.dep = nDep;
	}

	public short getDep() {
		return this.dep;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public short getActivity() {
		return activity;
	}

	public enum Type {
		ENTERPRISE, GROUP, PRIV_BUDDY,
	}
	
	/**
	 * Expands every range into each position it covers, in range order. For example, ranges (0,2)
	 * and (5,1) give [0, 1, 5]. Overlapping ranges produce repeated positions.
	 */
	private ArrayList<Integer> matchedIndexList()
	{
		if (matched == null)
			return null;
		
		ArrayList<Integer> ret = new ArrayList<Integer>();
		for (int range = 0; range < matched.length; range++) {
			int last = matched[range].len;
			for (int i = 0; i < last; i++) {
				ret.add(matched[range].start + i);
			}
		}
		
		return ret;
	}
	
    /**
     * Gives the same positions as matchedIndexList, but as an int array. It sums all lengths first
     * so the array can be sized exactly before it is filled.
     */
    private int[] matchedIndexArray() {
        if (matched == null) {
            return null;
        }
        
        int i;
        int count = 0;

        for (i = 0; i < matched.length; i ++) {
            count += matched[i].len;
        }

        int[] ret = new int[count];
        int index = 0;

        for (i = 0; i < matched.length; i ++) {
            for (int j = 0; j < matched[i].len; j ++) {
                ret[index] = matched[i].start + j;
                index ++;
            }
        }

        return ret;
    }
	
	public ContactItemViewModel toContactItemViewModel()
	{
		// The model starts with pinyin passed twice and fixed 0/3 values. The switch then sets
		// phoneType and the index fields for the kind of match.
		ContactItemViewModel ret = new ContactItemViewModel(name, mobile, pinyin, pinyin, id, 0L, 3L, photoPath, mood, 0, null, true);
		switch (match_type)
		{
		case MA_EMPTY:
			ret.phoneType = 4;
			break;
		// A name hit fills nameIndexs and sets indexs to an empty array rather than null.
		case MA_NAME:
			ret.phoneType = 1;
			ret.nameIndexs = this.matchedIndexList();
			ret.indexs = new int[0];
			break;
		// A pinyin hit fills only indexs and leaves nameIndexs untouched.
		case MA_PINYIN:
			ret.phoneType = 1;
			ret.indexs = this.matchedIndexArray();
			break;
		// A phone hit uses only the first range. With mobile "13800001234" and range (3,4),
		// sortIndex becomes 3 and group becomes "0000". mobile must be non-null and the range must
		// lie inside it, or substring throws.
		case MA_PHONE:
			ret.phoneType = 3;
			if (matched != null && matched.length > 0)
			{
				ret.sortIndex = matched[0].start;
				ret.group = mobile.substring(matched[0].start, matched[0].start + matched[0].len);
			}
			break;
		}
		
		return ret;
	}

}
