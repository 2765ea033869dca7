// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (Google Play services Tasks API).
// The producer side of a Task: sets its result or its failure once.
package com.google.android.gms.tasks;

/**
 * No trySetResult or trySetException here, unlike the real class.
 */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        if (!task.finish(result, null)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        if (!task.finish(null, e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
