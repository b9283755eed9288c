package com.obvalin.teatalkavsdk;

/**
 * Facade of the organisation notices (invitations and applications to organisations), made by
 * SDKApp when SDKProfile enables it.
 */
public class OrgNotifys
{
	/**
	 * Null until initialize() runs, so inst() returns null before then.
	 */
	private static OrgNotifys instance = null;

	private OrgNotifys()
	{

	}

	protected static void initialize()
	{
		instance = new OrgNotifys();
	}

	public static OrgNotifys inst()
	{
		return instance;
	}
}
