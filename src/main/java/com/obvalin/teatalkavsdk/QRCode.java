/*
 * Wraps QRCodeUtil's URL parsing as static calls. It also adds a channel filter that decides
 * whether a scanned code may be shown for this account's channel. The byte constants name the QR
 * code kinds for comparison with getQRType's result.
 */
package com.obvalin.teatalkavsdk;

import com.dalnetix.cinclientsocial.QRCodeUtil;
import com.obvalin.teatalk.database.dao.UserAccountDAO;

/**
 * 二维码接口
 */
public class QRCode
{

	public static final byte QR_TYPE_UNKNOWN = 0;
	/**
	 * 表示二维码扫描注册
	 */
	public static final byte QR_TYPE_REG = 0x01;

	/**
	 * 表示二维码是好友二维码
	 */
	public static final byte QR_TYPE_USER = 0x10;
	/**
	 * 表示二维码是群组二维码
	 */

	public static final byte QR_TYPE_GROUP = 0x11;
	/**
	 * 公共(会展)二维码
	 */
	public static final byte QR_TYPE_PUBLIC = 0x12;

	/**
	 * 表示二维码是webim群二维码
	 */
	public static final byte QR_TYPE_WEBIM = 0x20;

	/**
	 * 获取二维码类型
	 * 
	 * @param url
	 */
	public static byte getQRType(String url)

	{
		return QRCodeUtil.getQRType(url);
	}

	/**
	 * 返回二维码是id
	 * 
	 * @param url
	 */
	public static long getIdFromCode(String url)
	{
		return QRCodeUtil.getIdFromCode(url);
	}

	/**
	 * 二维码来源监控链接id
	 * 
	 * @param url
	 */
	public static long getSourceIdFromCode(String url)
	{
		return QRCodeUtil.getSourceIdFromCode(url);
	}

	/**
	 * 获取二维码的名称
	 * 
	 * @param url
	 */
	public static String getUserNameFromCode(String url)
	{
		return QRCodeUtil.getUserNameFromCode(url);
	}

	/**
	 * 返回二维码的渠道号
	 * 
	 * @param url
	 */
	public static String getChinnel(String url)
	{
		return QRCodeUtil.getChinnel(url);
	}

	/**
	 * 根据当前的渠道号判断此二维码是否可以显示
	 * 
	 * @param url
	 *            二维码url
	 */
	public static boolean isMyChinnel(String url)
	{
		// A code with no channel is always allowed. Otherwise the channel, split on commas when it
		// has any, must contain this account's channel id.
		String tag = QRCodeUtil.getChinnel(url);
		if (tag != null)
		{
			// 是否为招行定制版
			if (SDKProfile.isZhaoHang() && !SDKProfile.isShouJiYinHang())
			{
				// 招行定制版的渠道包含逗号
				if (tag.contains(","))
				{
					// In this build empty entries also match. Java's split drops trailing empty
					// strings, so "a,,b" gives ["a","","b"] and always matches, while "a," gives
					// ["a"] and matches only channel a.
					String[] tags = tag.split(",");
					for (int i = 0; i < tags.length; i++)
					{
						// 包含自己的渠道才返回真，或初始渠道也可以显示二维码
						if (tags[i].equals(UserAccountDAO.getChannelID()) || tags[i].equals(""))
						{
							return true;
						}
					}
					return false;
				}
				else
				{
					// Here a channel of exactly "" is accepted.
					if (tag.equals(UserAccountDAO.getChannelID()) || tag.equals(""))
					{
						return true;
					}
					else
					{
						return false;
					}
				}
			}
			else
			{// 其他版本渠道包含逗号
				if (tag.contains(","))
				{
					// Other builds need an exact id match, and empty entries do not count.
					String[] tags = tag.split(",");
					for (int i = 0; i < tags.length; i++)
					{
						if (tags[i].equals(UserAccountDAO.getChannelID()))
						{
							return true;
						}
					}
					return false;
				}
				else
				{
					if (tag.equals(UserAccountDAO.getChannelID()))
					{
						return true;
					}
					else
					{
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * 返回二维码中的渠道号
	 * 
	 * @param url
	 */
	public static String getChannelIDFromCode(String url)
	{
		return QRCodeUtil.getChannelIdFromCode(url);
	}

}
