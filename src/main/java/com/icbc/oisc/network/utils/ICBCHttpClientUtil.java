/*
 * Sends form posts to the server and turns the replies into result entities, strings or bytes,
 * using Apache HttpClient directly or an IMHttpRequestManager. In post and post_1, routing values
 * from the parameter map are appended to the URL and the map is passed through
 * ICBCEncryptUtil.encrypt to form the body. getResultHashMap then splits the reply into a public
 * map and a private map, and the public RETCODE picks the result type. Each method that builds a
 * DefaultHttpClient makes a fresh one per call and, once the request is under way, shuts it down
 * in a finally block, so no client is reused. The only shared state is the static retry handler,
 * which holds no data.
 */
package com.icbc.oisc.network.utils;

import android.net.Proxy;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.icbc.mims.thirdparty.filter.util.MimsDes;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.network.entity.OISCHttpRespEntity;
import com.icbc.oisc.network.entity.OISCHttpRespEntity.HttpRespResultType;
import com.icbc.oisc.network.func.IMHttpCommonParameter;
import com.icbc.oisc.network.func.IMHttpCommonParameter.IMHttpRequestType;
import com.icbc.oisc.network.func.IMHttpRequestManager;
import com.icbc.oisc.network.func.IMHttpResult;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.SystemUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * @功能：Apache Httpclient操作的封装类
 */
public class ICBCHttpClientUtil {

	/**
	 * 报文中返回值的固定字符串
	 */
	public static final String RETUAN_PACKAGE_TYPE_FIELD = "RETUAN_PACKAGE_TYPE";
	public static final String RETUAN_PACKAGE_TYPE_IM_SERVER = "1";
	/**
	 * getResultHashMap looks for this key inside PRIVATE; when it is present, the whole reply is
	 * kept as text under RETUAN_JSON_STRING instead of being flattened.
	 */
	public static final String RETUAN_RECORD_NAME = "Record";
	/**
	 * Key in the private map that holds JSON text, either the whole reply or, when parsing PRIVATE
	 * failed, the decrypted reply text.
	 */
	public static final String RETUAN_JSON_STRING = "RETUAN_JSON_STRING";

	/**
	 * 设置请求超时时间(60秒)
	 */
	private static final int TIME_OUT = 60;

	/**
	 * 设置请求失败后的重试策略
	 */
	private static HttpRequestRetryHandler requestRetryHandler = new HttpRequestRetryHandler() {
		// HttpClient passes executionCount as 1 after the first failed attempt, so refusing at 3
		// allows at most three executions in total.
		public boolean retryRequest(IOException exception, int executionCount,
				HttpContext context) {
			// 如果重试次数超过了3次,就放弃
			if (executionCount >= 3) {
				return false;
			}
			// 如果服务器丢掉了连接,那么就重试
			if (exception instanceof NoHttpResponseException) {
				// This check comes before the entity check, so a dropped connection is retried
				// even for a POST with a body.
				return true;
			}
			// 如果是Https校验失败,那么不就不重试
			if (exception instanceof SSLHandshakeException) {
				return false;
			}
			// 不带请求实体的请求才重试
			boolean idempotent = !(context.getAttribute(ExecutionContext.HTTP_REQUEST) instanceof HttpEntityEnclosingRequest);
			if (idempotent) {
				return true;
			}
			return false;
		}
	};

