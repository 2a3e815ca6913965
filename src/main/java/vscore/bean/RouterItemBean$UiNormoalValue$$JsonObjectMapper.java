/*
 * Reads and writes the UiNormoalValue colour pair of a RouterItemBean for LoganSquare;
 * vs_normal_color and vs_selected_color are its only fields, both strings.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RouterItemBean$UiNormoalValue$$JsonObjectMapper extends JsonMapper<RouterItemBean.UiNormoalValue> {
  @Override
  public RouterItemBean.UiNormoalValue parse(JsonParser jsonParser) throws IOException {
    RouterItemBean.UiNormoalValue instance = new RouterItemBean.UiNormoalValue();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or array in place of the object is skipped and gives null, which the
    // RouterItemBean mapper stores as is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown fields holding objects or arrays are skipped here; scalars need no skip.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RouterItemBean.UiNormoalValue instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("vs_normal_color".equals(fieldName)) {
      // The colour text is stored unchanged; a JSON number would be kept as its text and JSON null
      // as null.
      instance.setVs_normal_color(jsonParser.getValueAsString(null));
    } else if ("vs_selected_color".equals(fieldName)) {
      instance.setVs_selected_color(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RouterItemBean.UiNormoalValue object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Null colours are omitted, so an empty pair writes just {} when braces are requested.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getVs_normal_color() != null) {
      jsonGenerator.writeStringField("vs_normal_color", object.getVs_normal_color());
    }
    if (object.getVs_selected_color() != null) {
      jsonGenerator.writeStringField("vs_selected_color", object.getVs_selected_color());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
