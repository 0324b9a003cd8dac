package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.Table;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Realm's Realm (the Java 1.x API the project is written for): a small working
 * in-memory replacement, written from the project's callers, because that version cannot be had and
 * its native core does not load on a plain JVM.
 * <ul>
 * <li>The objects themselves are stored, per class, in the database of the RealmConfiguration.
 * insertOrUpdate replaces the stored object whose @PrimaryKey field has the same value, and appends
 * when there is none or the class has no primary key.</li>
 * <li>getDefaultInstance gives one instance per thread; close() keeps it, the data and the
 * subscriptions.</li>
 * <li>Writes need a transaction. It writes to a copy taken under the write lock, which
 * commitTransaction publishes and an exception in executeTransaction drops.</li>
 * <li>An instance on a Looper thread reads the state it last saw and moves to the latest commit on
 * its Looper, then tells its RealmResults.asObservable subscribers of the classes the commit
 * changed. An instance on a thread without a Looper always reads the latest commit, and its
 * subscribers are told right after the commit, on the committing thread.</li>
 * </ul>
 * The members at the end serve only the committed generated proxies, which nothing calls at run
 * time; they are compile-only.
 */
public class Realm implements Closeable {
    private static final ThreadLocal<Realm> INSTANCES = new ThreadLocal<>();
    private static volatile RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    /** Posts to this thread's Looper; null on a thread without one. */
    private final Handler handler;
    /** What this instance reads outside a transaction when it has a Looper. */
    private Map<Class<?>, List<RealmModel>> snapshot;
    /** The copy the open transaction writes to; null outside a transaction. */
    private Map<Class<?>, List<RealmModel>> working;
    /** The classes whose list the open transaction has copied, i.e. changed. */
    private final Set<Class<?>> changed = new HashSet<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final class Listener {
        final Class<?> clazz;
        final Runnable onChange;

        Listener(Class<?> clazz, Runnable onChange) {
            this.clazz = clazz;
            this.onChange = onChange;
        }
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        Looper looper = Looper.myLooper();
        this.handler = looper != null ? new Handler(looper) : null;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration() first");
        }
        Realm realm = INSTANCES.get();
        if (realm == null || realm.configuration != configuration) {
            realm = new Realm(configuration);
            // Registered before the first read, so no commit in between goes unseen.
            configuration.instances.add(realm);
            realm.snapshot = configuration.committed;
            INSTANCES.set(realm);
        }
        return realm;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (working != null) {
            throw new IllegalStateException("A transaction is already open on this thread");
        }
        configuration.writeLock.lock();
        snapshot = configuration.committed;
        working = new HashMap<>(snapshot);
    }

    public void commitTransaction() {
        checkInTransaction();
        Set<Class<?>> classes = new HashSet<>(changed);
        configuration.committed = working;
        snapshot = working;
        working = null;
        changed.clear();
        configuration.writeLock.unlock();
        if (!classes.isEmpty()) {
            for (Realm realm : configuration.instances) {
                realm.committed(classes);
            }
        }
    }

    private void cancelTransaction() {
        working = null;
        changed.clear();
        configuration.writeLock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    public void deleteAll() {
        checkInTransaction();
        changed.addAll(working.keySet());
        working.clear();
    }

    public void insertOrUpdate(RealmModel object) {
        List<RealmModel> rows = writableRows(object.getClass());
        Field primaryKey = primaryKey(object.getClass());
        if (primaryKey != null) {
            Object key = value(primaryKey, object);
            for (int i = 0; i < rows.size(); i++) {
                if (Objects.equals(value(primaryKey, rows.get(i)), key)) {
                    rows.set(i, object);
                    return;
                }
            }
        }
        rows.add(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            insertOrUpdate(object);
        }
    }

    /**
     * Keeps the instance: it is the only one of its thread, and its results and subscriptions stay
     * in use after the callers' close().
     */
    @Override
    public void close() {
    }

    /** The stored objects of a class as this instance sees them; not to be changed. */
    List<RealmModel> rows(Class<?> clazz) {
        Map<Class<?>, List<RealmModel>> data = working != null ? working : handler != null ? snapshot : configuration.committed;
        List<RealmModel> rows = data.get(clazz);
        return rows != null ? rows : Collections.<RealmModel>emptyList();
    }

    /** The open transaction's own list of a class, copied on the first write to it. */
    List<RealmModel> writableRows(Class<?> clazz) {
        checkInTransaction();
        List<RealmModel> rows = working.get(clazz);
        if (changed.add(clazz) || rows == null) {
            rows = rows != null ? new ArrayList<>(rows) : new ArrayList<>();
            working.put(clazz, rows);
        }
        return rows;
    }

    boolean isInTransaction() {
        return working != null;
    }

    void addChangeListener(Class<?> clazz, Runnable onChange) {
        listeners.add(new Listener(clazz, onChange));
    }

    void removeChangeListener(Runnable onChange) {
        listeners.removeIf(listener -> listener.onChange == onChange);
    }

    /** Called by the committing thread for every instance of the configuration. */
    private void committed(Set<Class<?>> classes) {
        if (handler == null) {
            notifyListeners(classes);
            return;
        }
        handler.post(() -> {
            snapshot = configuration.committed;
            notifyListeners(classes);
        });
    }

    private void notifyListeners(Set<Class<?>> classes) {
        for (Listener listener : listeners) {
            if (classes.contains(listener.clazz)) {
                listener.onChange.run();
            }
        }
    }

    private void checkInTransaction() {
        if (working == null) {
            throw new IllegalStateException("Realm data can only be changed inside a transaction");
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    static Object value(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // Compile-only members for the generated proxies in src/main/java/io/realm.

    final RealmSchema schema = new RealmSchema();
    final long threadId = Thread.currentThread().getId();

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        throw new UnsupportedOperationException("Only the generated proxies call this; the in-memory Realm has no rows");
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        throw new UnsupportedOperationException("Only the generated proxies call this; the in-memory Realm has no rows");
    }

    <E extends RealmModel> E get(Class<E> clazz, long rowIndex) {
        throw new UnsupportedOperationException("Only the generated proxies call this; the in-memory Realm has no rows");
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("Only the generated proxies call this; the in-memory Realm has no tables");
    }

    public String getPath() {
        throw new UnsupportedOperationException("Only the generated proxies call this; the in-memory Realm has no file");
    }

    void checkIfValid() {
    }
}
