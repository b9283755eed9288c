/*
 * Plays alert sounds and vibration: the system default ringtone or notification sound chosen by
 * ringer mode, app raw resources through one shared MediaPlayer, and vibration through a lazily
 * fetched Vibrator. One static instance holds the current MediaPlayer, Ringtone and Vibrator. Each
 * resource-playing method replaces the previous player through preparePlayer. stopPlay stops all
 * three and clears them. The resource-playing methods run on a fresh single-thread executor and
 * lock on the instance, the same monitor stopPlay uses, so preparing, starting and stopping do not
 * interleave. Audio focus is requested and released through one listener that gives focus up on
 * permanent loss.
 */
package com.obvalin.teatalk.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.android.api.utils.SDKVersionUtil;
import com.obvalin.enterprise.addin.log.Trace;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtmSoundManager {
	/**
	 * Created on the first getInstance call; the context passed then is kept for every later
	 * caller.
	 */
	private static RtmSoundManager instance;

	private Context mContext;

	private AudioManager audioManager;
	private Vibrator vibrator;
	private MediaPlayer mediaPlayer;
	private Ringtone ringtone;

	/**
	 * Counts plays made by playRingtone(resId, count): set to 1 when the first play starts and
	 * incremented by each completion check.
	 */
	private int loopCount = 0;

	private RtmSoundManager(Context context) {
		mContext = context;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Later calls ignore their context argument and return the first instance.
	 */
	public static RtmSoundManager getInstance(Context context) {
		if (instance == null) {
			instance = new RtmSoundManager(context);
		}
		return instance;
	}

	/**
	 * Releases any existing player first, so only one MediaPlayer is alive at a time.
	 * MediaPlayer.create returns null when the resource cannot be prepared, so callers null-check
	 * the mediaPlayer field after this call.
	 */
	private MediaPlayer preparePlayer(int resId, boolean isLooping) {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(mContext, resId);
		if (mediaPlayer != null) {
			mediaPlayer.setLooping(isLooping);
		}
		return mediaPlayer;
	}

	/**
	 * 播放默认铃声
	 */
	public void playDefaultRingtone() {
		int ringerMode = audioManager.getRingerMode();
		// Silent mode falls through to the normal-mode branch, so the ringtone still plays when
		// the phone is silenced; only vibrate mode skips sound.
		switch (ringerMode) {
		case AudioManager.RINGER_MODE_SILENT:
		case AudioManager.RINGER_MODE_NORMAL:
			// This returns null when no default ringtone is set, and then nothing plays.
			Uri callerRingtonee = RingtoneManager.getActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_RINGTONE);
			if (callerRingtonee != null) {
				ringtone = RingtoneManager.getRingtone(mContext, callerRingtonee);
				if (ringtone != null) {
					ringtone.play();
				}
			}
			break;
		// The repeating vibration keeps going until stopPlay cancels it.
		case AudioManager.RINGER_MODE_VIBRATE:
			// 如果处于震动模式，就只让其震动
			this.vibrate(true);
			break;
		}
	}

	public void playDefaultMessageSound() {
		Trace.T2("ring");
		int ringerMode = audioManager.getRingerMode();
		switch (ringerMode) {
		case AudioManager.RINGER_MODE_SILENT:
			// 如果处于静音模式
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			// With sound on, also vibrate once if the ringer vibrate setting is on.
			int vibrateSetting = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
			if (vibrateSetting == AudioManager.VIBRATE_SETTING_ON) {
				this.vibrate(false);
			}
			Uri callerRingtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			ringtone = RingtoneManager.getRingtone(mContext, callerRingtone);
			// The notification sound is routed to the music stream rather than the notification
			// stream.
			ringtone.setStreamType(AudioManager.STREAM_MUSIC);
			ringtone.stop();
			ringtone.play();
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			// 如果处于震动模式，就只让其震动
			this.vibrate(false);
			break;
		}
	}

	public void playRingtone(final int resId, final boolean isLooping, final OnCompletionListener listener) {
		// A new single-thread executor per call moves prepare-and-start off the caller's thread;
		// shutdown right after execute lets the queued task finish and then ends the thread.
		ExecutorService executorService = Executors.newSingleThreadExecutor();
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				// Same monitor as the synchronized stopPlay, so a stop cannot run between
				// preparing and starting.
				synchronized (RtmSoundManager.this) {
					preparePlayer(resId, isLooping);
					if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
						if (listener != null) {
							mediaPlayer.setOnCompletionListener(listener);
						}
						mediaPlayer.start();
					}
				}
			}
		});
		executorService.shutdown();
	}

	public void playRingtone(final int resId, final int count) {
		ExecutorService executorService = Executors.newSingleThreadExecutor();
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (RtmSoundManager.this) {
				preparePlayer(resId, false);
				if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
					mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							// With count 3: the first start sets loopCount to 1. Completion checks
							// 1<3 and replays, then 2<3 and replays, then 3<3 fails. That gives 3
							// plays; a count of 0 or 1 gives a single play.
							if (mediaPlayer != null && instance.loopCount++ < count && !mediaPlayer.isPlaying()) {
								mediaPlayer.start();
							}
						}
					});
					// Set before start so the completion check counts from the first play.
					instance.loopCount = 1;
					mediaPlayer.start();
				}
				}
			}
		});
		executorService.shutdown();
	}

	public void playRingtone(final int resId, final int nextResId, final boolean isLooping) {
		ExecutorService executorService = Executors.newSingleThreadExecutor();
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (RtmSoundManager.this) {
				preparePlayer(resId, false);
				if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
					// When the first sound ends, preparePlayer releases it and loads nextResId
					// with the requested looping; the first resource never loops.
					mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							if (mediaPlayer != null) {
								preparePlayer(nextResId, isLooping);
								if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
									mediaPlayer.start();
								}
							}
						}
					});
					mediaPlayer.start();
				}
				}
			}
		});
		executorService.shutdown();
	}

	/**
	 * Cancels vibration and stops the ringtone as well as the player, then nulls all three so
	 * later calls fetch or create them anew.
	 */
	public synchronized void stopPlay() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
		}

		// From ICS on, cancel only when the device reports a vibrator; below that version the
		// hasVibrator check is skipped.
		if (SDKVersionUtil.hasICS()) {
			if (vibrator != null && vibrator.hasVibrator()) {
				vibrator.cancel();
			}
		} else {
			if (vibrator != null) {
				vibrator.cancel();
			}
		}

		if (ringtone != null && ringtone.isPlaying()) {
			ringtone.stop();
		}

		mediaPlayer = null;
		vibrator = null;
		ringtone = null;
	}

	/**
	 * 控制手机震动
	 */
	public void vibrate(final boolean isRepeat) {
		if (vibrator == null) {
			vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		}
		// Waits 1000 ms, then vibrates 1000 ms. Repeat index 0 loops the whole pattern until
		// cancelled; -1 plays it once.
		long[] pattern = { 1000, 1000 };
		int repeat = isRepeat ? 0 : -1;
		vibrator.vibrate(pattern, repeat);
	}

	public void vibrate(long milliseconds) {
		if (vibrator == null) {
			vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		}
		vibrator.vibrate(milliseconds);
	}

	public void requireAudioFocus() {
		// Asks for transient focus on the music stream; abandonAudioFocus must pass the same
		// listener to release it.
		audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
	}

	public void abandonAudioFocus() {
		audioManager.abandonAudioFocus(audioFocusListener);
	}

	public boolean isPlaying() {
		if (mediaPlayer != null) {
			return mediaPlayer.isPlaying();
		}
		return false;
	}

	/**
	 * On permanent loss the listener gives focus up itself; transient losses are ignored.
	 */
	private OnAudioFocusChangeListener audioFocusListener = new OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
				audioManager.abandonAudioFocus(audioFocusListener);
			}
		}
	};
}
