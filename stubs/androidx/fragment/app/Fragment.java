// Stand-in for androidx.fragment.app.Fragment (AndroidX fragment is an AAR and is not served here):
// the platform android.app.Fragment, so platform fragment managers and <fragment> tags host it,
// plus the androidx members the app calls, a Lifecycle for the fragment and one for its view
// (moved by the platform callbacks), and a ViewModelStore.
package androidx.fragment.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment extends android.app.Fragment implements LifecycleOwner, ViewModelStoreOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private ViewLifecycleOwner viewLifecycleOwner;
    private ViewModelStore viewModelStore;

    public Fragment() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    // Made on first use while the fragment has a view, and destroyed with that view.
    public LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycleOwner == null) {
            if (getView() == null) {
                throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
            }
            viewLifecycleOwner = new ViewLifecycleOwner();
            viewLifecycleOwner.registry.setCurrentState(lifecycle.getCurrentState());
        }
        return viewLifecycleOwner;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // Made on first use even while detached, and kept only by this instance; the androidx
        // store throws when the fragment is detached and outlives configuration changes in its
        // fragment manager.
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    public final Bundle requireArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return arguments;
    }

    public final FragmentManager getParentFragmentManager() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return manager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers move when a subclass calls super; androidx moves them up only after
        // onCreate(), onStart() and onResume() return, and down before onPause(), onStop(),
        // onDestroyView() and onDestroy() are called.
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public void onStart() {
        super.onStart();
        moveTo(Lifecycle.State.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        moveTo(Lifecycle.State.RESUMED);
    }

    @Override
    public void onPause() {
        moveTo(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    public void onStop() {
        moveTo(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.setCurrentState(Lifecycle.State.DESTROYED);
            viewLifecycleOwner = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        if (viewModelStore != null) {
            viewModelStore.clear();
        }
        super.onDestroy();
    }

    private void moveTo(Lifecycle.State state) {
        lifecycle.setCurrentState(state);
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.setCurrentState(state);
        }
    }

    private static final class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
