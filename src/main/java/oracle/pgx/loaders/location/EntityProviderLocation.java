/*
 * Base type for a place that vertices or edges are read from. Subclasses fix the kind, entity type
 * and optional format through the protected constructor, and the final getters hand them back
 * unchanged. Only isFileLocation is left to subclasses, and @JsonIgnore keeps it out of Jackson's
 * JSON.
 */
package oracle.pgx.loaders.location;

import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.annotation.Nullable;

import oracle.pgx.common.types.EntityType;
import oracle.pgx.config.ProviderFormat;

/**
 * Abstract class to represent a location from which the vertices or edges of a graph can be read.
 */
public abstract class EntityProviderLocation {

  private final LocationKind kind;

  private final EntityType entityType;

  /**
   * Null when a subclass passes no format, so callers of getFormat must handle null.
   */
  @Nullable
  private final ProviderFormat format;

  protected EntityProviderLocation(LocationKind kind, EntityType entityType, @Nullable ProviderFormat format) {
    this.kind = kind;
    this.entityType = entityType;
    this.format = format;
  }

  public final LocationKind getKind() {
    return kind;
  }

  public final EntityType getEntityType() {
    return entityType;
  }

  @Nullable
  public final ProviderFormat getFormat() {
    return format;
  }

  @JsonIgnore
  public abstract boolean isFileLocation();
}
