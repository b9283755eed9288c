/*
 * Forwards the user's preference changes to the application context's managers. Sound and shake
 * switches go to the inform manager and are also saved in the user setting. The handset choice is
 * saved and then broadcast. Message preview and do-not-disturb are sent only as messages through
 * the AIDL manager. One instance is built by initialize and returned by inst, which gives null
 * until initialize has run.
 */
package com.obvalin.teatalkavsdk;

import com.dalnetix.cinclientsocial.brokers.ServiceBroker;
import com.obvalin.teatalk.application.RCSAppContext;

public class SettingMsgAndPaws {
	private static SettingMsgAndPaws instance = null;

	protected static void initialize() {
		instance = new SettingMsgAndPaws();
	}

	private SettingMsgAndPaws() {

	}

	public static SettingMsgAndPaws inst() {
		return instance;
	}

	/**
	 * @param isSoundOpened
	 */
	public void setSoundOpened(boolean isSoundOpened) {
		RCSAppContext.getInstance().getInformManager()
				.setSoundOpened(isSoundOpened);
		// Saved after the inform manager is told, so the stored user setting matches the live
		// switch.
		RCSAppContext.getInstance().getSettingManager().getUserSetting()
				.setSoundAlert(isSoundOpened);
	}

	/**
	 * @param isShakeOpened
	 */
	public void setShakeOpened(boolean isShakeOpened) {
		RCSAppContext.getInstance().getInformManager()
				.setShakeOpened(isShakeOpened);
		RCSAppContext.getInstance().getSettingManager().getUserSetting()
				.setShakeAlert(isShakeOpened);
	}

	/**
	 * @param useHandset
	 */
	public void setUseHandset(boolean useHandset) {
		RCSAppContext.getInstance().getSettingManager().getUserSetting()
				.setUseHandset(useHandset);
		// Saved first, so any broadcast listener that reads the user setting sees the new mode.
		RCSAppContext.getInstance().getBroadcast()
				.sendBroadcast("NOTIFY_VOICE_PLAY_MODE_CHANGE",
						1048581);
	}

	/**
	 * @param msgPreview
	 */
	public void setMessagePreview(boolean msgPreview) {
		// Nothing is stored locally; the preview flag only reaches the service as a message.
		RCSAppContext.getInstance().getAidlManager()
				.sendCinMessage(ServiceBroker.setMessagePreview(msgPreview));
	}

	/**
	 * @param open
	 * @param startHour
	 * @param endHour
	 */
	public void setDND(boolean open, long startHour, long endHour) {
		RCSAppContext.getInstance()
				.getAidlManager()
				.sendCinMessage(
						ServiceBroker.setDND(open, startHour,
								endHour));
	}
	
	public void clearRecord() {
		// Does nothing when there is no personal card; otherwise the own user id is passed as both
		// arguments.
		if(Contacts.inst().get_personal_card()!=null)
		{
			RCSAppContext.getInstance().getAidlManager()
			.clearRecord(Contacts.inst().get_personal_card().getUserId(), Contacts.inst().get_personal_card().getUserId());
		}
		
	}
}
