/*
 * Sole provider format; the tests expect a DB location built without it to fail.
 */
package oracle.pgx.config;

/**
 * The format of an entity provider. A provider backed by a DB table is in the RDBMS format.
 */
public enum ProviderFormat {
  RDBMS
}
