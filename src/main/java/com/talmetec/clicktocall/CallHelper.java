/*
 * Wraps one SIP core for the whole process in a lazily made singleton: LinphoneService creates and
 * destroys it, the hotline screen loads the account with initFromConfig and places calls with
 * startCall, and the call screens route sound and register as listeners. The core reports call
 * changes back to this object, which opens the call screen on an incoming call and reposts every
 * change to the main thread, where each registered CallEventListener or CallUpdateListener is
 * called. Calling getInstance or getCore before the service has run, or after destroy, throws
 * IllegalStateException.
 */
package com.talmetec.clicktocall;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.talmetec.R;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreFactory;
import org.linphone.core.LinphoneCoreListener;
import org.linphone.core.LinphoneProxyConfig;
import org.linphone.mediastream.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The SIP side of click-to-call: the one core of the app (made by LinphoneService), its account
 * (from the preferences the hotline screen writes), placing the call, routing the sound, and the
 * screens told of the calls' changes on the main thread.
 */
public final class CallHelper implements LinphoneCoreListener {
    private static CallHelper instance;
    private static Activity attachedActivity;
    /**
     * Static so screens can register before or after the core exists; entries that implement
     * neither listener interface are kept but never called.
     */
    private static final List<Object> listeners = new ArrayList<Object>();

    private final Context context;
    private final LinphoneCore core;
    private final SharedPreferences prefs;
    private final AudioManager audioManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CallHelper(Context context) {
        // The application context keeps no activity alive for as long as the singleton lives.
        this.context = context.getApplicationContext();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        // Passing this as the listener is what routes the core's callbacks into callState and
        // callEncryptionChanged.
        this.core = LinphoneCoreFactory.instance().createLinphoneCore(this, this.context);
    }

    /** Makes the core, once. */
    static synchronized CallHelper createAndStart(Context context) {
        if (instance == null) {
            instance = new CallHelper(context);
        }
        return instance;
    }

    static synchronized void destroy() {
        // Ends any calls and detaches the listener before freeing the core; instance is cleared
        // even when nothing was made, so a later createAndStart starts fresh.
        if (instance != null) {
            instance.core.terminateAllCalls();
            instance.core.removeListener(instance);
            instance.core.destroy();
        }
        instance = null;
    }

    public static synchronized boolean isInstanciated() {
        return instance != null;
    }

    public static synchronized CallHelper getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CallHelper is made by LinphoneService");
        }
        return instance;
    }

    public static LinphoneCore getCore() {
        return getInstance().core;
    }

    /** The preferences that are no account: video, and the speaker off to start. */
    public void applySettings() {
        core.enableVideo(false);
        core.enableSpeaker(false);
    }

    /** The account of the preferences (user name, domain, proxy, expiry) as the core's default. */
    public void initFromConfig() throws LinphoneCoreException {
        String username = prefs.getString(context.getString(R.string.pref_username_key), "");
        String domain = prefs.getString(context.getString(R.string.pref_domain_key), "");
        // Cleared first, so a missing user name or domain leaves the core with no account at all
        // rather than an old one.
        core.clearProxyConfigs();
        if (username.length() == 0 || domain.length() == 0) {
            return;
        }
        // Example: user name 100, domain d, no proxy set and transport tcp give identity sip:100@d
        // and proxy sip:d;transport=tcp; that URI also becomes the outbound route only when that
        // preference is on.
        String proxy = prefs.getString(context.getString(R.string.pref_proxy_key), domain);
        String transport = prefs.getString(context.getString(R.string.pref_transport_key), "");
        String proxyUri = "sip:" + proxy + (transport.length() > 0 ? ";transport=" + transport : "");
        LinphoneProxyConfig config = LinphoneCoreFactory.instance().createProxyConfig("sip:" + username + "@" + domain,
                proxyUri, prefs.getBoolean(context.getString(R.string.pref_enable_outbound_proxy_key), false) ? proxyUri : null,
                true);
        try {
            // The expiry is stored as text; a value that does not parse, such as abc, falls back
            // to 3600.
            config.setExpires(Integer.parseInt(prefs.getString(context.getString(R.string.pref_expire_key), "3600")));
        } catch (NumberFormatException e) {
            config.setExpires(3600);
        }
        core.addProxyConfig(config);
        core.setDefaultProxyConfig(config);
    }

    /** Calls the address typed: a number is called at the domain of the default account. */
    public void startCall(CallAddress address) {
        String to = address.getText().toString().trim();
        LinphoneProxyConfig config = core.getDefaultProxyConfig();
        // Example: typing 1234 with a default account at domain d calls sip:1234@d; text
        // containing @, or any text when there is no default account, is dialled as typed.
        if (to.indexOf('@') < 0 && config != null) {
            to = "sip:" + to + "@" + config.getDomain();
        }
        try {
            core.invite(to);
        } catch (LinphoneCoreException e) {
            Log.e(e, "Cannot call ", to);
        }
    }

    public void routeAudioToSpeaker() {
        // Both the core and the platform audio manager are switched so they agree on the output.
        core.enableSpeaker(true);
        audioManager.setSpeakerphoneOn(true);
    }

    public void routeAudioToReceiver() {
        core.enableSpeaker(false);
        audioManager.setSpeakerphoneOn(false);
    }

    public boolean isVideoEnabled() {
        return core.isVideoEnabled();
    }

    /** Video a caller adds is taken without asking only when video itself is on. */
    public boolean isAutoAcceptVideo() {
        return false;
    }

    /** The audio mode (AudioManager.MODE_*) of the call. */
    public void setMode(int mode) {
        audioManager.setMode(mode);
    }

    /** The screen in front during a call, if any. */
    public static synchronized void attachActivity(Activity activity) {
        attachedActivity = activity;
    }

    public static synchronized void detachActivity(Activity activity) {
        // Cleared only by the screen that is attached, so an older screen detaching late does not
        // clear a newer one.
        if (attachedActivity == activity) {
            attachedActivity = null;
        }
    }

    public static synchronized Activity getAttachedActivity() {
        return attachedActivity;
    }

    /** A CallEventListener or CallUpdateListener (or both) to be told of the calls. */
    public static synchronized void addListener(Object listener) {
        // Adding the same object twice keeps one entry, so it is told once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void removeListener(Object listener) {
        listeners.remove(listener);
    }

    private static synchronized List<Object> listeners() {
        // A copy is iterated, so a listener may add or remove listeners while being called.
        return new ArrayList<Object>(listeners);
    }

    public void callState(LinphoneCore lc, final LinphoneCall call, final LinphoneCall.State state, final String message) {
        // The call screen is opened at once, outside the main-thread post, and only while the
        // service is running.
        if (state == LinphoneCall.State.IncomingReceived && LinphoneService.isReady()) {
            LinphoneService.getInstance().onIncomingReceived();
        }
        // The call, state and message are captured as finals and delivered later on the main
        // thread, in registration order.
        mainHandler.post(new Runnable() {
            public void run() {
                for (Object listener : listeners()) {
                    if (listener instanceof CallEventListener) {
                        ((CallEventListener) listener).onCallStateChanged(call, state, message);
                    }
                }
            }
        });
    }

    public void callEncryptionChanged(LinphoneCore lc, final LinphoneCall call, final boolean encrypted, final String token) {
        mainHandler.post(new Runnable() {
            public void run() {
                for (Object listener : listeners()) {
                    if (listener instanceof CallUpdateListener) {
                        ((CallUpdateListener) listener).onCallEncryptionChanged(call, encrypted, token);
                    }
                }
            }
        });
    }
}
