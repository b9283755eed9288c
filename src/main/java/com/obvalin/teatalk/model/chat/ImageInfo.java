/*
 * Describes one image, video or animation attachment of a chat message: the ids, sizes, local
 * paths and download states of a main file, its thumbnail and an optional original. The sending
 * constructors take picked media, write a compressed file and a JPEG thumbnail under the image or
 * video directories, and build ids from a fresh hex UUID. The other constructors copy fields from
 * given ids, a MessageMultiple or a ClientImageInfo. toBlob, toVoiceBlob and toVideoBlob pack the
 * shared fields into a CinMessage of type 98, and parseFromBlob reads those header tags back. The
 * exist checks compare files on disk with the recorded sizes, and the static helpers do the
 * thumbnail sampling the constructors use.
 */
package com.obvalin.teatalk.model.chat;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.android.DipPixUtil;
import com.android.api.utils.bitmap.BitmapUtils;
import com.android.api.utils.lang.FileUtils;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.model.PictureInfo;
import com.obvalin.teatalkavsdk.IMControl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * All fields are public and mutable. No method here writes downloadType, currentSize or
 * isDownloadingOrigin; only toString reads them.
 */
public class ImageInfo {
    /** 图片在消息体中的位置 */
    public int index;
    /** 图片消息的方向 */
    public int direction;
    /** 原图的下载状态 */
    public int fileStatus;
    /** 缩略图的下载状态 */
    public int thumbStatus;
    /** 原图的大小 */
    public int originSize;
    /** 图片文件的大小 */
    public int fileSize;
    /** 缩略图的大小 */
    public int thumbSize;
    /** 下载状态 */
    public int downloadType;
    public int currentSize;
    /** 一组消息体中的参数 */
    public String messageId;
    /** 文件的UUID */
    public String fileId;
    /**
     * Local path of the main file. getWidth and getHeight decode it, isFileExist checks it against
     * fileSize, and the two copy constructors use it as the fallback for originPath.
     */
    public String filePath;
    public String originId;
    /**
     * Local path of the third-level original. isOriginExist checks it against originSize.
     */
    public String originPath;
    public String thumbId;
    public String thumbPath;
    public boolean hasOrigin;
    public boolean isDownloadingOrigin;
    /** 下载缩略图参数 */
    public String downloadThumbID;
    /** 下载原图参数 */
    public String downloadFileID;
    /** 动画等信息的名字 */
    public String fileName;
    /** 动画等信息的宽度 */
    public String width;
    /** 动画等信息的高度 */
    public String height;
    /** 未下载 */
    public static final int UNDOWNLOAD = 0;
    /** 下载中 */
    public static final int DOWNLOADING = 1;
    /** 原图下载中 */
    public static final int DOWNLOADING_ORIGIN = 2;
    /** 视频文件的占位图 */
    public static final String VIDEO_PLACE_HOLDER = "_placeHolder_thumb.jpg";

    /**
     * 获取图片的宽度
     * 
     * @return String
     */
    public String getWidth() {
        // A null path gives "0". Otherwise the file is decoded with the options, and the width is
        // read from options.outWidth rather than from the returned bitmap, which is discarded.
        if (this.filePath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
            BitmapFactory.decodeFile(this.filePath, options);
            return String.valueOf(options.outWidth);
        }
        return "0";
    }

    /**
     * 获取图片的高度
     * 
     * @return String
     */
    public String getHeight() {
        // Works the same way as getWidth, but reads options.outHeight.
        if (this.filePath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
            BitmapFactory.decodeFile(this.filePath, options);
            return String.valueOf(options.outHeight);
        }
        return "0";
    }

