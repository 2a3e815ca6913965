/*
 * Reads and writes an ImgView, the image size pair of a card, as a JSON object with the string
 * keys vs_height and vs_width. The UiList mapper calls it for main_img_view.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UiListItemBean$ImgView$$JsonObjectMapper extends JsonMapper<UiListItemBean.ImgView> {
  @Override
  public UiListItemBean.ImgView parse(JsonParser jsonParser) throws IOException {
    UiListItemBean.ImgView instance = new UiListItemBean.ImgView();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object returns null here, and the UiList mapper stores that as a null
    // main_img_view.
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
  public void parseField(UiListItemBean.ImgView instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("vs_height".equals(fieldName)) {
      // Numbers are accepted and kept as text, so "vs_height": 0.5 is stored as "0.5". JSON null
      // leaves null.
      instance.setVs_height(jsonParser.getValueAsString(null));
    } else if ("vs_width".equals(fieldName)) {
      instance.setVs_width(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(UiListItemBean.ImgView object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null size is left out. serialize always writes text, so a size read from a JSON number
    // goes back out as a quoted string.
    if (object.getVs_height() != null) {
      jsonGenerator.writeStringField("vs_height", object.getVs_height());
    }
    if (object.getVs_width() != null) {
      jsonGenerator.writeStringField("vs_width", object.getVs_width());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
