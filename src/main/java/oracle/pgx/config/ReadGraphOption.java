/*
 * Read options are split into nested enums by concern, all sharing this interface, so a caller can
 * pass one mixed List<ReadGraphOption>. The top-level constants alias the optimized-for enum
 * values.
 */
package oracle.pgx.config;

/**
 * An option for reading a graph. The options are held by nested enums, so that options of
 * different groups can be put into one list.
 */
public interface ReadGraphOption {

  /**
   * Alias of the nested constant, hence the same instance, so comparisons against either form
   * agree.
   */
  ReadGraphOption OPTIMIZED_FOR_READ = OptimizedForOptionReadGraphOption.OPTIMIZED_FOR_READ;

  ReadGraphOption OPTIMIZED_FOR_UPDATES = OptimizedForOptionReadGraphOption.OPTIMIZED_FOR_UPDATES;

  /**
   * What the graph is optimized for. A reader takes at most one of the two.
   */
  enum OptimizedForOptionReadGraphOption implements ReadGraphOption {
    OPTIMIZED_FOR_READ,
    OPTIMIZED_FOR_UPDATES
  }

  /**
   * Whether the graph can be synchronized with its source.
   */
  enum SynchronizableOptionReadGraphOption implements ReadGraphOption {
    SYNCHRONIZABLE
  }
}
