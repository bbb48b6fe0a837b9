package com.eviware.soapui;

/**
 * The class loader of SoapUI's extensions (the plug-in's action classes). {@link #ensure()} makes
 * it the thread's context class loader until the returned state is restored.
 */
public class SoapUIExtensionClassLoader {
    /** The start loads the plug-ins from the classpath. */
    private static final ClassLoader extensionClassLoader = ClassLoader.getSystemClassLoader();

    public static SoapUIClassLoaderState ensure() {
        SoapUIClassLoaderState state = new SoapUIClassLoaderState(Thread.currentThread().getContextClassLoader());
        Thread.currentThread().setContextClassLoader(extensionClassLoader);
        return state;
    }

    public static class SoapUIClassLoaderState {
        private final ClassLoader previous;

        SoapUIClassLoaderState(ClassLoader previous) {
            this.previous = previous;
        }

        public void restore() {
            Thread.currentThread().setContextClassLoader(previous);
        }
    }
}
