/*
 * Pins the mapping between graph location type constants and their JSON type ids. Lookup is exact
 * and case-sensitive, serialization writes the id as a JSON string, and a bad id fails with a
 * fixed message.
 */
package oracle.pgx.loaders.location;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;

import oracle.pgx.loaders.location.GraphLocation.GraphLocationType;
import org.junit.jupiter.api.Test;

class GraphLocationTypeTest {

  @Test
  void fromTypeIdFindsExactIdOnly() throws Exception {
    assertEquals(GraphLocationType.PG_VIEW_LOCATION, GraphLocationType.fromTypeId("PgViewGraphLocation"));
    assertEquals(GraphLocationType.FILE_GRAPH_LOCATION, GraphLocationType.fromTypeId("FileGraphLocation"));
    assertEquals("\"PgViewGraphLocation\"", new ObjectMapper().writeValueAsString(GraphLocationType.PG_VIEW_LOCATION));
    // A lowercased id and null must fail the same way, so lookup folds no case and null does not
    // escape as a NullPointerException.
    for (String id : new String[] {"pgviewgraphlocation", null}) {
      IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> GraphLocationType.fromTypeId(id));
      assertEquals("No graph location type has this type id.", e.getMessage());
    }
  }
}
