// Stand-in for Realm's DynamicRealmObject (the native Realm engine cannot load on this JVM): a stored object's fields by name.
package io.realm;

import java.lang.reflect.Field;

public class DynamicRealmObject {
    private final RealmModel object;

    DynamicRealmObject(RealmModel object) {
        this.object = object;
    }

    private Field field(String fieldName) {
        Field field = Realm.fieldOf(object.getClass(), fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        }
        return field;
    }

    public void set(String fieldName, Object value) {
        Realm.write(field(fieldName), object, value);
    }

    public void setLong(String fieldName, long value) {
        Field field = field(fieldName);
        Realm.write(field, object, field.getType() == int.class || field.getType() == Integer.class ? (Object) (int) value : (Object) value);
    }
}
