// Stand-in for Forge (not Forge): keeps each @SubscribeEvent method and posts an event to every
// kept method whose parameter takes it.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private record Listener(Object target, Method method) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            // Other parameter counts are skipped, where Forge throws.
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                listeners.add(new Listener(target, method));
            }
        }
    }

    /**
     * Ignores priority and cancellation; Forge's post also returns whether the event was
     * cancelled.
     */
    public void post(Object event) {
        for (Listener listener : listeners) {
            if (!listener.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.method.invoke(listener.target, event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
            }
        }
    }
}