	/**
	 * 采用Post方式请求Url，请求参数以ＵＴＦ－８字节编码
	 * 
	 * @param url
	 * @param paramMap
	 * @return
	 */
	public static OISCHttpRespEntity post(String url,
			Map<String, String> paramMap) throws Exception {

		// The entity starts as HTTP_REQUEST_FAILED, so every early return reports failure unless a
		// later step changes it.
		OISCHttpRespEntity entity = new OISCHttpRespEntity(
				HttpRespResultType.HTTP_REQUEST_FAILED);

		if ((url == null) || (url.length() == 0))
			return entity;

		// paramMap is read here before getParamsList gets a chance to handle null, so callers must
		// pass a non-null map.
		String packageType = paramMap.get(RETUAN_PACKAGE_TYPE_FIELD);
		// Routing example: a servlet URL with fCode "A1" and haproxyRouter "7" becomes url +
		// "?RoutefCode=A1&HaproxyRouter=7"; without fCode it becomes url + "?HaproxyRouter=7"; a
		// router value that is empty or "0" adds nothing.
		if (!TextUtils.isEmpty(url) && url.contains(Constants.COMMON_SERVLET)) {
			if (paramMap.containsKey("fCode")) {
				url += "?RoutefCode=" + paramMap.get("fCode");
			}
			if (paramMap.containsKey("haproxyRouter")) {// 增加路由转发获得haproxyRouter的参数
				String haproxyRouter = paramMap.get("haproxyRouter");
				if (!TextUtils.isEmpty(haproxyRouter)
						&& !"0".equals(haproxyRouter)) {
					if (url.contains("?")) {
						url += "&HaproxyRouter=" + haproxyRouter;
					} else {
						url += "?HaproxyRouter=" + haproxyRouter;
					}
				}
				// haproxyRouter is removed from the caller's map, so it must be mutable; the key
				// then travels only in the URL and not in the encrypted body, while fCode stays in
				// both.
				paramMap.remove("haproxyRouter");
			}
		}
		// 设置参数
		List<NameValuePair> paramsList = getParamsList(paramMap);
		IMHttpRequestManager imHttpRequestManager = new IMHttpRequestManager()
				.setIMHttpCommonParameter(new IMHttpCommonParameter()
						.setUrl(url).setUserAgent(
								"ICBCAndroidCSNew OISC_Android_1.3 fullversion:"
										+ SystemUtils.getFullVerCode()));

		// A null result from encryption gives error code E99990008 with the result still failed;
		// the manager built above is never used in that case.
		if (paramsList == null) {
			entity.setErrorCode("E99990008");
			return entity;
		}
		// The encrypted pairs are flattened into a map by NPtoHashMap; if two pairs share a name,
		// the later one wins.
		IMHttpResult imHttpResult = imHttpRequestManager
				.setIMHttpRequestType(IMHttpRequestType.Post_Normal)
				.setParas(new ICBCHttpClientUtil().NPtoHashMap(paramsList))
				.request();

		// The decryption keys come from the plaintext values still in paramMap; a missing key
		// leaves a null entry in the array.
		String[] keys = { paramMap.get("deviceToken"),
				paramMap.get("random"),
				paramMap.get("gesturePwd") };
		try {
			if (!imHttpResult.getSuccess()) {
				entity.setResult(HttpRespResultType.HTTP_REQUEST_FAILED);
				entity.setErrorMessage("对不起，您的网络不可用，无法完成当前操作，请稍后重试。");
				return entity;
			}

			// "0".equals tolerates a missing RETCODE; that case lands in the error branch with a
			// null error code.
			if (imHttpResult.getSuccess()) {
				// 如果响应成功，获取回报内容。
				HashMap<String, HashMap<String, String>> resultHashMap = getResultHashMap(
						imHttpResult.getSourceStr(), keys);

				// 将返回信息存到实体中
				HashMap<String, String> publicMap = resultHashMap
						.get("publicMap");
				// The parsed maps are stored even when RETCODE is not "0", so callers can read
				// details of the error reply.
				entity.setResultHashMap(resultHashMap);
				// 错误代码设置
				if ("0".equals(publicMap.get("RETCODE"))) {
					entity
							.setResult(HttpRespResultType.HTTP_REQUEST_OK);
					entity.setErrorMessage("");
				} else {
					entity
							.setResult(HttpRespResultType.HTTP_REQUEST_OK_ERRORCODE);
					entity.setErrorCode(publicMap.get("RETCODE"));
					entity.setErrorMessage(publicMap.get("RETMSG"));
				}
				return entity;
			}
		} catch (UnknownHostException e) {
			entity.setResult(HttpRespResultType.HTTP_REQUEST_FAILED);
			entity.setErrorMessage("您的网络存在异常，无法解析服务器地址，请检查网络设置。");
		} catch (SocketTimeoutException e) {
			entity.setResult(HttpRespResultType.HTTP_REQUEST_FAILED);
			entity.setErrorMessage("您的网络存在异常，连接服务器超时，请稍后重试。");
		} catch (SSLException e) {
			entity.setResult(HttpRespResultType.HTTP_REQUEST_FAILED);
			entity.setErrorMessage("对不起，服务器安全证书验证失败，请联系我行。");
		} catch (Exception e) {
			entity.setResult(HttpRespResultType.HTTP_REQUEST_FAILED);
			entity.setErrorMessage("对不起，您的网络不可用，请稍后重试。");
		}
		// 默认return出去
		return entity;
	}

