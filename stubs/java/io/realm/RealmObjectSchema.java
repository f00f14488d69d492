// Stand-in for Realm's RealmObjectSchema (the native Realm engine cannot load on this JVM): one class's fields, changed by migrations.
package io.realm;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    private final Realm.Store store;
    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private final Set<String> nullable = new HashSet<>();

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    RealmObjectSchema(Realm.Store store, String className) {
        this.store = store;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, fieldType);
        boolean required = false;
        for (FieldAttribute attribute : attributes) {
            required |= attribute == FieldAttribute.REQUIRED || attribute == FieldAttribute.PRIMARY_KEY;
        }
        if (!required && fieldType != null && !fieldType.isPrimitive()) {
            nullable.add(fieldName);
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        if (fields.remove(fieldName) == null) {
            throw new IllegalStateException(fieldName + " does not exist.");
        }
        nullable.remove(fieldName);
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public boolean isNullable(String fieldName) {
        return nullable.contains(fieldName);
    }

    public RealmObjectSchema setNullable(String fieldName, boolean isNullable) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
        if (isNullable) {
            nullable.add(fieldName);
        } else {
            nullable.remove(fieldName);
        }
        return this;
    }

    public Set<String> getFieldNames() {
        return new LinkedHashSet<>(fields.keySet());
    }

    public RealmObjectSchema transform(Function function) {
        for (RealmModel object : store.table(className)) {
            function.apply(new DynamicRealmObject(store, className, object));
        }
        return this;
    }
}
