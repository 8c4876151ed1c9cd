/*
 * Describes a graph read from a PG view: a view name, an optional schema, optional JDBC or data
 * source connection details, and read options. The fromQualifiedName factories split a possibly
 * schema-qualified name and turn the ReadGraphOption list into an optimization mode and a
 * synchronizable flag. They then call the Jackson constructor, which fixes the type to
 * PG_VIEW_LOCATION and the format to PG.
 */
package oracle.pgx.loaders.location;

import static oracle.pgx.common.util.ErrorMessages.getMessage;
import static oracle.pgx.config.GraphOptimizedFor.READ;
import static oracle.pgx.config.GraphOptimizedFor.UPDATES;
import static oracle.pgx.config.ReadGraphOption.OPTIMIZED_FOR_READ;
import static oracle.pgx.config.ReadGraphOption.OPTIMIZED_FOR_UPDATES;
import static oracle.pgx.loaders.location.GraphLocation.GraphLocationType.PG_VIEW_LOCATION;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import oracle.pgx.config.Format;
import oracle.pgx.config.GraphOptimizedFor;
import oracle.pgx.config.ReadGraphOption;

/**
 * A GraphLocation which is backed by a PG view. Contrary to {@link FileGraphLocation}, there is no file to represent
 * the graph.
 */
public final class PgViewGraphLocation extends GraphLocation {

  /**
   * Keeps any surrounding double quotes, because fromQualifiedName does not strip them.
   */
  private final String viewName;

  /**
   * Null when the name had no schema qualifier. A quoted schema keeps its quote characters.
   */
  private final String schemaName;

  private final String jdbcUrl;

  private final String username;

  private final String password;

  private final String dataSourceId;

  /**
   * Null when neither optimization option was given.
   */
  private final GraphOptimizedFor optimizedFor;

  private final boolean synchronizable;


  @JsonCreator
  public PgViewGraphLocation(@JsonProperty("viewName") @Nonnull String viewName,
      @JsonProperty("schemaName") @Nullable String schemaName,
      @JsonProperty("optimizedFor") @Nullable GraphOptimizedFor optimizedFor,
      @JsonProperty("synchronizable") @Nullable Boolean synchronizable,
      @JsonProperty("jdbcUrl") @Nullable String jdbcUrl,
      @JsonProperty("username") @Nullable String username,
      @JsonProperty("password") @Nullable String password,
      @JsonProperty("dataSourceId") @Nullable String dataSourceId) {
    super(PG_VIEW_LOCATION, Format.PG);
    this.viewName = viewName;
    this.schemaName = schemaName;
    this.optimizedFor = optimizedFor;
    // Unboxing null would throw, so a missing value means not synchronizable.
    this.synchronizable = synchronizable == null ? false : synchronizable;
    this.jdbcUrl = jdbcUrl;
    this.username = username;
    this.password = password;
    this.dataSourceId = dataSourceId;
  }

  public static PgViewGraphLocation fromQualifiedName(String name) {
    // Delegates with no options and no connection details, which gives a non-synchronizable
    // location with no optimization mode.
    return fromQualifiedName(name, null, null, null, null, null);
  }

  public static PgViewGraphLocation fromQualifiedName(String name, List<ReadGraphOption> options) {
    return fromQualifiedName(name, options, null, null, null, null);
  }

  public static PgViewGraphLocation fromQualifiedName(String name, List<ReadGraphOption> options,
      String jdbcUrl, String username, String password, String dataSourceId) {
    // Rejects the contradictory option pair before parsing. Null options skip all option handling.
    if (options != null) {
      if (options.contains(OPTIMIZED_FOR_READ) && options.contains(OPTIMIZED_FOR_UPDATES)) {
        throw new UnsupportedOperationException(getMessage("OPTIMIZED_FOR_READ_AND_UPDATES"));
      }
    }

    // schemaEnd stays 0 when no separator is found, so 0 also means no schema. A name starting
    // with a dot, such as .v, is therefore kept whole as the view name.
    int schemaEnd = 0;
    boolean inQuotes = false;

    for (int i = 0; i < name.length(); i++) {
      char c = name.charAt(i);

      if (c == '"') {
        if (inQuotes) {
          // if it is the quote enclosing the schema name,
          // the schema ends at the following dot
          if (i + 1 < name.length() && name.charAt(i + 1) == '.') {
            // For "my.schema".view the closing quote is at index 10 and the dot at 11, so
            // schemaEnd is 11. The schema keeps its quotes and the view is view.
            schemaEnd = i + 1;
          }
          // The loop stops at the first closing quote. If that quote is not followed by a dot,
          // schemaEnd stays 0, and dots inside quotes never split the name.
          break;
        } else {
          inQuotes = true;
        }
      } else if (c == '.' && !inQuotes) {
        // The first unquoted dot splits the name. For example, a.b.c gives schemaEnd 1, schema a
        // and view b.c.
        schemaEnd = i;
        break;
      }
    }

    boolean synchronizable = false;
    GraphOptimizedFor optimizedFor = null;
    if (options != null) {
      synchronizable = options.contains(ReadGraphOption.SynchronizableOptionReadGraphOption.SYNCHRONIZABLE);
      // READ is checked first, but the earlier check ensures both options are never present here.
      if (options.contains(OPTIMIZED_FOR_READ)) {
        optimizedFor = READ;
      } else if (options.contains(OPTIMIZED_FOR_UPDATES)) {
        optimizedFor = UPDATES;
      }
    }

    if (schemaEnd == 0) {
      return new PgViewGraphLocation(name, null, optimizedFor, synchronizable, jdbcUrl, username, password, dataSourceId);
    } else {
      String schemaName = name.substring(0, schemaEnd);
      String viewName = name.substring(schemaEnd + 1);
      return new PgViewGraphLocation(viewName, schemaName, optimizedFor, synchronizable, jdbcUrl, username, password, dataSourceId);

    }

  }

  public String getViewName() {
    return viewName;
  }

  public String getSchemaName() {
    return schemaName;
  }

  @Override
  public boolean isFileLocation() {
    return false;
  }

  @Override
  public List<String> getFilePaths() {
    // Returns an empty list instead of the base class exception.
    return Collections.emptyList();
  }

  public boolean isSynchronizable() {
    return synchronizable;
  }

  public GraphOptimizedFor getOptimizedFor() {
    return optimizedFor;
  }

  public String getJdbcUrl() {
    return jdbcUrl;
  }

  public String getUsername() {
    return username;
  }

  public String getPassword() {
    return password;
  }

  public String getDataSourceId() {
    return dataSourceId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    // super.equals compares the format, which is always PG here, so the field comparisons below
    // decide the result.
    if (!super.equals(o))
      return false;
    PgViewGraphLocation that = (PgViewGraphLocation) o;
    return synchronizable == that.synchronizable &&
        Objects.equals(viewName, that.viewName) &&
        Objects.equals(schemaName, that.schemaName) &&
        Objects.equals(jdbcUrl, that.jdbcUrl) &&
        Objects.equals(username, that.username) &&
        Objects.equals(password, that.password) &&
        Objects.equals(dataSourceId, that.dataSourceId) &&
        optimizedFor == that.optimizedFor;
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, keeping the two consistent.
    return Objects.hash(super.hashCode(), viewName, schemaName, jdbcUrl, username, password, dataSourceId,
        optimizedFor, synchronizable);
  }
}
