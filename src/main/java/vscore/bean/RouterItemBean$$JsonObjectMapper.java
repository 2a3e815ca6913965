/*
 * Reads and writes a RouterItemBean page for LoganSquare, handing nested values to three static
 * mappers: modules to the ModuleItemBean mapper, route_list to the RouterListItemBean mapper and
 * ui_normoal_value to the UiNormoalValue mapper. parse walks one object and parseField fills each
 * known field; serialize writes back the non-null fields.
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

public final class RouterItemBean$$JsonObjectMapper extends JsonMapper<RouterItemBean> {
  private static final JsonMapper<RouterListItemBean> VSCORE_BEAN_ROUTERLISTITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RouterListItemBean.class);
  private static final JsonMapper<RouterItemBean.UiNormoalValue> VSCORE_BEAN_ROUTERITEMBEAN_UINORMOALVALUE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RouterItemBean.UiNormoalValue.class);
  private static final JsonMapper<ModuleItemBean> VSCORE_BEAN_MODULEITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ModuleItemBean.class);

  @Override
  public RouterItemBean parse(JsonParser jsonParser) throws IOException {
    RouterItemBean instance = new RouterItemBean();
    // A parser positioned before any token is advanced so the object check below sees the first
    // token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a field whose array or object value was not consumed, this skips it; consumed values
      // leave nothing to skip.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RouterItemBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("modules".equals(fieldName)) {
      // An array becomes a new list even when empty; any other value, JSON null or an object, sets
      // modules to null. Each element is parsed in order, and a null or non-object element adds a
      // null entry, so [{...}, null] gives a list of two.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ModuleItemBean> collection0 = new ArrayList<ModuleItemBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection0.add(VSCORE_BEAN_MODULEITEMBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setModules(collection0);
      } else {
        instance.setModules(null);
      }
    } else if ("route".equals(fieldName)) {
      instance.setRoute(jsonParser.getValueAsString(null));
    } else if ("route_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RouterListItemBean> collection0 = new ArrayList<RouterListItemBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection0.add(VSCORE_BEAN_ROUTERLISTITEMBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setRoute_list(collection0);
      } else {
        // As with modules, a non-array route_list is stored as null and, if it was an object,
        // skipped by parse.
        instance.setRoute_list(null);
      }
    } else if ("ui_normoal_value".equals(fieldName)) {
      instance.setUi_normoal_value(VSCORE_BEAN_ROUTERITEMBEAN_UINORMOALVALUE__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(RouterItemBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ModuleItemBean> lists0 = object.getModules();
    if (lists0 != null) {
      jsonGenerator.writeFieldName("modules");
      jsonGenerator.writeStartArray();
      for (ModuleItemBean lists0Item : lists0) {
        // Null entries are dropped on output, so the two-entry list [module, null] is written as
        // an array of one.
        if (lists0Item != null) {
          VSCORE_BEAN_MODULEITEMBEAN__JSONOBJECTMAPPER.serialize(lists0Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getRoute() != null) {
      jsonGenerator.writeStringField("route", object.getRoute());
    }
    List<RouterListItemBean> lists1 = object.getRoute_list();
    if (lists1 != null) {
      jsonGenerator.writeFieldName("route_list");
      jsonGenerator.writeStartArray();
      for (RouterListItemBean lists1Item : lists1) {
        if (lists1Item != null) {
          VSCORE_BEAN_ROUTERLISTITEMBEAN__JSONOBJECTMAPPER.serialize(lists1Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The colour pair is written as its own nested object.
    if (object.getUi_normoal_value() != null) {
      jsonGenerator.writeFieldName("ui_normoal_value");
      VSCORE_BEAN_ROUTERITEMBEAN_UINORMOALVALUE__JSONOBJECTMAPPER.serialize(object.getUi_normoal_value(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
