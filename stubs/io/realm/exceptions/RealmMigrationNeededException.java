package io.realm.exceptions;

/**
 * Stand-in for Realm's RealmMigrationNeededException (unchecked). Only the generated proxies in
 * src/main/java/io/realm throw it; the in-memory Realm replacement never does.
 */
public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String path, String message) {
        super(message + " (" + path + ")");
    }
}
