/*
 * Checks how Jackson builds a DB entity provider location from JSON. One test maps every JSON
 * property to its getter and sees the kind fixed to DB. The other leaves out the format and
 * expects construction to fail.
 */
package oracle.pgx.loaders.location;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.ValueInstantiationException;

import oracle.pgx.common.types.EntityType;
import oracle.pgx.config.ProviderFormat;
import org.junit.jupiter.api.Test;

class DbEntityProviderLocationTest {

  private final ObjectMapper mapper = new ObjectMapper();

  @Test
  void readsFromJson() throws Exception {
    // Each property gets a distinct value, so any field read into the wrong getter is caught
    // below.
    DbEntityProviderLocation edges = mapper.readValue("{\"entityType\":\"EDGE\",\"format\":\"RDBMS\","
        + "\"jdbcUrl\":\"jdbc:postgresql://localhost/g\",\"owner\":\"GRAPH\",\"username\":\"u\","
        + "\"password\":\"p\",\"tablename\":\"KNOWS\"}", DbEntityProviderLocation.class);
    // The JSON has no kind property, so DB must come from the class itself.
    assertEquals(LocationKind.DB, edges.getKind());
    assertEquals(EntityType.EDGE, edges.getEntityType());
    assertEquals(ProviderFormat.RDBMS, edges.getFormat());
    assertEquals("jdbc:postgresql://localhost/g", edges.getJdbcUrl());
    assertEquals("GRAPH", edges.getOwner());
    assertEquals("u", edges.getUsername());
    assertEquals("p", edges.getPassword());
    assertEquals("KNOWS", edges.getTablename());
    // dataSourceId is absent from the JSON, so it is expected to stay null.
    assertNull(edges.getDataSourceId());
    assertFalse(edges.isFileLocation());
  }

  @Test
  void formatOtherThanRdbmsFailsTheAssertion() {
    // The JSON gives a dataSourceId but no format. Jackson wraps the AssertionError raised while
    // the location is constructed in ValueInstantiationException.
    Exception e = assertThrows(ValueInstantiationException.class, () -> mapper.readValue(
        "{\"entityType\":\"VERTEX\",\"dataSourceId\":\"ds\",\"tablename\":\"PERSON\"}",
        DbEntityProviderLocation.class));
    // Checking the cause ties the failure to the format check and not to some other construction
    // error.
    assertInstanceOf(AssertionError.class, e.getCause());
  }
}
