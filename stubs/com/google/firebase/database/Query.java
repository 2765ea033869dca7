// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database): a location with an
// optional order by a child value and a limit to the last N children.
package com.google.firebase.database;

import java.util.List;
import java.util.Objects;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    final String orderBy;
    final int limit;

    Query(FirebaseDatabase database, List<String> path, String orderBy, int limit) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.limit = limit;
    }

    // Children are ordered by the value at this child path: missing values first, then false,
    // true, numbers, strings and maps; equal values by key.
    public Query orderByChild(String path) {
        // A second order replaces the first here; Firebase throws IllegalArgumentException
        // instead.
        return new Query(database, this.path, path, limit);
    }

    public Query limitToLast(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        // A second limit replaces the first here; Firebase throws IllegalArgumentException when a
        // limit is already set.
        return new Query(database, path, orderBy, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener, true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addListener(this, listener, false);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(this, listener);
    }

    boolean loadsAllData() {
        return orderBy == null && limit == 0;
    }

    boolean sameSpec(Query other) {
        return Objects.equals(orderBy, other.orderBy) && limit == other.limit;
    }
}
