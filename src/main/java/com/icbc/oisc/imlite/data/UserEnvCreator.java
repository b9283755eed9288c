/*
 * Computes, for one logged-in user id, the absolute directory paths and per-user settings names
 * the app uses, stores them in public static fields, and creates the directories on storage.
 * initFolderPaths must run before createFolders or before any field is read, because every field
 * starts as null. createFolders then prepares the paths in a fixed order and stops at the first
 * failure. resetFolders clears part of this state. All state lives in static fields, so the single
 * instance from getInstance and any code reading the fields directly see the same values.
 */
package com.icbc.oisc.imlite.data;

import com.icbc.oisc.constant.Constant_Properties;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.FileUtils;
import com.icbc.oisc.utils.SdcardUtils;

import java.io.File;

/**
 *<p>使用说明：单例类，用来创建当前登录用户目录信息</p>
 */
public class UserEnvCreator {
      //sd卡存储路径
     public static String ABS_SD_BASE_DIR = null,                   
                          ABS_PRIVATE_BASE_DIR = null, //data路径    
                          ABS_DATA_GIF_DIR = null, //data下gif路径
                          ABS_ANNEX_DIR = null,   
                          ABS_AUDIO_DIR = null,
                          ABS_CRASH_DIR = null,
                          ABS_FILE_DIR = null,
                          ABS_IMAGE_DIR = null,
                          ABS_ADVERTISE_DIR = null,
                          ABS_MAINTHUMB_FILEPATH = null,
                          ABS_FETION_FILEPATH = null,
                          ABS_CAMERA_DIR = null,
                          ABS_DATAFLOW_SETTING_FILE_PATH = null,
                          ABS_APP_MANAGER__SETTING_FILE_PATH = null,
                          ABS_FETION_NOTICE_SETTING_FILE_PATH = null,
                          ABS_REPORT_SETTING_FILE_PATH =  null,
                          ABS_THEME_SETTING_FILE_PATH =  null,
                          ABS_DOWNLOAD_IMAGE = null,
                          ABS_ADVERTISE_REPORT_SETTING_FILE_PATH = null,
                          ABS_USER_SETTING_FILE_PATH = null, 
                          ABS_USER_SERVER_ADDRESS_FILE_PATH = null;
    //名片，每个子目录存放相应的头像, 分组或多人会话或名片中的三个头像类型
     public static String ABS_USER_CARD = null, 
                          ABS_USER_CARD_Portrait = null,
                          ABS_USER_CARD_GROUP_Portrait = null,
                          ABS_USER_CARD_Portrait_Employee = null,
                          ABS_MEDIASTORE_PATH = null,
                          ABS_EMOTICON_DIR = null; //社区表情
     
     /**
      * Emoticon paths are built under the shared base directory rather than the per-user one, and
      * resetFolders leaves them, like the user-card paths above, untouched.
      */
     public static String ABS_EMOTICON_BASE_PATH = null,    //通用表情根目录
                          ABS_EMOTICONPKG_PATH = null,      //表情包压缩文件
                          ABS_EMOTICONPKG_THUMBPATH = null, //表情包封面
                          ABS_EMOTICONPKG_PANELPATH = null, //选中表情
                          ABS_EMOTICONPKG_DESCIMG_PATH = null,//描述表情
                          ABS_EMOTICONPKG_UNZIP_PATH = null;  //解压表情包
                          
     /**
      * Created lazily by getInstance; the path fields are static, so this object carries no state
      * of its own.
      */
     private static UserEnvCreator mUserEnvCreatorInstance;
     
     /**
      * Private, so getInstance is the only way to obtain an instance.
      */
     private UserEnvCreator(){}
     
     /**
      * Creates the instance on the first call without any locking and returns that same object on
      * every later call.
      */
     public static UserEnvCreator getInstance(){
         if(mUserEnvCreatorInstance == null){
        	 mUserEnvCreatorInstance = new UserEnvCreator();  
         }
         return mUserEnvCreatorInstance;
     }
     
