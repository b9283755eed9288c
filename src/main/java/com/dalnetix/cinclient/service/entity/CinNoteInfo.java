/*
 * Holds one published note as a plain mutable record: note and author ids, author profile text,
 * publish time, body text, a type byte, a URL, an origin byte and optional image and voice
 * attachments. Nothing here parses or sends data. Callers fill it through the setters and read it
 * back through the getters, with no checks, so any field may stay at its default of zero or null.
 */
package com.dalnetix.cinclient.service.entity;

import com.dalnetix.cinclient.dialog.ClientImage;
import com.dalnetix.cinclient.dialog.ClientVoice;

public class CinNoteInfo {

    /**
     * Values for the type field. Nothing checks that type holds one of them, so setType accepts
     * any byte.
     */
    public static final byte	NoteType_Message    = 0x01; // Common type message
    public static final byte	NoteType_Image      = 0x02; // Image type message
    public static final byte	NoteType_Voice      = 0x03; // Voice type message
    /**
     * Matches the 0x01 origin value described at noteOrigin and has the same value as
     * NoteType_Message, so compare it against getNoteOrigin(), not getType().
     */
    public static final byte	OfficialNote        = 0x01; // Official note


    /**
     * These fields have package access, so classes in this package can read or write them without
     * going through the accessors.
     */
    long				noteId;         // Note id
    long 				userId;         // Publish user id
    long				portraitVersion;// User's portrait version
    long				dateTime;       // Publish note's time
    String				_name;           // User's name
    String				gender;         // User's gender
    String				province; 		// User's province
    String				noteMessage;    // Note content
    byte 				type;			  // Note's type  1=>message, 2=>image, 3=> voice
    String 				noteURL; 		  // Note's URL
    /**
     * The attachments stay null until their setters are called, and nothing here ties them to the
     * value of type.
     */
    ClientImage					noteImage;      // Image information
    ClientVoice					noteVoice;      // Voice information
    public void setNoteURL(String noteURL) {
        this.noteURL = noteURL;
    }


    public String getNoteURL() {
        return noteURL;
    }


    public void setNoteOrigin(byte noteOrigin) {
        this.noteOrigin = noteOrigin;
    }


    public byte getNoteOrigin() {
        return noteOrigin;
    }


    /**
     * Starts at 0x00, so a note is not official until setNoteOrigin(OfficialNote) is called.
     */
    byte noteOrigin=0x00;  // 公告来源, 0x01 官方消息


    public byte getType() {
        return type;
    }


    public void setType(byte type) {
        this.type = type;
    }


    public void setNoteVoice(ClientVoice vClientVoice) {
        this.noteVoice = vClientVoice;
    }


    public ClientVoice getNoteVoice() {
        return noteVoice;
    }


    public void setNoteImage(ClientImage image) {
        noteImage = image;
    }


    public ClientImage getNoteImage() {
        return noteImage;
    }


    public long getNoteId() {
        return noteId;
    }


    public void setNoteId(long noteId) {
        this.noteId = noteId;
    }


    public long getUserId() {
        return userId;
    }


    public void setUserId(long userId) {
        this.userId = userId;
    }


    public long getPortraitVersion() {
        return portraitVersion;
    }


    public void setPortraitVersion(long portraitVersion) {
        this.portraitVersion = portraitVersion;
    }


    public long getDateTime() {
        return dateTime;
    }


    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }


    public String getName() {
        return _name;
    }


    public void setName(String name) {
        this._name = name;
    }


    public String getGender() {
        return gender;
    }


    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProvince() {
        return province;
    }


    public void setProvince(String province) {
        this.province = province;
    }


    public String getNoteMessage() {
        return noteMessage;
    }


    public void setNoteMessage(String noteMessage) {
        this.noteMessage = noteMessage;
    }


    /**
     * The text covers the ids, time, profile fields, message and attachments; type, noteURL and
     * noteOrigin are not included.
     */
    @Override
    public String toString() {
        return "CinNoteInfo [_noteId=" + noteId + ", _userId=" + userId + ", _portraitVersion=" + portraitVersion + ", _dateTime=" + dateTime + ", _name=" + _name + ", _gender=" + gender + ", _province=" + province + ", _noteMessage=" + noteMessage + ", _noteVoice=" + noteVoice + ", _noteImage=" + noteImage + "]";
    }
}
