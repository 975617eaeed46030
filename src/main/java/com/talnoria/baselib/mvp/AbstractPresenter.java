package com.talnoria.baselib.mvp;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Base of the presenters. {@link #getView()} hands out the view through its interface
 * ({@link #getViewClass()}) and the others it implements: calls reach the real view while it
 * lives, and are dropped (answering the type's default value) once the activity finishes, the
 * fragment leaves, or the view is gone.
 */
public abstract class AbstractPresenter<V> {
    private final WeakReference<V> viewRef;
    private V proxy;

    public AbstractPresenter(V view) {
        viewRef = new WeakReference<>(view);
    }

    /** The interface the view implements. */
    protected abstract Class<?> getViewClass();

    @SuppressWarnings("unchecked")
    public V getView() {
        if (proxy == null) {
            Class<?> type = getViewClass();
            if (type == null || !type.isInterface()) {
                return viewRef.get();
            }
            Set<Class<?>> types = new LinkedHashSet<>();
            types.add(type);
            for (Class<?> c = viewRef.get() == null ? null : viewRef.get().getClass(); c != null; c = c.getSuperclass()) {
                for (Class<?> i : c.getInterfaces()) {
                    if (Modifier.isPublic(i.getModifiers())) {
                        types.add(i);
                    }
                }
            }
            proxy = (V) Proxy.newProxyInstance(type.getClassLoader(), types.toArray(new Class<?>[0]),
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object p, Method method, Object[] args) throws Throwable {
                            V view = viewRef.get();
                            if (method.getDeclaringClass() == Object.class) {
                                return method.invoke(view != null ? view : this, args);
                            }
                            if (!isAlive(view)) {
                                return defaultValue(method.getReturnType());
                            }
                            try {
                                return method.invoke(view, args);
                            } catch (java.lang.reflect.InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                    });
        }
        return proxy;
    }

    private static boolean isAlive(Object view) {
        if (view == null) {
            return false;
        }
        if (view instanceof Activity) {
            return !((Activity) view).isFinishing();
        }
        if (view instanceof Fragment) {
            return ((Fragment) view).isAdded();
        }
        return true;
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }
}
