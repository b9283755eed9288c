/*
 * Applies group change notifications to local group state and raises the matching group events.
 * process switches on the first byte of the event header. Value 16 reports a joined group through
 * the client event. Value 17 updates group fields, 18 rebuilds a member list, and 19 either passes
 * departed member ids or reports dissolution. Any other value gets response code -126. Cases 17 to
 * 19 find the CinGroup through the client's group dialog manager, using the sender id of the
 * transaction's request. Each handled case answers with response code -128. initialize must store
 * the client before process runs.
 */
package com.dalnetix.cinclient.handler;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cinclient.dialog.CinGroup;
import com.dalnetix.cinclient.dialog.CinGroupMember;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.ArrayList;

/**
 * Group message handling
 *
 */
public class CinClientGroupHandler {
	private static CinClient _client;

	/**
	 * Initialize method
	 */
	public static void initialize(CinClient client) {
		_client = client;
	}

	/**
	 * Analyse the Group packet according to different parameters and determine the type, then call corresponding interface to process; 
	 * @param request
	 * @param tran
	 */
	public static void process(CinRequest request, CinTransaction tran) {
		CinHeader event = request.Event;
		if (event != null) {
			// Only the first byte of the event value selects the case; a request with no Event
			// header is ignored and gets no response at all.
			switch (event.getValue()[0]) {
			case 16:
				long joinngrouId = request.From.getInt64();
				// Headers 23, 22 and 19 are read without a presence check. Headers 18 and 6 are
				// optional and keep -1 when absent.
				String groupName = request.getHeader((byte) 23).getString();
				long groupVersion = request.getHeader((byte) 22).getInt64();
				long maxMemberCount = request.getHeader((byte) 19).getInt64();
				long groupAliasVersion = -1;
				long manager = -1;
				
				if(request.containsHeader((byte) 18)){
					manager = request.getHeader((byte) 18).getInt64();
				}
				
				if(request.containsHeader((byte) 6)){
					groupAliasVersion = request.getHeader((byte) 6).getInt64();
				}
				
				// Header -5 is read through getHeader2int64 rather than through a containsHeader
				// guard like the others.
				long privGroupVideoId = request.getHeader2int64((byte) -5);				

				_client.getEvent().onGroupJoinned(joinngrouId, groupName, groupVersion, maxMemberCount, manager, groupAliasVersion, privGroupVideoId);
				// The response is sent only after the event handler returns, so a slow handler
				// delays the acknowledgement.
				tran.sendResponse((byte) -128);
				// Trace output is written only when the global tracer is a CinDebugTracer; other
				// tracers log nothing here.
				CinTracer tracer = CinClient.getTracer();
				if (tracer instanceof CinDebugTracer)
				{
					tracer.info("####onGroupJoinned ");
				}
				break;
			case 17:
				// The group is looked up by the sender id of the transaction's request.
				CinGroup group = _client.getGroupDialogManager().get(tran.request().From.getInt64());
				// Header 6 is forwarded to each info event as an alias version, or -1 when absent.
				long groupInfoAliasVersion = -1;
				if(request.containsHeader((byte) 6)){
					groupInfoAliasVersion = request.getHeader((byte) 6).getInt64();
				}
				if(request.containsHeader((byte) 21))
				{
					// The group version from header 21 is stored before the header loop, so every
					// per-field event below already sees the new version.
					group.setGroupVersion(request.getHeader((byte) 21).getInt64());					
					tracer = CinClient.getTracer();
					if (tracer instanceof CinDebugTracer)
					{
						tracer.info("####EVENT_GROUPINFOUPDATED Version:" + group.getGroupVersion());
					}
				}
				
				// Header 3 supplies the id passed to the info events as the update source, -1 when
				// absent.
				long privGroupInfoUpdateSourceUid = -1;
				if(request.containsHeader((byte) 3))
				{
					privGroupInfoUpdateSourceUid = request.getHeader((byte) 3).getInt64();
					tracer = CinClient.getTracer();
					if (tracer instanceof CinDebugTracer)
					{
						tracer.info("####EVENT_GROUPINFOUPDATED sourceUserId:" + privGroupInfoUpdateSourceUid);
					}
				}
				
				// Every header is scanned in message order, so a repeated header type fires its
				// event once per occurrence. With two header 23 entries the topic is set twice and
				// the last one wins.
				for (CinHeader header : request.getHeaders()) {
					if (header.isTypeOf((byte) 22))
					{
						// Header 22 is stored as the portrait value before OnGroupPortraitUpdated
						// fires.
						group.setGroupPortrait(header.getInt64());
						group.Event.OnGroupPortraitUpdated(group, privGroupInfoUpdateSourceUid, groupInfoAliasVersion);
						tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer)
						{
							tracer.info("####OnGroupPortraitUpdated ");
						}
					}
					if (header.isTypeOf((byte) 23))
					{
						// Header 23 carries a string, stored as the group topic before
						// OnGroupNameUpdated fires.
						group.setGroupTopic(header.getString());
						group.Event.OnGroupNameUpdated(group, privGroupInfoUpdateSourceUid, groupInfoAliasVersion);
						tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer)
						{
							tracer.info("####OnGroupNameUpdated ");
						}
					}
					if (header.isTypeOf((byte) 19))
					{
						group.setGroupMaxMember(header.getInt64());
						group.Event.OnGroupMaxMemberUpdated(group, privGroupInfoUpdateSourceUid, groupInfoAliasVersion);
						tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer)
						{
							tracer.info("####OnGroupMaxMemberUpdated ");
						}
					}
					if(header.isTypeOf((byte) 18))
					{
						// Header 18 is passed to OnChangeGroupManagerHandler as the new owner id
						// but is not stored on the group here.
						long groupNewOwnerId = header.getInt64();
						group.Event.OnChangeGroupManagerHandler(group, groupNewOwnerId, groupInfoAliasVersion);
						tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer)
						{
							tracer.info("####OnGroupManagerUpdate ");
						}
					}
					if(header.isTypeOf((byte) 10))
					{
						// Header 10 is passed to OnGroupTypeUpdate only and is not stored on the
						// group.
						long privGroupTypeUpdate = header.getInt64();
						group.Event.OnGroupTypeUpdate(group, privGroupTypeUpdate);
						tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer)
						{
							tracer.info("####OnGroupTypeUpdate ");
						}
					}
					if(header.isTypeOf((byte) 5))
					{
						long groupVideoId = header.getInt64();
						// Header 5 is both stored on the group and passed to onOnGroupVideoId.
						group.set_groupVideoId(groupVideoId);
						group.Event.onOnGroupVideoId(groupVideoId);
						tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer)
						{
							tracer.info("####onOnGroupVideoId ");
						}
					}	
				}
				// A single response follows the loop, whether or not any recognised header was
				// found.
				tran.sendResponse((byte) -128);
				break;
			case 18:
				CinGroup dialogGroup = _client.getGroupDialogManager().get(tran.request().From.getInt64());
				// Each body of the request is a nested encoded message describing one member.
				ArrayList<CinBody> bodys = request.getBodys();
				ArrayList<CinGroupMember> members = new ArrayList<CinGroupMember>();
				
				// Header 6 is forwarded as the update sequence, -1 when absent.
				long privGroupMemberUpdateSequence = -1L;
				if(request.containsHeader((byte) 6))
				{
					privGroupMemberUpdateSequence = request.getHeader((byte) 6).getInt64();
				}
				// Headers 49 and 50 set two separate version counters on the group, each only when
				// present.
				if(request.containsHeader((byte) 49))
				{
					long version = request.getHeader((byte) 49).getInt64();
					dialogGroup.setGroupMemberInfoVersion(version);
				}
				if(request.containsHeader((byte) 50))
				{
					long version = request.getHeader((byte) 50).getInt64();
					dialogGroup.setGroupMembersVersion(version);
				}
				
				long privGroupMemberUpdateSourceUid = -1;
				if(request.containsHeader((byte) 3))
				{
					privGroupMemberUpdateSourceUid = request.getHeader((byte) 3).getInt64();
				}
				
				if(request.containsHeader((byte) 21))
				{
					// The group version is stored before the member event, so handlers read the
					// updated value.
					dialogGroup.setGroupVersion(request.getHeader((byte) 21).getInt64());
					tracer = CinClient.getTracer();
					if (tracer instanceof CinDebugTracer)
					{
						tracer.info("####EVENT_BUDDYUPDATED Version:" + dialogGroup.getGroupVersion());
					}
				}
				
				// Members are built in body order. Nested header 1 is read unconditionally as the
				// user id, while nickname header 5 and info type header 6 are set only when
				// present.
				for (CinBody body : bodys) {
					CinGroupMember member = new CinGroupMember();
					CinMessage message = CinMessageReader.parse(body
							.getValue());
					member.setUserId(message.getHeader((byte) 1).getInt64());
					if(message.containsHeader((byte) 5))
						member.setGroupNickName(message.getHeader((byte) 5).getString());
					if(message.containsHeader((byte) 6))
						member.setGroupInfoType(message.getHeader((byte) 6).getInt64());
					
					members.add(member);
				}

				// The whole list reaches a single OnGroupMemberUpdated call, and only after every
				// body has been parsed.
				dialogGroup.Event.OnGroupMemberUpdated(dialogGroup, members, privGroupMemberUpdateSourceUid, privGroupMemberUpdateSequence);
				tran.sendResponse((byte) -128);
				tracer = CinClient.getTracer();
				if (tracer instanceof CinDebugTracer)
				{
					tracer.info("####OnGroupMemberUpdated ");
				}
				break;
			case 19:
				CinGroup dialogGroup2 = _client.getGroupDialogManager().get(tran.request().From.getInt64());
				// Every header 22 contributes one id to the list later passed to
				// OnGroupMemberLeaved.
				ArrayList<CinHeader> participantList = request
					.getHeaders((byte) 22);
				ArrayList<Long> array = new ArrayList<Long>();
				
				// In this case header 18, not header 3, supplies the source id.
				long privGroupMemberKickSourceUid = -1;
				if(request.containsHeader((byte) 18))
				{
					privGroupMemberKickSourceUid = request.getHeader((byte) 18).getInt64();
				}
				
				long privGroupMemberKickSequence = -1;
				if(request.containsHeader((byte) 6))
				{
					privGroupMemberKickSequence = request.getHeader((byte) 6).getInt64();
				}
				
				if(request.containsHeader((byte) 21))
				{
					dialogGroup2.setGroupVersion(request.getHeader((byte) 21).getInt64());					
					tracer = CinClient.getTracer();
					if (tracer instanceof CinDebugTracer)
					{
						tracer.info("####EVENT_BUDDYLEAVED Version:" + dialogGroup2.getGroupVersion());
					}
				}
				// Header 10 decides the outcome. A value of 0 raises OnGroupMemberLeaved, 1 raises
				// onDissolutionGroupOK, and any other value raises no event. Without header 10,
				// the else branch also raises onDissolutionGroupOK.
				if(request.containsHeader((byte) 10))
				{
					long groupDeleteType = request.getHeader((byte) 10).getInt64();
					// The ids are collected only inside this branch, since the no-header branch
					// does not use them.
					for (CinHeader req : participantList) 
					{
						array.add(Long.valueOf(req.getInt64()));
					}
					if(groupDeleteType == 0L)
					{
						dialogGroup2.Event.OnGroupMemberLeaved(dialogGroup2, array, privGroupMemberKickSourceUid, privGroupMemberKickSequence);
						tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer)
						{
							tracer.info("####OnGroupMemberLeaved ");
						}
					}
					else if(groupDeleteType == 1L)
					{
						dialogGroup2.Event.onDissolutionGroupOK(dialogGroup2);
						tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer)
						{
							tracer.info("####onDissolutionGroupOK ");
						}
					}
				}
				else
				{
					dialogGroup2.Event.onDissolutionGroupOK(dialogGroup2);
					tracer = CinClient.getTracer();
					if (tracer instanceof CinDebugTracer)
					{
						tracer.info("####onDissolutionGroupOK no header type ");
					}
				}
				
				// Response -128 is sent whichever branch ran; with header 10 equal to 2 no event
				// fires, yet the response is still sent.
				tran.sendResponse((byte) -128);
				break;
			default:
				// Unrecognised event bytes still get a response, using code -126.
				tran.sendResponse((byte) -126);
			}
		}
	}
}
