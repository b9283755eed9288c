/*
 * Declares what a notification center needs from its host: an Android Context plus the group,
 * contact or topic behind a message, social notify or comment. Implementations are handed over
 * through ISDKMessageNotificationCenter.setContext.
 */
package com.obvalin.teatalkavsdk;

import android.content.Context;

import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.obvalin.teatalk.model.RCSGroup;
import com.obvalin.teatalk.model.social.BaseComment;
import com.obvalin.teatalk.model.social.SocialContactNotify;
import com.obvalin.teatalk.model.social.SocialTopicInfo;
import com.obvalin.teatalk.model.sync.TContact;

public abstract interface ISDKNotificationContext
{
  public abstract Context getContext();

  public abstract RCSGroup getMessageGroup(MessageBase message);

  public abstract TContact getMessageContact(MessageBase message);

  public abstract TContact getSocialContact(SocialContactNotify notify);

  public abstract TContact getCommentFromContact(BaseComment comment);

  public abstract TContact getCommentToContact(BaseComment comment);

  public abstract TContact getTopicContact(SocialTopicInfo topic);

  public abstract SocialTopicInfo getTopic(BaseComment comment);
}
