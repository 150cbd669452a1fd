// Stand-in for Forge's event bus: registered @SubscribeEvent handlers, each called with the posted events that fit
// its parameter.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private record Handler(Object target, Method method) {
    }

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    /** A class registers its static handlers, an object its instance ones. */
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                handlers.add(new Handler(isClass ? null : target, method));
            }
        }
    }

    public void post(Object event) {
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.target, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
