-- The named queries of DataFactory.getObjectByQuery[NoThrow] (dtv.data2.access.impl.jdbc.QueryRunner).
-- A line [NAME] starts the query NAME (the name in new QueryKey("NAME", ...)); its SQL (H2) runs to the next
-- [NAME]. Lines starting with -- are comments.
-- * :argName is a parameter, looked up by that name in the parameter map; a missing one is NULL. A Collection
--   or array value becomes a list (IN (:@argIdList) -> IN (?, ?, ?)).
-- * { ... } is kept only when every parameter in it is in the map and not null: { AND X = :argX } is an optional
--   filter. Braces do not nest.
-- * Each row becomes the result class of the query key, columns matched to properties by name without
--   underscores, in any case: a model interface (the row must hold the columns of the model's key; the model is
--   then read whole, with its children), DefaultQueryResult or IQueryResult (a map of the columns), Object[]
--   (the column values in order), another interface (a read-only view of the columns), or a bean class (set
--   through its setters, then the key's IQueryResultInitializer, if any).

[TRANSACTIONS_TO_REREPLICATE]
SELECT ORGANIZATION_ID, RETAIL_LOCATION_ID, BUSINESS_DATE, WORKSTATION_ID, TRANSACTION_SEQUENCE, TOTAL
  FROM POS_TRANSACTION
 WHERE ORGANIZATION_ID = :argOrganizationId
  { AND RETAIL_LOCATION_ID = :argRetailLocationId }
  { AND WORKSTATION_ID = :argWorkstationId }
  { AND TRANSACTION_SEQUENCE >= :argTransIdStart }
  { AND TRANSACTION_SEQUENCE <= :argTransIdEnd }
  { AND BUSINESS_DATE >= :argStartDate }
  { AND BUSINESS_DATE <= :argEndDate }
 ORDER BY BUSINESS_DATE, RETAIL_LOCATION_ID, WORKSTATION_ID, TRANSACTION_SEQUENCE
