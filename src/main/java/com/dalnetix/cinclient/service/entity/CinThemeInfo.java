package com.dalnetix.cinclient.service.entity;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

/**
 * There are no setters, so values are fixed once the CinMessage constructor has run.
 */
public class CinThemeInfo {

    long	themeId;
    
    long	themeSize;
    
    long packageSize;
    
    
    
    /**
     * Get theme id
     * @return Theme id
     */
    public long getThemeId() {
        return themeId;
    }

    /**
     * Get theme file size
     * @return Theme size
     */
    public long getThemeSize() {
        return themeSize;
    }

    /**
     * Get the default size when downloading the file
     * @return Package size
     */
    public long getPackageSize() {
        return packageSize;
    }

    public CinThemeInfo(){
        
    }
    /**
     * 使用头域创建CinThemeInfo
     * 
     * @param theme theme CinMessage
     */
    public CinThemeInfo(CinMessage theme) {
        // Header 0x03 is the package size here, but in CinLogonImageInfo it is the file size.
        // Unknown types are ignored, missing ones stay 0, and a repeated type keeps the last
        // value.
        for (CinHeader header : theme.getHeaders()) {
            byte type = header.getType();
            switch (type) {
                case 0x01:
                    this.themeId = header.getInt64();
                    break;
                case 0x02:
                    this.themeSize = header.getInt64();
                    break;
                case 0x03:
                    this.packageSize = header.getInt64();
                    break;
            }
        }

    }



}
