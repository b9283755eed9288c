/*
 * Builds URLs for a forgotten-password reset and for a password change into the inherited _url,
 * and reports success to a ResetPwdHandlerListener without reading any reply fields. Each builder
 * hashes a secret twice with MD5 and Base64-encodes it, but the three builders use different
 * inputs and a different concatenation order, so a change to one builder's hashing does not carry
 * over to the others.
 */
package com.dalnetix.cinclientsocial.register;

import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.util.CinBase64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ResetPwdHandler extends BaseHttpHandler {

	public interface ResetPwdHandlerListener extends BaseHttpListener {
		void onResetPwdOk();
	}

	/**
	 * The salt goes after the password here (resetpwd + salt), the reverse of the register
	 * handler. The hashed password is sent as id and the Base64 of regSuffix as pwd.
	 */
	public void buildUrl4reset(String address, String nickname,
			String resetpwd, String regSuffix, String loginname, int Level,
			String salt) throws NoSuchAlgorithmException {
		MessageDigest messageDigest = MessageDigest.getInstance("MD5");

		resetpwd = CinBase64.encode(messageDigest.digest(messageDigest
				.digest((resetpwd + salt).getBytes())));

		String regNickname = CinBase64.encode(nickname.getBytes());

		_url = String.format(
				"http://%s/resetpwdbyforget?na=%s&id=%s&pwd=%s", address,
				regNickname, resetpwd,
				CinBase64.encode(regSuffix.getBytes()));

	}

	/**
	 * userId only serves as the hash suffix for both passwords, e.g. oldPwd becomes
	 * Base64(MD5(MD5(oldPwd + userId))). The id query value is the Base64 of the password
	 * argument.
	 */
	public void buildUrl(String address, String version, int level,
			String userId, String password, String oldPwd, String newPwd)
			throws NoSuchAlgorithmException {
		MessageDigest messageDigest = MessageDigest.getInstance("MD5");

		oldPwd = CinBase64.encode(messageDigest.digest(messageDigest
				.digest((oldPwd + userId).getBytes())));

		newPwd = CinBase64.encode(messageDigest.digest(messageDigest
				.digest((newPwd + userId).getBytes())));

		String regNickname = CinBase64.encode(password.getBytes());

		_url = String.format(
				"http://%s/resetpwd?cver=android_%s&id=%s&rd=%s&p=%s&lv=%d",
				address, version, regNickname, oldPwd, newPwd, level);

	}

	/**
	 * 重置密码
	 * 
	 * @param address
	 * @param nickname
	 * @param resetpwd
	 * @param pwd
	 * @param salt
	 * @throws NoSuchAlgorithmException
	 */
	public void buildUrl(String address, String version, int lv,
			String nickname, String resetpwd, String pwd, String salt, String rname, String rpwd)
			throws NoSuchAlgorithmException {
		// The nickname is hashed twice without salt and sent as rd. The password is hashed with
		// the nickname as suffix and sent as p. resetpwd is only Base64-encoded, into id.
		MessageDigest messageDigest = MessageDigest.getInstance("MD5");
		String nicknameDigest = CinBase64
				.encode(messageDigest.digest(messageDigest
				.digest(nickname.getBytes())));
		pwd = CinBase64
				.encode(messageDigest.digest(messageDigest
				.digest((pwd + nickname).getBytes())));
		String regResetPwd = CinBase64.encode(resetpwd.getBytes());

		_url = String.format(
				"http://%s/resetpwd?cver=android_%s&id=%s&rd=%s&p=%s&lv=%d",
				address, version, regResetPwd, nicknameDigest, pwd, lv);
	}

	/**
	 * The cast throws ClassCastException if a listener of another type was set.
	 */
	@Override
	public void handleOk(CinMessage msg) {
		((ResetPwdHandlerListener) _listener).onResetPwdOk();
	}

}
