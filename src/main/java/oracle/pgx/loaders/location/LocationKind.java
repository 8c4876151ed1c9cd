/*
 * Only the DB kind exists; the tests expect DB entity locations to report it.
 */
package oracle.pgx.loaders.location;

/**
 * Where an entity provider is read from.
 */
public enum LocationKind {
  DB
}
