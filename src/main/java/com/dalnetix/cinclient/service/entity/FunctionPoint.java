/*
 * Describes one counted function point, made of a point id, a source id and a count, and turns it
 * into a wire message. The many int constants are named point ids that a caller can pass to the
 * constructor or to setPointId; none of them is read inside this class. A caller sets the fields
 * and then calls toMessage or toBytes. Both read the current field values on each call, so the
 * object can be changed and serialized again.
 */
package com.dalnetix.cinclient.service.entity;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

/**
 * The fields are package-private and mutable with no synchronization, so one thread should not
 * change an instance while another serializes it.
 */
public class FunctionPoint
{
	/**
	 * Each constant's value equals the number in its name, so point1001 is 1001. The declarations
	 * are not sorted, and their order carries no meaning because each is a compile-time constant
	 * read by name.
	 */
	public static final int point1001 = 1001;
	public static final int point2001 = 2001;
	public static final int point3001 = 3001;
	public static final int point4001 = 4001;
	public static final int point5001 = 5001;
	public static final int point6001 = 6001;
	public static final int point7001 = 7001;
	public static final int point8001 = 8001;
	public static final int point9001 = 9001;
	public static final int point10001 = 10001;
	public static final int point12001 = 12001;
	public static final int point13001 = 13001;
	public static final int point14001 = 14001;
	public static final int point15001 = 15001;
	public static final int point17001 = 17001;
	public static final int point22001 = 22001;
	public static final int point24001 = 24001;
	public static final int point25001 = 25001;
	public static final int point26001 = 26001;
	public static final int point28001 = 28001;
	public static final int point29001 = 29001;
	public static final int point30001 = 30001;
	public static final int point11001 = 11001;
	public static final int point11002 = 11002;
	public static final int point2002 = 2002;
	public static final int point5002 = 5002;
	public static final int point7002 = 7002;
	public static final int point8002 = 8002;
	public static final int point9002 = 9002;
	public static final int point10002 = 10002;
	public static final int point13002 = 13002;
	public static final int point15002 = 15002;
	public static final int point18002 = 18002;
	public static final int point19002 = 19002;
	public static final int point20002 = 20002;
	public static final int point22002 = 22002;
	public static final int point24002 = 24002;
	public static final int point25002 = 25002;
	public static final int point27002 = 27002;
	public static final int point7018 = 7018;
	public static final int point12002 = 12002;
	public static final int point11003 = 11003;
	public static final int point2003 = 2003;
	public static final int point4002 = 4002;
	public static final int point5003 = 5003;
	public static final int point7003 = 7003;
	public static final int point8003 = 8003;
	public static final int point10003 = 10003;
	public static final int point13003 = 13003;
	public static final int point14002 = 14002;
	public static final int point15003 = 15003;
	public static final int point18001 = 18001;
	public static final int point19001 = 19001;
	public static final int point20003 = 20003;
	public static final int point22003 = 22003;
	public static final int point24003 = 24003;
	public static final int point25003 = 25003;
	public static final int point27003 = 27003;
	public static final int point12003 = 12003;
	public static final int point11004 = 11004;
	public static final int point2004 = 2004;
	public static final int point7004 = 7004;
	public static final int point8004 = 8004;
	public static final int point10004 = 10004;
	public static final int point13004 = 13004;
	public static final int point15004 = 15004;
	public static final int point14003 = 14003;
	public static final int point22004 = 22004;
	public static final int point24004 = 24004;
	public static final int point25004 = 25004;
	public static final int point11005 = 11005;
	public static final int point2005 = 2005;
	public static final int point7005 = 7005;
	public static final int point8005 = 8005;
	public static final int point13005 = 13005;
	public static final int point21001 = 21001;
	public static final int point17002 = 17002;
	public static final int point19003 = 19003;
	public static final int point22005 = 22005;
	public static final int point13022 = 13022;
	public static final int point21002 = 21002;
	public static final int point13006 = 13006;
	public static final int point22006 = 22006;
	public static final int point13023 = 13023;
	public static final int point21003 = 21003;
	public static final int point7006 = 7006;
	public static final int point22007 = 22007;
	public static final int point13024 = 13024;
	public static final int point21004 = 21004;
	public static final int point13025 = 13025;
	public static final int point21005 = 21005;
	public static final int point13007 = 13007;
	public static final int point7007 = 7007;
	public static final int point7011 = 7011;
	public static final int point7013 = 7013;
	public static final int point13008 = 13008;

	/**
	 * The constants in these later groups follow the same rule, with the value equal to the name's
	 * number, so a new id can be added anywhere in the list.
	 */
	public static final int point7014 = 7014;
	public static final int point23001 = 23001;
	public static final int point14004 = 14004;
	public static final int point14005 = 14005;
	
