// Stand-in for Forge 1.12.1 (not the real class): calls each registered @SubscribeEvent method whose parameter type fits.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private final List<Object[]> listeners = new ArrayList<>();

    /** An object's instance handlers, or a class's static ones. */
    public synchronized void register(Object target) {
        // Registering the same target twice adds its handlers twice here, whereas Forge ignores a
        // repeat registration of a target.
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                    throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent annotation, but requires "
                            + method.getParameterCount() + " arguments.  Event handler methods must require a single argument.");
                }
                listeners.add(new Object[]{isClass ? null : target, method});
            }
        }
    }

    /**
     * Handlers run in registration order, with no priorities or cancellation, and nothing is
     * returned, unlike Forge's post, which returns whether the event was cancelled.
     */
    public void post(Event event) {
        List<Object[]> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (Object[] listener : copy) {
            Method method = (Method) listener[1];
            if (!method.getParameterTypes()[0].isInstance(event) || !genericFits(method, event)) continue;
            try {
                method.invoke(listener[0], event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                if (e.getCause() instanceof Error) throw (Error) e.getCause();
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static boolean genericFits(Method method, Event event) {
        if (!(event instanceof GenericEvent)) return true;
        Type param = method.getGenericParameterTypes()[0];
        if (!(param instanceof ParameterizedType)) return true;
        Type arg = ((ParameterizedType) param).getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
        return !(arg instanceof Class) || arg == ((GenericEvent<?>) event).getGenericType();
    }
}
