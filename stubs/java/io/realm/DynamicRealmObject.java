// Stand-in for Realm's DynamicRealmObject (the native Realm engine cannot load on this JVM): a stored object's fields by name.
package io.realm;

import java.lang.reflect.Field;
import java.util.HashMap;

public class DynamicRealmObject {
    private final Realm.Store store;
    private final String className;
    private final RealmModel object;

    DynamicRealmObject(Realm.Store store, String className, RealmModel object) {
        this.store = store;
        this.className = className;
        this.object = object;
    }

    /** A field the schema has but the model class does not is kept beside the object. */
    public void set(String fieldName, Object value) {
        Field field = Realm.fieldOf(object.getClass(), fieldName);
        if (field != null) {
            Realm.write(field, object, value);
        } else if (store.schema.get(className) != null && store.schema.get(className).hasField(fieldName)) {
            store.extras.computeIfAbsent(object, k -> new HashMap<>()).put(fieldName, value);
        } else {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        }
    }

    public void setLong(String fieldName, long value) {
        Field field = Realm.fieldOf(object.getClass(), fieldName);
        set(fieldName, field != null && (field.getType() == int.class || field.getType() == Integer.class) ? (Object) (int) value : (Object) value);
    }
}
