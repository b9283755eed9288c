/*
 * Plain data holder for one praise, with three public long fields.
 */
package com.dalnetix.cinclientsocial.brokers.social;

public class SocialPraiseEntity {
	public long userId;
	public long praiseId;
	public long dateTime;
}
