// Stand-in for androidx.navigation.NavController (AndroidX navigation is an AAR and is not served
// here). It reads the graph from an XML resource (res/xml; attributes are read by name), keeps
// the back stack of destinations, and shows fragment destinations itself in a container of the
// given fragment manager (the real one hands that to a FragmentNavigator). The first destination
// is the root and has no fragment back stack entry; every later one has one.
package androidx.navigation;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;

public class NavController {
    private static final String KEY_BACK_STACK = "backStackIds";

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final HashMap<Integer, NavDestination> nodes = new HashMap<>();
    private final ArrayList<NavDestination> backStack = new ArrayList<>();
    private NavDestination graph;
    private int startDestination;
    private int[] backStackToRestore;

    public NavController(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        // Entries popped by the fragment manager itself (the back key) leave the stack too.
        fragmentManager.addOnBackStackChangedListener(() -> {
            while (backStack.size() > fragmentManager.getBackStackEntryCount() + 1) {
                backStack.remove(backStack.size() - 1);
            }
        });
    }

    // Reads the graph, then restores the saved back stack or shows the start destination.
    public void setGraph(int graphResId) {
        nodes.clear();
        XmlResourceParser parser = context.getResources().getXml(graphResId);
        try {
            NavDestination current = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String tag = parser.getName();
                if (event == XmlPullParser.END_TAG && !"action".equals(tag) && !"argument".equals(tag)) {
                    current = graph;
                }
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("navigation".equals(tag)) {
                    // A nested <navigation> replaces the graph and its start destination, and its
                    // destinations join one flat map; androidx nests it as a destination with its
                    // own start destination.
                    graph = current = new NavDestination(resource(parser, "id"));
                    startDestination = resource(parser, "startDestination");
                } else if ("action".equals(tag)) {
                    // Only these attributes are read; launchSingleTop and the enter and exit
                    // animations, which androidx applies, are ignored.
                    current.actions.put(resource(parser, "id"), new NavAction(resource(parser, "destination"),
                            resource(parser, "popUpTo"), Boolean.parseBoolean(value(parser, "popUpToInclusive"))));
                } else if ("argument".equals(tag)) {
                    putDefault(current.defaultArguments, value(parser, "name"), value(parser, "argType"), value(parser, "defaultValue"));
                } else {
                    // Every other tag, <dialog> and <activity> included, becomes a fragment shown
                    // by replacing the container; androidx shows a <dialog> as a dialog and starts
                    // an activity for <activity>.
                    current = new NavDestination(resource(parser, "id"));
                    String name = value(parser, "name");
                    current.className = name != null && name.startsWith(".") ? context.getPackageName() + name : name;
                    nodes.put(current.getId(), current);
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the navigation graph " + name(graphResId), e);
        } finally {
            parser.close();
        }
        if (backStackToRestore != null) {
            backStack.clear();
            for (int id : backStackToRestore) {
                backStack.add(nodes.get(id));
            }
            backStackToRestore = null;
        } else if (backStack.isEmpty()) {
            navigate(startDestination, null);
        }
    }

    public NavDestination getCurrentDestination() {
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1);
    }

    public void navigate(int resId) {
        navigate(resId, null);
    }

    // resId is an action of the current destination, an action of the graph, or a destination.
    public void navigate(int resId, Bundle args) {
        NavDestination current = getCurrentDestination();
        NavAction action = current != null ? current.actions.get(resId) : null;
        if (action == null && graph != null) {
            action = graph.actions.get(resId);
        }
        NavDestination destination = nodes.get(action != null ? action.destinationId : resId);
        if (destination == null) {
            throw new IllegalArgumentException("Navigation action/destination " + name(resId)
                    + " cannot be found from the current destination " + current);
        }
        if (action != null && action.popUpTo != 0) {
            popUpTo(action.popUpTo, action.popUpToInclusive);
        }
        Bundle arguments = null;
        if (!destination.defaultArguments.isEmpty() || args != null) {
            arguments = new Bundle(destination.defaultArguments);
            if (args != null) {
                arguments.putAll(args);
            }
        }
        Fragment fragment = Fragment.instantiate(context, destination.className, arguments);
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment);
        if (!backStack.isEmpty()) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        backStack.add(destination);
        executePending();
    }

    public void navigate(NavDirections directions) {
        navigate(directions.getActionId(), directions.getArguments());
    }

    public boolean navigateUp() {
        return popBackStack();
    }

    // Pops the current destination; the start of the stack is never popped.
    public boolean popBackStack() {
        // androidx pops the start destination too, leaving an empty stack.
        if (backStack.size() <= 1) {
            return false;
        }
        popEntry();
        executePending();
        return true;
    }

    public Bundle saveState() {
        int[] ids = new int[backStack.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = backStack.get(i).getId();
        }
        Bundle state = new Bundle();
        state.putIntArray(KEY_BACK_STACK, ids);
        return state;
    }

    public void restoreState(Bundle state) {
        if (state != null) {
            backStackToRestore = state.getIntArray(KEY_BACK_STACK);
        }
    }

    // Pops down to the last entry of destinationId (that one too when inclusive); nothing when it
    // is not on the stack.
    private void popUpTo(int destinationId, boolean inclusive) {
        int index = backStack.size() - 1;
        while (index >= 0 && backStack.get(index).getId() != destinationId) {
            index--;
        }
        if (index < 0) {
            return;
        }
        int keep = inclusive ? index : index + 1;
        while (backStack.size() > keep) {
            popEntry();
        }
    }

    // The root has no fragment back stack entry: the next replace takes its place.
    private void popEntry() {
        backStack.remove(backStack.size() - 1);
        if (!backStack.isEmpty()) {
            fragmentManager.popBackStack();
        }
    }

    private void executePending() {
        try {
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException e) {
            // Called from inside a transaction or state change of this manager: the commit runs
            // when that ends.
            if (!"FragmentManager is already executing transactions".equals(e.getMessage())) {
                throw e;
            }
        }
    }

    private String name(int resId) {
        try {
            return context.getResources().getResourceName(resId);
        } catch (Resources.NotFoundException e) {
            return "0x" + Integer.toHexString(resId);
        }
    }

    private static int index(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }

    private static int resource(XmlResourceParser parser, String name) {
        int i = index(parser, name);
        return i < 0 ? 0 : parser.getAttributeResourceValue(i, 0);
    }

    private static String value(XmlResourceParser parser, String name) {
        int i = index(parser, name);
        return i < 0 ? null : parser.getAttributeValue(i);
    }

    private static void putDefault(Bundle bundle, String name, String type, String value) {
        if (name == null || value == null) {
            return;
        }
        if ("boolean".equals(type)) {
            bundle.putBoolean(name, Boolean.parseBoolean(value));
        } else if ("integer".equals(type)) {
            bundle.putInt(name, Integer.decode(value));
        } else if ("long".equals(type)) {
            bundle.putLong(name, Long.parseLong(value.endsWith("L") ? value.substring(0, value.length() - 1) : value));
        } else if ("float".equals(type)) {
            bundle.putFloat(name, Float.parseFloat(value));
        } else {
            // Any other or missing argType keeps the text; androidx infers the type from the
            // default value when argType is absent and turns reference types into ids.
            bundle.putString(name, "@null".equals(value) ? null : value);
        }
    }
}
