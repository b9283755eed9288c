/*
 * Runs a non-blocking TCP client on its own thread. connect records the address and starts the
 * thread, whose run method opens the channel, waits for the connection, then reads bytes, parses
 * them into CinMessage objects and hands each to the receive handler. Outgoing transactions go to
 * a separate send thread, and sendTo writes a whole encoded message under this object's lock. The
 * connected, connecting and authorized flags track the lifecycle, and close tears everything down
 * and reports disconnected or connectFailed to the callback.
 */
package com.dalnetix.cinclient.socket;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cinclient.service.IMLog;
import com.dalnetix.cinclientsocial.socket.ICinSocketReceiveHandler;
import com.dalnetix.cinclient.tools.encryption.BusinessUtiles;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionManager;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageParser;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

public class CinSocket extends Thread {
	private InetSocketAddress serverAddress;
	private Selector selector;
	private ICinSocketCallback callback;
	private SocketChannel socketChannel;
	private boolean connected;
	private boolean connecting;
	private boolean authorized;
	private CinSocketSendThread sendThread;
	private CinMessageParser messageParser;
	private CinTransactionManager transactionManager;
	private ICinSocketReceiveHandler receiveHandler;

	/**
	 * Milliseconds passed to select: at least 4000 while connecting, 0 once connected.
	 */
	private int selectTimeout = 0;


	public CinSocket(ICinSocketCallback callback) {
		this.setName("CinSocketThread");
		
		messageParser = new CinMessageParser();
		this.callback = callback;

		sendThread = new CinSocketSendThread(this);

		// The transaction manager starts here, before any connection exists.
		transactionManager = new CinTransactionManager(this);
		transactionManager.start();

		receiveHandler = new CinSocketReceiveHandler(this);

		connecting = false;
		authorized = false;
	}

	public CinTransactionManager getManager() {
		return transactionManager;
	}


