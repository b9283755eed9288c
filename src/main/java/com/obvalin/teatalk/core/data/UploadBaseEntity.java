/*
 * Base for chunked file uploads. After a subclass sends its start request, the listener callback
 * onStartNeedUpload supplies an offset; the stream is opened and skipped to it, and send pushes up
 * to five 8192-byte packets before asking the server to confirm. Each confirm reply arrives in
 * onUploadProcess, which either finishes or sends the next batch, so server replies drive the
 * upload batch by batch. mSentSize is the cursor shared by getData, send and the progress hooks.
 * Both onFileUploadOk and onUploadFailed close the stream and remove the entry from the transfer
 * worker.
 */
package com.obvalin.teatalk.core.data;

import com.dalnetix.cinclientsocial.CinClient;
import com.dalnetix.cinclientsocial.brokers.DataUploadBroker;
import com.obvalin.teatalk.application.CoreContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class UploadBaseEntity extends DataUploadBroker implements DataUploadBroker.DataUploadListener {
    protected String mFileId;
    protected int mFileSize;
    protected String mFilePath;
    protected FileInputStream mStream;
    protected int mSentSize = 0;
    protected byte[] mData;
    private int mBatchCount = 5;
    private int mPackageSize = 8192;
    protected int mSentSizeTwo = 0;
    private boolean cancelFlag = false;

    public void setClient(CinClient client) {
        // Registers this object as its own upload listener on the given client, so the listener
        // callbacks below reach it.
        init(client, this);
    }

    // 初始化文件流
    public void initStream(int offset) throws IOException {
        if (mStream == null) {
            File file = new File(mFilePath);
            long fileSize = file.length();
            if (file.exists() == false) {
                throw new FileNotFoundException(mFilePath);
            }

            // The file on disk must be exactly the declared size; otherwise it is reported as not
            // found, and onStartNeedUpload turns that into an upload failure.
            if (fileSize != mFileSize) {
                throw new FileNotFoundException(mFilePath);
            }

            mStream = new FileInputStream(file);
        }

        // On resume, an offset of 16384 skips 16384 bytes of the stream and starts the cursor
        // there, so only the remaining bytes are read.
        if (offset > 0) {
            mStream.skip(offset);
            mSentSize = offset;
        }

        if (mSentSize > 0) {
            notifyUploadProcess();
        }
    }

    public void notifyUploadProcess() {
    }

    public synchronized byte[] getData() throws IOException {
        if (mSentSize == mFileSize) {
            uploadEnd(true);
            return null;
        }

        if (mSentSize == mFileSize) {
            return null;
        }

        // Full 8192-byte packets are read until less than one packet beyond the cursor remains,
        // then the tail. For a 20000-byte file, offsets 0 and 8192 read 8192 bytes each and offset
        // 16384 reads 20000 % 8192 = 3616. For a 16384-byte file the remainder is 0, so the last
        // read at 8192 uses mFileSize - mSentSize = 8192.
        if (mSentSize < (mFileSize - mPackageSize)) {
            mData = new byte[mPackageSize];
        } else {
            if (((mFileSize % mPackageSize) == 0) && (mFileSize > mSentSize)) {
                mData = new byte[mFileSize - mSentSize];
            } else {
                mData = new byte[mFileSize % mPackageSize];
            }
        }

        mStream.read(mData);

        return mData;
    }

    public synchronized void uploadEnd(boolean sucess) throws IOException {
        if (mStream != null) {
            mStream.close();
        }
        mStream = null;
    }

    public String getFileId() {
        return mFileId;
    }

    public void send() {
        // mSentSize advances after each transport request, and a null from getData ends the batch
        // early; the confirm request is sent in either case.
        for (int i = 0; i < mBatchCount; i++) {
            byte[] data = null;
            try {
                data = getData();
                if (data == null) {
                    break;
                }
                sendRequestWithoutEvent(transport(mFileId, data, mSentSize));
                mSentSize += data.length;
            } catch (IOException e) {
                e.printStackTrace();
                this.onUploadFailed(mFileId);
                return;
            }
        }

        sendRequest(confirm(mFileId));
    }

    @Override
    public void onUploadProcess(String fileId) {
        // Once the cursor reaches the declared size, the next confirm reply completes the upload
        // instead of sending more data.
        if (mSentSize == mFileSize) {
            onFileUploadOk();
            return;
        }
        notifyUploadProcess();
        send();
    }

    abstract public boolean cancel(String messageId);

    public abstract void start();

    @Override
    public void onStartNeedUpload(String fileId, int offset) {
        try {
            mSentSizeTwo = offset;
            initStream(offset);
        } catch (IOException e) {
            e.printStackTrace();
            onUploadFailed(fileId);
            return;
        }
        send();
    }

    @Override
    public void onFileExisted(String fileId) {
        onFileUploadOk();
    }

    public void onFileUploadOk() {
        if (mStream != null) {
            try {
                mStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mStream = null;
        }
        CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().removeUpload(this.mFileId);
    }

    @Override
    public void onUploadFailed(String reason) {
        if (mStream != null) {
            try {
                mStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mStream = null;
        }
        CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().removeUpload(this.mFileId);
    }

    public void SetCancelFlag(boolean state) {
        this.cancelFlag = state;
    }

    public boolean GetCancelFlag() {
        return this.cancelFlag;
    }

    public interface UploadDelegate {
        void onResult(boolean result);
    }
}
