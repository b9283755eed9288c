/*
 * Runs cloud-disk uploads, updates, deletes, downloads, link additions and info checks for a
 * CinClient, one CloudRun task per request on a fixed thread pool. intoCloud marks a CloudRequest
 * as started and submits a CloudRun. The CloudRun's loop asks CinCloud to send the opening message
 * for the request type and then blocks on its own monitor. The transaction callbacks on that same
 * CloudRun read each reply and move the transfer forward one chip of at most psize bytes at a
 * time. They set the request's state and a shared resultCode, then call restart to wake the loop,
 * which reports the outcome through the CloudEvent given to intoCloud.
 */
package com.dalnetix.cinclient.tools.cloud;

import android.text.TextUtils;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * 云盘操作类
 * 
 */
public class Cloud {
	/**
	 * 传输Chip大小
	 */
	public static final int psize = 1024 * 40;
	/**
	 * Only read and written through getEvent and setEvent; each CloudRun reports to the event
	 * passed to intoCloud instead.
	 */
	private CloudEvent event;
	/**
	 * Holds only the most recent request given to intoCloud; earlier requests that are still
	 * running are not tracked here.
	 */
	CloudRequest request;
	/**
	 * Pool size, 9 unless the two-argument constructor sets it; pauseCloud, and intoCloud when the
	 * pool is null, build new pools with this count.
	 */
	private int threadCount = 9;
	private ExecutorService executor = null;
	private CinClient _client = null;

	/**
	 * Starts a pool of the default nine threads, so up to nine requests can transfer at the same
	 * time.
	 */
	public Cloud(CinClient cin) {
		_client = cin;
		executor = Executors.newFixedThreadPool(threadCount);
	}

	public Cloud(CinClient cin, int count) {
		_client = cin;
		threadCount = count;
		executor = Executors.newFixedThreadPool(count);
	}

	/**
	 * 进入云传输
	 * 
	 * @param request
	 * @param event
	 */
	public void intoCloud(CloudRequest request, CloudEvent event) {
		// The state must be START before the task runs, because CloudRun.run loops only while the
		// state equals START; without this the task would return at once.
		request.setState(CloudRequest.State.START);
		this.request = request;
		if (this.executor == null) {
			this.executor = Executors.newFixedThreadPool(threadCount);
		}
		// 提交请求
		executor.execute(new CloudRun(request, event, _client));
	}

	public CloudRequest getRequest() {
		return request;
	}

	/**
	 * 暂停传输
	 */
	public void pauseCloud() {
		// 暂停请求
		executor.shutdownNow();
		// shutdownNow interrupts each running CloudRun, whose wait then throws and sets PAUSE, and
		// drops queued tasks; a stopped pool takes no new work, so a fresh pool of the same size
		// replaces it for later intoCloud calls.
		this.executor = Executors.newFixedThreadPool(threadCount);
	}

	public void getFileInfo() {
	}

	/**
	 * Carries one request through its whole exchange: run sends the opening message and waits,
	 * while the CinTransactionEvent callbacks on this same object handle each reply, send the next
	 * chip and wake run through restart. Although it extends Thread, it is handed to the executor,
	 * so run executes on a pool thread and the object serves as the monitor.
	 */
	private class CloudRun extends Thread implements CinTransactionEvent {
		public CloudRequest request;
		public CloudEvent event;
		public CinCloud cinCloud;
		public CinClient client;
		/**
		 * Set by the callbacks before restart and read by run when it reports a pause or failure.
		 */
		public int resultCode;
		/**
		 * Token taken from a name-check reply and passed with every later chip request of this
		 * transfer.
		 */
		public String token;
		/**
		 * Kept as fields so the callbacks' finally blocks can close streams that get40Bytes or
		 * loadChunks left open after a throw.
		 */
		private FileInputStream fileStream;
		private InputStream inputStream;

		public CloudRun(CloudRequest request, CloudEvent event, CinClient packet) {
			this.request = request;
			this.event = event;
			this.client = packet;
			// Makes sure the temporary chip directory exists, since set40Bytes writes into it and
			// loadChunks and assembleFile list it.
			File file = new File("/sdcard/icbcim/icbcim/cloudtmp");
			if (!file.exists())
				file.mkdirs();
		}

