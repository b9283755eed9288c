/*
 * Describes one search hit: its search and level types, the matched text, the object to show, two
 * counts, a timestamp, an id and nested child hits. It passes the whole tree between Android
 * components as a Parcelable. The Parcel constructor reads fields in the order writeToParcel
 * writes them, and the child list carries the nested hits along.
 */
package com.obvalin.teatalk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvalin.teatalk.model.chat.RCSSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 搜索结果信息
 */
public class SearchResultInfo implements Parcelable {
    /**
     * Field initializers run first, then every value below is overwritten from the parcel. The
     * child list is replaced by a new ArrayList before readList fills it, so it is non-null after
     * unparceling even if it was null when written.
     */
    protected SearchResultInfo(Parcel in) {
        searchType = in.readInt();
        levelType = in.readInt();
        searchResultContent = in.readString();
        // Uses RCSSession's class loader to resolve the class of the stored display object.
        object = in.readParcelable(RCSSession.class.getClassLoader());
        seletionNum = in.readInt();
        releateNum = in.readInt();
        dataTime = in.readLong();
        mId = in.readString();
        in.readList(this.subSearchResultInfos = new ArrayList<SearchResultInfo>(),
                SearchResultInfo.class.getClassLoader());
    }

    /**
     * Leaves subSearchResultInfos null; children must be set afterwards through the setter.
     */
    public SearchResultInfo(int searchType, int levelType, String searchResultContent,
            Object object, int seletionNum, int releateNum, long dataTime, String mId) {
        super();
        this.searchType = searchType;
        this.levelType = levelType;
        this.searchResultContent = searchResultContent;
        this.object = object;
        this.seletionNum = seletionNum;
        this.releateNum = releateNum;
        this.dataTime = dataTime;
        this.mId = mId;
    }

    /**
     * Keeps the defaults: -1 for both counts, "-1" for mId and null for the child list.
     */
    public SearchResultInfo() {
        super();
    }

    public static final Parcelable.Creator<SearchResultInfo> CREATOR =
            new Parcelable.Creator<SearchResultInfo>() {
                @Override
                public SearchResultInfo createFromParcel(Parcel in) {
                    return new SearchResultInfo(in);
                }

                @Override
                public SearchResultInfo[] newArray(int size) {
                    return new SearchResultInfo[size];
                }
            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(searchType);
        dest.writeInt(levelType);
        dest.writeString(searchResultContent);
        // The cast requires object to be null or a Parcelable; any other type throws
        // ClassCastException here.
        dest.writeParcelable((Parcelable)object, flags);
        dest.writeInt(seletionNum);
        dest.writeInt(releateNum);
        dest.writeLong(dataTime);
        dest.writeString(mId);
        // writeList writes each child in turn, so nested SearchResultInfo items are parceled along
        // with this one.
        dest.writeList(subSearchResultInfos);
    }

    /**
     * 搜索内容的类型
     */
    private int searchType;

    /**
     * 搜索结果类型
     */
    private int levelType;

    /**
     * 搜索结果内容
     */
    private String searchResultContent;

    /**
     * 对应的展示对象
     */
    private Object object;

    /**
     * 选中的显示条数
     */
    private int seletionNum = -1;

    /**
     * 关联的条数
     */
    private int releateNum = -1;

    /**
     * 时间戳
     */
    private long dataTime;

    /**
     * 标记id
     */
    private String mId = "-1";

    /**
     * 子doc集合
     */
    private List<SearchResultInfo> subSearchResultInfos =null;

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public String getSearchResultContent() {
        return searchResultContent;
    }

    public void setSearchResultContent(String searchResultContent) {
        this.searchResultContent = searchResultContent;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getSeletionNum() {
        return seletionNum;
    }

    public void setSeletionNum(int seletionNum) {
        this.seletionNum = seletionNum;
    }

    public int getReleateNum() {
        return releateNum;
    }

    public void setReleateNum(int releateNum) {
        this.releateNum = releateNum;
    }

    /**
     * Returns the field itself, which is null unless it was set or the object was unparceled.
     */
    public List<SearchResultInfo> getSubSearchResultInfos() {
        return subSearchResultInfos;
    }

    public void setSubSearchResultInfos(List<SearchResultInfo> subSearchResultInfos) {
        this.subSearchResultInfos = subSearchResultInfos;
    }

    public long getDataTime() {
        return dataTime;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
