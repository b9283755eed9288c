/*
 * Holds one robot's profile as built from a CIN message. The message constructor copies known
 * header types into fields through the setters, then turns each message body into a CinButtonInfo,
 * keeping body order in the button list. Getters and setters expose the fields. The RobotType
 * constants list four type codes, 1 to 4.
 */
package com.dalnetix.cinclient.service.discoveryplatform;

import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;

import java.util.ArrayList;

public class CinRobotInfo {
    public static final int RobotType_Conversation = 1;
    public static final int RobotType_News = 2;
    public static final int RobotType_Application = 3;
    public static final int RobotType_SuperStar = 4;
    
    private long _id;
    /**
     * Kept as an int although the header carries 64 bits (see the cast in parseHeaders); CinRobot
     * sends it back as a 64-bit header value.
     */
    private int version;
    private String _name;
    private int _type;
    private int iconPosition;
    private long startTime;
    private long endTime;
    private String portraitSeq;
    private String mood;
    private String backGroudId;
    private String voiceMoodId;
    private String gender;
    private boolean subscribed;
    private ArrayList<CinButtonInfo> buttons;
    
    /**
     * The list is created before parsing because the body loop at the end of parseHeaders adds to
     * it.
     */
    public CinRobotInfo(CinMessage cinMessage) {
        this.buttons = new ArrayList<CinButtonInfo>();
        this.parseHeaders(cinMessage);
    }
    /**
     * Sets no field, so values come only from the setters.
     */
    public CinRobotInfo() {
    }

	/**
	 * Unknown header types are skipped, and a repeated type keeps its last value. Types 2, 4 and
	 * 11 are read as 64-bit and cast to int, which keeps only the low 32 bits; for example,
	 * 4294967303 (2^32 + 7) becomes 7.
	 */
	private void parseHeaders(CinMessage cinMessage) {
        for (CinHeader header : cinMessage.getHeaders()) {
            switch (header.getType()) {
                case 1:
                    this.setId(header.getInt64());
                    break;
                    
                case 2:
                    this.setVersion((int) header.getInt64());
                    break;
                    
                case 3:
                    this.setName(header.getString());
                    break;
                    
                case 4:
                    this.setRobotType((int) header.getInt64());
                    break;
                    
                case 5:
                    this.setGender(header.getString());
                    break;
                    
                case 6:
                    // Header 6 is stored in portraitSeq, which getPortraitSeq returns, although
                    // the setter is named setPortraitVersion.
                    this.setPortraitVersion(header.getString());
                    break;
                    
                case 7:
                    this.setBackGroudId(header.getString());
                    break;
                    
                case 8:
                    this.setMood(header.getString());
                    break;
                case 9:
                    this.setVoiceMoodId(header.getString());
                    break;
                case 10:
                    // Only a first byte of exactly 1 means subscribed, and 0 or any other byte
                    // gives false; an empty value would throw ArrayIndexOutOfBoundsException.
                    this.setSubscribed(header.getValue()[0] == 1 ? true : false);
                    break;
                case 11:
                    this.setIconPosition((int) header.getInt64());
                    break;
                case 12:
                    this.setStartTime(header.getInt64());
                    break;
                case 13:
                    this.setEndTime(header.getInt64());
                    break;
            }
        }
        
        // 每个body是一个按钮
        for (CinBody body : cinMessage.getBodys()) {
            // Each body holds a whole nested message, which is parsed on its own and handed to
            // CinButtonInfo to read its headers 1 to 9; a message with no bodies leaves the list
            // empty.
            CinMessage message = CinMessageReader.parse(body.getValue());
            CinButtonInfo buttonInfo = new CinButtonInfo(message);
            this.buttons.add(buttonInfo);
        }
    }
    
    public long getId() {
        return _id;
    }
    public void setId(long id) {
        _id = id;
    }
    
    public boolean isSubscribed() {
        return subscribed;
    }
    
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public int getVersion() {
        return version;
    }
    public void setVersion(int version) {
        this.version = version;
    }
    public String getName() {
        return _name;
    }
    public void setName(String name) {
        _name = name;
    }
    public int getIconPosition() {
        return iconPosition;
    }
    public void setIconPosition(int iconPosition) {
        this.iconPosition = iconPosition;
    }
    public long getStartTime() {
        return startTime;
    }
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    public long getEndTime() {
        return endTime;
    }
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public String getPortraitSeq() {
        return this.portraitSeq;
    }
    public void setPortraitVersion(String portraitSeq) {
        this.portraitSeq = portraitSeq;
    }
    public String getMood() {
        return this.mood;
    }
    public void setMood(String mood) {
        this.mood = mood;
    }
    public int getRobotType() {
        return _type;
    }
    public void setRobotType(int type) {
        this._type = type;
    }
    public String getBackGroudId() {
        return backGroudId;
    }
    public void setBackGroudId(String backGroudId) {
        this.backGroudId = backGroudId;
    }
    public String getVoiceMoodId() {
        return this.voiceMoodId;
    }
    public void setVoiceMoodId(String voiceMoodId) {
        this.voiceMoodId = voiceMoodId;
    }
    public String getGender() {
        return this.gender;
    }
    public void setGender(String gender) {
        this.gender = gender;
    }
    
    /**
     * Returns the field itself rather than a copy, so a caller's changes to the list show up in
     * this object.
     */
    public ArrayList<CinButtonInfo> getButtons() {
        return this.buttons;
    }
}
