/*
 * Builds the request URL for two registration calls, registration by token and password check,
 * into the inherited _url field, and turns a successful reply into a callback on the registered
 * listener. Both builders hash the salted secret twice with MD5, Base64-encode the result, and
 * Base64-encode the other text values. _url keeps only the result of the most recent build call.
 */
package com.dalnetix.cinclientsocial.register;

import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.util.CinBase64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RegisterUserHandler extends BaseHttpHandler {

	public interface RegisterUserListener extends BaseHttpListener {
		/**
		 * Called with the member id read from the reply's From header, then the values of headers
		 * 8 and 7 read as hex strings.
		 */
		void onRegisterUserOK(long memberId, String pwd, String confUri);
	}

	/**
	 * 基于Token注册
	 * 
	 * @param address
	 * @param userId
	 * @param level
	 * @param salt
	 * @throws NoSuchAlgorithmException
	 */
	public void buildUrl(String address, String version, String userId,
			int level, String token, String salt, String userAgent,
			String tokenType, String imei, String model, String osv)
			throws NoSuchAlgorithmException {
		// digest(byte[]) finishes and resets the digest, so the outer call hashes the 16-byte
		// result of the inner one: Base64(MD5(MD5(salt + token))).
		MessageDigest messageDigest = MessageDigest.getInstance("MD5");

		token = CinBase64.encode(messageDigest.digest(messageDigest
				.digest((salt + token).getBytes())));

		// A null tokenType leaves the na value empty instead of failing.
		_url = String
				.format("http://%s/registeruserbytoken?cver=android_%s&id=%s&rd=%s&dev=%s&na=%s&lv=%d",
						address, version, CinBase64.encode(userId.getBytes()),
						token, CinBase64.encode(userAgent.getBytes()),
						tokenType == null ? "" : CinBase64.encode(tokenType
								.getBytes()), level);

		// imei and model are appended only when longer than one character, but osv is appended
		// whenever it is non-empty, so a one-letter osv such as "9" is sent while a one-letter
		// model is not.
		if (imei != null && imei.length() > 1) {
			_url += "&imei=";
			_url += CinBase64.encode(imei.getBytes());
		}

		if (model != null && model.length() > 1) {
			_url += "&dm=";
			_url += CinBase64.encode(model.getBytes());
		}

		if (osv != null && osv.length() > 0) {
			_url += "&osv=";
			_url += CinBase64.encode(osv.getBytes());
		}

	}

	@Override
	public void handleOk(CinMessage msg) {
		// The cast throws ClassCastException if a listener of another type was set; pwd comes from
		// header 8 and confUri from header 7.
		long memberId = msg.From.getInt64();
		String confUri = msg.getHeader((byte) 7).getHexString();
		String pwd = msg.getHeader((byte) 8).getHexString();

		((RegisterUserListener) _listener).onRegisterUserOK(memberId, pwd,
				confUri);
	}

	/**
	 * Builds the same query as buildUrl, but for the checkpwd path, and puts Base64(MD5(MD5(salt +
	 * pwd))) in rd.
	 */
	public void buildCheckPwdUrl(String address, String version, String userId,
			int level, String pwd, String salt, String userAgent,
			String tokenType, String imei, String model, String osv)
			throws NoSuchAlgorithmException {
		MessageDigest messageDigest = MessageDigest.getInstance("MD5");

		pwd = CinBase64.encode(messageDigest.digest(messageDigest
				.digest((salt + pwd).getBytes())));

		_url = String
				.format("http://%s/checkpwd?cver=android_%s&id=%s&rd=%s&dev=%s&na=%s&lv=%d",
						address, version, CinBase64.encode(userId.getBytes()),
						pwd, CinBase64.encode(userAgent.getBytes()),
						tokenType == null ? "" : CinBase64.encode(tokenType
								.getBytes()), level);

		if (imei != null && imei.length() > 1) {
			_url += "&imei=";
			_url += CinBase64.encode(imei.getBytes());
		}

		if (model != null && model.length() > 1) {
			_url += "&dm=";
			_url += CinBase64.encode(model.getBytes());
		}

		if (osv != null && osv.length() > 0) {
			_url += "&osv=";
			_url += CinBase64.encode(osv.getBytes());
		}

	}

}
