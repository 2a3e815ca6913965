/*
 * Reads and writes a UiAttribute, the item size of a card, as a JSON object with the string keys
 * item_height and item_width. The UiListItemBean mapper calls it for ui_attribute.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UiListItemBean$UiAttribute$$JsonObjectMapper extends JsonMapper<UiListItemBean.UiAttribute> {
  @Override
  public UiListItemBean.UiAttribute parse(JsonParser jsonParser) throws IOException {
    UiListItemBean.UiAttribute instance = new UiListItemBean.UiAttribute();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For "ui_attribute": null the parser stands on a null token and skipChildren does nothing.
    // The caller's property then becomes null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UiListItemBean.UiAttribute instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("item_height".equals(fieldName)) {
      // getValueAsString(null) turns a numeric size into its text, e.g. 1 into "1", so callers get
      // a string whichever form the server sends.
      instance.setItem_height(jsonParser.getValueAsString(null));
    } else if ("item_width".equals(fieldName)) {
      instance.setItem_width(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(UiListItemBean.UiAttribute object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The UiListItemBean mapper calls this with true, so the sizes are wrapped in their own braces
    // after the ui_attribute key.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getItem_height() != null) {
      jsonGenerator.writeStringField("item_height", object.getItem_height());
    }
    if (object.getItem_width() != null) {
      jsonGenerator.writeStringField("item_width", object.getItem_width());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