		public void run() {
			// A new CinCloud is made for each run and given this object, the CinTransactionEvent,
			// so replies to what it sends can come back to these callbacks.
			cinCloud = new CinCloud(this.client, this);
			while (request.getState() == CloudRequest.State.START.toValue()) {
				// Each request type sends only one opening message; every later step is sent from
				// the callbacks. ADDQUOTE, DOWNLOAD and CHECKINFO all begin with the download name
				// check and split apart in the -97 branch.
				switch (request.getRequest()) {
				case UPLOAD:
					// 上传文件
					cinCloud.checkFileName(request);
					break;
				case ADDQUOTE:
					// 增加外链
					cinCloud.checkDownFileName(request);
					break;
				case UPDATE:
					// 更新文件
					cinCloud.checkFileName4Update(request);
					break;
				case DELETE:
					// 删除文件
					cinCloud.removeFileInfoHandler(request);
					break;
				case DOWNLOAD:
					// 下载文件
					cinCloud.checkDownFileName(request);
					break;
				case CHECKINFO:
					// 获取信息
					cinCloud.checkDownFileName(request);
					break;
				default:
					break;
				}
				// 如果请求是START则阻塞直到下载完毕
				synchronized (this) {
					// The state is rechecked under the lock, so a callback that already set the
					// state and called restart before this point does not leave the thread waiting
					// for a notify that has passed.
					if (request.getState() == CloudRequest.State.START.toValue()) {
						try {
							// Released by restart's notify; pauseCloud's shutdownNow interrupts it
							// instead.
							this.wait();
						} catch (InterruptedException e) {
							// 打断请求则设置请求状态为暂停状态
							request.setState(CloudRequest.State.PAUSE);
						}
					}
				}
				// 请求完成之后，判断请求的状态, 是否是停止或成功
				switch (request.getState()) {
				// State values 2, 3 and 4 are reported through cloudPause, cloudFailed and
				// cloudOK; any other value is not reported, and the while loop ends unless the
				// state is START again.
				case 2:
					event.cloudPause(resultCode, request);
					break;
				case 3:
					event.cloudFailed(resultCode, request);
					break;
				case 4:
					event.cloudOK(request);
					break;
				}
			}
		}

		/**
		 * Drops the held chips and wakes run; the callbacks call it after setting the state and
		 * resultCode.
		 */
		private void restart() {
			synchronized (this) {
				request.getChip().clear();
				this.notify();
			}
		}

		/**
		 * 获取40K数据
		 * 
		 * @throws Exception
		 */
		private void get40Bytes() throws Exception {
			// Only one chip is held at a time: the map is cleared and the block stored under
			// filename-nowLength using the already advanced offset, e.g. the first 40960-byte
			// block of a file named a becomes a-40960, the same key the callbacks look up before
			// sending.
			byte[] content = null;
			int blockSize = 0;
			// Example: length 100000 and nowLength 81920 leave 18080, below psize (40960), so the
			// last block is 18080 bytes; a larger remainder takes a full 40960-byte block.
			long remainSize = request.getLength() - request.getNowLength();
			if (remainSize > psize) {
				blockSize = psize;
			} else {
				blockSize = (int) remainSize;
			}
			// 如果path不存在则从内存数据读取
			if (request.getPath() == null
					|| "".equals(request.getPath())) {
				// A null or empty path means the source is the in-memory array from getData, read
				// from the current offset.
				ByteBuffer buf = ByteBuffer.wrap(request.getData());
				// 定位偏移
				buf.position((int) request.getNowLength());
				// 取出Chip
				content = new byte[blockSize];
				buf.get(content);
			} else {
				File file = new File(request.getPath());
				// The file is reopened for every block and skipped to nowLength, so no stream
				// stays open between chips.
				fileStream = new FileInputStream(file);
				fileStream.skip(request.getNowLength());
				content = new byte[blockSize];
				inputStream = new BufferedInputStream(fileStream);
				inputStream.read(content);
				inputStream.close();
				fileStream.close();
			}
			// 更新现得长度
			request.setNowLength(request.getNowLength() + blockSize);
			// 清除chip
			request.getChip().clear();
			// 插入chip
			request.getChip()
					.put(request.getFilename() + "-" + request.getNowLength(),
							content);
		}