	public static final int point7015 = 7015;
	public static final int point21006 = 21006;
	public static final int point7016 = 7016;
	public static final int point7017 = 7017;
	public static final int point13029 = 13029;
	public static final int point13030 = 13030;
	public static final int point13031 = 13031;
	
    public static final int point13013 = 13013;
    public static final int point13017 = 13017;
    public static final int point13028 = 13028;

	/**
	 * Field names must be distinct and each value equals its name's number, so no two constants
	 * share a value, and a point id maps back to at most one name.
	 */
	public static final int point1002 = 1002;
	public static final int point1003 = 1003;
	public static final int point3002 = 3002;
	public static final int point3003 = 3003;
	public static final int point3004 = 3004;
	public static final int point5004 = 5004;
	public static final int point5005 = 5005;
	public static final int point5006 = 5006;
	public static final int point5007 = 5007;
	public static final int point5008 = 5008;
	public static final int point5009 = 5009;
	public static final int point5010 = 5010;
	public static final int point5011 = 5011;
	public static final int point5012 = 5012;
	public static final int point5013 = 5013;
	public static final int point6002 = 6002;
	public static final int point6003 = 6003;
	public static final int point6004 = 6004;
	public static final int point7008 = 7008;
	public static final int point7009 = 7009;
	public static final int point7010 = 7010;
	public static final int point7012 = 7012;
	public static final int point13009 = 13009;
	public static final int point13010 = 13010;
	public static final int point13011 = 13011;
	public static final int point13012 = 13012;
	public static final int point13014 = 13014;
	public static final int point13015 = 13015;
	public static final int point13016 = 13016;
	public static final int point13026 = 13026;
	public static final int point13027 = 13027;
	public static final int point14006 = 14006;
	public static final int point14007 = 14007;
	public static final int point14008 = 14008;
	public static final int point14009 = 14009;
	public static final int point14010 = 14010;
	public static final int point14011 = 14011;
	public static final int point14012 = 14012;
	public static final int point15005 = 15005;
	public static final int point15006 = 15006;
	public static final int point15007 = 15007;
	public static final int point15008 = 15008;
	public static final int point15009 = 15009;
	public static final int point15010 = 15010;
	public static final int point15011 = 15011;
	public static final int point15012 = 15012;
	public static final int point15013 = 15013;
	public static final int point15014 = 15014;
	public static final int point19004 = 19004;
	public static final int point20001 = 20001;
	public static final int point26002 = 26002;
	public static final int point27001 = 27001;

	
	/**
	 * Starts at 0, and neither constructor sets it, so unless setSourceId is called the message
	 * always carries source id 0.
	 */
	int		sourceId	= 0;
	/**
	 * Not checked against the constants above; any int, including one not declared here, is sent
	 * as given.
	 */
	int		pointId;
	int		_count;

	/**
	 * Leaves every field at 0, so toMessage on a fresh instance gives three headers that all hold
	 * 0.
	 */
	public FunctionPoint()
	{ }

	/**
	 * For example, new FunctionPoint(point7018, 2) gives point id 7018, count 2 and source id 0.
	 */
	public FunctionPoint(int pointId, int count)
	{
		this.pointId = pointId;
		this._count = count;
	}

	/**
	 * The getters return the stored values and do not read any message; nothing in this class
	 * builds a FunctionPoint from a CinMessage.
	 */
	public int getPointId()
	{
		return pointId;
	}

	public void setPointId(int pointId)
	{
		this.pointId = pointId;
	}

	public int getSourceId()
	{
		return sourceId;
	}

	public void setSourceId(int sourceId)
	{
		this.sourceId = sourceId;
	}

	public int getCount()
	{
		return _count;
	}

	/**
	 * Zero and negative counts are stored as given, with no range check.
	 */
	public void setCount(int count)
	{
		this._count = count;
	}

	/**
	 * Builds a new message from the current fields on each call and returns its encoded bytes, so
	 * calls made before and after a setter return different bytes.
	 */
	public byte[] toBytes()
	{
		return toMessage().toBytes();
	}

	/**
	 * The message of type 25 holds exactly three headers. For new FunctionPoint(point1001, 3)
	 * followed by setSourceId(4), the headers are 1=1001, 2=4 and 3=3, added in that order on
	 * every call.
	 */
	public CinMessage toMessage()
	{
		// message type 25; headers 1 = point id, 2 = source id, 3 = count
		CinMessage message = new CinMessage((byte) 25);

		message.addHeader(new CinHeader((byte) 1, pointId));
		message.addHeader(new CinHeader((byte) 2, sourceId));
		message.addHeader(new CinHeader((byte) 3, _count));

		return message;
	}
}
