/*
 * Reads and writes a Title, a card text with its colour and font, as a JSON object of three string
 * keys. The UiList mapper uses this one mapper for main_title, bottom_btn and first_title alike,
 * so changing a key here changes all three.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UiListItemBean$Title$$JsonObjectMapper extends JsonMapper<UiListItemBean.Title> {
  @Override
  public UiListItemBean.Title parse(JsonParser jsonParser) throws IOException {
    UiListItemBean.Title instance = new UiListItemBean.Title();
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
      // Under a known key, getValueAsString leaves an object or array value unread and gives null;
      // here skipChildren steps over that value. For example, "font": {...} sets font to null and
      // the parse carries on with the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UiListItemBean.Title instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      instance.setColor(jsonParser.getValueAsString(null));
    } else if ("font".equals(fieldName)) {
      instance.setFont(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(UiListItemBean.Title object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only non-null texts are written, so an empty string is kept as "" while a null one
    // disappears from the output.
    if (object.getColor() != null) {
      jsonGenerator.writeStringField("color", object.getColor());
    }
    if (object.getFont() != null) {
      jsonGenerator.writeStringField("font", object.getFont());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
