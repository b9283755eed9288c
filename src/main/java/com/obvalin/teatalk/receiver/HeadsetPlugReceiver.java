/*
 * Turns headset plug broadcasts into calls on a listener. It also keeps one speaker flag that the
 * caller sets and reads back. A receiver is created and registered in one step through the static
 * factory. It is removed with the matching static method.
 */
package com.obvalin.teatalk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells the call screen when a headset is plugged in or out, and remembers whether the speaker was
 * on before it was plugged in.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver
{
    public interface HeadsetStateListener
    {
        void onHeadsetPlug();

        void onHeadsetUnplug();
    }

    private final HeadsetStateListener listener;
    private boolean speakerOnBeforePlug = false;

    private HeadsetPlugReceiver(HeadsetStateListener listener)
    {
        this.listener = listener;
    }

    /**
     * This is the only way to build a receiver, because the constructor is private. It registers
     * for headset plug broadcasts at once, so the caller must keep the returned object in order to
     * unregister it later.
     */
    public static HeadsetPlugReceiver registeHeadsetPlugReceiver(Context context, HeadsetStateListener listener)
    {
        HeadsetPlugReceiver receiver = new HeadsetPlugReceiver(listener);
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        return receiver;
    }

    /**
     * A null receiver is ignored. Unregistering a receiver that is not registered throws
     * IllegalArgumentException, which is swallowed here, so a second call does no harm.
     */
    public static void unRegistHeadsetPlugReceiver(Context context, HeadsetPlugReceiver receiver)
    {
        if (receiver == null)
        {
            return;
        }
        try
        {
            context.unregisterReceiver(receiver);
        }
        catch (IllegalArgumentException notRegistered)
        {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The sticky broadcast delivered on registering only tells the current state.
        if (isInitialStickyBroadcast() || listener == null)
        {
            return;
        }
        // A state extra of 1 counts as plugged in. A value of 0, a missing extra or any other
        // value counts as unplugged.
        if (intent.getIntExtra("state", 0) == 1)
        {
            listener.onHeadsetPlug();
        }
        else
        {
            listener.onHeadsetUnplug();
        }
    }

    public void setSpeakerOnBeforePlug(boolean on)
    {
        speakerOnBeforePlug = on;
    }

    public boolean isSpeakerOnBeforePlug()
    {
        return speakerOnBeforePlug;
    }
}
