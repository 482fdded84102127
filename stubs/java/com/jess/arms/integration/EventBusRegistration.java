// Part of the MVPArms stand-in (com.jess.arms.integration): EventBus registration for the base classes.
package com.jess.arms.integration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Registers activities, fragments and presenters on the default EventBus when their class
 * declares a {@link Subscribe} method (EventBus refuses a subscriber without one).
 */
public final class EventBusRegistration {

    private EventBusRegistration() {
    }

    public static void register(Object subscriber) {
        if (hasSubscribeMethod(subscriber.getClass())) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Searches the class and its superclasses, up to the first framework class. */
    private static boolean hasSubscribeMethod(Class<?> type) {
        for (Class<?> current = type; current != null && !current.getName().startsWith("android") && !current.getName().startsWith("java"); current = current.getSuperclass()) {
            for (Method method : current.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
