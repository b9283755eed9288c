package com.icbc.pay.common.event;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The SDK's one event bus, over Otto. Screens may register more than once (BindActivity registers
 * in onCreate and again in initView): a repeated register or an unregister of an object that is
 * not registered is ignored here, where Otto alone would throw.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final Bus bus = new Bus(ThreadEnforcer.ANY);
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    public static EventBus get() {
        return INSTANCE;
    }

    public synchronized void register(Object object) {
        if (registered.add(object)) {
            bus.register(object);
        }
    }

    public synchronized void unregister(Object object) {
        if (registered.remove(object)) {
            bus.unregister(object);
        }
    }
}
