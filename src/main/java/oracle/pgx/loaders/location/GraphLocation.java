/*
 * Base of the graph location hierarchy. Each subclass passes a GraphLocationType and an optional
 * Format to the protected constructor. The type id is written under the "@type" property so JSON
 * readers can tell subclasses apart. Subclasses must say whether they are file based, and may
 * override getFilePaths, which throws by default.
 */
package oracle.pgx.loaders.location;

import static oracle.pgx.common.util.ErrorMessages.getMessage;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import oracle.pgx.config.Format;

/**
 * Abstract class to represent a location from which a graph can be read.
 */
public abstract class GraphLocation {

  /**
   * JSON property name under which getGraphLocationType is written.
   */
  public static final String TYPE_ID_PROPERTY = "@type";

  /**
   * The format of the graph described by this GraphLocation.
   */
  @Nullable
  private final Format format;

  @Nonnull
  private final GraphLocationType graphLocationType;

  public enum GraphLocationType {
    FILE_GRAPH_LOCATION("FileGraphLocation"),
    PG_VIEW_LOCATION("PgViewGraphLocation");

    private final String typeId;

    GraphLocationType(String typeId) {
      this.typeId = typeId;
    }

    /**
     * Makes Jackson write each constant as its type id string rather than its enum name.
     */
    @JsonValue
    public String getTypeId() {
      return typeId;
    }

    public static GraphLocationType fromTypeId(String typeId) {
      // Searches the constants in a linear scan. Every constant has a non-null id, so a null or
      // unknown id matches none and raises IllegalArgumentException.
      return Stream.of(values())
          .filter(t -> Objects.equals(typeId, t.typeId))
          .findAny()
          .orElseThrow(() -> new IllegalArgumentException(getMessage("LOCATION_ID_NOT_FOUND")));
    }
  }

  protected GraphLocation(@Nonnull GraphLocationType graphLocationType, @Nullable Format format) {
    this.graphLocationType = graphLocationType;
    this.format = format;
  }

  @JsonProperty(TYPE_ID_PROPERTY)
  @Nonnull
  public final GraphLocationType getGraphLocationType() {
    return graphLocationType;
  }

  /**
   * Returns the format.
   *
   * @return the format
   */
  @Nullable
  public final Format getFormat() {
    return format;
  }

  @JsonIgnore
  public abstract boolean isFileLocation();

  @JsonIgnore
  public List<String> getFilePaths() {
    throw new UnsupportedOperationException(getMessage("LOCATION_DOES_NOT_REFERENCE_FILE_PATHS"));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    GraphLocation that = (GraphLocation) o;
    // Only the runtime class and format are compared here. For example, two locations of the same
    // class with format PG are equal at this level, so subclasses with more state add their own
    // checks on top, as PgViewGraphLocation does.
    return format == that.format;
  }

  @Override
  public int hashCode() {
    // Hashes only the format, matching the fields compared in equals.
    return Objects.hash(format);
  }
}
