// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database): why a
// listener was cancelled. The in-memory stand-in cancels none.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        // The real message is a fixed reason plus the stack trace; here it is only e.getMessage().
        return new DatabaseError(-11, e.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
