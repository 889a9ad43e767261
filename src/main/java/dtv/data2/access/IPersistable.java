package dtv.data2.access;

/**
 * Marks an object that the persistence layer can store: a data model or its data access object.
 */
public interface IPersistable {
}
