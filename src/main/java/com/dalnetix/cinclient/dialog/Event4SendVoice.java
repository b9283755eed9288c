package com.dalnetix.cinclient.dialog;

/**
 * A voice message being sent: its start, clips and end.
 */
public interface Event4SendVoice
{
	void onSendStartOk();

	void onSendStartFailed();

	void onSendClipOk();

	void onSendClipFailed();

	void onSendEndOk();

	void onSendEndFailed();

	void onSendVoiceFailedNeedPicVerify(ClientVoice original);

	void onSendVoiceFailedOverQuota(ClientVoice original);

	void onSendMessageToBlackFriend(ClientVoice original, long dateTime);
}