     /**
      * Fills the path fields from userId; statements that read ABS_SD_BASE_DIR, ABS_USER_CARD or
      * ABS_EMOTICON_BASE_PATH must stay after the statement that sets them. Calling it again for
      * another user overwrites every field it sets.
      */
     public void initFolderPaths(long userId) {//构造SD卡的存储路径--文件路径

         String userIdTemp = String.valueOf(userId);
         // replace swaps every occurrence of the token, so for userId 12345 the directory name
         // gets 12345 wherever the template has %_ACCOUNT_ID_%; a template without the token would
         // give every user the same directory.
         String tempUserDir = Constant_Properties.BASE_DIR
        		 .replace("%_ACCOUNT_ID_%", userIdTemp);
        
         // Ends with File.separator, and the child directories below are appended to it directly.
         this.ABS_SD_BASE_DIR =  SdcardUtils.getSandBoxPathWithFileSeparators()
                               + tempUserDir + File.separator;
         
         // Per-user copy under the app's internal files directory, which needs ContextHelper to
         // hold a context already.
         this.ABS_PRIVATE_BASE_DIR = ContextHelper.getContext().getFilesDir().getPath() 
        		                     + File.separator + tempUserDir + File.separator;
         
         // Fixed icbcim/gif folder under the internal files directory; it does not depend on
         // userId.
         this.ABS_DATA_GIF_DIR = ContextHelper.getContext().getFilesDir().getPath() 
                            + File.separator + "icbcim" + File.separator + "gif" + File.separator;
         
         // Camera folder under the shared base directory, not under the per-user one.
         this.ABS_CAMERA_DIR = SdcardUtils.getSandBoxPathWithFileSeparators() + Constant_Properties.BASE_ICBCIM_DIR
                                  + Constant_Properties.CAMERA_DIR;
         
         // The user-card folder and its three portrait subfolders hang off the per-user SD base,
         // so they must be built after it.
         this.ABS_USER_CARD = ABS_SD_BASE_DIR + Constant_Properties.USER_CARD;
         this.ABS_USER_CARD_Portrait = ABS_USER_CARD + Constant_Properties.USER_CARD_PORTRAIT;
         this.ABS_USER_CARD_GROUP_Portrait = ABS_USER_CARD + Constant_Properties.USER_CARD_GROUP_PORTRAIT;
         this.ABS_USER_CARD_Portrait_Employee = ABS_USER_CARD + Constant_Properties.USER_CARD_EMPLOYEE_PORTRAIT;
         
         // Per-user media and data folders, each a constant appended to the SD base.
         this.ABS_ANNEX_DIR = ABS_SD_BASE_DIR + Constant_Properties.ANNEX_DIR;
         this.ABS_AUDIO_DIR = ABS_SD_BASE_DIR + Constant_Properties.AUDIO_DIR;
         this.ABS_CRASH_DIR = ABS_SD_BASE_DIR + Constant_Properties.CRASH_DIR;
         this.ABS_FILE_DIR = ABS_SD_BASE_DIR + Constant_Properties.FILE_DIR;
         this.ABS_IMAGE_DIR = ABS_SD_BASE_DIR + Constant_Properties.IMAGE_DIR;
         this.ABS_ADVERTISE_DIR = ABS_SD_BASE_DIR + Constant_Properties.ADVERTISE_DIR;
         
         //下载大图到此目录
         this.ABS_DOWNLOAD_IMAGE = SdcardUtils.getSandBoxPathWithFileSeparators()
        		                    + Constant_Properties.BASE_ICBCIM_DIR 
        		                    + Constant_Properties.DOWNLOAD_IMAGE_DIR;
         
         this.ABS_FETION_FILEPATH = this.ABS_SD_BASE_DIR + Constant_Properties.IM_FILEPATH;
         // Main thumbnails go under the private internal base, not the SD base.
         this.ABS_MAINTHUMB_FILEPATH = this.ABS_PRIVATE_BASE_DIR + Constant_Properties.MAINTHUMB_FILEPATH;
         this.ABS_EMOTICON_DIR = this.ABS_SD_BASE_DIR + Constant_Properties.EMOTICON_FILEPATH;
         //App:设置参数
         this.ABS_DATAFLOW_SETTING_FILE_PATH = "data_flow_setting_%_ACCOUNT_ID_%"
        		                             .replace("%_ACCOUNT_ID_%", userIdTemp);
         // Settings entries are plain names, not paths: the user id is substituted into a fixed
         // template, so userId 42 gives app_manager_setting_42, and the data-flow name above
         // follows the same form.
         this.ABS_APP_MANAGER__SETTING_FILE_PATH = "app_manager_setting_%_ACCOUNT_ID_%"
        		                               .replace("%_ACCOUNT_ID_%", userIdTemp);
         this.ABS_FETION_NOTICE_SETTING_FILE_PATH = "im_notice_setting_%_ACCOUNT_ID_%"
        		                              .replace("%_ACCOUNT_ID_%", userIdTemp);
         // No underscore precedes the id here, so userId 42 gives report_setting42; the advertise
         // report name below has the same form.
         this.ABS_REPORT_SETTING_FILE_PATH = "report_setting%_ACCOUNT_ID_%"
        		                              .replace("%_ACCOUNT_ID_%", userIdTemp);
         this.ABS_ADVERTISE_REPORT_SETTING_FILE_PATH = "report_advertise_setting%_ACCOUNT_ID_%"
        		                              .replace("%_ACCOUNT_ID_%", userIdTemp);
         
         this.ABS_THEME_SETTING_FILE_PATH = "theme_setting_%_ACCOUNT_ID_%"
        		                             .replace("%_ACCOUNT_ID_%", userIdTemp);
         
         this.ABS_USER_SETTING_FILE_PATH = "user_setting_%_ACCOUNT_ID_%"
        		                             .replace("%_ACCOUNT_ID_%", userIdTemp);
         
         this.ABS_USER_SERVER_ADDRESS_FILE_PATH  = "user_server_address_%_ACCOUNT_ID_%"
        		                             .replace("%_ACCOUNT_ID_%", userIdTemp);
         
         
         //构造表情相关路径
         this.ABS_EMOTICON_BASE_PATH = SdcardUtils.getSandBoxPathWithFileSeparators() 
         		                       + Constant_Properties.BASE_ICBCIM_DIR  
        		                       + Constant_Properties.EMOTICON_COMMON_DIR;
         // These five share ABS_EMOTICON_BASE_PATH, set just above, so they must follow it.
         this.ABS_EMOTICONPKG_PATH   =  this.ABS_EMOTICON_BASE_PATH + Constant_Properties.EMOTICON_PACKAGE_DIR;
         this.ABS_EMOTICONPKG_THUMBPATH =  this.ABS_EMOTICON_BASE_PATH + Constant_Properties.EMOTICON_THUMB;
         this.ABS_EMOTICONPKG_PANELPATH =  this.ABS_EMOTICON_BASE_PATH + Constant_Properties.EMOTICON_PANEL;
         this.ABS_EMOTICONPKG_DESCIMG_PATH =  this.ABS_EMOTICON_BASE_PATH + Constant_Properties.EMOTICON_DESC_IMG;
         this.ABS_EMOTICONPKG_UNZIP_PATH =  this.ABS_EMOTICON_BASE_PATH + Constant_Properties.EMOTICON_PACKAGE_UNZIP_DIR;
         // Appends the literal folder icbcimlite/ to the per-user SD base.
         this.ABS_MEDIASTORE_PATH  = this.ABS_SD_BASE_DIR  + "icbcimlite/";
     
     }
     
