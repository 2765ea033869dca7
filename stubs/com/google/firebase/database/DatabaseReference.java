// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database): a
// location in the in-memory tree that can be written.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Task from setValue is already complete here; in Firebase it completes only once the server
 * has accepted the write.
 */
public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, 0);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.parsePath(pathString));
        return new DatabaseReference(database, Collections.unmodifiableList(childPath));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    // Takes beans, maps, numbers, strings, booleans, ServerValue.increment and null (removes).
    public Task<Void> setValue(Object value) {
        database.setValue(path, value);
        return Tasks.forResult(null);
    }
}
