package app.calllog.dao;

/**
 * Interface for inserting records in the database.
 *
 * @param <T> the type for which to insert records
 */
public interface EntityInserter<T> {
    /**
     * Insert an entity into the database
     *
     * @param entity the entity to insert
     * @return the generated id of the inserted row
     */
    long insertAndReturnId(T entity);

    /**
     * Insert all entities into the database
     *
     * @param entities the entities to insert
     */
    void insertAll(Iterable<? extends T> entities);
}
