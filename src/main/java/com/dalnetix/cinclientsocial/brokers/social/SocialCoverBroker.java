/*
 * Sets and fetches a profile cover reference. setCover packs the file id and the bare file name
 * into one body joined by the splitted delimiter, puts the size in header 2, and records all three
 * in static fields. getCover sends only a user id. On replies, a set-cover success rebuilds id,
 * name and size from the original request, while a get-cover success splits the response body with
 * the same delimiter.
 */
package com.dalnetix.cinclientsocial.brokers.social;

import android.util.Log;

import com.dalnetix.cinclientsocial.brokers.BaseBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cinclient.CinHelper;

public class SocialCoverBroker extends BaseBroker {
    /**
     * Event codes matched by getEvent in both handlers.
     */
    public final static byte EVENT_SET_COVER = 9;
    public final static byte EVENT_GET_COVER = 10;

    /**
     * Static, so shared by every caller and overwritten by each setCover call; fileName is also
     * what goes into the request body.
     */
    private static String mFileId;
    private static String fileName;
    private static int mFileSize;
    /**
     * Joins file id and name in message bodies; splitting uses the first occurrence, so a file id
     * must not contain it.
     */
    public final static String splitted = "(^*&$@)";

    /**
     * Any exception while building is caught, and null is returned, so callers must check the
     * result before sending.
     */
    public static CinRequest setCover(String fileId, String fileName, int fileSize) {
        try {
        Log.e("Upload", "SocialCoverBroker::setCover enter 1 !!!!!!! : ");
        SocialCoverBroker.mFileId = fileId;
        try {
            // Keeps the text after the last slash: "/sdcard/pic/a.jpg" gives "a.jpg", and a name
            // with no slash stays whole, since -1 + 1 is 0. If this throws, the name stored by an
            // earlier call remains.
            SocialCoverBroker.fileName = fileName.substring(fileName.lastIndexOf("/")+1);
        } catch (Exception e) {
        }
        SocialCoverBroker.mFileSize = fileSize;
        Log.e("Upload", "SocialCoverBroker::setCover enter 2 !!!!!!! : ");
        CinRequest request = getRequest((byte) 98, EVENT_SET_COVER);
        request.addHeader(new CinHeader((byte) 2, fileSize));
        // For file id "F1" and name "a.jpg" the body is "F1(^*&$@)a.jpg".
        request.addBody((fileId+splitted+SocialCoverBroker.fileName).getBytes());
        Log.e("Upload", "SocialCoverBroker::setCover enter 3 !!!!!!! : ");
        return request;
        } catch (Exception e) {
          return null;	
		}
    }

    public static CinRequest getCover(long userId) {
        CinRequest request = getRequest((byte) 98, EVENT_GET_COVER);
        addHeader(request, (byte) 2, userId);
        return request;
    }

    public interface SocialCoverListener extends BaseBrokerListener {
        void onSetCoverOk(String fileId, String fileName, int fileSize);
        void onSetCoverFailed(CinTransaction transaction);
        void onGetCoverOk(long userId, String fileId,  String coverStream);
        void onGetCoverFailed(long userId, CinTransaction transaction);
    }

    @Override
    public void onRespNotOk(byte respCode, CinTransaction transaction) {
        Log.e("Upload", "SoocialCoverBroker::onRespNotOk enter 1 !!!!!!! : ");
        switch (getEvent(transaction)) {
            case EVENT_SET_COVER:
                Log.e("Upload", "SoocialCoverBroker::onRespNotOk enter 3 !!!!!!! : ");
                ((SocialCoverListener) _listener).onSetCoverFailed(transaction);
                break;
            case EVENT_GET_COVER:
                Log.e("Upload", "SoocialCoverBroker::onRespNotOk enter 2 !!!!!!! : ");
                // The user id the failed request asked about, taken from its header 2.
                long userId = getLong(transaction.request(), (byte) 2);
                ((SocialCoverListener) _listener).onGetCoverFailed(userId, transaction);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseOk(CinTransaction transaction, CinResponse response) {
        Log.e("Upload", "SoocialCoverBroker::esponseOk enter 1 !!!!!!! : ");
        switch (getEvent(transaction)) {
            case EVENT_SET_COVER:
                CinHelper.parseMsgFromBody(transaction.request().getBody());
                // Reads the request body, not the response. setCover always embeds the delimiter,
                // so indexOf finds it and the id and name split as they were joined.
                String setBody = transaction.request().getBody().getString();
                int setIndex = setBody.indexOf(splitted);
                ((SocialCoverListener) _listener).onSetCoverOk(setBody.substring(0, setIndex),
                        setBody.substring(setIndex + splitted.length()),
                        (int) getLong(transaction.request(), (byte) 2));
                break;
            case EVENT_GET_COVER:
                // A missing body or missing delimiter throws here; the catch ends the case without
                // calling either onGetCoverOk or onGetCoverFailed.
                try {
                    long userId = getLong(transaction.request(), (byte) 2);
                    String fileAll = response.getBody().getString();
                    Log.e("Upload", "SoocialCoverBroker::esponseOk get cover fileAll is : " + fileAll);
                    int index = fileAll.indexOf(splitted);
                    String fildId = fileAll.substring(0, index);
                    // Everything after the first delimiter is the file name, even if it contains
                    // the delimiter again.
                    String fileName = fileAll.substring(index + splitted.length(), fileAll.length());
                    ((SocialCoverListener) _listener).onGetCoverOk(userId, fildId, fileName);
                } catch (Exception e) {
                    break;
                }
        }
    }
}
