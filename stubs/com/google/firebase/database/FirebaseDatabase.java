// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not
// served here): one small in-memory tree per process. Nodes are maps ordered by key, Long, Double,
// String and Boolean values; a stored node is never changed in place, a write replaces the maps
// on its path. Value listeners get the current data at once and again on each change under their
// path, always posted to the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Object lock = new Object();
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        // No FirebaseApp is needed here; Firebase throws IllegalStateException from getInstance
        // when the default app has not been initialized.
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, parsePath(path));
    }

    static List<String> parsePath(String path) {
        List<String> segments = new ArrayList<>();
        // Segment characters are not checked here; Firebase rejects paths containing '.', '#',
        // '$', '[' or ']' with a DatabaseException.
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return Collections.unmodifiableList(segments);
    }

    static Object nodeAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    void setValue(List<String> path, Object value) {
        List<Registration> changed = new ArrayList<>();
        List<DataSnapshot> snapshots = new ArrayList<>();
        synchronized (lock) {
            Object node = ValueMapper.toNode(value, nodeAt(root, path));
            root = replace(root, path, 0, node);
            for (Registration registration : registrations) {
                if (related(registration.query.path, path)) {
                    DataSnapshot snapshot = snapshot(registration.query);
                    if (!Objects.equals(snapshot.node, registration.last)) {
                        registration.last = snapshot.node;
                        changed.add(registration);
                        snapshots.add(snapshot);
                    }
                }
            }
        }
        for (int i = 0; i < changed.size(); i++) {
            deliver(changed.get(i), snapshots.get(i));
        }
    }

    void addListener(Query query, ValueEventListener listener, boolean persistent) {
        Registration registration = new Registration(query, listener, persistent);
        DataSnapshot snapshot;
        synchronized (lock) {
            snapshot = snapshot(query);
            registration.last = snapshot.node;
            if (persistent) {
                registrations.add(registration);
            }
        }
        deliver(registration, snapshot);
    }

    // A query with no order or limit removes the listener from every query at its path.
    void removeListener(Query query, ValueEventListener listener) {
        synchronized (lock) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Query registered = registrations.get(i).query;
                if (registrations.get(i).listener.equals(listener) && registered.path.equals(query.path)
                        && (query.loadsAllData() || registered.sameSpec(query))) {
                    registrations.remove(i);
                }
            }
        }
    }

    /**
     * This stub only ever calls onDataChange; Firebase also calls onCancelled when the server
     * denies the read.
     */
    private void deliver(final Registration registration, final DataSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (registration.persistent && !registrations.contains(registration)) {
                        return;
                    }
                }
                registration.listener.onDataChange(snapshot);
            }
        });
    }

    private DataSnapshot snapshot(Query query) {
        DatabaseReference ref = new DatabaseReference(this, query.path);
        Object node = nodeAt(root, query.path);
        if (query.loadsAllData() || !(node instanceof Map)) {
            return new DataSnapshot(ref, node, null);
        }
        final Map<?, ?> children = (Map<?, ?>) node;
        List<String> keys = new ArrayList<>();
        for (Object key : children.keySet()) {
            keys.add((String) key);
        }
        if (query.orderBy != null) {
            final List<String> orderPath = parsePath(query.orderBy);
            Collections.sort(keys, (a, b) -> {
                int byValue = ValueMapper.compareValues(nodeAt(children.get(a), orderPath),
                        nodeAt(children.get(b), orderPath));
                return byValue != 0 ? byValue : ValueMapper.KEY_ORDER.compare(a, b);
            });
        }
        if (query.limit > 0 && keys.size() > query.limit) {
            keys = new ArrayList<>(keys.subList(keys.size() - query.limit, keys.size()));
        }
        TreeMap<String, Object> view = new TreeMap<>(ValueMapper.KEY_ORDER);
        for (String key : keys) {
            view.put(key, children.get(key));
        }
        return new DataSnapshot(ref, view.isEmpty() ? null : view, keys);
    }

    private static Object replace(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> children = new TreeMap<>(ValueMapper.KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                children.put((String) entry.getKey(), entry.getValue());
            }
        }
        String key = path.get(index);
        Object child = replace(children.get(key), path, index + 1, value);
        if (child == null) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
        return children.isEmpty() ? null : children;
    }

    // True when one path lies inside the other, so a write at one changes the data at the other.
    private static boolean related(List<String> a, List<String> b) {
        int common = Math.min(a.size(), b.size());
        return a.subList(0, common).equals(b.subList(0, common));
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean persistent;
        Object last;

        Registration(Query query, ValueEventListener listener, boolean persistent) {
            this.query = query;
            this.listener = listener;
            this.persistent = persistent;
        }
    }
}
