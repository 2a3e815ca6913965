/*
 * Reads and writes NavigitorBean for LoganSquare; all four fields, can_guide, module_id, nav_desc
 * and pic_source, are kept as strings.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NavigitorBean$$JsonObjectMapper extends JsonMapper<NavigitorBean> {
  @Override
  public NavigitorBean parse(JsonParser jsonParser) throws IOException {
    NavigitorBean instance = new NavigitorBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or non-object value is skipped and returns null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown fields carrying an object or array are skipped whole here, keeping the loop on the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NavigitorBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("can_guide".equals(fieldName)) {
      // Scalars are taken as text, so can_guide true is stored as "true" and a number 3 as "3";
      // JSON null stores null.
      instance.setCan_guide(jsonParser.getValueAsString(null));
    } else if ("module_id".equals(fieldName)) {
      instance.setModule_id(jsonParser.getValueAsString(null));
    } else if ("nav_desc".equals(fieldName)) {
      instance.setNav_desc(jsonParser.getValueAsString(null));
    } else if ("pic_source".equals(fieldName)) {
      instance.setPic_source(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(NavigitorBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, for embedding in an enclosing
    // object; null fields are left out either way.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCan_guide() != null) {
      jsonGenerator.writeStringField("can_guide", object.getCan_guide());
    }
    if (object.getModule_id() != null) {
      jsonGenerator.writeStringField("module_id", object.getModule_id());
    }
    if (object.getNav_desc() != null) {
      jsonGenerator.writeStringField("nav_desc", object.getNav_desc());
    }
    if (object.getPic_source() != null) {
      jsonGenerator.writeStringField("pic_source", object.getPic_source());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
