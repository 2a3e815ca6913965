/*
 * Reads and writes a RouterListItemBean as a flat JSON object with streaming Jackson calls, one
 * key per property. parse walks the object's keys in order and hands each value to parseField,
 * which picks the setter by exact key name. serialize writes the same key names back and omits
 * null strings. An object written here therefore parses back to the same values, except that an
 * absent key and a null string both end up as null.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RouterListItemBean$$JsonObjectMapper extends JsonMapper<RouterListItemBean> {
  @Override
  public RouterListItemBean parse(JsonParser jsonParser) throws IOException {
    RouterListItemBean instance = new RouterListItemBean();
    // A fresh parser has no current token yet, so one step puts it on the first token. A parser
    // already positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null, a scalar or an array gives null instead of a bean. skipChildren passes over a
    // whole array so that the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown key whose value is an object or array is skipped here in full, so the next
      // nextToken lands on a key. After a scalar value this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RouterListItemBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("h5url".equals(fieldName)) {
      instance.setH5url(jsonParser.getValueAsString(null));
    } else if ("isHot".equals(fieldName)) {
      // getValueAsBoolean gives true for the JSON true, true for a non-zero number such as 1, and
      // false for JSON null or false.
      instance.setHot(jsonParser.getValueAsBoolean());
    } else if ("normal_color".equals(fieldName)) {
      instance.setNormal_color(jsonParser.getValueAsString(null));
    } else if ("normal_image".equals(fieldName)) {
      instance.setNormal_image(jsonParser.getValueAsString(null));
    } else if ("normal_title".equals(fieldName)) {
      instance.setNormal_title(jsonParser.getValueAsString(null));
    } else if ("route".equals(fieldName)) {
      instance.setRoute(jsonParser.getValueAsString(null));
    } else if ("selected_color".equals(fieldName)) {
      instance.setSelected_color(jsonParser.getValueAsString(null));
    } else if ("selected_image".equals(fieldName)) {
      instance.setSelected_image(jsonParser.getValueAsString(null));
    } else if ("selected_title".equals(fieldName)) {
      instance.setSelected_title(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RouterListItemBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getH5url() != null) {
      jsonGenerator.writeStringField("h5url", object.getH5url());
    }
    // isHot is written every time, so false appears as an explicit false rather than as an absent
    // key.
    jsonGenerator.writeBooleanField("isHot", object.isHot());
    if (object.getNormal_color() != null) {
      jsonGenerator.writeStringField("normal_color", object.getNormal_color());
    }
    if (object.getNormal_image() != null) {
      jsonGenerator.writeStringField("normal_image", object.getNormal_image());
    }
    if (object.getNormal_title() != null) {
      jsonGenerator.writeStringField("normal_title", object.getNormal_title());
    }
    if (object.getRoute() != null) {
      jsonGenerator.writeStringField("route", object.getRoute());
    }
    if (object.getSelected_color() != null) {
      jsonGenerator.writeStringField("selected_color", object.getSelected_color());
    }
    if (object.getSelected_image() != null) {
      jsonGenerator.writeStringField("selected_image", object.getSelected_image());
    }
    if (object.getSelected_title() != null) {
      jsonGenerator.writeStringField("selected_title", object.getSelected_title());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
