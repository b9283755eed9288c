/*
 * Holds one serializable media item: its type, layout model, remote URL, local file path, expected
 * byte size, ids, title, description, date and thumbnail status. Every field is set through a
 * plain setter with no checks. The one method with logic, isThumbReady, compares the local file on
 * disk with the stored imageSize to decide whether the local copy can be used.
 */
package com.dalnetix.cinclientsocial.entity;

import com.dalnetix.cinclient.CinHelper;

import java.io.File;
import java.io.Serializable;

public class ImageTextEntity implements Serializable
{
    private static final long serialVersionUID = 1L;
    public static final int IMAGETEXT_TYPE_IMAGE = 1;
    public static final int IMAGETEXT_TYPE_VIDEO = 2;
    public static final int IMAGETEXT_TYPE_VOICE = 3;
    public static final int MODEL_TYPE_ONE = 1;
    public static final int MODEL_TYPE_TWO = 2;
    public static final int MODEL_TYPE_THREE = 3;
    private long orderId;
    private long model;
    /**
     * Nothing here checks that this value is one of the IMAGETEXT_TYPE_ constants; any long is
     * accepted.
     */
    private long imagetextType;
    private String url;
    private String imagePath;
    /**
     * Expected length in bytes of the file at imagePath. isThumbReady compares the file against
     * this value, so it must be set before that check means anything.
     */
    private long imageSize;
    private String imageId;
    private String description;
    private long date;
    /**
     * Explicitly starts at 0. No method in this class reads or changes it apart from its getter
     * and setter.
     */
    private long thumbStatus = 0;
    private String title;
    private String messageId;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getImageId()
    {
        return imageId;
    }

    public void setImageId(String imageId)
    {
        this.imageId = imageId;
    }

    public long getImageSize()
    {
        return imageSize;
    }

    public void setImageSize(long imageSize)
    {
        this.imageSize = imageSize;
    }

    public long getDate()
    {
        return date;
    }

    public void setDate(long date)
    {
        this.date = date;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public long getOrderId()
    {
        return orderId;
    }

    public void setOrderId(long orderId)
    {
        this.orderId = orderId;
    }

    public long getModel()
    {
        return model;
    }

    public void setModel(long model)
    {
        this.model = model;
    }

    public long getImagetextType()
    {
        return imagetextType;
    }

    public void setImagetextType(long imagetextType)
    {
        this.imagetextType = imagetextType;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getImagePath()
    {
        return imagePath;
    }

    public void setImagePath(String imagePath)
    {
        this.imagePath = imagePath;
    }

    public long getThumbStatus()
    {
        return thumbStatus;
    }

    public void setThumbStatus(long thumbStatus)
    {
        this.thumbStatus = thumbStatus;
    }

    /**
     * Returns true only when the path is non-empty (as judged by CinHelper.isEmpty), the file
     * exists, and its length equals imageSize exactly. For example, 1024 bytes on disk with
     * imageSize 2048 gives false. An existing 0-byte file with imageSize left at 0 gives true.
     */
    public boolean isThumbReady()
    {
        if (CinHelper.isEmpty(imagePath))
        {
            return false;
        }
        File pathFile = new File(imagePath);
        if (!pathFile.exists())
        {
            return false;
        } else
        {
            return pathFile.length() == imageSize;
        }
    }

    public String getMessageId()
    {
        return messageId;
    }

    public void setMessageId(String messageId)
    {
        this.messageId = messageId;
    }
}
