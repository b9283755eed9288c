package com.dalnetix.cinclient.service.entity;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

/**
 * Image entity
 */
public class CinLogonImageInfo
{
	private long	_imageId;		// Image id
	/**
	 * No header in the message constructor sets this and there is no setter, so it stays null.
	 */
	private String	_imageName;		// Image name
	private int		_packageSize;	// Size for single package
	private int		_fileSize;		// Total size of image
	private long	_startTime;		// Image's start time
	private long	_endTime;		// Image's end time
	private int		_level;			// Image's level

	public CinLogonImageInfo()
	{
	}

	/**
	 * Initialize ImageInfo with its message
	 * 
	 * @param image Image CinMessage
	 */
	public CinLogonImageInfo(CinMessage image)
	{
		// Unknown header types, including 0x02, are skipped. Missing ones leave the field at 0,
		// and a repeated type keeps the last value.
		for (CinHeader header : image.getHeaders())
		{
			byte type = header.getType();
			switch (type)
			{
				case 0x01:
					_imageId = header.getInt64();
					break;
				case 0x03:
					// Narrowed from 64 bits, so sizes above Integer.MAX_VALUE wrap.
					_fileSize = (int) header.getInt64();
					break;
				case 0x04:
					_packageSize = (int) header.getInt64();
					break;
				case 0x05:
					_startTime = header.getInt64();
					break;
				case 0x06:
					_endTime = header.getInt64();
					break;
				case 0x07:
					_level = (int) header.getInt64();
					break;
			}
		}
	}

	/**
	 * Get image id
	 * 
	 * @return Image id
	 */
	public long getImageId()
	{
		return _imageId;
	}

	/**
	 * Get image name
	 * 
	 * @return Image name
	 */
	public String getImageName()
	{
		return _imageName;
	}

	/**
	 * Get each package's size
	 * 
	 * @return Package size
	 */
	public int getPackageSize()
	{
		return _packageSize;
	}

	/**
	 * Get file total size
	 * 
	 * @return File size
	 */
	public int getFileSize()
	{
		return _fileSize;
	}

	/**
	 * Get image's start time
	 * 
	 * @return Start time
	 */
	public long getStartTime()
	{
		return _startTime;
	}

	/**
	 * Get image's end time
	 * 
	 * @return End time
	 */
	public long getEndTime()
	{
		return _endTime;
	}

	/**
	 * Get image's level
	 * 
	 * @return Level
	 */
	public int getLevel()
	{
		return _level;
	}

	@Override
	public String toString()
	{
		return "CinLogonImageInfo [_imageId=" + _imageId + ", _imageName=" +
				_imageName + ", _packageSize=" + _packageSize + ", _fileSize=" +
				_fileSize + ", _startTime=" + _startTime + ", _endTime=" +
				_endTime + ", _level=" + _level + "]";
	}
}
