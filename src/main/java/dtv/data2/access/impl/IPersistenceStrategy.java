package dtv.data2.access.impl;

/**
 * A way to the data of a persistence-manager type.
 */
public interface IPersistenceStrategy {

    /**
     * @return the name of the datasource this strategy reads and writes
     */
    String getDataSourceName();
}
