// Stand-in for androidx.lifecycle.LiveData (lifecycle-livedata is an AAR and is not served here).
// Observers get the latest value while their owner is at least STARTED and are dropped when it is
// DESTROYED. Values are delivered on the main thread: setValue from another thread and postValue
// are handed to the main looper.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Unlike androidx, it has no onActive() or onInactive() hooks, and observe and removeObserver
 * accept any thread where androidx requires the main one.
 */
public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private final LinkedHashMap<Observer<? super T>, ObserverWrapper> observers = new LinkedHashMap<>();
    private volatile Object data = NOT_SET;
    private int version = -1;
    private final Object pendingLock = new Object();
    private Object pendingData = NOT_SET;

    public LiveData() {
    }

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // A repeat add is ignored even with another owner or after observeForever; androidx throws
        // IllegalArgumentException when the owners differ.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        ObserverWrapper wrapper = new ObserverWrapper(owner, observer);
        observers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
        considerNotify(wrapper);
    }

    public void observeForever(Observer<? super T> observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        ObserverWrapper wrapper = new ObserverWrapper(null, observer);
        observers.put(observer, wrapper);
        considerNotify(wrapper);
    }

    public void removeObserver(Observer<? super T> observer) {
        ObserverWrapper wrapper = observers.remove(observer);
        if (wrapper != null && wrapper.owner != null) {
            wrapper.owner.getLifecycle().removeObserver(wrapper);
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = data;
        return value != NOT_SET ? (T) value : null;
    }

    // Several posts before the main looper runs deliver only the last value.
    protected void postValue(T value) {
        boolean post;
        synchronized (pendingLock) {
            post = pendingData == NOT_SET;
            pendingData = value;
        }
        if (post) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Object next;
                synchronized (pendingLock) {
                    next = pendingData;
                    pendingData = NOT_SET;
                }
                @SuppressWarnings("unchecked") T typed = (T) next;
                setValue(typed);
            });
        }
    }

    protected void setValue(T value) {
        // androidx throws IllegalStateException here instead of posting to the main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> setValue(value));
            return;
        }
        version++;
        data = value;
        for (ObserverWrapper wrapper : new ArrayList<>(observers.values())) {
            if (observers.get(wrapper.observer) == wrapper) {
                considerNotify(wrapper);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void considerNotify(ObserverWrapper wrapper) {
        if (wrapper.lastVersion >= version || !wrapper.isActive()) {
            return;
        }
        wrapper.lastVersion = version;
        wrapper.observer.onChanged((T) data);
    }

    private final class ObserverWrapper implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        int lastVersion = -1;

        ObserverWrapper(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        boolean isActive() {
            return owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
            } else if (observers.get(observer) == this) {
                considerNotify(this);
            }
        }
    }
}