		/**
		 * 获取断点文件
		 * 
		 * @throws Exception
		 */
		private void loadChunks() throws Exception {
			// Resumes a download from chip files saved by set40Bytes; each matching file is read
			// whole and its length added onto whatever nowLength already holds.
			File path = new File("/sdcard/icbcim/icbcim/cloudtmp");
			request.getChip().clear();
			Map<String, byte[]> mapChunks = new HashMap<String, byte[]>();
			// 读取本地Chips片断
			for (File file : path.listFiles()) {
				// Pattern.quote keeps dots and other regex characters in the filename literal, so
				// only this file's chips match, e.g. report.pdf-3 but not reportXpdf-3 or
				// report.pdf-tmp.
				if (file.getName().matches(Pattern.quote(request.getFilename()) + "-\\d+")) {
					fileStream = new FileInputStream(file);
					inputStream = new BufferedInputStream(fileStream);
					byte[] chunk = new byte[fileStream.available()];
					inputStream.read(chunk);
					mapChunks.put(file.getName(), chunk);
					// 计算已下载长度
					request.setNowLength(request.getNowLength() + chunk.length);
					inputStream.close();
					fileStream.close();
				}
			}
			// 按照顺序生成临时块文件Chips
			for (int i = 0; i < mapChunks.size(); i++) {
				// Rebuilds the chip map in index order 0, 1, 2 and so on, the numbering set40Bytes
				// uses, so three files give keys filename-0 to filename-2.
				request.getChip().put(
						request.getFilename() + "-" + i,
						mapChunks
								.get(request.getFilename() + "-" + i));
			}
		}

		/**
		 * 存储40K内容到本地
		 * 
		 * @param content
		 * @throws Exception
		 */
		private void set40Bytes(byte[] content) throws Exception {
			// Numbers each new chip by the count already held, so the first is filename-0 and the
			// third filename-2; loadChunks relies on this numbering.
			String name = request.getFilename() + "-"
					+ request.getChip().size();
			request.getChip().put(name, content);
			// 更新现得长度
			request.setNowLength(request.getNowLength() + content.length);
			// 将chip写入本地文件
			File file = new File("/sdcard/icbcim/icbcim/cloudtmp/" + name);
			// Each chip is also saved to the temporary directory, so a later download of the same
			// name can resume through loadChunks.
			FileOutputStream chipStream = new FileOutputStream(file);
			chipStream.write(content, 0, content.length);
			chipStream.close();
		}

		/**
		 * 组装下载完成文件
		 * 
		 * @param request
		 */
		private void assembleFile(CloudRequest request) throws Exception {
			// 组装整个文件
			ByteBuffer buf = ByteBuffer.allocate((int) request.getNowLength());
			// The buffer is sized to nowLength, the total of all held chips, and the chips are
			// appended in the map's iteration order; only the first getLength bytes are then
			// written to path/filename.
			for (byte[] chip : request.getChip().values()) {
				buf.put(chip);
			}
			String path = request.getPath();
			String filename = this.request.getFilename();
			File file = new File(path + "/" + filename);
			FileOutputStream fileStream = new FileOutputStream(file);
			fileStream.write(buf.array(), 0, (int) request.getLength());
			fileStream.close();
			// 删除所有本地Chips片断
			File path2 = new File("/sdcard/icbcim/icbcim/cloudtmp");
			// Once the file is written, its chip files are deleted using the same name pattern as
			// loadChunks.
			for (File file2 : path2.listFiles()) {
				if (file2.getName().matches(Pattern.quote(this.request.getFilename()) + "-\\d+")) {
					file2.delete();
				}
			}
		}

