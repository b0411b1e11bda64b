/*
 * Builds dynamic proxies whose calls are forwarded by reflection. newProxy makes a proxy of one
 * interface from this class's loader and returns null when no handler is given. DelegatingHandler
 * forwards each call to a target object: it finds the same method on the interface as loaded by
 * the target's own class loader and invokes it there.
 */
package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import target.ProxyTarget;

public final class Proxies {
    public static <T> T newProxy(Class<T> cls, InvocationHandler invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        // Proxy.newProxyInstance throws IllegalArgumentException unless cls is an interface
        // visible from this class's loader.
        return cls.cast(Proxy.newProxyInstance(Proxies.class.getClassLoader(), new Class[]{cls}, invocationHandler));
    }

    public static final class DelegatingHandler implements InvocationHandler {
        public final Object delegate;

        public DelegatingHandler(ProxyTarget target) {
            this.delegate = target;
        }

        @Override // java.lang.reflect.InvocationHandler
        public final Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            Object target = this.delegate;
            ClassLoader classLoader = target.getClass().getClassLoader();
            try {
                // resolve the interface through the delegate's class loader and call the same method there
                Class cls = Class.forName(m.getDeclaringClass().getName(), true, classLoader);
                return cls.getDeclaredMethod(m.getName(), m.getParameterTypes()).invoke(target, args);
            } catch (InvocationTargetException e) {
                // Rethrows the target's own exception, so callers of the proxy see it unwrapped.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e2) {
                // Lookup failures, such as the interface not being visible to the target's loader
                // or the method missing there, become an unchecked RuntimeException.
                throw new RuntimeException("Reflection failed for method " + m, e2);
            }
        }
    }
}
