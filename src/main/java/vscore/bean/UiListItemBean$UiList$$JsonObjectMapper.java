/*
 * Reads and writes a UiList, the texts and image of a card, as a JSON object whose four keys each
 * hold a nested object. Three keys share the Title mapper, and main_img_view uses the ImgView
 * mapper. parse hands each value to the right mapper, and serialize writes each non-null part as a
 * key followed by the nested object. Keys are matched exactly, so a misspelt or differently cased
 * key is skipped and its property stays null.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UiListItemBean$UiList$$JsonObjectMapper extends JsonMapper<UiListItemBean.UiList> {
  /**
   * Both nested mappers are fetched once when this class loads and reused for every parse and
   * serialize.
   */
  private static final JsonMapper<UiListItemBean.Title> VSCORE_BEAN_UILISTITEMBEAN_TITLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(UiListItemBean.Title.class);
  private static final JsonMapper<UiListItemBean.ImgView> VSCORE_BEAN_UILISTITEMBEAN_IMGVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(UiListItemBean.ImgView.class);

  @Override
  public UiListItemBean.UiList parse(JsonParser jsonParser) throws IOException {
    UiListItemBean.UiList instance = new UiListItemBean.UiList();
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
      // Each nested parse leaves the parser on its END_OBJECT, where this skip does nothing. It
      // only steps over unknown keys whose value is an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UiListItemBean.UiList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bottom_btn".equals(fieldName)) {
      // The same mapper builds a separate Title for each key, so bottom_btn, first_title and
      // main_title never share an instance.
      instance.setBottom_btn(VSCORE_BEAN_UILISTITEMBEAN_TITLE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("first_title".equals(fieldName)) {
      instance.setFirst_title(VSCORE_BEAN_UILISTITEMBEAN_TITLE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("main_img_view".equals(fieldName)) {
      instance.setMain_img_view(VSCORE_BEAN_UILISTITEMBEAN_IMGVIEW__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("main_title".equals(fieldName)) {
      instance.setMain_title(VSCORE_BEAN_UILISTITEMBEAN_TITLE__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(UiListItemBean.UiList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBottom_btn() != null) {
      jsonGenerator.writeFieldName("bottom_btn");
      // true makes the Title mapper open and close its own object, giving "bottom_btn":{...}.
      VSCORE_BEAN_UILISTITEMBEAN_TITLE__JSONOBJECTMAPPER.serialize(object.getBottom_btn(), jsonGenerator, true);
    }
    if (object.getFirst_title() != null) {
      jsonGenerator.writeFieldName("first_title");
      VSCORE_BEAN_UILISTITEMBEAN_TITLE__JSONOBJECTMAPPER.serialize(object.getFirst_title(), jsonGenerator, true);
    }
    if (object.getMain_img_view() != null) {
      jsonGenerator.writeFieldName("main_img_view");
      VSCORE_BEAN_UILISTITEMBEAN_IMGVIEW__JSONOBJECTMAPPER.serialize(object.getMain_img_view(), jsonGenerator, true);
    }
    if (object.getMain_title() != null) {
      jsonGenerator.writeFieldName("main_title");
      VSCORE_BEAN_UILISTITEMBEAN_TITLE__JSONOBJECTMAPPER.serialize(object.getMain_title(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
