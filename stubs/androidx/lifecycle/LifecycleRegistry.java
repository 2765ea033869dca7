// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime is an AAR and is not served
// here): a Lifecycle whose state the owner moves; observers get every event in between.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private State state = State.INITIALIZED;
    private final LinkedHashMap<LifecycleObserver, ObserverState> observers = new LinkedHashMap<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    public void setCurrentState(State next) {
        if (state == next) {
            return;
        }
        state = next;
        // Observers are moved in the order they were added, whichever way the state goes; androidx
        // moves them down in reverse order of adding.
        for (ObserverState entry : new ArrayList<>(observers.values())) {
            entry.moveTo(next);
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        ObserverState entry = new ObserverState(Lifecycling.lifecycleEventObserver(observer), observer);
        observers.put(observer, entry);
        entry.moveTo(state);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    private final class ObserverState {
        final LifecycleEventObserver target;
        final LifecycleObserver key;
        State state = State.INITIALIZED;

        ObserverState(LifecycleEventObserver target, LifecycleObserver key) {
            this.target = target;
            this.key = key;
        }

        // Steps one event at a time, and stops once the observer has been removed.
        void moveTo(State next) {
            while (state != next && observers.get(key) == this) {
                Event event = state.compareTo(next) < 0 ? Event.upFrom(state) : Event.downFrom(state);
                if (event == null) {
                    state = next;
                    return;
                }
                state = event.getTargetState();
                target.onStateChanged(owner, event);
            }
        }
    }
}
