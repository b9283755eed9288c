/*
 * Holds what one file download needs: the source URL, optional parameters, the target path, the
 * attempt count, the overwrite flag, the proxy host and port, and the connection config. It also
 * carries the outcome that DownLoadTask writes back. The shorter constructors and the static
 * obtainDownLoadFileForm factories all chain to the full constructor and fill in defaults. The
 * factories use id 0 unless one is passed, and they allow a single attempt.
 */
package com.android.api.http.fileloader;

import com.android.api.http.URLConnectConfig;

import java.io.Serializable;
import java.util.Map;

/**
 * 下载文件需要配置的类,需要将要下载的信息输入进去
 * 
 * 
 * 
 */
public class DownLoadFileForm implements Serializable {
	private static final long serialVersionUID = -837087816593508270L;
	/**
	 * Set by the caller; the factories that take no id set it to 0, so ids need not be unique.
	 */
	public long id;

	/**
	 * 输出文件路径
	 */
	public String outFilePath;

	/**
	 * 是否强制文件下载
	 */
	public boolean forceDownLoad;

	/**
	 * 下载次数
	 */
	public int downLoadTimes;

	/**
	 * 下载地址
	 */
	public String url;

	/**
	 * 参数列表
	 */
	public Map<String, String> paramMap;

	
	
	
	/**
	 * 是否采用代理
	 */
	public boolean useProxy;

	/**
	 * 代理地址
	 */
	public String proxyHost;

	/**
	 * 端口号
	 */
	public int proxyPort;
	/**
	 * SimpleFileLoader reads this without a null check, and the no-arg constructor leaves it null,
	 * so a form built that way needs a config assigned before downloading.
	 */
	public URLConnectConfig config;

	public DownLoadFileForm() {

	}

	/**
	 * 实例化文件下载类
	 * 
	 * @param url
	 *            下载地址
	 * @param paramMap
	 *            参数列表
	 * @param outFilePath
	 *            输出文件地址
	 * @param forceDownLoad
	 *            是否强制下载
	 * @param downLoadTimes
	 *            下载文件次数
	 */
	public DownLoadFileForm(long id, String url, String outFilePath,
			Map<String, String> paramMap, boolean forceDownLoad,
			int downLoadTimes, boolean useProxy, String host, int port,
			URLConnectConfig config) {
		this.id = id;
		this.url = url;
		this.paramMap = paramMap;
		this.outFilePath = outFilePath;
		this.forceDownLoad = forceDownLoad;
		this.downLoadTimes = downLoadTimes;
		this.useProxy = useProxy;
		this.proxyHost = host;
		this.proxyPort = port;
		this.config = config;
	}

	public DownLoadFileForm(long id, String url, String outFilePath,
			boolean forceDownLoad, int downLoadTimes) {
		// Delegates with paramMap null.
		this(id, url, outFilePath, null, forceDownLoad, downLoadTimes);
	}

	public DownLoadFileForm(long id, String url, String outFilePath,
			Map<String, String> paramMap, boolean forceDownLoad,
			int downLoadTimes) {

		// Defaults are no proxy, a null host, port 80 and a fresh URLConnectConfig.
		this(id, url, outFilePath, paramMap, forceDownLoad, downLoadTimes,
				false, null, 80, new URLConnectConfig());
	}

	/**
	 * 下载结果
	 */
	private boolean result = false;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
		// Success clears any message left by an earlier failed attempt. Failure keeps the current
		// message, and DownLoadTask sets the new one right after.
		if (result) {
			errorMsg = null;
		}
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * 错误信息
	 */
	private String errorMsg;

	public static DownLoadFileForm obtainDownLoadFileForm(String url,
			String outFilePath) {

		// Delegates with forceDownLoad false, so an existing file at outFilePath is kept and no
		// request is made.
		return obtainDownLoadFileForm(url, outFilePath, false);
	}

	public static DownLoadFileForm obtainDownLoadFileForm(long id, String url,
			String outFilePath) {
		return new DownLoadFileForm(id, url, outFilePath, false, 1);
	}

	public static DownLoadFileForm obtainDownLoadFileForm(String url,
			String outFilePath, boolean forceDownLoad) {
		return new DownLoadFileForm(0, url, outFilePath, forceDownLoad, 1);
	}
	public static DownLoadFileForm obtainDownLoadFileForm(String url,
			String outFilePath, boolean isUseProxy,
			String host, int port ) {
		// Proxy variant with forceDownLoad false; the host is used only when isUseProxy is true
		// and host is non-null.
		return new DownLoadFileForm(0, url, outFilePath, null, false, 1,isUseProxy,host,port,new URLConnectConfig());
	}
	public static DownLoadFileForm obtainDownLoadFileForm(String url,
			String outFilePath, boolean forceDownLoad,boolean isUseProxy,
			String host, int port ) {
		return new DownLoadFileForm(0, url, outFilePath, null, forceDownLoad, 1,isUseProxy,host,port,new URLConnectConfig());
	}
}
