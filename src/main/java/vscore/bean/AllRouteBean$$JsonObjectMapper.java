/*
 * Maps AllRouteBean's single all_route array of RouterItemBean objects to and from JSON with
 * LoganSquare. parse reads one JSON object and passes each key to parseField, which builds the
 * list through the RouterItemBean mapper; other keys are skipped. serialize writes the array back
 * only when the list is non-null.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AllRouteBean$$JsonObjectMapper extends JsonMapper<AllRouteBean> {
  private static final JsonMapper<RouterItemBean> VSCORE_BEAN_ROUTERITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RouterItemBean.class);

  @Override
  public AllRouteBean parse(JsonParser jsonParser) throws IOException {
    AllRouteBean instance = new AllRouteBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips leftover objects or arrays under keys that parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AllRouteBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("all_route".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RouterItemBean> collection0 = new ArrayList<RouterItemBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RouterItemBean collection1;
          collection1 = VSCORE_BEAN_ROUTERITEMBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection0.add(collection1);
        }
        instance.setAll_route(collection0);
      } else {
        // A non-array value sets the list to null rather than empty.
        instance.setAll_route(null);
      }
    }
  }

  @Override
  public void serialize(AllRouteBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<RouterItemBean> lists0 = object.getAll_route();
    // A null list writes no all_route key at all, while an empty list writes [].
    if (lists0 != null) {
      jsonGenerator.writeFieldName("all_route");
      jsonGenerator.writeStartArray();
      for (RouterItemBean lists0Item : lists0) {
        // Null entries are skipped on write, so the array can be shorter than the list.
        if (lists0Item != null) {
          VSCORE_BEAN_ROUTERITEMBEAN__JSONOBJECTMAPPER.serialize(lists0Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
