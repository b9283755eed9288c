/*
 * Holds feature switches as static methods returning fixed values, read by SDKApp.initialize_sdk
 * to choose which modules to start. A few switches are derived from others rather than fixed, so
 * changing isZhaoHang or isShouJiYinHang changes them too.
 */
package com.obvalin.teatalkavsdk;

import com.dalnetix.cinclientsocial.brokers.MessageBroker;

/*
* 类名称:SDKProfile
* 类描述: 所有的初始化参数配置文件都在这里进行
*/
public class SDKProfile {

	
	/**
	 * 判断是否加载音视频组件
	 */
	public static boolean isVoipEnabled() {
		return true;
	}
	
	/**
	 * 判断是否可以加载通讯录组件
	 */
	public static boolean isContactsEnabled() {
		return true;
	}
	
	/**
	 * 判断是否可以加载群组组件
	 */
	public static boolean isGroupEnabled() {
		// With isShouJiYinHang returning false, groups are enabled.
		return !isShouJiYinHang() ;
	}
	
	/**
	 * 是否收集手机通讯录电话号码
	 */
	public static boolean isPhonebookUploadEnabled() {
		return false;
	}
	
	/**
	 * 判断是否可以加载组织架构组件
	 */
	public static boolean isOrganizeEnabled() {
		return true;
	}
	/**
	 * 判断是否可以加载组织通知组件
	 */
	public static boolean isOrganizeNotifyEnabled() {
		return true;
	}	
	/**
	 * 判断是否可以加载公众号组件
	 */
	public static boolean isPublicEnabled() {
		return true;
	}
	
	/**
	 * 是否同步联系人
	 */
	public static boolean isLoadContactsEnabled() {
		return true;
	}
	
	/**
	 * 判断是否可以加载社交圈组件
	 */
	public static boolean isSocialEnabled() {
		return true;
	}	
	
	/**
	 * 判断是否可以加载企业组件
	 */
	public static boolean isEnterprizeEnabled() {
		return false;
	}	
	
	/**
	 * 判断是否加载收藏夹功能组件
	 */
	public static boolean isFavoriteMsgEnabled() {
		return true;
	}		
	
	/**
	 * 判断是否加载埋点功能组件
	 */
	public static boolean isBuriedPointEnabled() {
		return true;
	}	
	public static boolean isZhaoHang(){
		return false;
	}
	public static boolean isShouJiYinHang(){
		return false;
	}
	
	/**
	 * 判断是否设置权限启用
	 */
	public static boolean isSettingMsgAndPaws() {
		return true;
	}	
	
	/**
	 * 是否仅使用手机号码
	 */
	public static boolean isMobileNumberOnly() {
		return false;
	}
	
	/**
	 * 消息加密模式，默认不加密
	 */
	public static boolean isEncriptEnabled(){
		return false;
	}
	/**
	 * 是否收藏联系人
	 */
	public static boolean isFavorContactsEnabled(){
		return false;
	}
	/**
	 * 是否收藏消息
	 */
	public static boolean isFavorMessageEnabled(){
		return true;
	}
	/**
	 * 是否获取定向推送邮件通知
	 */
	public static boolean isGetEMailNotification(){
		// Follows isZhaoHang, so it is false with the current value.
		return isZhaoHang();
	}
	/**
	 * 是否获取收藏夹通过服务器同步
	 */
	public static boolean isSyncFavor(){
		// Turns on only when isZhaoHang is true and isShouJiYinHang is false; with both false now,
		// it is off.
		return isZhaoHang() && !isShouJiYinHang();
	}
	/**
	 * 是否需要开通设备组
	 */
	public static boolean isOpenDevice(){
		return false;
	}
	
	
	
	/**
	 * 获取消息加密类型
	 */
	public static MessageBroker.MESSAGE_ENC_TYPE getEncodeType() {
		// Returns SMS4 regardless of isEncriptEnabled.
		return MessageBroker.MESSAGE_ENC_TYPE.SMS4;
	}
}
