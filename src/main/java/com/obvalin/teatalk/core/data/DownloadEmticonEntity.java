/*
 * Downloads emoticon store files, where type selects both the target path and the CoreService
 * notices. Per the documented codes, 1 is a thumbnail, 2 a package zip, 4 a detail image, 5 a
 * single emoticon and 6 a panel thumbnail. Successful confirms publish byte progress, failures
 * update stored status for packages and single emoticons, and a finished package zip is handed to
 * EmoticonPkgInstallThread.
 */
package com.obvalin.teatalk.core.data;

import android.os.Bundle;

import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.core.EmoticonPkgInstallThread;
import com.obvalin.teatalk.database.dao.EmoticonDAO;
import com.obvalin.teatalk.database.dao.EmoticonPackageDAO;
import com.obvalin.teatalk.model.EmoticonPackageBean;
import com.obvalin.teatalkavsdk.service.CoreService;

public class DownloadEmticonEntity extends DownloadBaseEntity {

	private int type;
	private long packageId;
	private Bundle extras;
	
	public DownloadEmticonEntity(int type,long packId,String token,int totalSize,String filePath) {
		mFileId = token;
		mFileSize = totalSize;
		this.type = type;
		// An explicit path wins; otherwise types 1, 2, 4 and 5 derive one, so type 2 with token
		// abc gives DIR_EMOTICON + "abc.zip". Other types without a path leave mFilePath unset.
		if(filePath != null){
			mFilePath = filePath;
		}else{
			if (type == 1) {
				mFilePath = EmoticonPackageBean.getThumbPath(packId);
			} else if (type == 2) {
				mFilePath = DirectoryBuilder.DIR_EMOTICON + token + ".zip";
			}else if (type == 4) {
				mFilePath = EmoticonPackageBean.getDescImgPath(packId);
			}else if(type == 5){
				mFilePath = DirectoryBuilder.DIR_EMOTICON_SINGLE + token;
			}
		}
		packageId = packId;
		// The token and the package id, under KEY, go out with every notice.
		extras = new Bundle();
		extras.putString("token",token);
		extras.putLong("KEY", packId);
	}

	@Override
	public void onConfirmResult(boolean result,String token) {
		super.onConfirmResult(result, token);
		if(result){//如果成功,则通知下载进度
			// Progress is sent only for types 2 and 5, and only once bytes have arrived, with the
			// byte count under index in a copied Bundle.
			if (mReceiveSize > 0){
				if (type == 2){
					Bundle b = (Bundle)extras.clone();
					b.putInt("index", mReceiveSize);
					CoreService.sendToMain("NOTIFY_EMOTICON_DOWNLOAD_STATUS", 1048577, b);
				}else if(type == 5){
					Bundle b = (Bundle)extras.clone();
					b.putInt("index", mReceiveSize);
					CoreService.sendToMain("NOTIFY_SINGLE_EMOTICON_DOWNLOAD", 1048577, b);
				}
			}
		}else{
			// On failure, type 2 sets the package status to 5 and type 5 sets the emoticon status
			// to 3. Types 2 and 4 send the stored extras rather than a copy.
			if(type == 2){
				//触发下载表情包失败事件
				CoreService.sendToMain("NOTIFY_EMOTICON_DOWNLOAD_STATUS", 1048580, extras);
				EmoticonPackageDAO.updateStatusMy(CoreContext.getInstance().getContext().getContentResolver(),packageId,5);
			}else if(type == 4){
				//触发下载表情包动态图片失败事件
				CoreService.sendToMain("NOTIFY_EMOTICON_GET_IMAGE", 1048580, extras);
			}else if(type == 5){
				//触发下载单个表情失败事件
				EmoticonDAO.updateStatus(CoreContext.getInstance().getContext().getContentResolver(),mFileId, 3);
				CoreService.sendToMain("NOTIFY_SINGLE_EMOTICON_DOWNLOAD", 1048580, (Bundle)extras.clone());
			}
			
		}
	}

	@Override
	public void onFileDownloadOk() {
		super.onFileDownloadOk();
		// super has already closed the stream and removed the entry. Type 5 then sets the emoticon
		// status to 2, and type 2 starts installing from the downloaded zip path.
		if (type == 4){
			CoreService.sendToMain("NOTIFY_EMOTICON_GET_IMAGE", 1048579, extras);
		}else if(type == 2){
			CoreService.sendToMain("NOTIFY_EMOTICON_DOWNLOAD_STATUS", 1048579, extras);
			//安装表情包
			EmoticonPkgInstallThread m = new EmoticonPkgInstallThread(packageId,mFilePath);
			m.start();
		}else if(type == 1){
			CoreService.sendToMain("NOTIFY_EMOTICON_GET_THUMB", 1048579, extras);
		}else if (type == 5){
			EmoticonDAO.updateStatus(CoreContext.getInstance().getContext().getContentResolver(),mFileId, 2);
			CoreService.sendToMain("NOTIFY_SINGLE_EMOTICON_DOWNLOAD", 1048579, (Bundle)extras.clone());
		}else if(type == 6){
			CoreService.sendToMain("NOTIFY_EMOTICON_PANEL_THUMB", 1048579, extras);
		}
	}

	@Override
	public void onServerNotExist(String index) {
		// A missing server file is treated as a failed confirm, so the type-specific failure
		// notices and status updates run and super removes the entry.
		onConfirmResult(false, index);
	}
	
}
