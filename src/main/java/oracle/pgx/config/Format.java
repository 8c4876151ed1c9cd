/*
 * Single-constant enum; the tests expect a serialized PG view location to carry format PG.
 */
package oracle.pgx.config;

/**
 * The format of a graph. A graph read from a PG view is always in the PG format.
 */
public enum Format {
  PG
}
