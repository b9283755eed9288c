/*
 * Sends add, remove and list requests for chat favorites over a shared static CinClient, and
 * receives every reply through this object's CinTransactionEvent callbacks. Adding a file-backed
 * favorite first uploads the file through ChatRecord, and the add request is sent only from the
 * upload callback; text, location and talk items are sent at once. A list reply is parsed into
 * Favoriteacontent entries. Entries of type 0 go straight into the result list, while the rest are
 * downloaded one at a time through ChatRecord, driven by downloadCallback, before the list reaches
 * the FavoritListener. The pending and result lists, versions and userId are fields, so list
 * requests made on one instance share them.
 */
package com.dalnetix.chatrecord;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.obvalin.teatalk.application.CoreContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the event handler for every transaction it creates, so each reply is dispatched by the
 * event byte of the request that produced it.
 */
public class Favoriteadd implements
		CinTransactionEvent {
	/**
	 * Records the kind of the latest call: the type passed to AddFovarite, Collection_smiley for
	 * the three list and paging calls that send it, or Collection_Favorite for
	 * getFavoriteVersionList.
	 */
	public long Collection_currMode = 0;
	public static final int Collection_Favorite = -99;
	/**
	 * Favorite type codes, sent in header 0x27 and read back from it; -1 entries carry their own
	 * owner and image fields in JSON, and 0 (text) entries need no download.
	 */
	public static final int Collection_smiley = -1;
	public static final int Collection_text = 0;
	public static final int Collection_voice = 1;
	public static final int Collection_video = 2;
	public static final int Collection_image = 3;
	public static final int Collection_talk = 4;
	public static final int Collection_location = 5;
	/**
	 * File-mode codes; Collection_smileyFileMode is the value downloadCallback passes to
	 * getOneFavoriteOK.
	 */
	public static final int Collection_smileyFileMode = 0;
	public static final int Collection_oneFileMode = 1;
	public static final int Collection_twoFileMode = 2;
	public static final int Collection_moreFileMode = 3;
	public int currFileMode = -1;
	/**
	 * Static and shared by all instances; every request method calls createTransaction on it, so
	 * initialize must run before any request.
	 */
	private static CinClient _client;

	private FavoritListener listener;

	/**
	 * The listener receives every result and failure, so set it before sending requests.
	 */
	public void setFavoritListener(FavoritListener listener) {
		this.listener = listener;
	}

	/**
	 * Static, so shared across instances: the version last passed to a list call, which
	 * parseFavoriteList compares with the server's version.
	 */
	private static long localVersion;
	/**
	 * Last version reported by the server in header 0x2C; a reply without that header leaves the
	 * previous value in place.
	 */
	public long favoriteVersion;
	/**
	 * Set only by GetFavoriteList and getFavoriteVersionList; the two paging calls send this
	 * stored value, so one of those calls has to run first or the paging calls send 0.
	 */
	private long userId;
	/**
	 * Passed as the last argument of ChatRecord.uploadFiles in AddFovarite.
	 */
	private int uploadMode;
	/**
	 * Base directory for voice, video and image downloads; the parsers append ".audio/" or
	 * ".image/" directly to it, with no separator added in between.
	 */
	public String favoritePath = null;

	private int count = 0;

	int currIndex = 0;

	/**
	 * Outcome callbacks; the int or long argument of the failure methods is a kind code chosen at
	 * each call site, for example the signed event byte in onSendFailed.
	 */
	public interface FavoritListener {

		void getFavoriteListOK(List<Favoriteacontent> favoriteList,
				long isFinished);
		
		void getOneFavoriteOK(int modeType);

		void getFavoriteListFailed(int modeType);

		void favorit_isExist(int modeType);

		void favorit_UploadFailed(long failedType);

		void favorit_TimeOut(long timeoutType);

		void favorit_RemoveFavorite(long oldLocalFavoriteVersion);

		void removeFavoriteWithFavoriteIdFailed(int modeType);
		
		public void getMoreFavoriteListLastFavoriteIdOK(
				ArrayList<Favoriteacontent> result);
		
		public void getMoreFavoriteListLastFavoriteIdFailed(int modeType);
		
		public void favorit_ok(long fileSize);
		
		public void addTestMessageFavoriteFailed(int modeType);
		
		public void addTestMessageFavoriteOK(long favoriteId , long favoriteVersion);

	}
	
	/**
	 * Continues the sequential download chain: each finished download takes the next pending
	 * entry, starts its download and moves it to the result list. When nothing is pending, the
	 * whole list is reported. The parsers register it on ChatRecord just before starting the first
	 * download.
	 */
	ChatRecord.DownLoadCallback downloadCallback = new ChatRecord.DownLoadCallback() {
		
		@Override
		public void onDownloadSuccess(int downloadType) {
			try {
				// One call per completed file comes before the decision on what happens next.
				listener.getOneFavoriteOK(Favoriteadd.Collection_smileyFileMode);
				// An empty pending list means the file just finished was the last one; that entry
				// was already added to arraryGetListimpl when its download began.
				if(arraryGetList.size() == 0){
					listener.getFavoriteListOK(arraryGetListimpl, isFinished);
				}else{
					Favoriteacontent fContent = arraryGetList.get(0);
					currentContent = fContent;
					arraryGetList.remove(0);
					// Only downloadType 1 starts the next download; for any other value the entry
					// is still moved to the result list, but no download is started here.
					if(downloadType == 1){
						ChatRecord.getInstace().downloadFiles(fContent.getFavorit_userId(), fContent.getFilename(), 1, fContent.getFavorit_flth(), fContent.getDownloadPath());
					}
					arraryGetListimpl.add(fContent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public void onDownloadFailed(String failedCallback) {
			// A failed download does not stop the chain: the next entry is started and moved
			// first, and the failure is reported afterwards with kind 3. If the failed file was
			// the last, the list is reported with no failure call.
			if(arraryGetList.size() == 0){
				listener.getFavoriteListOK(arraryGetListimpl, isFinished);
			}else{
				Favoriteacontent fContent = arraryGetList.get(0);
				arraryGetList.remove(0);
				currentContent = fContent;
				ChatRecord.getInstace().downloadFiles(fContent.getFavorit_userId(), fContent.getFilename(), 1, fContent.getFavorit_flth(), fContent.getDownloadPath());
				arraryGetListimpl.add(fContent);
				listener.getFavoriteListFailed(3);
			}
		}
	};

	private boolean fill;

	public boolean isFill() {
		return fill;
	}

	public void setFill(boolean fill) {
		this.fill = fill;
	}

	/**
	 * Paging flag: 1 when a reply had no bodies or matched the local version, otherwise the value
	 * of reply header 0x24, kept from the previous reply when that header is absent.
	 */
	private long isFinished;

	public long getIsFinished() {
		return isFinished;
	}

	public void setIsFinished(long isFinished) {
		this.isFinished = isFinished;
	}

	/**
	 * Entries still waiting for a file download; each non-empty list reply clears it, and
	 * downloadCallback consumes it from the front.
	 */
	public Vector<Favoriteacontent> arraryGetList = new Vector<Favoriteacontent>();
	/**
	 * The list handed to the listener; the same instance is cleared and refilled by the next list
	 * reply, so a listener that keeps the reference sees it change.
	 */
	public List<Favoriteacontent> arraryGetListimpl = new ArrayList<Favoriteacontent>();

	/**
	 * Initialize.
	 * 
	 * @param client
	 *            the client
	 */
	public static void initialize(CinClient client) {
		_client = client;
	}

	public void setFavoriteDirPath(String favoriteDirPath) {
		this.favoriteDirPath = favoriteDirPath;
	}

	private String favoriteDirPath;
	public static final String AUDIOPATH = ".audio/";
	public static final String AUDIO_EXT = ".amrr";
	public static final String IMAGEPATH = ".image/";
	public static final String COLLECTPATH = ".collection/";
	/**
	 * Parsing state is held in fields, so these keep whatever the latest parsed reply left in
	 * them.
	 */
	private String bodyText;
	ArrayList<CinBody> bodies;
	/**
	 * Last favorite id from an add reply (header 0x26); if a reply omits the header, the previous
	 * add's id stays.
	 */
	long favoriteId;
	public static final String HD_EXT = "_hd.jpg";
	public static final String THUMB_EXT = "_thumb.jpg";

	/**
	 * 添加新的聊天收藏
	 * */
	public void AddFovarite(final long availableFileType, final Favoriteacontent content,final long userId) {
		// Each call registers a new upload callback on the ChatRecord singleton; the callback
		// captures this call's type, content and userId.
		Collection_currMode = availableFileType;

		ChatRecord.getInstace().setUploadCallback(new ChatRecord.UpLoadCallback() {
			
			@Override
			public void onUploadSuccess(String filename, String fileMd5,
					long fileSize) {
				// favorit_ok fires with the uploaded size before the request is built, so it is
				// reported even if the JSON step below then fails.
				listener.favorit_ok(fileSize);
				CinRequest request = new CinRequest((byte) 0x01);
				// Event 0x99 marks an add; onResponseReceived and onSendFailed both dispatch on
				// this byte.
				request.addHeader(new CinHeader((byte) 0x0D, (byte) 0x99));
				request.addHeader(new CinHeader((byte) 0x01, userId));

				CinMessage o = new CinMessage((byte) 0x01);
				o.addHeader(new CinHeader((byte) 0x27, availableFileType));
				o.addHeader(new CinHeader((byte) 0x28, content.getFileSize()));				
				// Header 0x20 carries the name returned by the upload, which is also stored as
				// "file" in the JSON.
				o.addHeader(new CinHeader((byte) 0x20, filename));
				long a = availableFileType;
				JSONObject json = null;
				try {
					// Only types -1, 1, 2 and 3 produce a body. Type -1 builds fresh JSON from the
					// content fields, while 1, 2 and 3 parse content's comment as JSON and add to
					// it. Any other type leaves json null, so no request is sent.
					if (a == -1) {
						json = new JSONObject();
						json.put("imageType", content.getFormat());
						json.put("userID", userId);
						json.put("descoription", content.getDescoription());
						json.put("comment", content.getComment());
						json.put("filename", content.getFilename());
						json.put("favoriteType", content.getFavoriteType());
						json.put("fileSize", content.getFileSize());
						json.put("fileMd5", content.getMd5());
						json.put("sizeType", content.getImage_type());
						json.put("file", filename);
					} else if (a == 1) {
						json = new JSONObject(content.getComment());
						json.put("filename", content.getFilename());
						json.put("favoriteType", content.getFavoriteType());
						json.put("fileMd5", content.getMd5());
						json.put("sizeType", content.getImage_type());
						json.put("file", filename);
					} else if (a == 2) {
						json = new JSONObject(content.getComment());
						json.put("imageType", content.getFormat());
						json.put("userID", userId);
						json.put("descoription", content.getDescoription());
						// Type 2 stores the original comment string as a "comment" field inside
						// the JSON that was parsed from that same string.
						json.put("comment", content.getComment());
						json.put("filename", content.getFilename());
						json.put("favoriteType", content.getFavoriteType());
						json.put("fileSize", content.getFileSize());
						json.put("fileMd5", content.getMd5());
						json.put("sizeType", content.getImage_type());
						json.put("file", filename);
					} else if (a == 3) {
						json = new JSONObject(content.getComment());
						json.put("filename", content.getFilename());
						json.put("favoriteType", content.getFavoriteType());
						json.put("fileMd5", content.getMd5());
						json.put("sizeType", content.getImage_type());
						json.put("file", filename);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A comment that is not valid JSON fails the add with kind 1, and nothing is
					// sent.
					listener.addTestMessageFavoriteFailed(1);
					return;
				}
				if (json != null) {
					// The inner message is serialized into the outer request's body; this is the
					// only place the add request is sent after an upload.
					o.addBody(new CinBody(json.toString()));
					request.addBody(o.toBytes());
					CinTransaction transaction = _client.createTransaction(request,
							Favoriteadd.this);
					transaction.sendRequest();
				}

			}
			
			@Override
			public void onUploadDoInBack(int progress) {
				// Upload progress is forwarded through favorit_isExist.
				listener.favorit_isExist(progress);
				
			}
			
			@Override
			public void onUploadFailed(String message) {
				// An upload failure produces two calls: favorit_UploadFailed with 1 and
				// addTestMessageFavoriteFailed with 23.
				listener.favorit_UploadFailed(1L);
				listener.addTestMessageFavoriteFailed(23);
				
			}
		});
		

		// Text, location and talk favorites have no file, so the request goes out at once with
		// size 0 and no upload.
		if (availableFileType == Collection_text
				|| availableFileType == Collection_location
				|| availableFileType == Collection_talk) {
			CinRequest request = new CinRequest((byte) 0x01);
			request.addHeader(new CinHeader((byte) 0x0D, (byte) 0x99));
			request.addHeader(new CinHeader((byte) 0x01, userId));

			CinMessage o = new CinMessage((byte) 0x01);
			o.addHeader(new CinHeader((byte) 0x27, availableFileType));
			o.addHeader(new CinHeader((byte) 0x28, 0L));
			JSONObject json = null;
			try {
				// The comment must already be JSON; if it is not, the method returns without
				// calling the listener.
				json = new JSONObject(content.getComment());
				json.put("favoriteType", content.getFavoriteType());
				json.put("sizeType", content.getImage_type());
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			o.addBody(new CinBody(json.toString()));
			request.addBody(o.toBytes());

			CinTransaction transaction = _client.createTransaction(request,
					this);
			transaction.sendRequest();
		} else {
			// Every other type uploads content's data first; the add request is then sent from
			// onUploadSuccess above.
			ChatRecord.getInstace().uploadFiles(content.getFilename(),
					content.getMd5(), content.getData(), userId,
					1, uploadMode);
		}
	}
	
	/**
	 * Sends event 0x9A with the favorite id in header 0x26; typeId is not sent. The reply's new
	 * version is reported through favorit_RemoveFavorite.
	 */
	public void RemoveFavorite(long favoriteId , long typeId , long userId){
		CinRequest request = new CinRequest((byte) 0x01);
		request.addHeader(new CinHeader((byte) 0x0D, (byte) 0x9A));
		request.addHeader(new CinHeader((byte) 0x01, userId));
		CinMessage o = new CinMessage((byte) 0x01);
		o.addHeader(new CinHeader((byte) 0x26, favoriteId));
		request.addBody(o.toBytes());
		CinTransaction transaction = _client.createTransaction(request,this);
		transaction.sendRequest();
	}

	/**
	 * 获取收藏列表
	 * */
	public void GetFavoriteList(long isFinished, long userId) {
		// The first argument is sent as the version in header 0x2C for type -1. It is also stored
		// in localVersion, so parseFavoriteList can stop early when the server's version equals
		// it.
		Collection_currMode = Collection_smiley;
		this.userId = userId;
		Favoriteadd.localVersion = isFinished;
		CinRequest request = new CinRequest((byte) 0x01);
		request.addHeader(new CinHeader((byte) 0x0D, (byte) 0x9B));
		CinMessage o = new CinMessage((byte) 0x01);
		o.addHeader(new CinHeader((byte) 0x2C, isFinished));
		o.addHeader(new CinHeader((byte) 0x27, -1L));
		request.addHeader(new CinHeader((byte) 0x01, userId));
		request.addBody(o.toBytes());
		CinTransaction transaction = _client.createTransaction(request, this);
		transaction.sendRequest();
	}

	/**
	 * 获取收藏列表
	 * */
	public void GetMoreFavoriteList(long favoriteId, long isFinished) {
		// Requests the page after favoriteId (header 0x26) for type -1; the reply goes to
		// parseMoreFavoriteList, which never compares against localVersion.
		Collection_currMode = Collection_smiley;
		Favoriteadd.localVersion = isFinished;
		CinRequest request = new CinRequest((byte) 0x01);
		request.addHeader(new CinHeader((byte) 0x0D, (byte) 0x9C));
		CinMessage o = new CinMessage((byte) 0x01);
		o.addHeader(new CinHeader((byte) 0x26, favoriteId));
		o.addHeader(new CinHeader((byte) 0x27, -1L));
		request.addHeader(new CinHeader((byte) 0x01, userId));
		request.addBody(o.toBytes());
		CinTransaction transaction = _client.createTransaction(request, this);
		transaction.sendRequest();
	}
	
	public void getMoreFavoriteVersionList(long favoriteId){
		// Same paged request as GetMoreFavoriteList, but with type 0 in header 0x27 and leaving
		// localVersion untouched.
		Collection_currMode = Collection_smiley;
		CinRequest request = new CinRequest((byte) 0x01);
		request.addHeader(new CinHeader((byte) 0x0D, (byte) 0x9C));
		CinMessage o = new CinMessage((byte) 0x01);
		o.addHeader(new CinHeader((byte) 0x26, favoriteId));
		o.addHeader(new CinHeader((byte) 0x27, 0L));
		request.addHeader(new CinHeader((byte) 0x01, userId));
		request.addBody(o.toBytes());
		CinTransaction transaction = _client.createTransaction(request, this);
		transaction.sendRequest();
	}
	
	/**
	 * Type of the body being parsed; because it is a field, a body without header 0x27 is handled
	 * as the type of the body before it.
	 */
	private long currentFavoriteType;
	
	/**
	 * A full list request like GetFavoriteList, but for type 0, with the mode set to
	 * Collection_Favorite.
	 */
	public void getFavoriteVersionList(long localVersion ,long userId){
		this.userId = userId;
		//localVersion为记录的最新的版本号
		Collection_currMode = Collection_Favorite;
		Favoriteadd.localVersion = localVersion;
		
		CinRequest request = new CinRequest((byte) 0x01);
		request.addHeader(new CinHeader((byte) 0x0D, (byte) 0x9B));
		
		CinMessage o = new CinMessage((byte) 0x01);
		//0x2c 为localVersion
		//0x27 为收藏的类型
		//0x01 为UserID
		o.addHeader(new CinHeader((byte) 0x2C, localVersion));
		o.addHeader(new CinHeader((byte) 0x27, 0L));
		request.addHeader(new CinHeader((byte) 0x01, userId));
		request.addBody(o.toBytes());
		CinTransaction transaction = _client.createTransaction(request, this);
		transaction.sendRequest();
	}

	/*--------------------------*CinTransaction接口实现*--------------------------*/

	@Override
	public void onResponseReceived(CinTransaction transaction) {
		// Only response code 0x80 counts as success; any other code goes to onSendFailed, so the
		// listener gets the same failure call as for a send error.
		if (transaction.response().isResponseCode((byte) 0x80)) {
			// Replies are told apart by the event byte of the original request; without that byte
			// there is nothing to dispatch on.
			if (transaction.request().Event == null) {
				return;
			}
			switch (transaction.request().Event.getValue()[0]) {
			case (byte) 0x99:// 增加收藏
				Favoriteacontent a = new Favoriteacontent();
				CinMessage message = CinMessageReader.parse(transaction
						.response().getBody().getValue());
				// Either header may be missing, and the fields then keep the previous add's
				// values, which the listener receives as they are.
				if (message.containsHeader((byte) 0x26)) {
					CinHeader hed = message.getHeader((byte) 0x26);
					favoriteId = hed.getInt64();
				}
				if (message.containsHeader((byte) 0x2C)) {
					CinHeader hed = message.getHeader((byte) 0x2C);
					favoriteVersion = hed.getInt64();
				}
				a.setFavoriteId(favoriteId);
				a.setFavoriteVersion(favoriteVersion);
				listener.addTestMessageFavoriteOK(favoriteId, favoriteVersion);
				break;
			case (byte) 0x9A:// 删除收藏
				try {
					CinMessage messageDelete = null;
					// A delete reply may have no body; the version then stays at its previous
					// value.
					if(transaction.response().getBody() != null){
						messageDelete = CinMessageReader.parse(transaction
								.response().getBody().getValue());
					}
					if (messageDelete != null && messageDelete.containsHeader((byte) 0x2C)) {
						CinHeader hed = messageDelete.getHeader((byte) 0x2C);
						favoriteVersion = hed.getInt64();
					}
					if(listener != null){
						listener.favorit_RemoveFavorite(favoriteVersion);
					}
				} catch (Exception e) {
					if(listener != null){
						listener.favorit_RemoveFavorite(favoriteVersion);
					}
				}
				break;
			case (byte) 0x9B:// 获取收藏列表
				parseFavoriteList(transaction);
				break;
			case (byte) 0x9C:// 获取分页收藏列表
				parseMoreFavoriteList(transaction);
				break;
			default:
				break;
			}
		} else {
			onSendFailed(transaction);
		}

	}

	private Favoriteacontent currentContent;

	/**
	 * 分页收藏列表
	 * 
	 * @param transaction
	 */
	private void parseMoreFavoriteList(CinTransaction transaction) {
		// Image-cache and custom-image directories under the app's external files dir; only the
		// image cache is created, when a -1 entry needs it.
		String imageCachePath = CoreContext.getInstance().getContext().getExternalFilesDir("") + File.separator + 
				"chatclient" + File.separator + "chatclient" + File.separator
				+ ".imageCahes";
		String diyImagePath = CoreContext.getInstance().getContext().getExternalFilesDir("") + File.separator + 
				"chatclient" + File.separator + "chatclient" + File.separator
				+ ".diyImages";
		// The response body is a serialized CinMessage; each of its bodies holds one favorite as a
		// nested message with a JSON body.
		CinMessage messageFavoriteList = CinMessageReader.parse(transaction
				.response().getBody().getValue());
		if (messageFavoriteList.containsHeader((byte) 0x2C)) {
			CinHeader hed = messageFavoriteList.getHeader((byte) 0x2C);
			favoriteVersion = hed.getInt64();
		}
		bodies = messageFavoriteList.getBodys();
		// An empty page ends paging: isFinished becomes 1, and the result list is reported as it
		// stands, without being cleared.
		if (bodies.size() == 0) {
			isFinished = 1;
			listener.getFavoriteListOK(arraryGetListimpl, isFinished);
			return;
		}
		if (messageFavoriteList.containsHeader((byte) 0x24)) {
			isFinished = messageFavoriteList.getHeader((byte) 0x24).getInt64();
		}
		// Clearing here drops entries left from any earlier reply, including entries still waiting
		// for a download.
		arraryGetList.clear();
		arraryGetListimpl.clear();
		currIndex = 0;
		for (int i = 0; i < bodies.size(); i++) {
			CinBody body = bodies.get(i);
			Favoriteacontent datass = new Favoriteacontent();
			CinMessage messageBody = CinMessageReader.parse(body.getValue());
			if (messageBody.containsHeader((byte) 0x26)) {
				datass.setFavoriteId(messageBody.getHeader((byte) 0x26)
						.getInt64());
			}
			// The header type selects the branch below, although most branches then overwrite
			// favoriteType from the JSON.
			if (messageBody.containsHeader((byte) 0x27)) {
				currentFavoriteType = messageBody.getHeader((byte) 0x27).getInt64();
				datass.setFavoriteType(currentFavoriteType);
			}
			if (messageBody.containsHeader((byte) 0x28)) {
				datass.setFileSize(messageBody.getHeader((byte) 0x28).getInt64());
			}
			bodyText = messageBody.getBody().getString();
			try {

				JSONObject json = new JSONObject(bodyText);
				// -1 entries take all fields from the JSON. An imageType of 0 selects the
				// custom-image directory; any other value selects the image cache, which is
				// created on demand.
				if (currentFavoriteType == -1) {
					int tempType = json.optInt("imageType");
					datass.setFormat(tempType);
					datass.setFavorit_userId(json.optLong("userID"));
					datass.setDescoription(json.optString("descoription"));
					datass.setComment(json.optString("comment"));
					datass.setFilename(json.optString("filename"));
					datass.setFavoriteType(json.optLong("favoriteType"));
					datass.setFileSize(json.optLong("fileSize"));
					datass.setMd5(json.optString("fileMd5"));
					datass.setImage_type(json.optInt("sizeType"));
					datass.setFavorit_flth(json.optString("file"));
					if(tempType == 0){
						datass.setDownloadPath(diyImagePath);
					}else{
						File temp =  new File(imageCachePath);
						if(!temp.exists()){
							temp.mkdirs();
						}
						datass.setDownloadPath(imageCachePath);
					}
					arraryGetList.add(datass);
				} else if (currentFavoriteType == Collection_text) {
					datass.setComment(bodyText);
					datass.setFavoriteType(json.optLong("favoriteType"));
					datass.setImage_type(json.optInt("sizeType"));
					arraryGetList.add(datass);

				} else if (currentFavoriteType == Collection_voice) {
					datass.setComment(bodyText);
					datass.setFilename(json.optString("filename"));
					datass.setFavoriteType(json.optLong("favoriteType"));
					// getString, unlike the opt calls, throws when fileMd5 is missing, so the
					// whole entry is dropped through the catch below.
					datass.setMd5(json.getString("fileMd5"));
					datass.setImage_type(json.optInt("sizeType"));
					// Voice and video read the file id from "fileID", while -1 and image entries
					// read it from "file".
					datass.setFavorit_flth(json.optString("fileID"));
					String path = favoritePath + ".audio/";
					// The download path is set only when prepareDir finds or creates the
					// directory; otherwise the entry keeps no path.
					if(prepareDir(path)){
						datass.setDownloadPath(path);
					}
					arraryGetList.add(datass);
				} else if (currentFavoriteType == Collection_video) {
					datass.setFormat(json.optInt("imageType"));
					datass.setFavorit_userId(json.optLong("userID"));
					datass.setDescoription(json.optString("descoription"));
					datass.setComment(bodyText);
					datass.setFilename(json.optString("filename"));
					datass.setFavoriteType(json.optLong("favoriteType"));
					datass.setFileSize(json.optLong("fileSize"));
					datass.setMd5(json.optString("fileMd5"));
					datass.setImage_type(json.optInt("sizeType"));
					datass.setFavorit_flth(json.optString("fileID"));
					// Video files go under the same ".audio/" subdirectory as voice.
					String path =  favoritePath + ".audio/";
					if(prepareDir(path)){
						datass.setDownloadPath(path);
					}
					arraryGetList.add(datass);
				} else if (currentFavoriteType == Collection_image) {
					datass.setComment(bodyText);
					datass.setFilename(json.optString("filename"));
					datass.setFavoriteType(json.optLong("favoriteType"));
					datass.setMd5(json.getString("fileMd5"));
					datass.setImage_type(json.optInt("sizeType"));
					datass.setFavorit_flth(json.optString("file"));
					String path = favoritePath + ".image/";
					if(prepareDir(path)){
						datass.setDownloadPath(path);
					}
					arraryGetList.add(datass);
				} else if (currentFavoriteType == Collection_talk) {
					datass.setComment(bodyText);
					datass.setFavoriteType(json.optLong("favoriteType"));
					datass.setImage_type(json.optInt("sizeType"));
					arraryGetList.add(datass);
				} else if (currentFavoriteType == Collection_location) {
					datass.setComment(bodyText);
					datass.setImage_type(json.optInt("sizeType"));
					datass.setFavoriteType(json.optLong("favoriteType"));
					arraryGetList.add(datass);
				}
			} catch (JSONException e) {
				// A body whose JSON fails is dropped with kind 0, and the loop moves on to the
				// next body, so one reply can produce both failure calls and a final list.
				listener.getFavoriteListFailed(0);
			}
		}
		// Walking backwards lets removal by index skip nothing. Entries whose stored type is 0
		// need no download and go straight to the result list, in reverse order. For example,
		// pending [t1, img, t2] leaves [img] pending and the result list as [t2, t1].
		for (int i = arraryGetList.size() - 1; i >= 0; i--) {
			if (arraryGetList.get(i).getFavoriteType() == 0) {
				arraryGetListimpl.add(arraryGetList.get(i));
				arraryGetList.remove(i);
			}
		}
		// With nothing to download, the list is reported at once; otherwise only the first
		// download starts here, and downloadCallback continues the chain.
		if (arraryGetList.size() == 0) {
			listener.getFavoriteListOK(arraryGetListimpl, isFinished);
		} else {
			ChatRecord.getInstace().setDownLoadCallback(downloadCallback);
			Favoriteacontent fContent = arraryGetList.get(0);
			// The entry is added to the result list as its download starts, before the download
			// has finished.
			currentContent = fContent;
			arraryGetList.remove(0);
			ChatRecord.getInstace().downloadFiles(fContent.getFavorit_userId(),fContent.getFilename(), 1,fContent.getFavorit_flth(), fContent.getDownloadPath());
			arraryGetListimpl.add(fContent);	
		}
	}

	/**
	 * 普通获取收藏列表
	 * @param transaction
	 */
	private void parseFavoriteList(CinTransaction transaction) {
		// Parses a list reply the same way as parseMoreFavoriteList; the only difference is the
		// version check below.
		String imageCachePath =CoreContext.getInstance().getContext().getExternalFilesDir("") + File.separator +
				"chatclient" + File.separator + "chatclient" + File.separator
				+ ".imageCahes";
		String diyImagePath = CoreContext.getInstance().getContext().getExternalFilesDir("") + File.separator +
				"chatclient" + File.separator + "chatclient" + File.separator + ".diyImages";
		CinMessage messageFavoriteList = CinMessageReader.parse(transaction
				.response().getBody().getValue());
		if (messageFavoriteList.containsHeader((byte) 0x2C)) {
			CinHeader hed = messageFavoriteList.getHeader((byte) 0x2C);
			favoriteVersion = hed.getInt64();
		}
		// A reply whose version equals the version the caller sent counts as up to date:
		// isFinished becomes 1, and the current result list is reported without parsing any
		// bodies.
		if (favoriteVersion == localVersion) {
			isFinished = 1;
			listener.getFavoriteListOK(arraryGetListimpl, isFinished);
			return;
		}
		bodies = messageFavoriteList.getBodys();
		if (bodies.size() == 0) {
			isFinished = 1;
			listener.getFavoriteListOK(arraryGetListimpl, isFinished);
			return;
		}
		if (messageFavoriteList.containsHeader((byte) 0x24)) {
			isFinished = messageFavoriteList.getHeader((byte) 0x24).getInt64();
		}
		arraryGetList.clear();
		arraryGetListimpl.clear();
		currIndex = 0;
		for (int i = 0; i < bodies.size(); i++) {
			CinBody body = bodies.get(i);
			Favoriteacontent datass = new Favoriteacontent();
			CinMessage messageBody = CinMessageReader.parse(body.getValue());
			if (messageBody.containsHeader((byte) 0x26)) {
				datass.setFavoriteId(messageBody.getHeader((byte) 0x26)
						.getInt64());
			}
			if (messageBody.containsHeader((byte) 0x27)) {
				currentFavoriteType = messageBody.getHeader((byte) 0x27)
						.getInt64();
				datass.setFavoriteType(currentFavoriteType);
			}
			if (messageBody.containsHeader((byte) 0x28)) {
				datass.setFileSize(messageBody.getHeader((byte) 0x28)
						.getInt64());
			}
			bodyText = messageBody.getBody().getString();
			try {

				JSONObject json = new JSONObject(bodyText);
				// -1 entries: all fields come from the JSON, and the imageType chooses between the
				// custom-image and cache directories, as in the paged parser.
				if (currentFavoriteType == -1) {
					int tempType = json.optInt("imageType");
					datass.setFormat(tempType);
					datass.setFavorit_userId(json.optLong("userID"));
					datass.setDescoription(json.optString("descoription"));
					datass.setComment(json.optString("comment"));
					datass.setFilename(json.optString("filename"));
					datass.setFavoriteType(json.optLong("favoriteType"));
					datass.setFileSize(json.optLong("fileSize"));
					datass.setMd5(json.optString("fileMd5"));
					datass.setImage_type(json.optInt("sizeType"));
					datass.setFavorit_flth(json.optString("file"));
					if(tempType == 0){
						datass.setDownloadPath(diyImagePath);
					}else{
						File temp =  new File(imageCachePath);
						if(!temp.exists()){
							temp.mkdirs();
						}
						datass.setDownloadPath(imageCachePath);
					}
					arraryGetList.add(datass);
				} else if (currentFavoriteType == Collection_text) {
					datass.setComment(bodyText);
					datass.setFavoriteType(json.optLong("favoriteType"));
					datass.setImage_type(json.optInt("sizeType"));
					arraryGetList.add(datass);

				} else if (currentFavoriteType == Collection_voice) {
					datass.setComment(bodyText);
					datass.setFilename(json.optString("filename"));
					datass.setFavoriteType(json.optLong("favoriteType"));
					// A missing fileMd5 makes getString throw, so the entry is dropped through the
					// catch below.
					datass.setMd5(json.getString("fileMd5"));
					datass.setImage_type(json.optInt("sizeType"));
					datass.setFavorit_flth(json.optString("fileID"));
					String path = favoritePath + ".audio/";
					if (prepareDir(path)) {
						datass.setDownloadPath(path);
					}
					arraryGetList.add(datass);
				} else if (currentFavoriteType == Collection_video) {
					datass.setFormat(json.optInt("imageType"));
					datass.setFavorit_userId(json.optLong("userID"));
					datass.setDescoription(json.optString("descoription"));
					datass.setComment(bodyText);
					datass.setFilename(json.optString("filename"));
					datass.setFavoriteType(json.optLong("favoriteType"));
					datass.setFileSize(json.optLong("fileSize"));
					datass.setMd5(json.optString("fileMd5"));
					datass.setImage_type(json.optInt("sizeType"));
					datass.setFavorit_flth(json.optString("fileID"));
					String path = favoritePath + ".audio/";
					if (prepareDir(path)) {
						datass.setDownloadPath(path);
					}
					arraryGetList.add(datass);

				} else if (currentFavoriteType == Collection_image) {
					datass.setComment(bodyText);
					datass.setFilename(json.optString("filename"));
					datass.setFavoriteType(json.optLong("favoriteType"));
					datass.setMd5(json.getString("fileMd5"));
					datass.setImage_type(json.optInt("sizeType"));
					datass.setFavorit_flth(json.optString("file"));
					String path = favoritePath + ".image/";
					if (prepareDir(path)) {
						datass.setDownloadPath(path);
					}
					arraryGetList.add(datass);

				} else if (currentFavoriteType == Collection_talk) {
					datass.setComment(bodyText);
					datass.setFavoriteType(json.optLong("favoriteType"));
					datass.setImage_type(json.optInt("sizeType"));
					arraryGetList.add(datass);
				} else if (currentFavoriteType == Collection_location) {
					datass.setComment(bodyText);
					datass.setImage_type(json.optInt("sizeType"));
					datass.setFavoriteType(json.optLong("favoriteType"));
					arraryGetList.add(datass);
				}
			} catch (JSONException e) {
				// The failed body is skipped with kind 0, and parsing continues with the next
				// body.
				listener.getFavoriteListFailed(0);
			}
		}
		// Entries whose stored type is 0 move straight to the result list in reverse order; the
		// rest stay pending for download.
		for (int i = arraryGetList.size() - 1; i >= 0; i--) {
			if (arraryGetList.get(i).getFavoriteType() == 0) {
				arraryGetListimpl.add(arraryGetList.get(i));
				arraryGetList.remove(i);
			}
		}
		if (arraryGetList.size() == 0) {
			listener.getFavoriteListOK(arraryGetListimpl, isFinished);
		} else {
			// The callback is registered before the first download starts, so that download's
			// result reaches the chain.
			ChatRecord.getInstace().setDownLoadCallback(downloadCallback);
			Favoriteacontent fContent = arraryGetList.get(0);
			currentContent = fContent;
			arraryGetList.remove(0);
			ChatRecord.getInstace().downloadFiles(fContent.getFavorit_userId(),fContent.getFilename(), 1,fContent.getFavorit_flth(), fContent.getDownloadPath());
			arraryGetListimpl.add(fContent);
		}
	}
	
	/**
	 * Accepts only a non-null path ending in File.separator: "/data/fav/.image/" passes, while
	 * "/data/fav/.image" returns false without touching the disk. An existing path returns true;
	 * otherwise the result is what mkdirs returns.
	 */
	public static boolean prepareDir(String dir) {
		if (dir == null) {
			return false;
		}

		if (!dir.endsWith(File.separator)) {
			return false;
		}

		boolean ret = true;

		File file = new File(dir);

		if (!file.exists()) {
			ret = file.mkdirs();
		}
		return ret;
	}

	public String getFavoriteDownloadFileName(){
		return "";
	}

	@Override
	public void onSendFailed(CinTransaction transaction) {

		// Without the request's event byte there is no way to tell which call failed.
		if (transaction.request().Event == null) {
			return;
		}
		byte key = transaction.request().Event.getValue()[0];
		switch (key) {
		case (byte) 0x99:// 增加收藏
			// The byte is sign-extended when passed as an int, so an add failure arrives as -103
			// (0x99) and a delete failure as -102 (0x9A).
			listener.addTestMessageFavoriteFailed(key);
			break;
		case (byte) 0x9A:// 删除收藏
			listener.removeFavoriteWithFavoriteIdFailed(key);
			break;
		// -101 and -100 are 0x9B and 0x9C as signed bytes, the full and paged list requests; both
		// paging calls end up in the -100 case.
		case -101:// 获取收藏列表
			listener.getFavoriteListFailed(key);
			break;
		case -100:// 获取分页收藏列表
			listener.getMoreFavoriteListLastFavoriteIdFailed(key);
			break;
		default:
			break;
		}

	}

	@Override
	public void onTimeout(CinTransaction transaction) {
		// Every timeout is reported the same way, with 1, whatever request it belongs to.
		listener.favorit_TimeOut(1L);

	}

	/**
	 * 传递路径
	 * */
	public void setFavoriteDownloadPath(String path) {
		this.favoritePath = path;

	}
	/**
	 * Reads the whole file into memory in 1000-byte chunks; exceptions from opening or reading
	 * propagate to the caller.
	 */
	public  byte[] getBytes(String filePath) throws Exception{
		File file =new File(filePath);
		FileInputStream fis =new FileInputStream(file);
		ByteArrayOutputStream bos =new ByteArrayOutputStream(1000);
		byte[] b=new byte[1000];
		int n;
		while((n=fis.read(b))!=-1)
		{
			bos.write(b, 0, n);      
		}
		fis.close();
		bos.close();
		return bos.toByteArray();
	}
}
