/*
 * Exercises the fromQualifiedName factories of the PG view graph location: how a qualified name
 * splits into schema and view, how read options map to the optimized-for and synchronizable
 * settings, and how the location survives JSON and compares for equality.
 */
package oracle.pgx.loaders.location;

import static oracle.pgx.config.ReadGraphOption.OPTIMIZED_FOR_READ;
import static oracle.pgx.config.ReadGraphOption.OPTIMIZED_FOR_UPDATES;
import static oracle.pgx.config.ReadGraphOption.SynchronizableOptionReadGraphOption.SYNCHRONIZABLE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import oracle.pgx.config.GraphOptimizedFor;
import org.junit.jupiter.api.Test;

class PgViewGraphLocationTest {

  /**
   * Passes the input name as the assertion message, so a failure names the case that broke.
   */
  private static void assertSplit(String name, String schemaName, String viewName) {
    PgViewGraphLocation location = PgViewGraphLocation.fromQualifiedName(name);
    assertEquals(schemaName, location.getSchemaName(), name);
    assertEquals(viewName, location.getViewName(), name);
  }

  @Test
  void fromQualifiedNameSplitsAtFirstDotOutsideQuotes() {
    // The split is at the first dot outside double quotes: a.b.c gives schema a and view b.c, and
    // the quotes stay in the parts.
    assertSplit("s.v", "s", "v");
    assertSplit("a.b.c", "a", "b.c");
    assertSplit("\"my.s\".v", "\"my.s\"", "v");
    // A fully quoted name has no dot outside quotes, so, like a bare v, it yields a null schema
    // and the whole input as the view.
    assertSplit("\"a.b\"", null, "\"a.b\"");
    assertSplit("v", null, "v");
  }

  @Test
  void fromQualifiedNameTakesReadOptionsAndConnection() {
    PgViewGraphLocation location = PgViewGraphLocation.fromQualifiedName("s.v",
        List.of(OPTIMIZED_FOR_UPDATES, SYNCHRONIZABLE), "jdbc:postgresql://localhost/g", "u", "p", "ds");
    assertEquals(GraphOptimizedFor.UPDATES, location.getOptimizedFor());
    assertTrue(location.isSynchronizable());
    assertEquals("jdbc:postgresql://localhost/g", location.getJdbcUrl());
    assertEquals("u", location.getUsername());
    assertEquals("p", location.getPassword());
    assertEquals("ds", location.getDataSourceId());

    // The short overload takes only the name and options; OPTIMIZED_FOR_READ alone gives READ and
    // leaves synchronizable false.
    PgViewGraphLocation read = PgViewGraphLocation.fromQualifiedName("v", List.of(OPTIMIZED_FOR_READ));
    assertEquals(GraphOptimizedFor.READ, read.getOptimizedFor());
    assertFalse(read.isSynchronizable());

    // A null option list is accepted and leaves optimizedFor null instead of defaulting to READ.
    PgViewGraphLocation plain = PgViewGraphLocation.fromQualifiedName("v", null);
    assertNull(plain.getOptimizedFor());
    assertFalse(plain.isSynchronizable());
  }

  @Test
  void fromQualifiedNameRejectsReadAndUpdatesTogether() {
    // Both optimized-for values in one list are rejected, so neither one silently wins.
    UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
        () -> PgViewGraphLocation.fromQualifiedName("v", List.of(OPTIMIZED_FOR_READ, OPTIMIZED_FOR_UPDATES)));
    assertEquals("A graph cannot be optimized for both read and updates.", e.getMessage());
  }

  @Test
  void jsonRoundTrip() throws Exception {
    ObjectMapper mapper = new ObjectMapper();
    // A null data source id checks that an absent field survives the round trip.
    PgViewGraphLocation location = PgViewGraphLocation.fromQualifiedName("s.v",
        List.of(OPTIMIZED_FOR_READ, SYNCHRONIZABLE), "jdbc:postgresql://localhost/g", "u", "p", null);
    String json = mapper.writeValueAsString(location);
    // The JSON carries an @type id and format PG, although neither was passed in.
    assertTrue(json.contains("\"@type\":\"PgViewGraphLocation\""), json);
    assertTrue(json.contains("\"format\":\"PG\""), json);
    assertEquals(location, mapper.readValue(json, PgViewGraphLocation.class));
  }

  @Test
  void equalityAndFilePaths() {
    PgViewGraphLocation location = PgViewGraphLocation.fromQualifiedName("s.v", null, "url", "u", "p", null);
    PgViewGraphLocation same = PgViewGraphLocation.fromQualifiedName("s.v", null, "url", "u", "p", null);
    assertEquals(location, same);
    assertEquals(location.hashCode(), same.hashCode());
    // Differing only in password makes the locations unequal, so equality covers the credentials
    // too.
    assertNotEquals(location, PgViewGraphLocation.fromQualifiedName("s.v", null, "url", "u", "other", null));
    // A view location has no files, so getFilePaths is empty and not null.
    assertTrue(location.getFilePaths().isEmpty());
    assertFalse(location.isFileLocation());
  }
}