     /**
      * <p>方法用途: 创建目录, 目录存在，则不创建, 否则创建 </p>
      * @return 全部目录均准备好时返回true
      */
     public boolean createFolders() {  //创建文件夹
 
         // && short-circuits: once a prepareDir call returns false, the remaining directories are
         // not attempted and the method returns false. The fields hold null until initFolderPaths
         // has run.
         return FileUtils.prepareDir(ABS_SD_BASE_DIR) 
        		 && FileUtils.prepareDir(ABS_ANNEX_DIR)
                 && FileUtils.prepareDir(ABS_AUDIO_DIR)
                 && FileUtils.prepareDir(ABS_CRASH_DIR)
                 && FileUtils.prepareDir(ABS_FILE_DIR)
                 && FileUtils.prepareDir(ABS_IMAGE_DIR)
                 && FileUtils.prepareDir(ABS_ADVERTISE_DIR)
                 && FileUtils.prepareDir(ABS_MAINTHUMB_FILEPATH)
                 && FileUtils.prepareDir(ABS_FETION_FILEPATH)
                 && FileUtils.prepareDir(ABS_PRIVATE_BASE_DIR)
                 && FileUtils.prepareDir(ABS_DOWNLOAD_IMAGE)
                 && FileUtils.prepareDir(ABS_CAMERA_DIR)
                 && FileUtils.prepareDir(ABS_EMOTICON_DIR)
                 && FileUtils.prepareDir(ABS_EMOTICON_BASE_PATH)
                 && FileUtils.prepareDir(ABS_EMOTICONPKG_PATH)
                 && FileUtils.prepareDir(ABS_EMOTICONPKG_THUMBPATH)
                 && FileUtils.prepareDir(ABS_EMOTICONPKG_PANELPATH)
                 && FileUtils.prepareDir(ABS_EMOTICONPKG_DESCIMG_PATH)
                 && FileUtils.prepareDir(ABS_EMOTICONPKG_UNZIP_PATH)
				 && FileUtils.prepareDir(ABS_USER_CARD)
				 && FileUtils.prepareDir(ABS_USER_CARD_Portrait)
				 && FileUtils.prepareDir(ABS_USER_CARD_GROUP_Portrait)
				 && FileUtils.prepareDir(ABS_USER_CARD_Portrait_Employee)
                 && FileUtils.prepareDir(ABS_MEDIASTORE_PATH )
                 ;

     }
     
     /**
      * Nulls the SD and private bases, the per-user folders and the settings names; the gif,
      * download, user-card, media store, advertise report and emoticon fields keep their previous
      * values until initFolderPaths runs again.
      */
     public void resetFolders() {
         // reset user specific folder paths
         ABS_SD_BASE_DIR = null;

         ABS_PRIVATE_BASE_DIR = null;

         ABS_ANNEX_DIR = null;
         ABS_AUDIO_DIR = null;
         ABS_CRASH_DIR = null;
         ABS_FILE_DIR = null;
         ABS_IMAGE_DIR = null;
         ABS_ADVERTISE_DIR = null;
         ABS_MAINTHUMB_FILEPATH = null;
         ABS_FETION_FILEPATH = null;
         ABS_CAMERA_DIR = null;
         // Settings names are cleared along with the directories, so initFolderPaths has to run
         // again before they are read.
         ABS_DATAFLOW_SETTING_FILE_PATH = null;
         ABS_APP_MANAGER__SETTING_FILE_PATH = null;
         ABS_FETION_NOTICE_SETTING_FILE_PATH = null;
         ABS_REPORT_SETTING_FILE_PATH = null;
         ABS_THEME_SETTING_FILE_PATH = null;
         ABS_USER_SETTING_FILE_PATH = null;
         ABS_USER_SERVER_ADDRESS_FILE_PATH = null;
                   
         
     }

}
