// Stand-in for Forge's EventBusMigrationHelper (see README): subscribes @SubscribeEvent methods and posts events to them.
package net.minecraftforge.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.listener.SubscribeEvent;

public final class EventBusMigrationHelper {
    private record Listener(Object target, Method method) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    // An object subscribes its instance methods; a class, as FML does for @Mod.EventBusSubscriber, its static ones
    public void register(Object target) {
        Class<?> type = target instanceof Class<?> clazz ? clazz : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            boolean wanted = Modifier.isStatic(method.getModifiers()) == (target instanceof Class<?>);
            if (method.isAnnotationPresent(SubscribeEvent.class) && wanted && method.getParameterCount() == 1) {
                method.setAccessible(true);
                listeners.add(new Listener(target, method));
            }
        }
    }

    // Host side: the game fires an event; every listener of its type or a supertype hears it
    public <T> T post(T event) {
        // Listeners run in registration order; Forge sorts them by priority first.
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    listener.method().invoke(listener.target() instanceof Class<?> ? null : listener.target(), event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException runtime ? runtime : new IllegalStateException(e.getCause());
                }
            }
        }
        return event;
    }
}
