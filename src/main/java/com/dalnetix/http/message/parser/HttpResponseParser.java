/*
 * Turns raw HTTP response bytes into HttpResponse objects with a byte-at-a-time state machine over
 * the inherited _type, and can return several responses found in one buffer. A body is read by
 * Content-Length, or, when a transfer-encoding header is present, as hex-sized chunks ending with
 * a zero-size chunk. Once a response is fully read, messageComplete is set; when _type is back at
 * StartLine, the next byte or the end of parseBytes adds it to the result and resets the state.
 * parse places bytes held in pendingBuffer in front of new input before handing them to
 * parseBytes.
 */
package com.dalnetix.http.message.parser;

import com.dalnetix.http.message.HttpMessage;
import com.dalnetix.http.message.HttpResponse;
import com.dalnetix.http.message.HttpResponseCode;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.ArrayList;

public class HttpResponseParser extends HttpMessageParser {

	private ByteBuffer pendingBuffer = ByteBuffer.allocate(4096);
	private HttpResponse response;
	/**
	 * 状态行封装成的字符序列
	 */
	private CharBuffer charBuffer = null;
	/**
	 * 状态行的标识位
	 */
	private int tokenIndex = 0;
	/**
	 * 上一个元素
	 */
	private byte previousByte = 0;
	/**
	 * headers结尾的换行数
	 */
	private int crlfCount = 0;
	/**
	 * Zero means a chunk-size line is being read; otherwise it is the byte count of the chunk
	 * being read.
	 */
	long chunkSize = 0;
	/**
	 * status line信息<br>
	 */
	private String version = null;
	private HttpResponseCode statusCode = null;
	private String reasonPhrase = null;
	/**
	 * header 信息<br>
	 */
	private String key = "";
	private String value = "";
	/**
	 * The LF that ends a size line only sets this flag and is not stored as data.
	 */
	private boolean chunkDataStarted = false;

	/**
	 * Set when the current response is fully read; it is handed out at the next byte or at the end
	 * of parseBytes, then cleared.
	 */
	private boolean messageComplete = false;
	private ByteBuffer buffer;

	public HttpResponseParser() {
		buffer = ByteBuffer.allocate(32 * 1024);
	}

	private void addResponse(HttpResponse response,
			ArrayList<HttpMessage> messages) {
		if (response == null)
			return;
		messages.add(response);
	}

	@Override
	public void reset() {
		this.buffer.clear();
		this.chunkDataStarted = false;
		this.chunkSize = 0;
		super.reset();
	}

