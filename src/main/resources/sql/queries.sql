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

[INVENTORY_SHIPPER]
SELECT ORGANIZATION_ID, SHIPPER_ID FROM SHIPPER ORDER BY DISPLAY_ORDER, SHIPPER_ID

[INVENTORY_SHIPPER_METHOD]
SELECT ORGANIZATION_ID, SHIPPER_METHOD_ID FROM SHIPPER_METHOD ORDER BY DISPLAY_ORDER, SHIPPER_METHOD_ID

[MERCH_HIERARCHY]
SELECT ORGANIZATION_ID, HIERARCHY_ID FROM MERCHANDISE_HIERARCHY
 WHERE LEVEL_CODE = :argLevelCode
  { AND PARENT_ID = :argParentId }
 ORDER BY HIERARCHY_ID

[MERCH_HIERARCHY_BY_LEVEL]
SELECT HIERARCHY_ID, DESCRIPTION AS HIERARCHY_NAME FROM MERCHANDISE_HIERARCHY
 WHERE LEVEL_CODE = :argLevelCode
  { AND HIERARCHY_ID = :argHierarchyId }
  { AND ORGANIZATION_ID = :argOrganizationId }
 ORDER BY HIERARCHY_ID

-- a kit's components in effect on the business date; no begin or end date means always
[KIT_COMPONENT_ITEMS]
SELECT ORGANIZATION_ID, KIT_ITEM_ID, COMPONENT_ITEM_ID FROM KIT_COMPONENT
 WHERE ORGANIZATION_ID = :argOrganizationId AND KIT_ITEM_ID = :argKitItemId
   AND COALESCE(BEGIN_DATETIME, :argFarPastDate) <= :argBusinessDate
   AND COALESCE(END_DATETIME, :argFarFutureDate) >= :argBusinessDate
 ORDER BY COMPONENT_ITEM_ID

[KIT_COMPONENT_DETAILS]
SELECT k.COMPONENT_ITEM_ID, i.DESCRIPTION AS COMPONENT_ITEM_DESC, k.QUANTITY_PER_KIT AS QUANTITY
  FROM KIT_COMPONENT k LEFT JOIN ITEM i ON i.ORGANIZATION_ID = k.ORGANIZATION_ID AND i.ITEM_ID = k.COMPONENT_ITEM_ID
 WHERE k.ORGANIZATION_ID = :argOrganizationId AND k.KIT_ITEM_ID = :argKitItemId
   AND COALESCE(k.BEGIN_DATETIME, :argFarPastDate) <= :argBusinessDate
   AND COALESCE(k.END_DATETIME, :argFarFutureDate) >= :argBusinessDate
 ORDER BY k.COMPONENT_ITEM_ID

[KITS_PER_COMPONENT]
SELECT DISTINCT KIT_ITEM_ID FROM KIT_COMPONENT
 WHERE ORGANIZATION_ID = :argOrganizationId AND COMPONENT_ITEM_ID = :argComponentId
 ORDER BY KIT_ITEM_ID

[TENDERS]
SELECT * FROM TENDER
 WHERE ORGANIZATION_ID = :argOrganizationId
  { AND TENDER_ID = :argTenderId }
  { AND TENDER_TYPECODE = :argTenderTypecode }
  { AND CURRENCY_ID = :argCurrencyId }
  { AND DISABLED = :argDisabled }
 ORDER BY DISPLAY_ORDER, TENDER_ID

[TENDER_OPTIONS]
SELECT * FROM TENDER_OPTIONS WHERE ORGANIZATION_ID = :argOrganizationId AND TENDER_ID = :argTenderId

[TENDER_AVAILABILITY]
SELECT AVAILABILITY_CODE FROM TENDER_AVAILABILITY
 WHERE ORGANIZATION_ID = :argOrganizationId AND TENDER_ID = :argTenderId

[TENDER_DENOMINATIONS]
SELECT "VALUE" FROM TENDER_DENOMINATION WHERE ORGANIZATION_ID = :argOrganizationId AND TENDER_ID = :argTenderId

-- the settings of the usage code and entry method, else those of DEFAULT
[TENDER_USER_SETTINGS]
SELECT * FROM TENDER_USER_SETTINGS
 WHERE ORGANIZATION_ID = :argOrganizationId AND TENDER_ID = :argTenderId AND GROUP_ID = :argGroupId
   AND USAGE_CODE IN (:argUsageCode, 'DEFAULT') AND ENTRY_METHOD_CODE IN (:argEntryMethodCode, 'DEFAULT')
 ORDER BY CASE USAGE_CODE WHEN 'DEFAULT' THEN 1 ELSE 0 END, CASE ENTRY_METHOD_CODE WHEN 'DEFAULT' THEN 1 ELSE 0 END

[EXCHANGE_RATES]
SELECT * FROM EXCHANGE_RATE
 WHERE ORGANIZATION_ID = :argOrganizationId AND RETAIL_LOCATION_ID = :argRetailLocationId
   AND BASE_CURRENCY = :argBaseCurrency

[EMPLOYEE_BY_LOGIN_ID]
SELECT ORGANIZATION_ID, EMPLOYEE_ID FROM EMPLOYEE WHERE ORGANIZATION_ID = :argOrganizationId AND LOGIN_ID = :argLoginId

[EMPLOYEES]
SELECT ORGANIZATION_ID, EMPLOYEE_ID FROM EMPLOYEE WHERE ORGANIZATION_ID = :argOrganizationId ORDER BY EMPLOYEE_ID