		/**
		 * Drives every step after the opening message. A paused request just wakes run with code
		 * 0. Otherwise response code -128 leads into a branch chosen by the first byte of the
		 * request's event value; -124 gives CLOUD_SENDFAILED, and -126 or any other code gives
		 * CLOUD_SERVER_ERROR.
		 */
		@Override
		public void onResponseReceived(CinTransaction transaction) {
			if (request.getState() == CloudRequest.State.PAUSE.toValue()) {
				resultCode = 0;
				restart();
			} else {
				// 判断响应码
				if (transaction.response().isResponseCode((byte) -128)) {
					// 判断事件类型
					switch (transaction.request().Event.getValue()[0]) {
					// Reply to the name check that UPLOAD starts with. Header 0x2e equal to 0 with
					// 0x23 equal to 1 resumes the upload at the offset in header 0x1f; another
					// 0x23 ends with FILENAME_NOTEXITES, and 0x2e equal to 1 ends with
					// USER_CLOUD_WAS_GONE.
					case -101:
						// 上传文件名检查
						if (transaction.response().getBody() == null) {
							return;
						}

						request.getFilename();
						CinMessage m = CinMessageReader.parse(transaction
								.response().getBody().getValue());
						if ((m.getHeader((byte) (0x2e)) != null)
								&& (m.getHeader((byte) (0x2e)).getInt64() == 0x00L)) {
							// 文件要上传文件名
							if ((m.getHeader((byte) (0x23)) != null)
									&& (m.getHeader((byte) (0x23))
											.getInt64() == 0x01L)) {
								// 返回该文件已经存在Chips断点文件块，从某个位置继续上传
								token = m.getHeader((byte) (0x20)).getString();
								// 获取上传时间
								this.request.setUploadtime(m
										.getHeader2int64((byte) (0x2f)));
								// The server's offset replaces nowLength, so get40Bytes reads the
								// next block from there, e.g. an offset of 40960 sends bytes from
								// 40960 onward.
								request.setNowLength(m.getHeader(
										(byte) (0x1f))
										.getInt64());
								if (request.getNowLength() < request
										.getLength()) {
									// An upload with bytes still to send needs an MD5 on the
									// request, or it stops with CLOUD_FILE_NOMD5 before any data
									// is read.
									if(TextUtils.isEmpty(request.getMD5())){
										request.setState(CloudRequest.State.STOP);
										resultCode = CloudCode.CLOUD_FILE_NOMD5;
										restart();
										return;
									}
									try {
										// 读取下一段文件过来
										get40Bytes();
										// Looks up the key get40Bytes just stored, filename plus
										// the advanced nowLength; a zero-length block stops the
										// transfer with CLOUD_CHIP_NULL.
										if (request.getChip()
												.get(request.getFilename()
														+ "-"
														+ request.getNowLength()).length == 0) {
											// 如果chip为null报异常指明给用户
											request.setState(CloudRequest.State.STOP);
											resultCode = CloudCode.CLOUD_CHIP_NULL;
											restart();
											return;
										}
										// The -100 branch sends the following chips with
										// uploadCoverClip as well, reusing this token.
										cinCloud.uploadCoverClip(request, token);
									} catch (Exception e) {
										request.setState(CloudRequest.State.STOP);
										resultCode = CloudCode.UPLOAD_FILE_IO_EXCEPTION;
										restart();
										return;
									} finally {
										// Closes any stream a failed get40Bytes left open and
										// clears the field, so the next block starts with none
										// held.
										if (fileStream != null) {
											try {
												fileStream.close();
											} catch (IOException ex) {
											}
											fileStream = null;
										}
										if (inputStream != null) {
											try {
												inputStream.close();
											} catch (IOException ex) {
											}
											inputStream = null;
										}
									}
								} else {
									// 如果已上传长度和要求长度想等，说明文件已经传输成功
									request.setState(CloudRequest.State.STOP);
									// An offset equal to or above the length leaves nothing to
									// send, and is reported as FILE_EXITES.
									resultCode = CloudCode.FILE_EXITES;
									restart();
									return;
								}
							} else {
								// 文件名不存在
								request.setState(CloudRequest.State.STOP);
								resultCode = CloudCode.FILENAME_NOTEXITES;
								restart();
								return;
							}
						} else if ((m.getHeader((byte) (0x2e)) != null)
								&& (m.getHeader((byte) (0x2e)).getInt64() == 0x01L)) {
							request.setState(CloudRequest.State.STOP);
							resultCode = CloudCode.USER_CLOUD_WAS_GONE;
							restart();
							return;
						}
						break;
					// Acknowledgement of a chip in the uploadCoverClip flow: chipOK fires first,
					// then the next block is read and sent with the same token, or the state
					// becomes FINISH once nowLength reaches the length.
					case -100:
						// 将事件返回
						event.chipOK(request);
						// 判断是否已下载完毕，返回上层即可，没下载完毕，判断是否打断，然后下载下一段
						if (request.getNowLength() < request.getLength()) {
							try {
								// 读取下一段文件过来
								get40Bytes();
								if (request
										.getChip()
										.get(request.getFilename() + "-"
												+ request.getNowLength()).length == 0) {
									//如果chip为null报异常指明给用户
									request.setState(CloudRequest.State.STOP);
									resultCode = CloudCode.CLOUD_CHIP_NULL;
									restart();
									return;
								}
								cinCloud.uploadCoverClip(request, token);
							} catch (Exception e) {
								request.setState(CloudRequest.State.STOP);
								resultCode = CloudCode.UPLOAD_FILE_IO_EXCEPTION;
								restart();
							}
						} else {
							/* 设置完成标志 */
							request.setState(CloudRequest.State.FINISH);
							restart();
						}
						break;
					// Reply to checkFileName4Update. It mirrors the -101 branch, but continues
					// only when header 0x23 is 0, gives FILENAME_EXITES otherwise, and sends chips
					// through uploadClip.
					case -99:
						// 更新文件名检查
						if (transaction.response().getBody() == null) {
							return;
						}
						CinMessage m2 = CinMessageReader.parse(transaction
								.response().getBody().getValue());
						if ((m2.getHeader((byte) (0x2e)) != null)
								&& (m2.getHeader((byte) (0x2e)).getInt64() == 0x00L)) {
							// 文件要上传文件名
							if ((m2.getHeader((byte) (0x23)) != null)
									&& (m2.getHeader((byte) (0x23))
											.getInt64() == 0x00L)) {
								// An ADDQUOTE request reaching this check stops with
								// FILENAME_NOTEXITES instead of uploading.
								if(request.getRequest().equals(CloudRequest.Request.ADDQUOTE)){
									//如果是外链,且发了不存在文件
									request.setState(CloudRequest.State.STOP);
									resultCode = CloudCode.FILENAME_NOTEXITES;
									restart();
									return;
								}
								token = m2.getHeader((byte) (0x20)).getString();
								// 获取上传时间
								this.request.setUploadtime(m2
										.getHeader2int64((byte) (0x2f)));
								request.setNowLength(m2.getHeader(
										(byte) (0x1f))
										.getInt64());
								if (request.getNowLength() < request
										.getLength()) {
									if(TextUtils.isEmpty(request.getMD5())){
										request.setState(CloudRequest.State.STOP);
										resultCode = CloudCode.CLOUD_FILE_NOMD5;
										restart();
										return;
									}
									try {
										// 读取下一段文件过来
										get40Bytes();
										if (request.getChip()
												.get(request.getFilename()
														+ "-"
														+ request.getNowLength()).length == 0) {
											//如果chip为null报异常指明给用户
											request.setState(CloudRequest.State.STOP);
											resultCode = CloudCode.CLOUD_CHIP_NULL;
											restart();
											return;
										}
										cinCloud.uploadClip(request, token);
									} catch (Exception e) {
										request.setState(CloudRequest.State.STOP);
										resultCode = CloudCode.UPLOAD_FILE_IO_EXCEPTION;
										restart();
										return;
									} finally {
										if (fileStream != null) {
											try {
												fileStream.close();
											} catch (IOException ex) {
											}
											fileStream = null;
										}
										if (inputStream != null) {
											try {
												inputStream.close();
											} catch (IOException ex) {
											}
											inputStream = null;
										}
									}
								} else {
									// 如果已上传长度和要求长度想等，说明文件已经传输成功
									request.setState(CloudRequest.State.STOP);
									resultCode = CloudCode.FILE_EXITES;
									restart();
									return;
								}
							} else {
								// 文件名已存在
								request.setState(CloudRequest.State.STOP);
								resultCode = CloudCode.FILENAME_EXITES;
								restart();
								return;
							}
						} else if ((m2.getHeader((byte) (0x2e)) != null)
								&& (m2.getHeader((byte) (0x2e)).getInt64() == 0x01L)) {
							request.setState(CloudRequest.State.STOP);
							resultCode = CloudCode.USER_CLOUD_WAS_GONE;
							restart();
							return;
						}
						break;
					// Same steps as the -100 branch, for the uploadClip flow that the -99 branch
					// starts.
					case -98:
						event.chipOK(request);
						// 判断是否已下载完毕，返回上层即可，没下载完毕，判断是否打断，然后下载下一段
						if (request.getNowLength() < request.getLength()) {
							try {
								// 读取下一段文件过来
								get40Bytes();
								if (request
										.getChip()
										.get(request.getFilename() + "-"
												+ request.getNowLength()).length == 0) {
									//如果chip为null报异常指明给用户
									request.setState(CloudRequest.State.STOP);
									resultCode = CloudCode.CLOUD_CHIP_NULL;
									restart();
									return;
								}
								cinCloud.uploadClip(request, token);
							} catch (Exception e) {
								request.setState(CloudRequest.State.STOP);
								resultCode = CloudCode.UPLOAD_FILE_IO_EXCEPTION;
								restart();
							}
						} else {
							/* 设置完成标志 */
							request.setState(CloudRequest.State.FINISH);
							restart();
						}
						break;
					// A downloaded chip: set40Bytes stores and saves its body, then either the
					// next chip is requested with the token or, once nowLength reaches the length,
					// the file is assembled and the request finishes.
					case -80:
						// 将事件返回
						event.chipOK(request);
						byte[] data = transaction.response().getBody()
								.getValue();
						try {
							set40Bytes(data);
							if (request.getNowLength() < request.getLength()) {
								// 读取下一段文件过来
								cinCloud.downFileClip(request,
										token);
							} else {
								// 组装整个文件
								assembleFile(request);
								/* 设置完成标志 */
								request.setState(CloudRequest.State.FINISH);
								restart();
							}
						} catch (Exception e) {
							request.setState(CloudRequest.State.STOP);
							resultCode = CloudCode.UPLOAD_FILE_IO_EXCEPTION;
							restart();
						} finally {
							if (fileStream != null) {
								try {
									fileStream.close();
								} catch (IOException e) {
								}
								fileStream = null;
							}
							if (inputStream != null) {
								try {
									inputStream.close();
								} catch (IOException e) {
								}
								inputStream = null;
							}
						}
						break;
					// This reply finishes the request with no further checks.
					case -79:
						this.request.setState(CloudRequest.State.FINISH);
						restart();
						break;
					// Reply to checkDownFileName, shared by DOWNLOAD, ADDQUOTE and CHECKINFO.
					// Header 0x23 equal to 1 lets it proceed; any other value ends with
					// DOWNLOAD_FILE_NOT_EXITES.
					case -97:
						// 下载文件名检查
						if (transaction.response().getBody() == null) {
							return;
						}
						CinMessage m4 = CinMessageReader.parse(transaction
								.response().getBody().getValue());
						if ((m4.getHeader((byte) (0x23)) != null)
								&& (m4.getHeader((byte) (0x23)).getInt64() == 0x01L)) {
							// The upload time is copied only when header 0x2f is present.
							if(m4.containsHeader((byte) (0x2f))){
								this.request.setUploadtime(m4.getHeader((byte) (0x2f)).getInt64());
							}
							//增加外链，检测文件名推送信息
							if(request.getRequest().equals(CloudRequest.Request.ADDQUOTE)){
								// ADDQUOTE switches to the new name and sends the same name check
								// UPLOAD starts with, so this request continues in the branch for
								// that reply.
								request.setFilename(request.getNewfilename());
								cinCloud.checkFileName(request);
								return;
							}else if(request.getRequest()==CloudRequest.Request.CHECKINFO){
								// CHECKINFO only records the token and the length from headers
								// 0x20 and 0x1f, then finishes without transferring data.
								request.setState(CloudRequest.State.FINISH);
								token = m4.getHeader((byte) (0x20)).getString();
								request.setLength(m4.getHeader((byte) (0x1f)).getInt64());
								restart();
								return;
							}
							token = m4.getHeader((byte) (0x20)).getString();
							// 记录文件长度并进行下载下一段操作
							request.setLength(m4
									.getHeader(
											(byte) (0x1f))
									.getInt64());
							// 装载本地断点文件
							try {
								// Chips saved by an earlier attempt raise nowLength, so the
								// download resumes after them instead of starting at zero.
								loadChunks();
							} catch (Exception e) {
								request.setState(CloudRequest.State.STOP);
								resultCode = CloudCode.UPLOAD_FILE_IO_EXCEPTION;
								restart();
							} finally {
								if (fileStream != null) {
									try {
										fileStream.close();
									} catch (IOException e) {
									}
									fileStream = null;
								}
								if (inputStream != null) {
									try {
										inputStream.close();
									} catch (IOException e) {
									}
									inputStream = null;
								}
							}

							// 判断是否已下载完毕，返回上层即可，没下载完毕，判断是否打断，然后下载下一段
							if (request.getNowLength() >= request.getLength()) {
								// When the saved chips already cover the length, the file is
								// assembled without asking the server for more.
								try {
									// 组装整个文件
									assembleFile(request);
								} catch (Exception e) {
									request.setState(CloudRequest.State.STOP);
									resultCode = CloudCode.UPLOAD_FILE_IO_EXCEPTION;
									restart();
									return;
								}
								/* 设置完成标志 */
								request.setState(CloudRequest.State.FINISH);
								restart();
								return;
							}
							// 读取下一段文件过来
							cinCloud.downFileClip(request,
									token);
						} else {
							request.setState(CloudRequest.State.STOP);
							resultCode = CloudCode.DOWNLOAD_FILE_NOT_EXITES;
							restart();
							return;
						}
						break;
					}
				} else if (transaction.response().isResponseCode(
						(byte) -126)) {
					request.setState(CloudRequest.State.STOP);
					resultCode = CloudCode.CLOUD_SERVER_ERROR;
					restart();
				} else if (transaction.response().isResponseCode(
						(byte) -124)) {
					request.setState(CloudRequest.State.STOP);
					resultCode = CloudCode.CLOUD_SENDFAILED;
					restart();
				} else {
					// 其他错误暂未处理
					request.setState(CloudRequest.State.STOP);
					resultCode = CloudCode.CLOUD_SERVER_ERROR;
					restart();
				}
			}
		}

		/**
		 * A send failure or timeout stops the request with CLOUD_SENDFAILED or CLOUD_TIMEOUT and
		 * wakes run, which reports the stopped state.
		 */
		@Override
		public void onSendFailed(CinTransaction transaction) {
			// 请求失败
			request.setState(CloudRequest.State.STOP);
			resultCode = CloudCode.CLOUD_SENDFAILED;
			restart();
		}

		@Override
		public void onTimeout(CinTransaction transaction) {
			// 请求超时了
			request.setState(CloudRequest.State.STOP);
			resultCode = CloudCode.CLOUD_TIMEOUT;
			restart();
		}
	}

	/**
	 * Returns the pool size, the number of requests that can run at once.
	 */
	public int getMaxNumber() {
		return this.threadCount;
	}

	public CinClient getClient() {
		return _client;
	}

	public void setClient(CinClient client) {
		this._client = client;
	}

	public CloudEvent getEvent() {
		return event;
	}

	public void setEvent(CloudEvent event) {
		this.event = event;
	}
}
