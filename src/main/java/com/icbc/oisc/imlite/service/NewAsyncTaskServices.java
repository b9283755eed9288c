/*
 * Runs one HTTP request off the UI thread as an Android AsyncTask and passes the outcome to
 * callbacks supplied by the caller. onPreExecute shows an optional dialog and fires the pre-call
 * hook. doInBackground sends the request through TransactionService, but only for the Normal
 * transaction type. onPostExecute picks the success or failure callback by result type and then
 * dismisses the dialog. setProgressDialog has to be called before the task starts, because
 * onPreExecute reads the dialog then.
 */
package com.icbc.oisc.imlite.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.icbc.oisc.network.entity.OISCHttpReqEntity;
import com.icbc.oisc.network.entity.OISCHttpRespEntity;
import com.icbc.oisc.network.listener.AsyncFailedCallBack;
import com.icbc.oisc.network.listener.AsyncPreCall;
import com.icbc.oisc.network.listener.AsyncSuccessCallBack;
import com.icbc.oisc.network.utils.TransactionService;
import com.icbc.oisc.utils.IMLog;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 采用Async方式发送http请求
 * 
 */
public class NewAsyncTaskServices extends AsyncTask<Void, String, OISCHttpRespEntity> {
	/**
	 * The three executors are static, so every task that uses them shares them: the single
	 * executor runs tasks one at a time in order, the fixed pool runs up to five at once, and the
	 * cached pool adds threads as needed.
	 */
	public static ExecutorService SINGLE_TASK_EXECUTOR = Executors.newSingleThreadExecutor();
	public static ExecutorService LIMITED_TASK_EXECUTOR = Executors.newFixedThreadPool(5);
	public static ExecutorService FULL_TASK_EXECUTOR = Executors.newCachedThreadPool();
	private Context context;
	private OISCHttpReqEntity req;
	private AsyncSuccessCallBack successCallBack;
	private AsyncPreCall preCall;
	private AsyncFailedCallBack failedCallBack;
	private Dialog progressDialog;


	/**
	 * 添加参数成员
	 */
	public NewAsyncTaskServices(Context context, OISCHttpReqEntity req, AsyncPreCall preCall,
								AsyncSuccessCallBack successCallBack, AsyncFailedCallBack failedCallBack) {
		super();
		this.context = context;
		this.req = req;
		this.preCall = preCall;
		this.successCallBack = successCallBack;
		this.failedCallBack = failedCallBack;
		req.isShowProgressDialogFlag();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is null unless setProgressDialog was called, so tasks without one skip both
		// showing and dismissing it.
		if (progressDialog != null) {
			progressDialog.show();
		}
		if (preCall != null) {
			try {
				preCall.onPreCall();
			} catch (Exception e) {
			}
		}

	}

	@Override
	protected OISCHttpRespEntity doInBackground(Void... params) {
		Log.i("lk","NewAsyncTaskServices");
		// The response starts out as HTTP_REQUEST_FAILED, so an exception or any transaction type
		// other than Normal still returns a result, and onPostExecute reports it as a failure.
		OISCHttpRespEntity response = new OISCHttpRespEntity(OISCHttpRespEntity.HttpRespResultType.HTTP_REQUEST_FAILED);
		try {
			TransactionService.TransactionType transType = req.getTransactionType();
			req.getOpName();
			HashMap<String,String> reqParams = req.getReqParams();
			switch (transType) {
				case Normal:
					response = TransactionService.executeRequest(req.getUrl(), reqParams,false,true);
					break;

				default:
					break;
			}


		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;

	}

	@Override
	protected void onPostExecute(OISCHttpRespEntity response) {
		// The OK_ERRORCODE, OK_NOT200 and SESSION_ERROR results all go to the same failure
		// callback, and the response entity lets the callback tell them apart.
		switch (response.getResult()) {
			case HTTP_REQUEST_OK:
				if (successCallBack != null) {
					try {
						successCallBack.onCallBack(response);
					} catch (Exception e) {
						IMLog.i("com.icbc.oisc.imlite", (e.getMessage() == null) ? "" : e.getMessage());
					}
				}
				break;
			case HTTP_REQUEST_OK_ERRORCODE:
				handleFailedCallBack( response);
				break;
			case HTTP_REQUEST_OK_NOT200:
				handleFailedCallBack( response);
				break;
			case HTTP_REQUEST_FAILED:
				// 如果Activity销毁中则不再调用到，否则当前Activity都没有了已注册的回调函数，将直接出错
				if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
					handleFailedCallBack( response);
				}
				break;
			case HTTP_SESSION_ERROR:
				handleFailedCallBack( response);
				// 直接返回会话过期，让调用者进行处理
				break;
		}

		// The dialog is dismissed only after the callback returns, so it stays visible while the
		// callback runs.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		super.onPostExecute(response);

	}

	private void handleFailedCallBack( OISCHttpRespEntity response) {
		if (failedCallBack != null) {
			failedCallBack.onCallBack(response);
		}

	}
	public void setProgressDialog(Dialog progressDialog) {
		this.progressDialog = progressDialog;
	}
}
