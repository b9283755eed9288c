package com.android.api.upload;

import android.content.Context;

import com.android.api.upload.conn.impl.UploadHttpConnection;
import com.android.api.upload.conn.impl.UploadHttpConnectionListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Uploads one file as a multipart POST on its own thread.
 */
public class FileUpload {

	/**
	 * Posts the file at filePath to url under the field and file name fileName; the listener
	 * hears of progress and of the result.
	 */
	public static void upload(Context context, String url, String filePath, String fileName,
			UploadHttpConnectionListener listener) {
		AbstractUploadTask task = new AbstractUploadTask();
		Part part = new Part(task, filePath, fileName);
		part.setSize(new File(filePath).length());
		ArrayList<Part> parts = new ArrayList<Part>();
		parts.add(part);
		task.setParts(parts);

		UploadHttpConnection connection = new UploadHttpConnection(context, new HttpRequest(url, "POST"), part,
				listener);
		connection.setName(fileName);
		new Thread(connection, "FileUpload").start();
	}
}