	private ArrayList<HttpMessage> parseBytes(ByteBuffer buf) {
		byte b;
		ArrayList<HttpMessage> rst = new ArrayList<HttpMessage>();
		try {
			HttpResponse response = this.response;
			while (buf.hasRemaining()) {
				// A response completed by an earlier byte is emitted before reading further, so a
				// buffer holding two responses yields both.
				if (messageComplete && _type == HttpMessageParserType.StartLine) {
					this.addResponse(response, rst);
					response = null;
					messageComplete = false;
					this.reset();
				}
				b = buf.get();
				switch (_type) {
				case StartLine:
					switch (b) {
					case 0x20: // space 空格 32
						buffer.flip();
						charBuffer = charset.decode(buffer);
						// Spaces yield version, code, and the words of the reason before the last.
						++tokenIndex;
						if (tokenIndex == 1) {
							this.version = charBuffer.toString();
						} else if (tokenIndex == 2) {
							this.statusCode = HttpResponseCode
									.valueof(charBuffer.toString());
						} else if (tokenIndex == 3) {
							this.reasonPhrase = charBuffer.toString();
						} else {
							this.reasonPhrase += " " + charBuffer.toString();
						}

						// 开始行分割中
						buffer.clear();
						charBuffer.clear();
						break;
					case 0x0D: // carriage return \r 13
						buffer.flip();
						// For "HTTP/1.1 200 OK" the CR comes with tokenIndex 2, so "OK" is the
						// whole phrase; for "HTTP/1.1 404 Not Found" a space already stored "Not"
						// and the CR appends " Found".
						if (tokenIndex == 2) {
							this.reasonPhrase = charset.decode(buffer)
									.toString();
						} else {
							this.reasonPhrase += " "
									+ charset.decode(buffer).toString();
						}
						buffer.clear();
						tokenIndex = 0;
						break;
					case 0x0A: // new line \n 10
						_type = HttpMessageParserType.Header;
						buffer.clear();
						break;
					default:
						buffer.put(b);
						break;
					}
					// Requiring the LF means the response is made only after the full reason
					// phrase is known.
					if (response == null && b == 0x0A && this.version != null
							&& this.statusCode != null
							&& this.reasonPhrase != null) {
						response = new HttpResponse(version, statusCode,
								reasonPhrase);
						this.version = null;
						this.statusCode = null;
						this.reasonPhrase = null;
					}
					break;
				case Header:
					switch (b) {
					case 0x0D: // carriage return \r 13
						if (previousByte != 0 && previousByte != 10) {
							crlfCount = 0;
							buffer.flip();
							this.value = charset.decode(buffer).toString();
						}
						previousByte = b;
						break;
					case 0x0A: // new line \n 10
						if (previousByte == 13) {
							if (++crlfCount == 2) {
								_type = HttpMessageParserType.Body;
								crlfCount = 0;
								previousByte = 0;
								// A non-OK status with content length 0, or a Content-Length header
								// of 0, ends at the headers and skips the body.
								if (response.getContentLength() == 0
										&& (response.getStatusCode() != HttpResponseCode.OK
										|| response.containsHeader("content-length"))) {
									messageComplete = true;
									_type = HttpMessageParserType.StartLine;
								}
							}
						}
						previousByte = b;
						buffer.clear();
						break;
					case 58:// colon :
						// 只有第一个冒号分隔名称和值，值里的冒号原样保留
						if (this.key.equals("")) {
							buffer.flip();
							this.key = charset.decode(buffer).toString();
							buffer.clear();
						} else {
							buffer.put(b);
							previousByte = b;
						}
						break;
					default:
						buffer.put(b);
						previousByte = b;
						break;
					}
					// A header is added when its line ends, even with an empty value, or once both
					// name and value are non-empty.
					if (!this.key.equals("") && (b == 0x0D || !this.value.equals(""))) {
						response.addHeader(key, value);
						this.key = "";
						this.value = "";
					}
					break;
				case Body:
					if (response.containsHeader("content-length")) {
						int contentLength = response.getContentLength();

						if (contentLength == 0) {
							this.reset();
							break;
						}

						buffer.put(b);
						if (buffer.position() == contentLength
								|| buffer.position() + _bodyLength == contentLength) {
							buffer.flip();
							response.addLine2Body(buffer);
							_bodyLength = contentLength;
							buffer.clear();
							messageComplete = true;
							_type = HttpMessageParserType.StartLine;// 转入下一条继续解析
						}
						if (buffer.position() == buffer.limit()) {
							buffer.flip();
							response.addLine2Body(buffer);
							_bodyLength += buffer.limit();
							buffer.clear();
						}
					}

					if (response.containsHeader("transfer-encoding")) {
						// Bytes of the size line collect in the buffer until its CR, where they
						// are read as hexadecimal: "1a" gives 26.
						if (chunkSize == 0) {// 大小的情况
							switch (b) {
							case 0x0D: {
								// A CR right after LF belongs to the CRLF after chunk data or to
								// the final empty line, so no size is parsed.
								if (previousByte == 0x0A) {
									previousByte = b;
									break;
								}
								previousByte = b;
								buffer.flip();
								chunkSize = Integer.parseInt(charset.decode(
										buffer).toString(), 16);
								buffer.clear();
								crlfCount = 0;
								break;
							}
							case 0x0A: {
								if (previousByte == 0x0D) {
									++crlfCount;
								}
								// For the last chunk "0\r\n\r\n", parsing "0" sets crlfCount to 0,
								// and the two following LFs raise it to 2, completing the message.
								if (crlfCount == 2) {// 连续两个回车换行，分块结束
									crlfCount = 0;
									previousByte = 0;
									this.reset();
									_bodyLength = 0;
									buffer.clear();
									messageComplete = true;
									break;
								}
								previousByte = b;
								break;
							}
							default:
								buffer.put(b);
								previousByte = b;
								break;
							}
						} else {// 数据的情况
							if (chunkDataStarted) {
								// 数据读完后，第三个回车换行表示分块结束
								if (messageComplete) {
									if (b == 0x0A)
										if (previousByte == 0x0D) {
											if (++crlfCount == 3) {
												crlfCount = 0;
												previousByte = 0;
												this.reset();
												break;
											}
										}
									previousByte = b;
								}
								buffer.put(b);
								// With chunkSize 26, the 26th byte flushes the chunk; previousByte
								// set to LF makes the CR after the data skip size parsing, and
								// chunkSize 0 returns to reading the next size line.
								if (buffer.position() == chunkSize
										|| buffer.position() + _bodyLength == chunkSize) {
									buffer.flip();
									response.addLine2Body(buffer);
									_bodyLength = 0;
									buffer.clear();
									chunkSize = 0;
									chunkDataStarted = false;
									previousByte = 0x0A;
								}
								// A full 32 KiB buffer is flushed early and its bytes added to
								// _bodyLength, so the check above still finds the chunk end across
								// flushes.
								if (buffer.position() == buffer.limit()) {
									buffer.flip();
									response.addLine2Body(buffer);
									_bodyLength += buffer.limit();
									buffer.clear();
								}
							} else {
								chunkDataStarted = true;
							}
						}
					}

					break;
				default:
					break;
				}
			}
			if (_type != HttpMessageParserType.Body && !messageComplete) {
				pendingBuffer.put(buf);
				pendingBuffer.flip();
			}
			// A response completed by the last bytes of the input is emitted here, since the
			// loop-head check runs only before another byte.
			if ( _type == HttpMessageParserType.StartLine && response != null
					&& (response.getContentLength() == 0 || response
							.getContentLength() <= _bodyLength) && messageComplete) {
				this.response = null;
				messageComplete = false;
				pendingBuffer.clear();
				this.reset();
				this.addResponse(response, rst);
			} else {
				this.response = response;
			}

		} catch (Exception e) {
			// A failure, such as a NumberFormatException from a chunk size that is not
			// hexadecimal, returns null.
			return null;
		}
		return rst;
	}

	@Override
	public ArrayList<HttpMessage> parse(ByteBuffer buf) {
		// Bytes saved in pendingBuffer are joined before the new input in a buffer sized to both
		// limits, so parsing sees them in order.
		if (pendingBuffer.position() != 0) {
			ByteBuffer parseBuf = ByteBuffer.allocate(pendingBuffer.limit()
					+ buf.limit());
			parseBuf.put(pendingBuffer);
			parseBuf.put(buf);
			parseBuf.flip();
			return parseBytes(parseBuf);
		} else {
			return parseBytes(buf);
		}
	}

}
