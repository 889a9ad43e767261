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

[ITEM_LOOKUP]
SELECT ORGANIZATION_ID, ITEM_ID FROM ITEM WHERE ORGANIZATION_ID = :argOrganizationId AND ITEM_ID = :argItemId

[ITEM_PRICES]
SELECT ITEM_ID, PRICE_PROPERTY_CODE, EFFECTIVE_DATE, EXPIRATION_DATE, PRICE_QTY, PRICE_AMT
  FROM ITEM_PRICES
 WHERE ORGANIZATION_ID = :argOrganizationId AND ITEM_ID = :argItemId
 ORDER BY EFFECTIVE_DATE

[DISCOUNTS]
SELECT d.DISCOUNT_CODE, d.DESCRIPTION
  FROM DISCOUNT d
 WHERE d.ORGANIZATION_ID = :argOrganizationId
  { AND d.DISCOUNT_CODE = :argDiscountCode }
  { AND d.TYPE_CODE IN (:@argTypeCodes) }
  { AND d.APPLICATION_METHOD_CODE IN (:@argApplicationMethods) }
  { AND EXISTS (SELECT 1 FROM DISCOUNT_GROUP_MAPPING g WHERE g.ORGANIZATION_ID = d.ORGANIZATION_ID
      AND g.DISCOUNT_CODE = d.DISCOUNT_CODE AND g.CUSTOMER_GROUP_ID IN (:@argCustomerGroups)) }
  { AND (d.EFFECTIVE_DATE IS NULL OR d.EFFECTIVE_DATE <= :argEffectiveDate) }
  { AND (d.EXPIRATION_DATE IS NULL OR d.EXPIRATION_DATE >= :argExpirationDate) }
 ORDER BY d.DISCOUNT_CODE

[COUPON]
SELECT COUPON_SERIAL_NUMBER, DISCOUNT_CODE FROM COUPON
 WHERE ORGANIZATION_ID = :argOrganizationId AND COUPON_SERIAL_NUMBER = :argCouponSerialNumber

[DISCOUNT_ITEM_EXCLUSIONS]
SELECT DISCOUNT_CODE, ITEM_ID FROM DISCOUNT_ITEM_EXCLUSIONS
 WHERE ORGANIZATION_ID = :argOrganizationId AND DISCOUNT_CODE = :argDiscountCode ORDER BY ITEM_ID

[DISCOUNT_ITEM_INCLUSIONS]
SELECT DISCOUNT_CODE, ITEM_ID FROM DISCOUNT_ITEM_INCLUSIONS
 WHERE ORGANIZATION_ID = :argOrganizationId AND DISCOUNT_CODE = :argDiscountCode ORDER BY ITEM_ID

-- Orders (dtv.pos.order.OrderQueries). An order's store is where it was placed (argOrderLocId); the store that
-- fulfills a detail is its source location (argSourceLocationId); the worklist of a store is the orders with new
-- details for it to fulfill (argWorklistSourceLocationId).
[ORDER_SEARCH]
SELECT o.ORDER_ID, o.ORDER_TYPE, o.ORDER_DATE, COALESCE(o.PRIORITY, -1) AS PRIORITY
  FROM "ORDER" o
 WHERE o.ORGANIZATION_ID = :argOrganizationId
  { AND o.ORDER_TYPE = :argOrderType }
  { AND o.ORDER_TYPE IN (:@argOrderTypes) }
  { AND o.STATUS_CODE IN (:@argStatusCodes) }
  { AND o.ORDER_LOCATION_ID = :argOrderLocId }
   AND EXISTS (SELECT 1 FROM ORDER_LINE_DETAIL d
                WHERE d.ORGANIZATION_ID = o.ORGANIZATION_ID AND d.ORDER_ID = o.ORDER_ID AND d.VOID IS NOT TRUE
               { AND d.STATUS_CODE = 'NEW' AND d.FULFILLMENT_LOCATION_ID = :argWorklistSourceLocationId }
               { AND d.FULFILLMENT_LOCATION_ID = :argSourceLocationId }
               { AND d.STATUS_CODE IN (:@argLineStatuses) }
               { AND d.UPDATE_DATE >= :argUpdateDate }
               { AND d.UPDATE_DATE <= :argEndOfUpdateDate })
 ORDER BY o.ORDER_DATE, o.ORDER_ID

-- One row per detail; TOTAL_ITEMS, the same in every row, is the quantity of all the rows.
[ORDER_LINES_SEARCH]
SELECT d.ORDER_ID, d.LINE_SEQUENCE, d.DETAIL_SEQUENCE, l.ITEM_ID, d.QUANTITY, d.STATUS_CODE,
       d.FULFILLMENT_LOCATION_ID, SUM(d.QUANTITY) OVER () AS TOTAL_ITEMS
  FROM ORDER_LINE_DETAIL d
  JOIN ORDER_LINE l ON l.ORGANIZATION_ID = d.ORGANIZATION_ID AND l.ORDER_ID = d.ORDER_ID
   AND l.LINE_SEQUENCE = d.LINE_SEQUENCE
 WHERE d.ORGANIZATION_ID = :argOrganizationId AND d.ORDER_ID IN (:@argOrderIds)
   AND d.STATUS_CODE IN (:@argLineStatuses) AND d.VOID IS NOT TRUE
 ORDER BY d.ORDER_ID, d.LINE_SEQUENCE, d.DETAIL_SEQUENCE

[PICK_SLIP_REPORT_QUERY]
SELECT o.ORDER_ID, o.ORDER_DATE, l.ITEM_ID, d.QUANTITY
  FROM "ORDER" o
  JOIN ORDER_LINE l ON l.ORGANIZATION_ID = o.ORGANIZATION_ID AND l.ORDER_ID = o.ORDER_ID
  JOIN ORDER_LINE_DETAIL d ON d.ORGANIZATION_ID = l.ORGANIZATION_ID AND d.ORDER_ID = l.ORDER_ID
   AND d.LINE_SEQUENCE = l.LINE_SEQUENCE
 WHERE o.ORGANIZATION_ID = :argOrganizationId AND d.STATUS_CODE = :argStatusCode
   AND d.FULFILLMENT_LOCATION_ID = :argSourceLocationId AND d.VOID IS NOT TRUE
 ORDER BY o.ORDER_DATE, o.ORDER_ID, l.LINE_SEQUENCE

[POLLED_ORDER_SEARCH]
SELECT o.ORDER_ID, o.ORDER_DATE
  FROM "ORDER" o
 WHERE o.ORGANIZATION_ID = :argOrganizationId
   AND EXISTS (SELECT 1 FROM ORDER_LINE_DETAIL d
                WHERE d.ORGANIZATION_ID = o.ORGANIZATION_ID AND d.ORDER_ID = o.ORDER_ID AND d.VOID IS NOT TRUE
                  AND d.STATUS_CODE = 'POLLED' AND d.FULFILLMENT_LOCATION_ID = :argSourceLocationId)
 ORDER BY o.ORDER_DATE, o.ORDER_ID
