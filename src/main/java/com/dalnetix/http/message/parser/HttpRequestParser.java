/*
 * Turns raw HTTP request bytes, which may arrive over several calls, into HttpRequest objects with
 * a byte-at-a-time state machine that moves the inherited _type from StartLine to Header to Body.
 * Bytes of the current token, header part or body segment collect in a 32 KiB buffer and are
 * decoded with the inherited charset at each delimiter. Progress stays in fields between calls,
 * and a request is returned only once its declared body has been read.
 */
package com.dalnetix.http.message.parser;

import com.dalnetix.http.message.HttpMessage;
import com.dalnetix.http.message.HttpMethod;
import com.dalnetix.http.message.HttpRequest;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.ArrayList;

/**
 * 请求处理暂时不支持keep-alive模式<br>
 * 暂时不支持multipart模式<br>
 * 
 */
public class HttpRequestParser extends HttpMessageParser{

	/** 
	 * 当前正在解析的请求
	 */
	private HttpRequest request;
	/**
	 * 请求行封装成的字符序列
	 */
	private CharBuffer charBuffer = null;
	/**
	 * 请求行的标识位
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
	 * request line信息<br>
	 */
	private HttpMethod method = null;
	private URL url = null;
	private String version = null;
	/**
	 * header 信息<br>
	 */
	private String key = "";
	private String value = "";
	/**
	 * 发送端地址
	 */
	private SocketAddress remoteAddress;
	private ByteBuffer buffer;
	
	/**
	 * The peer address supplies the host and port for every URL built from a request target.
	 */
	public HttpRequestParser(SocketAddress addr){
		this.remoteAddress = addr;
		buffer = ByteBuffer.allocate(32 * 1024);
	}
	
	@Override
	public ArrayList<HttpMessage> parse(ByteBuffer buf) {
		byte b;
		ArrayList<HttpMessage> rst = new ArrayList<HttpMessage>();
		try {
			HttpRequest request = this.request;
			while (buf.hasRemaining()) {
				b = buf.get();
				switch (_type) {
				case StartLine:
					switch (b) {
					// The first space ends the method and the second ends the target. The URL is
					// built from the peer host and port, followed by the target.
					case 0x20: // space 空格 32
						buffer.flip();
						charBuffer = charset.decode(buffer);
						++tokenIndex;
						if (tokenIndex == 1) {
							method = HttpMethod.valueof(charBuffer.toString());
						} else if (tokenIndex == 2) {
							if (remoteAddress instanceof InetSocketAddress) {
								InetSocketAddress inet = (InetSocketAddress) remoteAddress;
								url = new URL("http", inet.getHostString(), inet.getPort(), charBuffer.toString());
							} else {
								// Other address types use their text form minus its first
								// character, placed between the scheme and the target.
								url = new URL("http://"
										+ remoteAddress.toString().substring(1)
										+ charBuffer.toString());
							}
						}
						buffer.clear();
						break;
					case 0x0D: // carriage return \r 13
						buffer.flip();
						// Resetting tokenIndex lets the next request line count its method from 1
						// again.
						version = charset.decode(buffer).toString();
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
					// The request is built once all three parts are known, which happens at the
					// CR, and the parts are then cleared so a later line cannot reuse them. The
					// query "a=1&b" adds a="1" and b="".
					if (request == null && method != null && url != null && version != null){
						request = new HttpRequest(method, url,version);
						if (method == HttpMethod.GET && request.getURL().getQuery() != null){
							String queryString = request.getURL().getQuery();
							String[] pairs = queryString.split("&");
							for (String pair:pairs){
								String[] nameAndValue = pair.split("=");
								String name = nameAndValue[0];
								String value = nameAndValue.length < 2 ? "" : (nameAndValue[1] == null ? "":nameAndValue[1]);
								request.addQuery(name, value);
							}
						}
						method = null;
						url = null;
						version = null;
					}
					break;
				case Header:
					switch (b) {
					case 0x0D: // carriage return \r 13
						// A CR right after LF, or as the first header byte, begins the blank line
						// that ends the headers, so no value is decoded; in "Host: x\r\n\r\n" the
						// two CRLFs take crlfCount to 2 and switch to Body.
						if(previousByte != 0 && previousByte != 10){
							crlfCount = 0;
							buffer.flip();
							this.value = charset.decode(buffer).toString();
						}
						previousByte = b;
						break;
					case 0x0A: // new line \n 10
						if(previousByte == 13){
							if(++crlfCount == 2){
								_type = HttpMessageParserType.Body;
								crlfCount = 0;
								previousByte = 0;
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
					if (!this.key.equals("") && (b == 0x0D || !this.value.equals(""))){
						request.addHeader(key, value);
						this.key = "";
						this.value = "";
					}
					break;
				case Body:
					int contentLength = request.getContentLength();
					if (contentLength == 0){
						this.reset();
						break;
					}
					buffer.put(b);
					// With Content-Length 40000, the full buffer is flushed at 32768 bytes, and
					// the 7232nd byte after that makes position plus _bodyLength equal 40000.
					if(buffer.position() == contentLength || buffer.position() + _bodyLength == contentLength){
						buffer.flip();
						request.addLine2Body(buffer);
						_bodyLength = contentLength;
						buffer.clear();
					}
					if (buffer.position() == buffer.limit()) {
						buffer.flip();
						request.addLine2Body(buffer);
						_bodyLength += buffer.limit(); 
						buffer.clear();
					}
					break;
				default:
					break;
				}
			}
			// An unfinished request stays in the field so the next call resumes it.
			if(_type == HttpMessageParserType.Body &&  request != null && (request.getContentLength() == 0 || request.getContentLength() <= _bodyLength)){
				this.reset();
				this.request = null;
				rst.add(request);
			}else {
				this.request = request;
			}
			
		} catch (Exception e) {
			// Any exception, such as a MalformedURLException from the URL constructor, makes the
			// call return null instead of a list.
			return null;
		}
		return rst;
	}

}