    public ImageInfo(Context context, PictureInfo pictureInfo) {
        // The raw UUID is kept without an extension at first, so that the thumbnail name and the
        // file name can both be built from it before ".jpg" is added further down.
        this.fileId = CinHelper.getHexUUID();
        byte[] fullImage = BitmapUtils.getCompressedImage(context,
                pictureInfo.path, 960 * 960); // 获取小于1M的原图
        this.fileSize = fullImage.length;

        // Saved flat in DIR_IMAGE as "<uuid>.jpg". The constructor with a date puts the same names
        // in a per-date subfolder instead.
        this.filePath = DirectoryBuilder.DIR_IMAGE + fileId + ".jpg";

        File fullImageFile = null;
        try {
            // The File is created before the save, so it is non-null even when saveByteToSDCard
            // throws. Uri.fromFile below therefore still gets a path, and thumbnail decoding
            // simply fails if nothing was written.
            fullImageFile = new File(filePath);
            FileUtils.saveByteToSDCard(context, fullImageFile, fullImage);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        Uri uri = Uri.fromFile(fullImageFile);

        // The thumbnail is cut from the compressed copy just written, not from the picked source,
        // at JPEG quality 50. A null result leaves thumbSize at 0, so isThumbExist can only pass
        // for an empty file.
        byte[] thumbnailImage = getResizedImageData(context, uri, 50, 200, 200); // 获取小于200*200的缩略图
        this.thumbSize = thumbnailImage != null ? thumbnailImage.length : 0;

        this.thumbPath = DirectoryBuilder.DIR_IMAGE + fileId + "_thumb.jpg";
        try {
            FileUtils.saveByteToSDCard(context, new File(this.thumbPath),
                    thumbnailImage);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This must run before the ".jpg" suffix is added. For uuid "ab12", thumbId becomes
        // "ab12_thumb.jpg" and fileId becomes "ab12.jpg"; in the other order thumbId would read
        // "ab12.jpg_thumb.jpg" and would not match the saved thumbnail name.
        this.thumbId = this.fileId + "_thumb.jpg";

        this.fileId += ".jpg";

        // The download ids start equal to the local ids. toBlob sends both pairs, so a receiver
        // gets the names used for this upload.
        this.downloadFileID = this.fileId;
        this.downloadThumbID = this.thumbId;
        // 图片名字只适用于图片动画等消息不计入聊天记录
        if (pictureInfo != null && !TextUtils.isEmpty(pictureInfo.path))
            fileName = fileId;
    }

    /**
     * Same steps as the constructor above, but every file goes under DIR_IMAGE/<date>/. The folder
     * is created first, because the save would fail in a missing directory.
     */
    public ImageInfo(Context context, PictureInfo pictureInfo, long date) {
        this.fileId = CinHelper.getHexUUID();
        byte[] fullImage = BitmapUtils.getCompressedImage(context,
                pictureInfo.path, 960 * 960); // 获取小于1M的原图
        this.fileSize = fullImage.length;

        String folderPath = DirectoryBuilder.DIR_IMAGE + date + "";
        File file = new File(folderPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        this.filePath = DirectoryBuilder.DIR_IMAGE + date + "/" + fileId
                + ".jpg";

        File fullImageFile = null;
        try {
            fullImageFile = new File(filePath);
            FileUtils.saveByteToSDCard(context, fullImageFile, fullImage);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        Uri uri = Uri.fromFile(fullImageFile);

        byte[] thumbnailImage = getResizedImageData(context, uri, 50, 200, 200); // 获取小于200*200的缩略图
        this.thumbSize = thumbnailImage != null ? thumbnailImage.length : 0;

        this.thumbPath = DirectoryBuilder.DIR_IMAGE + date + "/" + fileId
                + "_thumb.jpg";
        try {
            FileUtils.saveByteToSDCard(context, new File(this.thumbPath),
                    thumbnailImage);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.thumbId = this.fileId + "_thumb.jpg";

        this.fileId += ".jpg";

        this.downloadFileID = this.fileId;
        this.downloadThumbID = this.thumbId;
        // 图片名字只适用于图片动画等消息不计入聊天记录
        if (pictureInfo != null && !TextUtils.isEmpty(pictureInfo.path))
            fileName = fileId;
    }

    /**
     * Builds the record for a video that stays at its picked path. fileSize comes from
     * pictureInfo.size, and thumbId is a second, unrelated UUID, so the two ids share no prefix.
     */
    public ImageInfo(PictureInfo pictureInfo, Context context) {
        this.fileId = CinHelper.getHexUUID();
        this.fileSize = (int) pictureInfo.size;

        this.thumbId = CinHelper.getHexUUID();
        this.filePath = pictureInfo.path;
        this.downloadFileID = this.fileId;
        this.downloadThumbID = this.thumbId;

        // The video frame becomes the thumbnail. If no frame is returned, thumbPath stays null and
        // thumbSize stays 0, so isThumbExist reports false.
        Bitmap bitmap = IMControl.getVideoFrame(filePath, null);
        File pictureFile = null;
        if (bitmap != null) {
            ByteArrayOutputStream bos;
            bos = new ByteArrayOutputStream();
            // The frame is written as JPEG at quality 100, unlike the quality 50 used for picture
            // thumbnails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] thumbnailImage = bos.toByteArray();
            this.thumbSize = thumbnailImage.length;
            this.thumbPath = DirectoryBuilder.DIR_IMAGE + thumbId
                    + "_thumb.jpg";
            try {
                pictureFile = new File(thumbPath);
                FileUtils.saveByteToSDCard(context, pictureFile, thumbnailImage);
            } catch (Exception e) {
                e.printStackTrace();
                // If the write fails, the path and size are cleared, so the record never points at
                // a thumbnail that may be partial.
                this.thumbPath = null;
                this.thumbSize = 0;
            } finally {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Builds a short-video record from a list read by position: element 1 is the video file,
     * element 0 is the thumbnail source, and element 2 is the source for a place-holder image.
     * Elements 0 and 1 are always read; element 2 is read only when no earlier place-holder file
     * is found.
     */
    public ImageInfo(Context context, List<PictureInfo> pictureInfoList, long date) {

        // This local variable hides the field of the same name. The field is assigned only later,
        // with the "4-" prefix and ".mp4" suffix.
        String fileId = CinHelper.getHexUUID();

        this.fileName = "4-" + fileId + ".mp4";

        // The whole video is read into memory and copied byte for byte. fileSize is therefore the
        // size of the copy under FUNNY_VIDEO_DIR/<date>/.
        byte[] fullImage = FileUtils.getBytes(pictureInfoList.get(1).path);
        this.fileSize = fullImage.length;

        String folderPath = DirectoryBuilder.FUNNY_VIDEO_DIR + date + "";
        File file = new File(folderPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        this.filePath = DirectoryBuilder.FUNNY_VIDEO_DIR + date + "/"
                + "4-" + fileId + ".mp4";

        try {
            FileUtils.saveByteToSDCard(context, new File(filePath), fullImage);
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.fileId = "4-" + fileId + ".mp4";

        this.downloadFileID = this.fileId;

        Uri uri = Uri.fromFile(new File(pictureInfoList.get(0).path));

        byte[] thumbnailImage = getResizedImageData(context, uri, 50, 200, 200); // 获取小于200*200的缩略图

        if (thumbnailImage != null) {
            this.thumbSize = thumbnailImage.length;
        } else {
            this.thumbSize = 0;
        }

        // The thumbnail and place holder go in the image folder for the same date, not in the
        // video folder, so that folder is created separately.
        String thumbpath = DirectoryBuilder.DIR_IMAGE + date + "";
        file = new File(thumbpath);
        if (!file.exists()) {
            file.mkdirs();
        }

        this.thumbPath = DirectoryBuilder.DIR_IMAGE + date + "/"
                + "4-" + fileId + "_thumb.jpg";
        try {
            FileUtils.saveByteToSDCard(context, new File(this.thumbPath),
                    thumbnailImage);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // For uuid "ab12", the thumbnail is "4-ab12_thumb.jpg" and the place holder
        // "4-ab12_placeHolder_thumb.jpg". All of these names share the "4-<uuid>" stem with the
        // video "4-ab12.mp4".
        this.downloadThumbID = "4-" + fileId + "_thumb.jpg";
        this.thumbId = this.downloadThumbID;

        String placeHolderName = "4-" + fileId
                + ImageInfo.VIDEO_PLACE_HOLDER;

        // The returned value is used as a file name inside the date's image folder that ends with
        // the place-holder suffix. When one is found, it is claimed for this video instead of
        // building a new one.
        String placeResult = BitmapUtils.isHasEndFormatFile(thumbpath,
                ImageInfo.VIDEO_PLACE_HOLDER);

        if (placeResult != null) {
            File compressPicPathFile = new File(thumbpath + "/" + placeResult);
            File compressPicNameFile = new File(thumbpath + "/"
                    + placeHolderName);

            // The existing place holder is renamed to this video's name. If the old file still
            // exists afterwards, for example because the rename returned false, it is deleted.
            compressPicPathFile.renameTo(compressPicNameFile);

            if (compressPicPathFile.exists()) {
                compressPicPathFile.delete();
            }

            // An early return here skips element 2 of the list. The fields set above are already
            // complete at this point.
            return;
        }

        if (pictureInfoList.get(2) != null) {

            Uri placeUri = Uri.fromFile(new File(pictureInfoList.get(2).path));

            // Converts element 2 into place-holder bytes and stores them under the "4-<uuid>"
            // place-holder name in the date folder.
            byte[] placeHolder = BitmapUtils.videoPlaceBitmap(context, placeUri);

            try {
                FileUtils.saveByteToSDCard(context, new File(thumbpath + "/"
                        + placeHolderName), placeHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps an existing file with a generated id and no thumbnail fields. Only downloadFileID is
     * set, so downloadThumbID stays null in the blob.
     */
    public ImageInfo(String path, int size, Context context) {
        this.fileId = CinHelper.getHexUUID();
        this.fileSize = size;
        this.filePath = path;

        this.downloadFileID = this.fileId;
    }

    /**
     * For records whose ids are already known. Each download id is set equal to its matching local
     * id.
     */
    public ImageInfo(String fillId, int size, String thumbId, int thumbSize) {
        this.fileId = fillId;
        this.fileSize = size;
        this.thumbId = thumbId;
        this.thumbSize = thumbSize;
        this.downloadFileID = this.fileId;
        this.downloadThumbID = this.thumbId;
    }

    /**
     * The arguments are stored by position: the first path and size fill the file fields, and path
     * and picSize fill the thumbnail fields.
     */
    public ImageInfo(String shortPicPath, int shortPicSize, String fileName,
            String path, int picSize) {
        this.fileId = shortPicPath;
        this.fileSize = shortPicSize;
        this.fileName = fileName;
        this.thumbId = path;
        this.thumbSize = picSize;
        this.downloadFileID = this.fileId;
        this.downloadThumbID = this.thumbId;
    }

    /**
     * Copies all three levels from a stored multi-image message. index is -1 because no position
     * inside a message body is given.
     */
    public ImageInfo(MessageMultiple multiple) {
        this.messageId = multiple.getMessageId();
        this.hasOrigin = multiple.hasOriginImage();
        this.index = -1;
        this.direction = multiple.getDirection();

        this.thumbId = multiple.getThumbId();
        this.thumbSize = multiple.getThumbFileSize();
        this.thumbPath = multiple.getThumbPath();
        this.thumbStatus = multiple.getThumbStatus();

        this.fileId = multiple.getFileId();
        this.fileSize = multiple.getFileSize();
        this.filePath = multiple.getFilePath();
        this.fileStatus = multiple.getFileStatus();

        this.originId = multiple.getOriginId();
        this.originSize = multiple.getOriginSize();
        this.originPath = multiple.getOriginPath();

        // A null or empty originId falls back to fileId, a zero originSize to fileSize, and an
        // empty originPath to filePath. An image sent without a separate original is then checked
        // and opened as its own original. For example, originId "" with fileId "ab12.jpg" gives
        // originId "ab12.jpg".
        if (this.originId == null || this.originId != null
                && this.originId.isEmpty()) {
            this.originId = this.fileId;
        }
        if (this.originSize == 0) {
            this.originSize = this.fileSize;
        }
        if (this.originPath == null || this.originPath != null
                && this.originPath.isEmpty()) {
            this.originPath = this.filePath;
        }
    }

    /**
     * Same copy and the same origin fallbacks as the MessageMultiple constructor, but taking the
     * message id, the position in the body and the direction from the caller.
     */
    public ImageInfo(ClientImageInfo clientImageInfo, String messageId,
            int index, int direction) {
        this.messageId = messageId;
        this.hasOrigin = clientImageInfo.isOrigin();
        this.index = index;
        this.direction = direction;

        this.thumbId = clientImageInfo.getThumbId();
        this.thumbSize = clientImageInfo.getThumbSize();
        this.thumbPath = clientImageInfo.getThumbPath();
        this.thumbStatus = clientImageInfo.getThumbStatus();

        this.fileId = clientImageInfo.getFileId();
        this.fileSize = clientImageInfo.getFileSize();
        this.filePath = clientImageInfo.getFilePath();
        this.fileStatus = clientImageInfo.getFileStatus();

        this.originId = clientImageInfo.getOriginId();
        this.originSize = clientImageInfo.getOriginSize();
        this.originPath = clientImageInfo.getOriginPath();

        if (this.originId == null || this.originId != null
                && this.originId.isEmpty()) {
            this.originId = this.fileId;
        }
        if (this.originSize == 0) {
            this.originSize = this.fileSize;
        }
        if (this.originPath == null || this.originPath != null
                && this.originPath.isEmpty()) {
            this.originPath = this.filePath;
        }
    }

    public ImageInfo() {

    }

    /**
     * 缩略图是否存在,存在时需要大小匹配
     */
    public boolean isThumbExist() {
        return isFileComplete(thumbPath, thumbSize);
    }

    /**
     * 图片文件是否存在,存在时需要大小匹配
     */
    public boolean isFileExist() {
        return isFileComplete(filePath, fileSize);
    }

    /**
     * 第三级原图(可能不存在,不存在时返回false)
     */
    public boolean isOriginExist() {
        // When no separate original exists, the constructors above have already pointed the origin
        // fields at the main file, so this check then tests the main file.
        return isFileComplete(originPath, originSize);
    }

    /**
     * 检查文件是否存在,且大小是否完整.
     * */
    private boolean isFileComplete(String path, int size) {
        // A null or empty path, a missing file, or any length other than the recorded size gives
        // false. For a recorded size of 1000, a 1024-byte file counts as incomplete, and so does a
        // partly downloaded 600-byte file.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File f = new File(path);
        if (!f.exists()) {
            return false;
        }
        return f.length() == size;
    }

    /**
     * @return byte blob
     */
    public byte[] toBlob() {
        // Type 98 with headers 1-4 for the thumbnail, 5-8 for the file, 9 and 16 for the download
        // ids, and 17 for fileName. index, direction, messageId and the origin fields are not
        // written, so a round trip through parseFromBlob leaves them at their defaults.
        CinMessage message = new CinMessage((byte) 98);
        message.addHeader(new CinHeader((byte) 1, thumbId));
        message.addHeader(new CinHeader((byte) 2, thumbSize));
        message.addHeader(new CinHeader((byte) 3, thumbPath));
        message.addHeader(new CinHeader((byte) 4, thumbStatus));

        message.addHeader(new CinHeader((byte) 5, fileId));
        message.addHeader(new CinHeader((byte) 6, fileSize));
        message.addHeader(new CinHeader((byte) 7, filePath));
        message.addHeader(new CinHeader((byte) 8, fileStatus));
        message.addHeader(new CinHeader((byte) 9,
                downloadThumbID));
        message.addHeader(new CinHeader((byte) 16,
                downloadFileID));
        message.addHeader(new CinHeader((byte) 17, fileName));
        return message.toBytes();
    }

    /**
     *
     * 传输语音信息的参数
     *
     * @return byte blob
     */
    public byte[] toVoiceBlob() {
        // Identical to toBlob plus header 10 with value 1. The two blobs differ only in that
        // header.
        CinMessage message = new CinMessage((byte) 98);
        message.addHeader(new CinHeader((byte) 1, thumbId));
        message.addHeader(new CinHeader((byte) 2, thumbSize));
        message.addHeader(new CinHeader((byte) 3, thumbPath));
        message.addHeader(new CinHeader((byte) 4, thumbStatus));

        message.addHeader(new CinHeader((byte) 5, fileId));
        message.addHeader(new CinHeader((byte) 6, fileSize));
        message.addHeader(new CinHeader((byte) 7, filePath));
        message.addHeader(new CinHeader((byte) 8, fileStatus));
        message.addHeader(new CinHeader((byte) 9,
                downloadThumbID));
        message.addHeader(new CinHeader((byte) 16,
                downloadFileID));
        message.addHeader(new CinHeader((byte) 17, fileName));
        message.addHeader(new CinHeader((byte) 10, 1L));// 1:语音
        return message.toBytes();
    }

    /**
     * 传输视频信息的参数
     *
     * @return byte blob
     */
    public byte[] toVideoBlob() {
        // Identical to toBlob plus header 10 with value 3.
        CinMessage message = new CinMessage((byte) 98);
        message.addHeader(new CinHeader((byte) 1, thumbId));
        message.addHeader(new CinHeader((byte) 2, thumbSize));
        message.addHeader(new CinHeader((byte) 3, thumbPath));
        message.addHeader(new CinHeader((byte) 4, thumbStatus));

        message.addHeader(new CinHeader((byte) 5, fileId));
        message.addHeader(new CinHeader((byte) 6, fileSize));
        message.addHeader(new CinHeader((byte) 7, filePath));
        message.addHeader(new CinHeader((byte) 8, fileStatus));
        message.addHeader(new CinHeader((byte) 9,
                downloadThumbID));
        message.addHeader(new CinHeader((byte) 16,
                downloadFileID));
        message.addHeader(new CinHeader((byte) 17, fileName));
        message.addHeader(new CinHeader((byte) 10, 3L));// 3:视频
        return message.toBytes();
    }

    /**
     * 从toBlob生成的数据中解析字段
     *
     * @param message message
     */
    public void parseFromBlob(CinMessage message) {
        // Headers are read in any order, and a repeated tag overwrites the earlier value. Unlisted
        // tags, including tag 10 from the voice and video blobs, are ignored. Sizes and statuses
        // are stored as int64 and cast back to int.
        for (CinHeader header : message.getHeaders()) {
            switch (header.getType()) {
                case 1:
                    thumbId = header.getString();
                    break;
                case 2:
                    thumbSize = (int) header.getInt64();
                    break;
                case 3:
                    thumbPath = header.getString();
                    break;
                case 4:
                    thumbStatus = (int) header.getInt64();
                    break;
                case 5:
                    fileId = header.getString();
                    break;
                case 6:
                    fileSize = (int) header.getInt64();
                    break;
                case 7:
                    filePath = header.getString();
                    break;
                case 8:
                    fileStatus = (int) header.getInt64();
                    break;
                case 9:
                    downloadThumbID = header.getString();
                    break;
                case 16:
                    downloadFileID = header.getString();
                    break;
                case 17:
                    fileName = header.getString();
                    break;
            }
        }

    }

    /**
     * 获取resize后的图片数据
     *
     * @param context Context对象
     * @param uri Uri对象
     * @param quality 压缩质量
     * @param maxWidth 最大宽
     * @param maxHeight 最大高
     * @return byte[]
     */
    public static byte[] getResizedImageData(Context context, Uri uri,
                                             int quality, int maxWidth, int maxHeight) {
        // First reads only the bounds. A null result means the source could not be opened, and no
        // decode is attempted.
        BitmapFactory.Options bitmapOptions = ImageInfo
                .decodeBitmapOptionsInfo(context, uri);

        if (bitmapOptions == null) {
            return null;
        }

        int originalWidth = bitmapOptions.outWidth;
        int originalHeight = bitmapOptions.outHeight;

        int resizedWidth = maxWidth;
        int resizedHeight = maxHeight;

        // N doubles, giving the power-of-two sample size, until the size is under maxWidth by
        // maxHeight or until halving again would drop a side to 80 dp or less. If 80 dp is 240 px,
        // 1600x1200 into 200x200 tries N=1 and N=2, then stops at N=4 because 1600/8 = 200 <= 240.
        // The result is 400x300, so the 80 dp floor wins over the target.
        int N = 1;
        while (true) {
            // 确保抽样完成后，图片的长宽不能小于指定的长宽值
            if (((originalWidth / (N * 2)) <= DipPixUtil.dip2px(context, 80.0F))
                    || ((originalHeight / (N * 2)) <= DipPixUtil.dip2px(context,
                    80.0F))) {
                break;
            }
            // 已达到目标大小
            if ((originalWidth / N) <= resizedWidth
                    && (originalHeight / N) <= resizedHeight) {
                break;
            }
            N *= 2;
        }

        // A fresh Options object is used, so this pass decodes pixels rather than only bounds.
        bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = N;

        Bitmap originalBitmap = null;
        InputStream is = null;

        try {
            try {
                is = context.getContentResolver().openInputStream(uri);
                originalBitmap = BitmapFactory.decodeStream(is, null,
                        bitmapOptions);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // If decodeStream returned null, this call throws a NullPointerException. The
                // catch below then sends the image to the file-path attempt.
                originalBitmap.compress(
                        Bitmap.CompressFormat.JPEG, quality, bos);
                if (!originalBitmap.isRecycled()) {
                    // The bitmap is recycled only after compress has copied it into bos.
                    originalBitmap.recycle();
                }
                return bos.toByteArray();
            } catch (Exception e) {
                // 无法通过ContentResolver读取时，按文件路径读取
            }

            try {
                if (is != null) {
                    is.close();
                }
                is = new FileInputStream(new File(uri.getPath()));
                originalBitmap = BitmapFactory.decodeStream(is, null,
                        bitmapOptions);
                if (originalBitmap == null) {
                    return null;
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                originalBitmap.compress(
                        Bitmap.CompressFormat.JPEG, quality, bos);
                if (!originalBitmap.isRecycled()) {
                    originalBitmap.recycle();
                }
                return bos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // Closes whichever stream is open on every path, including the early returns. A stream
            // left from the first attempt was already closed before being replaced.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when both attempts threw.
        return null;
    }

    /**
     * 获取图片的大小
     *
     * @param context Context对象
     * @param uri Uri路径
     * @return Options
     */
    public static BitmapFactory.Options decodeBitmapOptionsInfo(Context context,
                                                                Uri uri) {
        // Decodes bounds only, so outWidth, outHeight and outMimeType are filled in without
        // allocating pixels. getResizedImageData relies on this to choose its sample size.
        InputStream is = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        try {
            is = context.getContentResolver().openInputStream(uri);
            opts.inJustDecodeBounds = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeStream(is, null, opts);
            return opts;
        } catch (FileNotFoundException e) {
            // 无法直接打开时，尝试按文件路径读取
            String path = null;
            Cursor cursor = context.getContentResolver().query(uri, null,
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst())
                    path = cursor.getString(1);
                cursor.close();
            } else {
                path = uri.toString();
                if (path.indexOf("file:///mnt") > -1) {
                    path = path.substring("file:///mnt".length());
                } else if (path.indexOf("file://") > -1) {
                    path = path.substring("file://".length());
                }
            }
            if (path != null) {
                File file = new File(path);
                // A path that does not exist, or that names a directory, returns null, which
                // getResizedImageData treats as unreadable.
                if (!file.exists() || !file.isFile()) {
                    return null;
                }
                try {
                    is = new FileInputStream(file);
                    opts.inJustDecodeBounds = true;
                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    BitmapFactory.decodeStream(is, null, opts);
                    return opts;
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }
            }
            // Reached when no path was found or the file could not be opened. Callers get null.
            e.printStackTrace();
            return null;
        } finally {
            // The first openInputStream threw before assigning, so only the stream from the
            // fallback path can be open here.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public String toString() {
        // Lists every instance field, including the download state fields that are never
        // serialized. It touches no files.
        return "ImageInfo{" + "index=" + index + ", direction=" + direction
                + ", fileStatus=" + fileStatus + ", thumbStatus=" + thumbStatus
                + ", originSize=" + originSize + ", fileSize=" + fileSize
                + ", thumbSize=" + thumbSize + ", downloadType=" + downloadType
                + ", currentSize=" + currentSize + ", messageId='" + messageId
                + '\'' + ", fileId='" + fileId + '\'' + ", filePath='"
                + filePath + '\'' + ", originId='" + originId + '\''
                + ", originPath='" + originPath + '\'' + ", thumbId='" + thumbId
                + '\'' + ", thumbPath='" + thumbPath + '\'' + ", hasOrigin="
                + hasOrigin + ", isDownloadingOrigin=" + isDownloadingOrigin
                + ", downloadThumbID='" + downloadThumbID + '\''
                + ", downloadFileID='" + downloadFileID + '\'' + ", fileName='"
                + fileName + '\'' + ", width='" + width + '\'' + ", height='"
                + height + '\'' + '}';
    }
}
