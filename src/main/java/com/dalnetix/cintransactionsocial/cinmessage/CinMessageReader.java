/*
 * Reads at most one CIN message from a buffer that should hold it whole, with the same wire layout
 * as the streaming parser but no size limit or unknown-code checks. The static parse keeps its
 * state in locals. load runs the same walk on instance fields through finishHeader. Both stop at
 * the zero type byte that ends a message and return null when the very first byte is zero. If a
 * value runs past the buffer, both return the message built so far without that item.
 */
package com.dalnetix.cintransactionsocial.cinmessage;

import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

public class CinMessageReader {
	
	public static CinMessage parse(byte[] bytes) {
		return parse(bytes, bytes.length);
	}
	
	/**
	 * Reads bytes from index 0 up to length, and any bytes after the terminating zero are ignored.
	 */
	public static CinMessage parse(byte[] bytes, int length) {
		int index = 0;
		
		CinMessage message = null;
		CinHeader header = null;
		Byte pendingLengthByte = null;
		int valueLength = 0;
		
		while(index < length) {
			
			if (message == null) {
				if (bytes[index] == 0) {
					return null;
				}
				
				// 最高位为0的是请求，否则是响应
				if ((bytes[index] | 0x7f) == 127) {
					message = new CinRequest(bytes[index]);
					
				} else {
					message = new CinResponse(bytes[index]);
				}
				
			} else if (header == null) {
				if (bytes[index] == 0) {
					return message;
					
				} else if (bytes[index] == -1) {
					header = new CinBody();
					
				} else {
					header = new CinHeader(bytes[index]);
				}
			} else if (valueLength != 0) {
				
				// A truncated value ends parsing and the header in progress is dropped.
				if (valueLength > (length - index)) {
					return message;
				}
				
				header.value = new byte[valueLength];
				System.arraycopy(bytes, index, header.value, 0, header.value.length);
				index += valueLength;
				
				if (header.isTypeOf((byte) -1)) {
					message.addBody((CinBody)header);
				} else {
					message.addHeader(header);
				}
				
				header = null;
				valueLength = 0;
				continue;
				
			} else if (!header.isTypeOf((byte) -1)) {
				// An ordinary header with a zero length is added straight away and never gets a
				// value array from this method.
				valueLength = bytes[index] & 0xff;
				index++;
				if (valueLength == 0) {
					if (header.isTypeOf((byte) -1)) {
						message.addBody((CinBody)header);
					} else {
						message.addHeader(header);
					}
					header = null;
					valueLength = 0;
				}
				continue;
			} else {
				// body的长度占两个字节，低位在前
				if (pendingLengthByte != null) {
					// Body length is two bytes, low byte first; bytes 0x00, 0x02 give 512.
					valueLength = pendingLengthByte & 0xff | ((bytes[index] & 0xff) << 8);
					index++;
					if (valueLength == 0) {
						if (header.isTypeOf((byte) -1)) {
							message.addBody((CinBody)header);
						} else {
							message.addHeader(header);
						}
						header = null;
						pendingLengthByte = null;
						valueLength = 0;
					} else {
						pendingLengthByte = null;
					}
					continue;
				} else {
					pendingLengthByte = bytes[index];
				}
			}
			index++;
		}
		
		return message;
	}
	
	/**
	 * State shared by load and finishHeader, reset at the start of every load so one instance can
	 * read one buffer after another, but concurrent load calls on one instance would share these
	 * fields.
	 */
	private CinMessage currentMessage;
	private CinHeader currentHeader;
	private int valueLength;
	private Byte pendingLengthByte;
	
	public CinMessage load(byte[] bytes) {
		return load(bytes, bytes.length);
	}
	
	public CinMessage load(byte[] bytes, int length) {
		valueLength = 0;
		pendingLengthByte = null;
		currentMessage = null;
		currentHeader = null;
		
		int index = 0;
		
		while(index < length) {
			
			if (currentMessage == null) {
				if (bytes[index] == 0) {
					return null;
				}
				
				// 最高位为0的是请求，否则是响应
				if ((bytes[index] | 0x7f) == 127) {
					currentMessage = new CinRequest(bytes[index]);
					
				} else {
					currentMessage = new CinResponse(bytes[index]);
				}
				
			} else if (currentHeader == null) {
				
				if (bytes[index] == 0) {
					return currentMessage;
					
				} else if (bytes[index] == -1) {
					currentHeader = new CinBody();
					
				} else {
					currentHeader = new CinHeader(bytes[index]);
				}

			} else if (valueLength != 0) {
				
				// Same truncation rule as parse: return the partial message and drop the header in
				// progress.
				if (valueLength > length - index) {
					return currentMessage;
				}
				
				currentHeader.value = new byte[valueLength];
				System.arraycopy(bytes, index, currentHeader.value, 0, valueLength);
				index += valueLength;
				finishHeader();
				continue;
				
			} else if (!currentHeader.isTypeOf((byte) -1)) {
				valueLength = bytes[index] & 0xff;
				index++;
				if (valueLength == 0) {
					finishHeader();
				}
				continue;
			} else {
				// body的长度占两个字节，低位在前
				if (pendingLengthByte != null) {
					valueLength = pendingLengthByte & 0xff | ((bytes[index] & 0xff) << 8);
					pendingLengthByte = null;
					index++;
					if (valueLength == 0) {
						finishHeader();
					}
					continue;
				} else {
					pendingLengthByte = bytes[index];
				}
			}
			index++;
		}
		
		return currentMessage;
	}
	
	/**
	 * Attaches the finished item to currentMessage and clears the per-item state so the next type
	 * byte starts a new item.
	 */
	private void finishHeader() {
		if (currentHeader.isTypeOf((byte) -1)) {
			currentMessage.addBody((CinBody)currentHeader);
		} else {
			currentMessage.addHeader(currentHeader);
		}
		currentHeader = null;
		valueLength = 0;
	}
}
