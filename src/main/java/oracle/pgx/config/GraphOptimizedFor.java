/*
 * The tests expect OPTIMIZED_FOR_READ to map to READ and OPTIMIZED_FOR_UPDATES to UPDATES.
 */
package oracle.pgx.config;

/**
 * What a loaded graph is optimized for.
 */
public enum GraphOptimizedFor {
  READ,
  UPDATES
}
