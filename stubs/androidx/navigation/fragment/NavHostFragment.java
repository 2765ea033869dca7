// Stand-in for androidx.navigation.fragment.NavHostFragment (AndroidX navigation is an AAR and is
// not served here): a fragment whose view is a FrameLayout (with the fragment's own id) in which
// its NavController shows the graph's destinations through the child fragment manager. The graph
// is an XML resource, given to create(int) or as app:navGraph on a <fragment> tag.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

public class NavHostFragment extends Fragment {
    private static final String KEY_GRAPH_ID = "graphId";
    private static final String KEY_NAV_CONTROLLER_STATE = "navControllerState";

    private int graphId;
    private NavController navController;

    public static NavHostFragment create(int graphResId) {
        NavHostFragment fragment = new NavHostFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_GRAPH_ID, graphResId);
        fragment.setArguments(arguments);
        return fragment;
    }

    // The NavController of the closest NavHostFragment among the fragment and its parents.
    public static NavController findNavController(android.app.Fragment fragment) {
        for (android.app.Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f instanceof NavHostFragment) {
                return ((NavHostFragment) f).getNavController();
            }
        }
        // Before throwing, the library also looks for a NavController on the fragment's view and,
        // for a dialog fragment, on its dialog's window; this stub walks only the parent chain.
        throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
    }

    public final NavController getNavController() {
        if (navController == null) {
            throw new IllegalStateException("NavController is not available before onCreate()");
        }
        return navController;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) {
                // Only app:navGraph is read, matched by attribute name; the library also reads
                // app:defaultNavHost, which this stub ignores.
                graphId = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (graphId == 0 && getArguments() != null) {
            graphId = getArguments().getInt(KEY_GRAPH_ID);
        }
        navController = new NavController(requireContext(), getChildFragmentManager(), getId());
        if (savedInstanceState != null) {
            navController.restoreState(savedInstanceState.getBundle(KEY_NAV_CONTROLLER_STATE));
        }
        navController.setGraph(graphId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(getId());
        return frame;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(KEY_NAV_CONTROLLER_STATE, navController.saveState());
    }
}
