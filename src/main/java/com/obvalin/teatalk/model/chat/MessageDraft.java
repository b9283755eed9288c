/*
 * Holds a draft message whose multimedia bytes carry a list of mention entries (AtSomebodyModel),
 * one per CIN body. getmModel decodes the bytes into that list the first time it is asked and
 * keeps the result in mModel; setmModel replaces it.
 */
package com.obvalin.teatalk.model.chat;

import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageDraft extends MessageBase{
	/**
	 * Cached mention list; null means the multimedia bytes have not been decoded yet.
	 */
	protected List<AtSomebodyModel> mModel;
	protected byte[] multimedia;
	/**
	 * Header type keys looked up in each body's nested message, 1 through 6, one per
	 * AtSomebodyModel field.
	 */
	protected byte Type_userId = 1;
	protected byte Type_userName = 2;
	protected byte Type_userNameWithAt = 3;
	protected byte Type_length = 4;
	protected byte Type_strBefore = 5;
	protected byte Type_strAfter = 6;

	protected MessageDraft() {
	}

	@Override
	public byte[] getMultimedia() {
		return this.multimedia;
	}

	@Override
	public void setMultimedia(byte[] multimedia) {
		this.multimedia = multimedia;
	}

	public List<AtSomebodyModel> getmModel() {
		if (mModel != null) {
			return mModel;
		}
		List<AtSomebodyModel> parsed = new ArrayList<AtSomebodyModel>();
		// Parses multimedia once when no list is held yet; a list set through setmModel or
		// parsed earlier is returned as is. multimedia must be non-null here.
		CinMessage message = CinMessageReader.parse(multimedia);
		List<CinBody> bodys = message.getBodys();
		for (CinBody body : bodys) {
			CinMessage cinMessageFromBody = CinHelper
					.parseMsgFromBody(body);
			AtSomebodyModel model = new AtSomebodyModel(0);
			model.setUserId(cinMessageFromBody.getHeader(Type_userId)
					.getInt64());
			model.setUserName(cinMessageFromBody.getHeader(Type_userName)
					.getString());
			model.setUserNameWithAt(cinMessageFromBody.getHeader(
					Type_userNameWithAt).getString());
			// The 64-bit header value is narrowed to int, so only its low 32 bits survive.
			model.setLength((int) cinMessageFromBody.getHeader(Type_length)
					.getInt64());
			model.setStr_before(cinMessageFromBody.getHeader(Type_strBefore)
					.getString());
			model.setStr_after(cinMessageFromBody.getHeader(Type_strAfter)
					.getString());
			parsed.add(model);
		}
		mModel = parsed;
		return mModel;
	}

	public void setmModel(List<AtSomebodyModel> mModel) {
		this.mModel = mModel;
	}

	@Override
	public String getFromID() {
		// Drafts report no sender id.
		return null;
	}
}
