// Stand-in for Realm (the native Realm engine cannot load on this JVM): an in-memory object store per configuration path.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();

    private final RealmConfiguration configuration;
    final Store store;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    /** A new application (as each test gets) starts from its own files directory. */
    public static synchronized void init(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (applicationContext != appContext) {
            applicationContext = appContext;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        Store store;
        synchronized (STORES) {
            store = STORES.get(configuration.getPath());
            if (store == null) {
                store = new Store(configuration.getSchemaVersion());
                STORES.put(configuration.getPath(), store);
            } else if (store.version > configuration.getSchemaVersion()) {
                throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.",
                        configuration.getSchemaVersion(), store.version));
            } else if (store.version < configuration.getSchemaVersion()) {
                if (configuration.shouldDeleteRealmIfMigrationNeeded() && store.openCount == 0) {
                    store = new Store(configuration.getSchemaVersion());
                    STORES.put(configuration.getPath(), store);
                } else if (configuration.getMigration() == null) {
                    throw new RealmMigrationNeededException(configuration.getPath(), "Migration is required due to schema version change from "
                            + store.version + " to " + configuration.getSchemaVersion());
                } else {
                    configuration.getMigration().migrate(new DynamicRealm(store), store.version, configuration.getSchemaVersion());
                    store.version = configuration.getSchemaVersion();
                }
            }
            store.openCount++;
        }
        return new Realm(configuration, store);
    }

    public static int getGlobalInstanceCount(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.get(configuration.getPath());
            return store == null ? 0 : store.openCount;
        }
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.get(configuration.getPath());
            if (store != null && store.openCount > 0) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: "
                        + configuration.getPath());
            }
            return STORES.remove(configuration.getPath()) != null;
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean refresh() {
        checkIfValid();
        return false;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkIfValid();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        store.writeLock.lock();
        store.begin(this);
    }

    public void commitTransaction() {
        checkIfInTransaction();
        store.end(false);
        store.writeLock.unlock();
        for (Runnable listener : store.changeListeners) {
            listener.run();
        }
    }

    public void cancelTransaction() {
        checkIfInTransaction();
        store.end(true);
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return store.writer == this;
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            throw new RealmException("Transaction failed", e);
        }
    }

    public void insert(RealmModel object) {
        checkIfInTransaction();
        checkNotNull(object);
        store.add(copyOf(object), this);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            insert(object);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        if (!isManagedHere(object)) {
            insert(object);
        }
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            insertOrUpdate(object);
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfInTransaction();
        checkNotNull(object);
        E copy = copyOf(object);
        store.add(copy, this);
        return copy;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return isManagedHere(object) ? object : copyToRealm(object);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> result = new ArrayList<>();
        for (E object : objects) {
            result.add(copyToRealmOrUpdate(object));
        }
        return result;
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        if (!isManagedHere(realmObject) || !store.contains(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return copyOf(realmObject);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> result = new ArrayList<>();
        for (E object : realmObjects) {
            // An object that another thread's write removed after this query found it is left out,
            // as a snapshot taken after that write would leave it; no removal comes between the check
            // and the copy.
            synchronized (store) {
                if (isManagedHere(object) && !store.contains(object)) {
                    continue;
                }
                result.add(copyFromRealm(object));
            }
        }
        return result;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfInTransaction();
        store.clear(clazz.getSimpleName());
    }

    public void deleteAll() {
        checkIfInTransaction();
        for (String className : new ArrayList<>(store.tables.keySet())) {
            store.clear(className);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
        synchronized (STORES) {
            store.openCount--;
        }
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfInTransaction() {
        checkIfValid();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private boolean isManagedHere(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).store == store;
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    /** The persisted fields of a model class: its own and its superclasses' up to RealmObject. */
    static List<Field> fieldsOf(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Field fieldOf(Class<?> clazz, String fieldName) {
        for (Field field : fieldsOf(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read field " + field.getName(), e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write field " + field.getName(), e);
        }
    }

    /** A detached copy holding the same field values. */
    @SuppressWarnings("unchecked")
    static <E> E copyOf(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Field field : fieldsOf(object.getClass())) {
                write(field, copy, read(field, object));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + object.getClass().getName(), e);
        }
    }

    /** The data of one configuration path: a table of objects per class name, with its schema. */
    static final class Store {
        long version;
        int openCount;
        final Map<String, List<RealmModel>> tables = new LinkedHashMap<>();
        final RealmSchema schema = new RealmSchema(this);
        final Map<RealmModel, Map<String, Object>> extras = new IdentityHashMap<>();
        final ReentrantLock writeLock = new ReentrantLock();
        /** Told after each committed write, as live results are. */
        final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
        Realm writer;
        private Map<String, List<RealmModel>> savedTables;
        private Map<RealmModel, Object[]> savedValues;

        Store(long version) {
            this.version = version;
        }

        synchronized void add(RealmModel object, Realm realm) {
            String className = object.getClass().getSimpleName();
            if (schema.get(className) == null) {
                RealmObjectSchema objectSchema = schema.create(className);
                for (Field field : fieldsOf(object.getClass())) {
                    objectSchema.addField(field.getName(), field.getType());
                }
            }
            tables.computeIfAbsent(className, k -> new ArrayList<>()).add(object);
            if (object instanceof RealmObject) {
                ((RealmObject) object).store = this;
                ((RealmObject) object).realm.set(realm);
            }
        }

        synchronized List<RealmModel> table(String className) {
            List<RealmModel> table = tables.get(className);
            return table == null ? new ArrayList<>() : new ArrayList<>(table);
        }

        synchronized boolean contains(RealmModel object) {
            List<RealmModel> table = tables.get(object.getClass().getSimpleName());
            if (table == null) {
                return false;
            }
            for (RealmModel item : table) {
                if (item == object) {
                    return true;
                }
            }
            return false;
        }

        synchronized void remove(RealmModel object) {
            List<RealmModel> table = tables.get(object.getClass().getSimpleName());
            if (table != null) {
                table.removeIf(item -> item == object);
            }
        }

        synchronized void clear(String className) {
            List<RealmModel> table = tables.get(className);
            if (table != null) {
                table.clear();
            }
        }

        /** Keeps what the transaction may change, so that cancelling can put it back. */
        synchronized void begin(Realm realm) {
            writer = realm;
            savedTables = new LinkedHashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<String, List<RealmModel>> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                for (RealmModel object : entry.getValue()) {
                    List<Field> fields = fieldsOf(object.getClass());
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = read(fields.get(i), object);
                    }
                    savedValues.put(object, values);
                }
            }
        }

        synchronized void end(boolean rollBack) {
            if (rollBack) {
                tables.clear();
                tables.putAll(savedTables);
                for (Map.Entry<RealmModel, Object[]> entry : savedValues.entrySet()) {
                    List<Field> fields = fieldsOf(entry.getKey().getClass());
                    for (int i = 0; i < fields.size(); i++) {
                        write(fields.get(i), entry.getKey(), entry.getValue()[i]);
                    }
                }
            }
            savedTables = null;
            savedValues = null;
            writer = null;
        }
    }
}
