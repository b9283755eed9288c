/*
 * Runnable that tries a file download up to form.downLoadTimes times. It creates a new instance of
 * the given AbsFileLoader subclass for each attempt and calls its get or post. The outcome goes
 * into the form, and onEnd is called once when the task finishes.
 */
package com.android.api.http.fileloader;

import java.io.File;

public abstract class DownLoadTask implements Runnable {
	DownLoadFileForm form;
	File outFile;
	boolean isGet;
	Class<?> loaderClass;

	public DownLoadTask(DownLoadFileForm form, Class<?> loaderClass,
			boolean isGet) {
		this.form = form;
		this.loaderClass = loaderClass;
		this.isGet = isGet;

	}

	@Override
	public void run() {
		outFile = new File(form.outFilePath);
		int count = 0;
		// With downLoadTimes 0 or less, no attempt is made and onEnd still runs with result false.
		// Each exception increments count, so with 3 the third failure ends the loop.
		while (count < form.downLoadTimes) {
			try {
				if (!outFile.exists()) {

					outFile.createNewFile();
				} else {
					// A file present before the first attempt, without forceDownLoad, counts
					// as success without any request.
					if (!form.forceDownLoad && count == 0) {
						form.setResult(true);
						onEnd();
						return;
					}
					// On a retry, or with forceDownLoad, the existing file is replaced by an empty
					// one before the loader writes to it.
					outFile.delete();
					outFile.createNewFile();

				}
				if (isGet) {
					// Reflective creation needs a no-arg constructor that can be reached from this
					// package; a failure there is caught like any download error.
					AbsFileLoader loader = (AbsFileLoader) loaderClass
							.newInstance();
					loader.get(form);
				} else {
					AbsFileLoader loader = (AbsFileLoader) loaderClass
							.newInstance();
					loader.post(form);
				}
				form.setResult(true);
				onEnd();
				return;

			} catch (Exception e) {
				form.setResult(false);
				form.setErrorMsg(e.getMessage());
				count++;
			}
		}
		onEnd();

	}

	public DownLoadFileForm getDownLoadFileForm() {
		return form;
	}

	public abstract void onEnd();

}
