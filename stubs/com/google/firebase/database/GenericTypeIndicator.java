// Stand-in for com.google.firebase.database.GenericTypeIndicator (Firebase Realtime Database): an
// anonymous subclass names a generic type for DataSnapshot.getValue.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