	/**
	 * 采用Post方式请求Url，请求参数以ＵＴＦ－８字节编码
	 * 
	 * @param url
	 * @param paramMap
	 * @return
	 */
	public static OISCHttpRespEntity post_1(String url,
			Map<String, String> paramMap) throws Exception {

		// Same contract as post, but the request goes straight through a DefaultHttpClient built
		// here. That client gets neither the retry handler nor the gzip interceptors, which only
		// getDefaultHttpClient installs.
		OISCHttpRespEntity entity = new OISCHttpRespEntity(
				HttpRespResultType.HTTP_REQUEST_FAILED);

		if ((url == null) || (url.length() == 0))
			return entity;
		String packageType = paramMap.get(RETUAN_PACKAGE_TYPE_FIELD);
		// 设置中文参数
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		HttpProtocolParams.setUserAgent(params,
				"ICBCAndroidCSNew OISC_Android_1.3 fullversion:"
						+ SystemUtils.getFullVerCode());
		// Disabling Expect: 100-continue sends the body at once instead of waiting for an interim
		// reply first.
		HttpProtocolParams.setUseExpectContinue(params, false);
		// 设置从connect Manager获取Connection超时时间，连接从连接池的连接请求
		ConnManagerParams.setTimeout(params, TIME_OUT * 1000);
		// 建立连接超时时间
		HttpConnectionParams.setConnectionTimeout(params, TIME_OUT * 1000);
		// All three limits are TIME_OUT * 1000 = 60000 ms: waiting for a pooled connection,
		// connecting, and waiting for data on the socket.
		HttpConnectionParams.setSoTimeout(params, TIME_OUT * 1000);

		DefaultHttpClient defaultHttpClient = null;
		// In test mode the client uses a pooled ThreadSafeClientConnManager with an explicit
		// registry for http on port 80 and https on port 443; otherwise it keeps
		// DefaultHttpClient's own manager.
		if (Constants.IM_TEST_MODE) {
			// 设置SSL校验
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, registry);
			defaultHttpClient = new DefaultHttpClient(ccm, params);
		} else {

			defaultHttpClient = new DefaultHttpClient(params);
		}

		if (!TextUtils.isEmpty(url) && url.contains(Constants.COMMON_SERVLET)) {
			if (paramMap.containsKey("fCode")) {
				url += "?RoutefCode=" + paramMap.get("fCode");
			}
			if (paramMap.containsKey("haproxyRouter")) {// 增加路由转发获得haproxyRouter的参数
				String haproxyRouter = paramMap.get("haproxyRouter");
				if (!TextUtils.isEmpty(haproxyRouter)
						&& !"0".equals(haproxyRouter)) {
					if (url.contains("?")) {
						url += "&HaproxyRouter=" + haproxyRouter;
					} else {
						url += "?HaproxyRouter=" + haproxyRouter;
					}
				}
				paramMap.remove("haproxyRouter");
			}
		}
		HttpPost httpPost = new HttpPost(url);
		// 设置参数
		List<NameValuePair> paramsList = getParamsList(paramMap);
		if (paramsList == null) {
			entity.setErrorCode("E99990008");
			return entity;
		}
		// Built outside the try block, so an encoding failure here reaches the caller as the
		// declared Exception and skips the finally block.
		UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(paramsList,
				HTTP.UTF_8);
		String[] keys = { paramMap.get("deviceToken"),
				paramMap.get("random"),
				paramMap.get("gesturePwd") };
		httpPost.setEntity(uefe);

