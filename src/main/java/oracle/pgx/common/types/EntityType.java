/*
 * Two entity kinds; the tests read them from JSON by their constant names.
 */
package oracle.pgx.common.types;

/**
 * The graph entities a provider holds.
 */
public enum EntityType {
  VERTEX,
  EDGE
}
