/*
 * Holds the coordinates of a database entity as an immutable value: a JDBC URL or data source id,
 * the owner, user credentials and the table name. Jackson can build it from JSON properties with
 * the same names.
 */
package oracle.pgx.loaders.location;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.Nullable;

import oracle.pgx.common.types.EntityType;
import oracle.pgx.config.ProviderFormat;

/**
 * A provider location referencing an entity within a DB.
 */
public final class DbEntityProviderLocation extends EntityProviderLocation {

  private final String jdbcUrl;
  private final String dataSourceId;
  private final String owner;
  private final String username;
  private final String password;
  private final String tablename;

  @JsonCreator
  public DbEntityProviderLocation(@JsonProperty("entityType") EntityType entityType,
      @JsonProperty("format") @Nullable ProviderFormat format,
      @JsonProperty("jdbcUrl") String jdbcUrl,
      @JsonProperty("dataSourceId") String dataSourceId,
      @JsonProperty("owner") String owner,
      @JsonProperty("username") String username,
      @JsonProperty("password") String password,
      @JsonProperty("tablename") String tablename) {
    // The location kind is always DB. The entity type and format are passed to the superclass
    // unchanged.
    super(LocationKind.DB, entityType, format);
    this.jdbcUrl = jdbcUrl;
    this.dataSourceId = dataSourceId;
    this.owner = owner;
    this.username = username;
    this.password = password;
    this.tablename = tablename;
    // This check runs only when assertions are enabled. In that case any format other than RDBMS,
    // including null, raises AssertionError after the fields are already set.
    assert format == ProviderFormat.RDBMS;
  }

  public String getJdbcUrl() {
    return jdbcUrl;
  }

  public String getDataSourceId() {
    return dataSourceId;
  }

  public String getOwner() {
    return owner;
  }

  public String getUsername() {
    return username;
  }

  public String getPassword() {
    return password;
  }

  public String getTablename() {
    return tablename;
  }

  @Override
  public boolean isFileLocation() {
    // This is never a file location, because the entity is reached through the database fields
    // instead.
    return false;
  }

}
