/*
 * Holds one command button described by a CIN message. The constructor walks the message headers
 * once and copies each known header type into a field, and the getters and setters then expose
 * those values. The switch queries compare the style field against the two switch style constants.
 * A field with no matching header keeps its Java default: 0 for numbers, null for strings.
 */
package com.dalnetix.cinclient.service.discoveryplatform;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

/**
 * 命令按钮信息类
 */
public class CinButtonInfo {
    /**
     * The style and action constants are bytes while the style and action fields are long, so each
     * comparison widens the byte; for example, a style of 101 equals Style_Switch_On.
     */
    static public final byte Style_Red = 1; //按钮红色样式
    static public final byte Style_Blue = 2; //按钮蓝色样式    
    static public final byte Style_Line_Grey = 10;
    static public final byte Style_Switch_Off = 100; //开关-关样式
    static public final byte Style_Switch_On = 101; //开关-开样式
    
    /**
     * Action codes a button may carry in its action field, which header type 5 fills.
     */
    static public final byte Action_DoSub = 1; //订阅action
    static public final byte Action_DoUnSub = 2; //取消订阅action
    static public final byte Action_DoHttp = 3;
    static public final byte Action_DoChat = 4;
    static public final byte Action_DoApp = 5;
    
    private long _id;
    private long position;
    private String text;
    private String clickText;
    private long action;//当action为1时，表示订阅机器人；为2时，表示取消订阅机器人；
    private String parameter;
    private String parameter2;
    private long style;
    private String confirmText;
    
    /**
     * Parsing happens only here, and there is no no-argument constructor, so every instance starts
     * from a message.
     */
    public CinButtonInfo(CinMessage cinMessage) {
        this.parseHeaders(cinMessage);
    }
    
    /**
     * Header types 1 to 9 each map to one field and any other type is skipped; if a type repeats,
     * the last header wins, because each case simply overwrites its field.
     */
    private void parseHeaders(CinMessage cinMessage) {
        for (CinHeader header : cinMessage.getHeaders()) {
            switch (header.getType()) {
                case 1:
                    this._id = header.getInt64();
                    break;
                    
                case 2:
                    this.text = header.getString();
                    break;
                    
                case 3:
                    this.position = header.getInt64();
                    break;

                case 4:
                    this.style = header.getInt64();
                    break;
                    
                case 5:
                    this.action = header.getInt64();
                    break;
                    
                case 6:
                    this.parameter = header.getString();
                    break;
                    
                case 7:
                    this.confirmText = header.getString();
                    break;
                    
                case 8:
                    this.parameter2 = header.getString();
                    break;
                    
                case 9:
                    this.clickText = header.getString();
                    break;
            }
        }
    }

    public long getId() {
        return _id;
    }
    
    /**
     * The setter is named setid in lower case; it writes the same field that getId reads and that
     * header type 1 fills.
     */
    public void setid(long id) {
        _id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getStyle() {
        return style;
    }

    public void setStyle(long style) {
        this.style = style;
    }

    public long getAction() {
        return action;
    }

    public void setAction(long action) {
        this.action = action;
    }

    public String getParameter() {
        return parameter;
    }
    
    public String getParameter2() {
        return parameter2;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }
    
    public void setParameter2(String parameter) {
        this.parameter2 = parameter;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    /**
     * True only for style 100 or 101; for example, style 1 gives false, while style 100 makes
     * isSwitchOff true and so isSwitch true.
     */
    public boolean isSwitch() {
        return isSwitchOn() || isSwitchOff();
    }
    
    public boolean isSwitchOn() {
        return style == CinButtonInfo.Style_Switch_On;
    }
    
    public boolean isSwitchOff() {
        return style == CinButtonInfo.Style_Switch_Off;
    }

    public String getClickText() {
        return clickText;
    }

}