	public synchronized void connect(String host, int port,int aTimeOut) {
		CinTracer tracer = CinClient.getTracer();
		if(tracer instanceof CinDebugTracer)
			tracer.info("####connect host:"+host+" port:"+port+" timeout:"+aTimeOut);
		// A channel that is already connected or still connecting makes this call do nothing.
		if (socketChannel != null && (socketChannel.isConnected() || socketChannel.isConnectionPending())) {
			return;
		}
		serverAddress = new InetSocketAddress(host, port);

		// Set before the thread starts so that a close during connecting reports connectFailed.
		connecting = true;

		try {
			this.startConnecting(serverAddress,aTimeOut);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startConnecting(InetSocketAddress serverAddress,int aTimeOut) throws IOException {
		this.serverAddress = serverAddress;
		selectTimeout = aTimeOut;

        // Connect timeouts below 4000 ms are raised, so 2500 becomes 4000 while 6000 is kept.
        if(aTimeOut<4000)
            selectTimeout = 4000;
		// Thread.start may run only once per Thread object, so each CinSocket instance can start
		// its loop once.
		this.start();
	}
	
	public void setAuthorized() {
		authorized = true;
	}
	
	public boolean isAuthorized() {
		return authorized;
	}

	public void run() {
		try {
			selector = Selector.open();
			socketChannel = SocketChannel.open();
			socketChannel.configureBlocking(false);
			socketChannel.socket().setKeepAlive(false);
			socketChannel.socket().setTcpNoDelay(true);
			socketChannel.register(selector,SelectionKey.OP_CONNECT);
			socketChannel.connect(serverAddress);

			ByteBuffer buffer = ByteBuffer.allocate(8192);
			while (true) {
				// While connecting, this wait is bounded by selectTimeout; a zero count ends the
				// loop and closes the socket, so there it acts as the connect timeout.
				int select = selector.select(selectTimeout);

				if(select>0){
					Iterator<SelectionKey> iterator = selector.selectedKeys().iterator();
					while (iterator.hasNext()) {
						SelectionKey key = iterator.next();
						// Selected keys must be removed by hand, or the same event would be seen
						// again on the next select.
						iterator.remove();
						if(key.isConnectable()){
							if (socketChannel.isConnectionPending()) {
								socketChannel.finishConnect();
								socketChannel.register(selector, SelectionKey.OP_READ);
								// Zero makes later selects wait without a time limit, so an idle
								// connection is not closed by the timeout branch.
								selectTimeout = 0;
								connecting = false;
								connected = true;
								// The send thread starts only once the connection is made.
								sendThread.start();
                                this.onconnected();
							}
						}else if(key.isReadable()) {
							SocketChannel channel = (SocketChannel) key.channel();

							// The buffer is cleared after every parse, so each read starts at
							// position 0 and buffer.array() with nRead covers exactly the new
							// bytes, at most 8192 per read.
							int nRead = channel.read(buffer);
							if(nRead > 0){
								((Buffer) buffer).flip();
								LinkedList<CinMessage> aMsgs = messageParser.parse(buffer.array(),nRead);
								if(aMsgs != null){
									for(CinMessage item : aMsgs) {
										receiveHandler.received(item);
									}
								}
								((Buffer) buffer).clear();
							}else{
								// A read of 0 or -1 bytes is treated as the connection being
								// closed.
								close();
								IMLog.logInFile("=ui=crash=socket=close=", "socket close  cinsocket run ");
								return;
							}
						}
					}
				}else{
					close();
					IMLog.logInFile("=ui=crash=socket=close=", "socket close  cinsocket run ");
					return;
				}
			}
	
		} catch (Throwable e1) {
			// Any error in the loop closes the socket, which reports disconnected or connectFailed
			// depending on the state reached.
			e1.printStackTrace();
			IMLog.logInFile("=ui=crash=socket=close=", ""+e1+" "+Arrays.toString(e1.getStackTrace()));
			close();
		}
	}

	public synchronized void close() {
		IMLog.logInFile("=socket=close=", "socket close  ###########");
		try{
			// Each flag is cleared before its teardown, so a repeated close does nothing.
			if(connected){
				connected = false;
				if(socketChannel.isOpen()) socketChannel.close();
				if(selector.isOpen())   selector.close();
				transactionManager.close();
				sendThread.stopRunning();
				authorized = false;
				this.disconnected();
			}
			if(connecting){
				connecting = false;
				if(socketChannel != null && socketChannel.isOpen()) socketChannel.close();
				if(selector != null && selector.isOpen()) selector.close();
				if(transactionManager != null) {
	                transactionManager.close();
	            }
				if(callback != null){
					callback.connectFailed();	
				}
				
			}
		}catch(Exception exception){
			exception.printStackTrace();
		}
	}

	/**
	 * Same teardown as close(), but it reports to the given callback instead of the stored one,
	 * without a null check or log on disconnect.
	 */
	public synchronized void close(ICinSocketCallback callbcak) {
		try{
	        if(connected){
	        	connected = false;
	        	if(socketChannel.isOpen()) socketChannel.close();
	        	if(selector.isOpen()) selector.close();
	        	transactionManager.close();
	        	sendThread.stopRunning();
	        	authorized = false;
	        	callbcak.disconnected();
	        }
	        if(connecting){
	        	connecting = false;
	        	if(socketChannel != null && socketChannel.isOpen()) socketChannel.close();
	        	if(selector != null && selector.isOpen()) selector.close();
	        	if(transactionManager != null){
	        		transactionManager.close();
	        	}
	        	IMLog.logInFile("test==login", " disconnect  connectfailed");
	        	callbcak.connectFailed();
	        }
		}catch(Exception exception){
			exception.printStackTrace();
		}
	}

	public void send(CinTransaction transaction) {
		sendThread.send(transaction);
	}

	public int getSendQueueSize() {
		return sendThread.getQueueSize();
	}

	public synchronized boolean sendTo(CinMessage message) {
		try {
			// When header 35 is present, a new header 35 with a random value is added and the body
			// re-encoded; any failure there is ignored and the message is sent as it stands.
			if(message.getHeader((byte)35) != null) {
				message.addHeader(new CinHeader((byte)35, BusinessUtiles.getRandom()));
				message.encodeBody(message.toRequest());
			}
		}
		catch(Exception e) {

		}


		ByteBuffer buffer = message.toByteBuffer();
		// A non-blocking write may take only part of the buffer, so writing repeats until nothing
		// remains; a false result aborts without reporting bytes.
		while (buffer.hasRemaining()) {
			if(!writeToChannel(buffer))
                return false;
		}
		
		// After a full write the position equals the bytes written, which is passed to onSendBack.
		int bytesSent = buffer.position();
		ICinSocketCallback currentCallback = callback;
		if(currentCallback != null)
            currentCallback.onSendBack(bytesSent);
		return true;
	}

	/**
	 * Returns false when the channel is missing or not connected; a write exception also closes
	 * the whole socket.
	 */
	private boolean writeToChannel(ByteBuffer buffer){
		try{
            if(socketChannel!=null&&socketChannel.isConnected())
                socketChannel.write(buffer);
            else
                return false;
        }catch(Exception ex){
            ex.printStackTrace();
            IMLog.logInFile("test==login", "socket close  channel write exception");
            this.close();
            return false;
        }
		return true;
	}

    void onconnected(){
        // The local copy keeps a concurrent removeCallback from clearing the field between the
        // check and the call.
        ICinSocketCallback currentCallback = callback;
        if(currentCallback!=null)
        currentCallback.onconnected();
    }
    void disconnected() {
        ICinSocketCallback currentCallback = callback;
        if(currentCallback!=null)
        currentCallback.disconnected();
    }

	public void removeCallback() {
		callback = null;
	}
	public boolean isConnecting() {
		return connecting;
	}
	public boolean isConnected() {
		return connected;
	}

	/**
	 * True only for request methods 17, 2, 18 and 14; a null transaction or request gives false.
	 */
	public boolean isMessage(CinTransaction _transaction) {
		if(_transaction == null || _transaction.request() == null ){
			return false;
		}else{
			return _transaction.request().isMethod((byte)17)
					||_transaction.request().isMethod((byte)2)
					||_transaction.request().isMethod((byte)18)
					||_transaction.request().isMethod((byte)14);
		}
	}
}