		try {
			// 发出POST请求
			HttpResponse response = defaultHttpClient.execute(httpPost);
			// 判断请求是否成功
			HttpEntity responseEntity = response.getEntity();

			if (responseEntity == null) {
				entity.setResult(HttpRespResultType.HTTP_REQUEST_FAILED);
				entity.setErrorMessage("对不起，您的网络不可用，无法完成当前操作，请稍后重试。");
				return entity;
			}

			// A reply with a body but a non-200 status skips this block and returns the entity
			// still failed, with no message set.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 如果响应成功，获取回报内容。
				HashMap<String, HashMap<String, String>> resultHashMap = getResultHashMap(
						responseEntity, keys);

				// 将返回信息存到实体中
				HashMap<String, String> publicMap = resultHashMap
						.get("publicMap");
				entity.setResultHashMap(resultHashMap);
				// 错误代码设置
				if (publicMap.get("RETCODE").equals("0")) {
					entity
							.setResult(HttpRespResultType.HTTP_REQUEST_OK);
					entity.setErrorMessage("");
				} else {
					entity
							.setResult(HttpRespResultType.HTTP_REQUEST_OK_ERRORCODE);
					entity.setErrorCode(publicMap.get("RETCODE"));
					entity.setErrorMessage(publicMap.get("RETMSG"));
				}
				return entity;
			}
		} catch (UnknownHostException e) {
			entity.setResult(HttpRespResultType.HTTP_REQUEST_FAILED);
			entity.setErrorMessage("您的网络存在异常，无法解析服务器地址，请检查网络设置。");
		} catch (SocketTimeoutException e) {
			entity.setResult(HttpRespResultType.HTTP_REQUEST_FAILED);
			entity.setErrorMessage("您的网络存在异常，连接服务器超时，请稍后重试。");
		} catch (SSLException e) {
			entity.setResult(HttpRespResultType.HTTP_REQUEST_FAILED);
			entity.setErrorMessage("对不起，服务器安全证书验证失败，请联系我行。");
		} catch (Exception e) {
			entity.setResult(HttpRespResultType.HTTP_REQUEST_FAILED);
			entity.setErrorMessage("对不起，您的网络不可用，请稍后重试。");
		} finally {
			// 释放连接。无论执行方法是否成功，都必须释放连接
			abortConnection(httpPost, defaultHttpClient);
		}
		// 默认return出去
		return entity;
	}

	/**
	 * Instance method, so post creates a throwaway ICBCHttpClientUtil to call it; a null list is
	 * swallowed by the outer catch and gives an empty map.
	 */
	public HashMap<String, String> NPtoHashMap(List<NameValuePair> mapNV) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			for (NameValuePair node : mapNV) {
				try {
					map.put(node.getName(), node.getValue());
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {

		}
		return map;

	}

	/**
	 * 将接口返回字符串解析为HashMap，结果含publicMap与privateMap。<br>
	 * 如果私有数据包括Record，则privateMap中只存放RETUAN_JSON_STRING，在其他地方
	 * 重新解析为JsonObject或HashMap<br>
	 * 
	 * @param result
	 * @param keys
	 * @return
	 * @throws IOException
	 * @throws JSONException
	 */
	public static HashMap<String, HashMap<String, String>> getResultHashMap(
			String result, String[] keys) throws IOException, JSONException {
		// If the text contains "IMEString" anywhere, every "IMEString=" is stripped and the rest
		// goes through MimsDes.decrypt with the keys before parsing; any failure in either step is
		// rethrown as JSONException. The PUBLIC part must exist, while any failure in the PRIVATE
		// part falls back to keeping the text.
		HashMap<String, String> pubMap;
		HashMap<String, String> privateMap;
		JSONObject respJSONObject = new JSONObject();
		String resultStr = result;
		try {
			if (resultStr.indexOf("IMEString") != -1) {// 判断是否需解密
				resultStr = resultStr.replace("IMEString=", "");
				resultStr = MimsDes.decrypt(resultStr, keys);
			}

			respJSONObject = JSONObject.parseObject(resultStr);
		} catch (Exception e) {
			throw new JSONException(e.getMessage(), e);
		}
		// 处理公共数据
		JSONObject pubJSONObject = respJSONObject.getJSONObject("PUBLIC");
		// A reply without PUBLIC makes getJSONObject return null and this call throw a
		// NullPointerException, which is not caught here.
		IMLog.i("publicJSON", pubJSONObject.toString());
		pubMap = JSON.parseObject(pubJSONObject.toString(),
				new TypeReference<HashMap<String, String>>() {
				}.getType());

		// Upper-casing lets callers read RETCODE and RETMSG whatever case the server used; keys
		// that differ only in case collapse to one entry.
		pubMap = toUpperCaseHashMap(pubMap);
		try {
			// 处理私有数据
			JSONObject privateJSONObject = respJSONObject
					.getJSONObject("PRIVATE");
			IMLog.i("privateJSON", privateJSONObject.toString());

			// 如果包括Record，说明是特殊的listView，将RETUAN_JSON_STRING添加进去，在具体调用时再解析
			if (privateJSONObject.containsKey(RETUAN_RECORD_NAME)) {
				JSONArray recordArray = privateJSONObject
						.getJSONArray(RETUAN_RECORD_NAME);
				// fastjson hands back the nested object itself, so swapping a null Record for []
				// also changes the text that respJSONObject.toString() writes below.
				if (recordArray == null) {// 如果是有null的话，再设置一个空的值
					privateJSONObject.remove(RETUAN_RECORD_NAME);
					privateJSONObject.put(RETUAN_RECORD_NAME, new JSONArray());
				}

				privateMap = new HashMap<String, String>();
				// The whole reply, PUBLIC included, is stored rather than just PRIVATE, so later
				// parsing has to go through the PRIVATE level to reach Record.
				privateMap.put(RETUAN_JSON_STRING, respJSONObject.toString());
			} else {// 如果不是，则是普通接口，直接解析成Map即可
				privateMap = JSON.parseObject(privateJSONObject.toString(),
						new TypeReference<HashMap<String, String>>() {
						}.getType());
				privateMap = toUpperCaseHashMap(privateMap);
			}
		} catch (Exception e) {
			privateMap = new HashMap<String, String>();
			// resultStr holds the text after any decryption, so the fallback stores readable JSON
			// rather than the raw reply.
			privateMap.put(RETUAN_JSON_STRING, resultStr);
		}

		IMLog.i("pubMap===" + pubMap);
		IMLog.i("privateMap===" + privateMap);

		HashMap<String, HashMap<String, String>> resultHashMap = new HashMap<String, HashMap<String, String>>();
		// Callers read the two parts back under the keys "privateMap" and "publicMap".
		resultHashMap.put("privateMap", privateMap);
		resultHashMap.put("publicMap", pubMap);

		return resultHashMap;
	}

	/**
	 * 将请求结果解析成HashMap
	 * 
	 * @param httpEntity
	 * @return
	 * @throws IOException
	 * @throws JSONException
	 */
	public static HashMap<String, HashMap<String, String>> getResultHashMap(
			HttpEntity httpEntity, String[] keys) throws IOException,
			JSONException {
		// Reads the whole body as UTF-8 and trims it, which consumes the entity; the remaining
		// steps match the String overload, without logging the raw PUBLIC and PRIVATE objects.
		String result = new String(EntityUtils.toByteArray(httpEntity), "UTF-8")
				.trim();
		JSONObject respJSONObject = new JSONObject();
		try {
			if (result.indexOf("IMEString") != -1) {// 判断是否需解密
				result = result.replace("IMEString=", "");
				result = MimsDes.decrypt(result, keys);
			}
			respJSONObject = JSONObject.parseObject(result);
		} catch (Exception e) {
			throw new JSONException(e.getMessage(), e);
		}
		// 处理公共数据
		JSONObject pubJSONObject = respJSONObject.getJSONObject("PUBLIC");
		// As in the String overload, a missing PUBLIC throws a NullPointerException to the caller.
		HashMap<String, String> pubMap = JSON.parseObject(pubJSONObject
				.toString(), new TypeReference<HashMap<String, String>>() {
		}.getType());

		pubMap = toUpperCaseHashMap(pubMap);
		HashMap<String, String> privateMap;
		// 处理私有数据
		try {
			JSONObject privateJSONObject = respJSONObject
					.getJSONObject("PRIVATE");
			// 如果包括Record，说明是特殊的listView，将RETUAN_JSON_STRING添加进去，在具体调用时再解析
			if (privateJSONObject.containsKey(RETUAN_RECORD_NAME)) {
				JSONArray recordArray = privateJSONObject
						.getJSONArray(RETUAN_RECORD_NAME);
				if (recordArray == null) {// 如果是有null的话，再设置一个空的值
					privateJSONObject.remove(RETUAN_RECORD_NAME);
					privateJSONObject.put(RETUAN_RECORD_NAME, new JSONArray());
				}

				privateMap = new HashMap<String, String>();
				privateMap.put(RETUAN_JSON_STRING, respJSONObject.toString());
			} else {// 如果不是，则是普通接口，直接解析成Map即可
				privateMap = JSON.parseObject(privateJSONObject.toString(),
						new TypeReference<HashMap<String, String>>() {
						}.getType());

				privateMap = toUpperCaseHashMap(privateMap);
			}
		} catch (Exception e) {
			privateMap = new HashMap<String, String>();
			privateMap.put(RETUAN_JSON_STRING, result);
		}

		IMLog.i("pubMap===" + pubMap);
		IMLog.i("privateMap===" + privateMap);

		HashMap<String, HashMap<String, String>> resultHashMap = new HashMap<String, HashMap<String, String>>();
		resultHashMap.put("privateMap", privateMap);
		resultHashMap.put("publicMap", pubMap);

		return resultHashMap;
	}

	// 提交奔溃日志报文
	public static void postCrashLog(String url, String info) {
		// The single "info" field is sent as a plain form value and does not go through
		// getParamsList. The reply is ignored and every exception is swallowed, so the caller
		// learns nothing about the outcome.
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		NameValuePair nameValue = new BasicNameValuePair("info", info);
		paramsList.add(nameValue);

		if (url == null || url.length() == 0)
			return;

		DefaultHttpClient defaultHttpClient = getDefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		UrlEncodedFormEntity uefe;
		try {
			uefe = new UrlEncodedFormEntity(paramsList, HTTP.UTF_8);
			httpPost.setEntity(uefe);
			// 发出POST请求
			HttpResponse response = defaultHttpClient.execute(httpPost);
			// 判断请求是否成功
			if (response.getEntity() == null) {
				return;
			}
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return;
			}
		} catch (Exception e) {
		} finally {
			// 释放连接。无论执行方法是否成功，都必须释放连接
			abortConnection(httpPost, defaultHttpClient);
		}
	}

	// 提交奔溃日志报文
	public static void postCrashLog(String url,
			HashMap<String, String> paramMap) {
		// 设置参数
		List<NameValuePair> paramsList = getParamsList(paramMap);

		// Unlike the other overload, the fields pass through getParamsList before sending, and any
		// failure, including one from building the body, is swallowed.
		if (url == null || url.length() == 0)
			return;

		DefaultHttpClient defaultHttpClient = getDefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		UrlEncodedFormEntity uefe;
		try {
			uefe = new UrlEncodedFormEntity(paramsList, HTTP.UTF_8);
			httpPost.setEntity(uefe);
			// 发出POST请求
			HttpResponse response = defaultHttpClient.execute(httpPost);
			// 判断请求是否成功
			if (response.getEntity() == null) {
				return;
			}
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return;
			}
		} catch (Exception e) {
		} finally {
			// 释放连接。无论执行方法是否成功，都必须释放连接
			abortConnection(httpPost, defaultHttpClient);
		}
	}

	// 以POST方式获取JSON数据，并去掉其中的换行
	public static String getJsonData(String url) {

		// Posts with no body. It returns "" when the reply has no entity, the status is not 200,
		// or an IOException occurs; other exceptions reach the caller.
		DefaultHttpClient defaultHttpClient = getDefaultHttpClient();

		HttpPost httpPost = new HttpPost(url);
		String json = "";

		try {
			// 发出POST请求
			HttpResponse response = defaultHttpClient.execute(httpPost);
			// 判断请求是否成功
			HttpEntity entity = response.getEntity();

			if (entity == null) {
				return json;
			}
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				return json;
			}
			String result = new String(EntityUtils.toByteArray(entity), "UTF-8")
					.trim();

			// Removes every run of CR and LF characters, so "a\r\n\r\nb" becomes "ab"; other
			// whitespace inside the text stays.
			json = result.replaceAll("[\\r\\n]+", "");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// 释放连接。无论执行方法是否成功，都必须释放连接
			abortConnection(httpPost, defaultHttpClient);
		}

		return json;
	}

	/**
	 * GET request that returns null on a non-200 status or on any exception.
	 */
	public static byte[] getByteFromUrl(String url) {

		DefaultHttpClient defaultHttpClient = getDefaultHttpClient();

		HttpGet httpGet = new HttpGet(url);

		try {
			// 发出GET请求
			HttpResponse response = defaultHttpClient.execute(httpGet);
			// 判断请求是否成功
			HttpEntity entity = response.getEntity();

			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				return null;
			}
			// The bytes are read before the finally block aborts the request; a 200 reply with no
			// entity makes toByteArray throw, which the catch turns into null.
			return EntityUtils.toByteArray(entity);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 释放连接。无论执行方法是否成功，都必须释放连接
			abortConnection(httpGet, defaultHttpClient);
		}

		return null;
	}

	/**
	 * 采用Post方式请求Url，并将回报以byte[]格式存入返回实体
	 * 
	 * @param url
	 * @param paramMap
	 * @return
	 */
	public static OISCHttpRespEntity postToGetByte(String url,
			Map<String, String> paramMap) throws Exception {
		// Result types: HTTP_REQUEST_OK with the body bytes for 200, HTTP_REQUEST_OK_NOT200 with a
		// service-unavailable message for other statuses, and HTTP_REQUEST_FAILED for a missing
		// entity or an exception.
		OISCHttpRespEntity entity = new OISCHttpRespEntity(
				HttpRespResultType.HTTP_REQUEST_FAILED);
		if (url == null || url.length() == 0)
			return entity;
		DefaultHttpClient defaultHttpClient = getDefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

		// Encryption and body building happen before the try block, so their failures reach the
		// caller and the client made above is not shut down.
		List<NameValuePair> paramsList = getParamsList(paramMap);
		UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(paramsList,
				HTTP.UTF_8);
		httpPost.setEntity(uefe);
		try {
			// 发出POST请求
			HttpResponse response = defaultHttpClient.execute(httpPost);
			// 判断请求是否成功
			HttpEntity responseEntity = response.getEntity();
			if (responseEntity == null) {
				entity.setResult(HttpRespResultType.HTTP_REQUEST_FAILED);
				entity.setErrorMessage("对不起，您的网络不可用，无法完成当前操作，请稍后重试。");
				return entity;
			}
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 如果响应成功
				entity.setResultByte(EntityUtils.toByteArray(responseEntity));
				entity.setResult(HttpRespResultType.HTTP_REQUEST_OK);
				entity.setErrorMessage("");
			} else {
				entity.setResult(HttpRespResultType.HTTP_REQUEST_OK_NOT200);
				entity.setErrorMessage("对不起，系统服务暂不可用，请稍后重试。");
			}
			return entity;

		} catch (UnknownHostException e) {
			entity.setResult(HttpRespResultType.HTTP_REQUEST_FAILED);
			entity.setErrorMessage("您的网络存在异常，无法解析服务器地址，请检查网络设置。");
		} catch (SocketTimeoutException e) {
			entity.setResult(HttpRespResultType.HTTP_REQUEST_FAILED);
			entity.setErrorMessage("您的网络存在异常，连接服务器超时，请稍后重试。");
		} catch (SSLException e) {
			entity.setResult(HttpRespResultType.HTTP_REQUEST_FAILED);
			entity.setErrorMessage("对不起，服务器安全证书验证失败，请联系我行。");
		} catch (Exception e) {
			entity.setResult(HttpRespResultType.HTTP_REQUEST_FAILED);
			entity.setErrorMessage("对不起，您的网络不可用，请稍后重试。");
		} finally {
			// 释放连接。无论执行方法是否成功，都必须释放连接
			abortConnection(httpPost, defaultHttpClient);
		}
		// 默认return出去
		return entity;

	}

	/**
	 * 采用Post方式请求Url，并将回报打包成字符串返回. 支持中文路径
	 * 
	 * @param url
	 * @param paramMap
	 * @param charset
	 * @return
	 */
	public static String postToGetSource(String url,
			Map<String, String> paramMap, String charset) throws Exception {

		// Returns "" for an empty URL, a missing entity, a non-200 status or any exception during
		// the request. The charset both encodes the form body and decodes the reply.
		if (url == null || url.length() == 0) {
			return "";
		}

		DefaultHttpClient defaultHttpClient = getDefaultHttpClient();
		// Overrides the user agent set in getDefaultHttpClient; since the client is new for each
		// call, other requests keep the default.
		HttpProtocolParams.setUserAgent(defaultHttpClient.getParams(),
				"ICBCAndroidBSNew OISC_Android_1.3");
		HttpPost httpPost = new HttpPost(url);
		// 设置参数
		List<NameValuePair> paramsList = getParamsList(paramMap);
		UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(paramsList,
				charset);
		httpPost.setEntity(uefe);

		try {
			// 发出POST请求
			HttpResponse response = defaultHttpClient.execute(httpPost);
			// 判断请求是否成功
			HttpEntity entity = response.getEntity();

			if (entity == null) {
				return "";
			}
			if ((response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)) {
				return "";
			}
			// 如果响应成功
			String result = new String(EntityUtils.toByteArray(entity), charset)
					.trim();
			return result;

		} catch (Exception e) {
			return "";
		} finally {
			// 释放连接。无论执行方法是否成功，都必须释放连接
			abortConnection(httpPost, defaultHttpClient);
		}
	}

	/**
	 * Builds a new client on every call. On any exception while building it, such as a null result
	 * from getConnectType, it returns a bare DefaultHttpClient with no proxy, timeouts, retry
	 * handler or gzip handling.
	 */
	public static DefaultHttpClient getDefaultHttpClient() {
		try {
			// 查询移动2G或WIFI等网络环境
			String[] connectType = SystemUtils.getConnectType();
			// 设置中文参数
			HttpParams params = new BasicHttpParams();

			// Off Wi-Fi, an APN name containing one of these wap markers routes requests through
			// the system default proxy host and port.
			if (!"wifi".equals(connectType[0])) {
				if ((connectType[1].indexOf("cmwap") > -1)
						|| (connectType[1].indexOf("uniwap") > -1)
						|| (connectType[1].indexOf("3gwap") > -1)
						|| (connectType[1].indexOf("ctwap") > -1)) {
					final String proxyHost = Proxy.getDefaultHost();
					int proxyPort = Proxy.getDefaultPort();
					// 代理访问
					params.setParameter(ConnRoutePNames.DEFAULT_PROXY,
							new HttpHost(proxyHost, proxyPort));
				}
			}

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			HttpProtocolParams.setUserAgent(params,
					"ICBCAndroidCSNew OISC_Android_1.3 fullversion:"
							+ SystemUtils.getFullVerCode());
			HttpProtocolParams.setUseExpectContinue(params, false);

			// 设置从connect Manager获取Connection超时时间，连接从连接池的连接请求
			ConnManagerParams.setTimeout(params, TIME_OUT * 1000);
			// 建立连接超时时间
			HttpConnectionParams.setConnectionTimeout(params, TIME_OUT * 1000);
			HttpConnectionParams.setSoTimeout(params, TIME_OUT * 1000);

			DefaultHttpClient defaultHttpClient = null;
			if (Constants.MODE_TYPE != 2) {
				// 设置SSL校验
				SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

				SchemeRegistry registry = new SchemeRegistry();
				registry.register(new Scheme("http", PlainSocketFactory
						.getSocketFactory(), 80));
				registry.register(new Scheme("https", sf, 443));

				ClientConnectionManager ccm = new ThreadSafeClientConnManager(
						params, registry);
				defaultHttpClient = new DefaultHttpClient(ccm, params);
			} else {

				SchemeRegistry registry = new SchemeRegistry();
				registry.register(new Scheme("http", PlainSocketFactory
						.getSocketFactory(), 80));
				registry.register(new Scheme("https", SSLSocketFactory
						.getSocketFactory(), 443));

				ClientConnectionManager ccm = new ThreadSafeClientConnManager(
						params, registry);
				defaultHttpClient = new DefaultHttpClient(ccm, params);
			}

			// The shared handler is stateless, so handing the same instance to every client is
			// harmless.
			defaultHttpClient.setHttpRequestRetryHandler(requestRetryHandler);
			// 使用gzip压缩后传输
			defaultHttpClient.addRequestInterceptor(new HttpRequestInterceptor() {
				public void process(final HttpRequest request,
						final HttpContext context) throws HttpException,
						IOException {
					// Only adds the header when the request has none, so a caller's own
					// Accept-Encoding value is kept.
					if (!request.containsHeader("Accept-Encoding")) {
						request.addHeader("Accept-Encoding", "gzip");
					}
				}
			});
			// When any Content-Encoding element is gzip, matched without regard to case, the
			// entity is wrapped so later EntityUtils reads get decompressed bytes; "gzip" is
			// wrapped, "deflate" is left as is.
			defaultHttpClient
					.addResponseInterceptor(new HttpResponseInterceptor() {
						public void process(final HttpResponse response,
								final HttpContext context)
								throws HttpException, IOException {
							HttpEntity entity = response.getEntity();
							// 无响应实体时不处理
							if (entity == null) {
								return;
							}
							Header ceheader = entity.getContentEncoding();
							if (ceheader != null) {
								HeaderElement[] codecs = ceheader.getElements();
								for (int i = 0; i < codecs.length; i++) {
									if (codecs[i].getName().equalsIgnoreCase(
											"gzip")) {
										response
												.setEntity(new GzipDecompressingEntity(
														response.getEntity()));
										return;
									}
								}
							}
						}
					});
			return defaultHttpClient;
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}

	/**
	 * 获取参数List,将Map加密后封装成List
	 * 
	 * @param paramMap
	 * @return
	 */
	private static List<NameValuePair> getParamsList(
			Map<String, String> paramMap) {

		// 空报文时添加空的参数
		if (paramMap == null || paramMap.size() == 0) {
			// A null or empty map is replaced with a new map holding one empty key and empty
			// value, so encryption always gets one entry and the caller's map is not touched.
			paramMap = new HashMap<String, String>();
			paramMap.put("", "");
		}
		// The result may be null; post and post_1 check for that and report E99990008.
		List<NameValuePair> paramsList = ICBCEncryptUtil.encrypt(paramMap);

		return paramsList;
	}

	/**
	 * 释放连接。无论执行方法是否成功，都必须释放连接
	 * 
	 * @param httpPost
	 *            请求
	 */
	private static void abortConnection(final HttpRequestBase httpPost,
			HttpClient defaultHttpClient) {
		// The request is aborted first, then the connection manager is shut down, which leaves the
		// client unusable; this is why each client serves one call. Both arguments may be null.
		if (httpPost != null) {
			httpPost.abort();
		}
		if (defaultHttpClient != null) {
			// 关闭低层链接
			defaultHttpClient.getConnectionManager().shutdown();
		}
	}

	public static HashMap<String, String> toUpperCaseHashMap(
			HashMap<String, String> inHashMap) {
		// Returns null for null input; otherwise builds a new map, so the input is unchanged.
		if (inHashMap == null) {
			return null;
		}
		HashMap<String, String> outHashMap = new HashMap<String, String>();
		Set<String> keys = inHashMap.keySet();

		for (String key : keys) {
			String value = inHashMap.get(key);
			// toUpperCase uses the default locale; {"retCode":"0","RetMsg":"ok"} becomes
			// {"RETCODE":"0","RETMSG":"ok"}. When two keys collide, which value survives depends
			// on HashMap iteration order.
			outHashMap.put(key.toUpperCase(), value);
		}

		return outHashMap;
	}
}
