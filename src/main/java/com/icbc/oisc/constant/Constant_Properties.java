/*
 * Names the per-account settings files and the storage folder segments. Settings-file templates
 * carry the placeholder held in ACCOUNT_ID_REG, so each account can get its own file. For example,
 * replacing the placeholder in SYSTEM_SETTING_FILE_NAME with an account ID of 42 gives
 * system_setting_42. Folder segments end in File.separator so they can be concatenated directly.
 * BASE_DIR is the exception, since it ends without a separator and needs one before a segment is
 * appended. On Android, where the separator is "/", BASE_DIR + "/" + USER_CARD +
 * USER_CARD_PORTRAIT yields icbcimlite/icbcimlite/usercard/portrait/.
 */
package com.icbc.oisc.constant;

import java.io.File;

/**
 * The two report templates have no underscore before the placeholder, unlike the other templates,
 * so a substituted ID follows "setting" directly.
 */
public class Constant_Properties {
    /**
     * 系统配置名称
     */
    public static final String SYSTEM_SETTING_FILE_NAME = "system_setting_%_ACCOUNT_ID_%";
    /**
     * This name has no placeholder, so all accounts share this one configuration file.
     */
    public static final String SYSTEM_COMMON_CONFIG_FILE_NAME = "system_common_config";
    /**
     * 上次版本配置名称
     */
    public static final String LAST_VERSION_SETTING_NAME = "tanzhi_sharedpreferences";
    /**
     * 用户配置名称
     */
    public static final String USER_SETTING_FILE_NAME = "user_setting_%_ACCOUNT_ID_%";
    /**
     * 消息提醒 配置名称
     */
    public static final String IM_NOTICE_SETTING_FILE_NAME = "im_notice_setting_%_ACCOUNT_ID_%";

    /**
     * 应用管理 配置名称
     */
    public static final String APP_MANAGER_SETTING_FILE_NAME = "app_manager_setting_%_ACCOUNT_ID_%";

    /**
     * 流量设置 配置名称
     */
    public static final String DATA_FLOW_SETTING_FILE_NAME = "data_flow_setting_%_ACCOUNT_ID_%";

    /**
     * 广告设置
     */
    public static final String REPORT_ADVERTISE_SETTING_FILE_NAME = "report_advertise_setting%_ACCOUNT_ID_%";

    /**
     * 举报设置
     */
    public static final String REPORT_SETTING_FILE_NAME = "report_setting%_ACCOUNT_ID_%";

    /**
     * 皮肤 配置名称
     */
    public static final String THEME_SETTING_FILE_NAME = "theme_setting_%_ACCOUNT_ID_%";
    /**
     * 服务器地址 配置名称
     */
    public static final String USER_SERVER_ADDRESS_FILE_NAME = "user_server_address_%_ACCOUNT_ID_%";

    /**
     * 用户ID占位符
     */
    public static final String ACCOUNT_ID_REG = "%_ACCOUNT_ID_%";

    /**
     * 动态前缀使用，用于定位icbcimlite文件夹
     */
    public static final String BASE_ICBCIM_DIR = "icbcimlite" + File.separator;


    /**
     * 文件所在文件夹 前缀
     */
    public static final String BASE_DIR = "icbcimlite" + File.separator + "icbcimlite";
    /**
     * 名片所在文件夹
     */
    public static final String USER_CARD = "usercard" + File.separator;

    /**
     * 头像路径
     */
    public static final String USER_CARD_PORTRAIT = "portrait" + File.separator;

    /**
     * 群组头像存放路径
     */
    public static final String USER_CARD_GROUP_PORTRAIT = "gportrait" + File.separator;

    /**
     * 客户经理头像存放路径
     */
    public static final String USER_CARD_EMPLOYEE_PORTRAIT = "eportrait" + File.separator;

    /**
     * 附件所在文件夹
     */
    public static final String ANNEX_DIR = "annex" + File.separator;

    /**
     * 语音文件所在文件夹
     */
    public static final String AUDIO_DIR = "audio" + File.separator;

    /**
     * 日志和崩溃文件所在文件夹
     */
    public static final String CRASH_DIR = "crash" + File.separator;

    /**
     * 文件所在文件夹
     */
    public static final String FILE_DIR = "file" + File.separator;

    /**
     * 图片文件使用
     */
    public static final String IMAGE_DIR = ".image" + File.separator;

    /**
     * 广告文件所在文件夹
     */
    public static final String ADVERTISE_DIR = ".advertise" + File.separator;


    /**
     * 图片下载使用
     */
    public static final String DOWNLOAD_IMAGE_DIR = "im_download" + File.separator;

    /**
     * 相机拍摄的照片路径
     */
    public static final String CAMERA_DIR = "camera" + File.separator;

    /**
     * 存放主页面头像
     */
    public static final String MAINTHUMB_FILEPATH = "mainportrait" + File.separator;

    /**
     * im文件路径
     */
    public static final String IM_FILEPATH = ".im" + File.separator;

    /**
     * im表情直接使用存放路径
     */
    public static final String EMOTICON_COMMON_DIR = ".emoticon_common" + File.separator;

    /**
     * im表情包路径
     */
    public static final String EMOTICON_PACKAGE_DIR = "zip" + File.separator;

    /**
     * im表情包解压目录
     */
    public static final String EMOTICON_PACKAGE_UNZIP_DIR = "unzip" + File.separator;

    /**
     * im表情包中缩略图路径
     */
    public static final String EMOTICON_THUMB = ".thumb" + File.separator;

    /**
     * im表情包中描述图路径
     */
    public static final String EMOTICON_DESC_IMG = ".desc_icon" + File.separator;

    /**
     * im表情板块
     */
    public static final String EMOTICON_PANEL = ".panel" + File.separator;

    /**
     * im表情存放路径
     */
    public static final String EMOTICON_FILEPATH = ".emoticon" + File.separator;

}
