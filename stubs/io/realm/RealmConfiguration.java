package io.realm;

import android.content.Context;

import io.realm.rx.RealmObservableFactory;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Realm's RealmConfiguration, part of the in-memory Realm replacement (see Realm).
 * Each built configuration is one in-memory database: the last committed state, the write lock
 * and the Realm instances (one per thread) that are told about commits. It lives as long as the
 * process keeps it, nothing goes to disk, so there is never a migration to delete.
 */
public class RealmConfiguration {
    final ReentrantLock writeLock = new ReentrantLock();
    /** Replaced as a whole by each commit; a published map and its lists are never changed. */
    volatile Map<Class<?>, List<RealmModel>> committed = Collections.emptyMap();
    final List<Realm> instances = new CopyOnWriteArrayList<>();

    private RealmConfiguration() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder rxFactory(RealmObservableFactory factory) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
