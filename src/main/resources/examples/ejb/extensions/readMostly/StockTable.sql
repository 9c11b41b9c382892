CREATE TABLE StockTable (
  symbol   VARCHAR(32) NOT NULL PRIMARY KEY,
  price    DOUBLE,
  volume   BIGINT,
  yearHigh DOUBLE,
  yearLow  DOUBLE
);
