/*
 * Incremental parser that turns a byte stream into CIN messages, keeping partial state in fields
 * so one message may span many parse calls. Each message is a first byte giving a request method
 * or response code, then a run of items each opened by a type byte, and a zero type byte closing
 * the message. Ordinary headers carry a one-byte length and bodies, typed -1, a two-byte length.
 * finishHeader attaches each completed item, adds its encoded size to the running total and
 * rejects messages past the configured limit.
 */
package com.dalnetix.cintransactionsocial.cinmessage;

import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

import java.util.ArrayList;
import java.util.LinkedList;

public class CinMessageParser {

	/**
	 * Messages completed during the current parse call; copied into the returned list and cleared
	 * before parse returns.
	 */
	private ArrayList<CinMessage> messages = new ArrayList<CinMessage>();
	
	private CinMessage currentMessage;
	private CinHeader currentHeader;
	
	/**
	 * Bytes of the current value already copied when that value is split across calls; zero means
	 * copying has not started.
	 */
	private int valueReceived = 0;
	/**
	 * Declared length of the current item's value; zero means the length has not been read yet.
	 */
	private int valueLength = 0;
	/**
	 * Running encoded size of the message in progress, checked against
	 * CinParserConfig.getMaxMessageSize().
	 */
	private int messageSize = 0;
	
	/**
	 * Low byte of a body length whose high byte has not arrived yet, possibly until the next parse
	 * call.
	 */
	private Byte pendingLengthByte = null;
	
	public static void initialize() {
		CinParserConfig.initialize();
	}
	
	/**
	 * Only the first size bytes are read, and null is returned instead of an empty list when no
	 * message finished in this call.
	 */
	public LinkedList<CinMessage> parse(byte[] bytes, int size) throws CinParseException {
		int index = 0;
		
		while(index < size) {
			
			if (currentMessage == null) {
				// 最高位为0的是请求，否则是响应
				if ((bytes[index] | 0x7f) == 127) {
					if (bytes[index] == 126) {
						throw new CinParseException("CinRequestMethod.Unknown");
					} 
					currentMessage = new CinRequest(bytes[index]);
				} else {
					if (bytes[index] == -2) {
						throw new CinParseException("CinResponseCode.Unknown");
					}
					currentMessage = new CinResponse(bytes[index]);
				}
				messageSize++;
				
			} else if (currentHeader == null) {
				if (bytes[index] == 0) {
					if (messageSize >= CinParserConfig.getMaxMessageSize()) {
						throw new CinParseException("Out of MaxMessageSize." + "MessageSize is:" + messageSize);
					}
					messageSize = 0;
					messages.add(currentMessage);
					currentMessage = null;
					
				} else if (bytes[index] == -1) {
					currentHeader = new CinBody();
					
				} else {
					currentHeader = new CinHeader(bytes[index]);
				}
			} else if (valueLength != 0) {
				// 读取value值，可能跨越多次缓存
				if (valueReceived == 0 && valueLength <= (size - index)) {
					// 不需要拼接控制，将读取到的完整的value值放入currentHeader
					currentHeader.value = new byte[valueLength];
					System.arraycopy(bytes, index, currentHeader.value, 0, currentHeader.value.length);
					index += valueLength;
					finishHeader();
				} else {
					// 若是从未给过value初始值，则给其分配一个空间
					if (currentHeader.value == null) {
						currentHeader.value = new byte[valueLength];
					}
					
					if (valueLength - valueReceived <= (size - index)) {
						// 本次缓存中包含剩余的全部value值
						int remainingLength = valueLength - valueReceived;
						System.arraycopy(bytes, index, currentHeader.value, valueReceived, remainingLength);
						index += remainingLength;
						finishHeader();
					} else {
						// 数据不够，先拷贝进缓存
						System.arraycopy(bytes, index, currentHeader.value, valueReceived, size - index);
						valueReceived += (size - index);
						index = size;
					}
				}
				continue;
			} else if (!currentHeader.isTypeOf((byte) -1)) {
				// Header lengths are one unsigned byte from 0 to 255, and a zero length finishes
				// the header at once.
				valueLength = bytes[index] & 0xff;
				index++;
				if (valueLength == 0) {
					finishHeader();
				}
				continue;
			} else {
				// body的长度占两个字节，低位在前
				if (pendingLengthByte != null) {
					// Low byte first, so the bytes 0x10 then 0x01 give 0x10 | 0x100 = 272.
					valueLength = (pendingLengthByte & 0xff) | ((bytes[index] & 0xff) << 8);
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
			// Single-byte steps reach here, while branches that move index themselves use continue
			// to skip it.
			index++;
		}
		
		LinkedList<CinMessage> messages = null;
		
		if (this.messages.size() > 0) {
			messages = new LinkedList<>();
			for (CinMessage msg: this.messages) {
				messages.add(msg);
			}
			this.messages.clear();
		}
		return messages;
	}
	
	private void finishHeader() throws CinParseException {
		if (currentHeader.isTypeOf((byte) -2)) {
			throw new CinParseException("CinHeaderType.Unknown");
		} else if (currentHeader.isTypeOf((byte) -1)) {
			currentMessage.addBody((CinBody)currentHeader);
			// Counts the type byte, two length bytes and the value; an ordinary header below
			// counts one length byte.
			messageSize += valueLength + 3;
		} else {
			currentMessage.addHeader(currentHeader);
			messageSize += valueLength + 2;
		}
		
		if (messageSize >= CinParserConfig.getMaxMessageSize()) {
			throw new CinParseException("Out of MaxMessageSize." + "MessageSize is:" + messageSize);
		}
		
		currentHeader = null;
		valueLength = 0;
		valueReceived = 0;
	}
}
