/*
 * Supplies the coroutine library's Android implementations as fixed one-element iterators, the
 * shape a ServiceLoader lookup returns. One method yields an AndroidExceptionPreHandler and the
 * other an AndroidDispatcherFactory. Any failure while creating the instance is rethrown as
 * ServiceConfigurationError with the same message and cause.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public abstract class ServiceLoaderHelper {
    public static Iterator loadExceptionPreHandlers() {
        try {
            AndroidExceptionPreHandler androidExceptionPreHandler = new AndroidExceptionPreHandler();
            CoroutineExceptionHandler[] coroutineExceptionHandlerArr = new CoroutineExceptionHandler[1];
            coroutineExceptionHandlerArr[0] = androidExceptionPreHandler;
            // Arrays.asList over a one-slot array gives a fixed-size list, so the iterator yields
            // exactly one handler.
            return Arrays.asList(coroutineExceptionHandlerArr).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static Iterator loadMainDispatcherFactories() {
        try {
            AndroidDispatcherFactory androidDispatcherFactory = new AndroidDispatcherFactory();
            MainDispatcherFactory[] mainDispatcherFactoryArr = new MainDispatcherFactory[1];
            mainDispatcherFactoryArr[0] = androidDispatcherFactory;
            return Arrays.asList(mainDispatcherFactoryArr).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }
}
