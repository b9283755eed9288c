/*
 * Supplies the notification SDK with app data: the Android context, the group a message went to,
 * and the contacts behind messages, social comments, topics and contact notices. Every contact
 * lookup goes through resolveContact. It builds a contact from the logged-in user's own data, else
 * reads the contact store. When the store has no row and mobile-number-only mode is on, it builds
 * a bare contact from the number mapped to the id.
 */
package com.obvalin.teatalk.manager;

import android.content.Context;

import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.GroupDAO;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalk.database.dao.social.SocialTopicInfoDAO;
import com.obvalin.teatalk.model.RCSGroup;
import com.obvalin.teatalk.model.social.BaseComment;
import com.obvalin.teatalk.model.social.SocialAt;
import com.obvalin.teatalk.model.social.SocialComment;
import com.obvalin.teatalk.model.social.SocialContactNotify;
import com.obvalin.teatalk.model.social.SocialPraise;
import com.obvalin.teatalk.model.social.SocialTopicInfo;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalkavsdk.IDNumberPairCore;
import com.obvalin.teatalkavsdk.ISDKNotificationContext;
import com.obvalin.teatalkavsdk.SDKProfile;

public class SDKNotificationContext implements ISDKNotificationContext {

	@Override
	public Context getContext() {
		// Returns null before CoreContext exists instead of throwing.
		return CoreContext.getInstance() == null ? null : CoreContext.getInstance().getContext();
	}

	@Override
	public RCSGroup getMessageGroup(MessageBase message) {
		long groupId = message.getTo();
		// The message's recipient id is used as the group id.
		return GroupDAO.getGroup(CoreContext.getInstance().getContext().getContentResolver(), groupId);
	}

	@Override
	public TContact getMessageContact(MessageBase message) {
		long id = message.getFrom();
		return resolveContact(id);
	}

	private TContact resolveContact(long id) {
		TContact contact = null;
		// The active user is not read from the contact store; a contact is built from its name and
		// mobile number instead.
		if (CoreContext.getInstance() != null && CoreContext.getInstance().mActiveUser != null
				&& CoreContext.getInstance().mActiveUser.userId == id) {
			contact = new TContact();
			contact.setUserId(id);
			contact.setPhonebookName(CoreContext.getInstance().mActiveUser.name);
			contact.setMobileNum(CoreContext.getInstance().mActiveUser.mobileNum);
		} else {
			contact = RCSContactDataDAO.getSingleDataByUserId(null, id);

			// With no stored row and mobile-number-only mode off, null is returned.
			if (contact == null) {
				if (SDKProfile.isMobileNumberOnly()) {
					final String number = IDNumberPairCore.inst().get_number_by_id(id);
					contact = new TContact();
					contact.setUserId(id);
					contact.setMobileNum(number);
				}
			}
		}
		return contact;
	}

	@Override
	public TContact getCommentFromContact(BaseComment comment) {
		long id = 0;
		// Type 2 reads the commenter and type 3 the praising user; any other type is cast to
		// SocialAt. An id of 0 yields null instead of a lookup.
		if (comment.type == 2) {
			id = ((SocialComment) comment).from;
		} else if (comment.type == 3) {
			id = ((SocialPraise) comment).userId;
		} else {
			id = ((SocialAt) comment).userId;
		}
		return id == 0 ? null : resolveContact(id);
	}

	@Override
	public TContact getCommentToContact(BaseComment comment) {
		long id = 0;
		// Only type 2 comments carry a target user; every other type returns null.
		if (comment.type == 2) {
			id = ((SocialComment) comment).to;
		}
		return id == 0 ? null : resolveContact(id);
	}

	@Override
	public SocialTopicInfo getTopic(BaseComment comment) {
		// Reads the topic by the comment's topicId from the topic store.
		return SocialTopicInfoDAO.getSocialTopicInfo(null, comment.topicId, true);
	}

	@Override
	public TContact getTopicContact(SocialTopicInfo topic) {
		return resolveContact(topic.userId);
	}

	@Override
	public TContact getSocialContact(SocialContactNotify contactNotiy) {
		return resolveContact(contactNotiy.fromId);
	}
}
