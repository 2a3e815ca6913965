/*
 * Reads and writes a UiListItemBean, whose two keys hold nested objects handled by the UiList and
 * UiAttribute mappers. parse walks the outer object key by key, and each nested parse consumes its
 * own object up to its closing brace. serialize writes a key name and then lets the nested mapper
 * write the braced object after it.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UiListItemBean$$JsonObjectMapper extends JsonMapper<UiListItemBean> {
  /**
   * Looked up once from LoganSquare when this class loads and shared by all calls.
   */
  private static final JsonMapper<UiListItemBean.UiList> VSCORE_BEAN_UILISTITEMBEAN_UILIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(UiListItemBean.UiList.class);
  private static final JsonMapper<UiListItemBean.UiAttribute> VSCORE_BEAN_UILISTITEMBEAN_UIATTRIBUTE__JSONOBJECTMAPPER = LoganSquare.mapperFor(UiListItemBean.UiAttribute.class);

  @Override
  public UiListItemBean parse(JsonParser jsonParser) throws IOException {
    UiListItemBean instance = new UiListItemBean();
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
      // After a nested parse the parser sits on that object's END_OBJECT, so this skip does
      // nothing. It only matters for unknown keys that hold objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UiListItemBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ui_attribute".equals(fieldName)) {
      // A value that is not an object, such as null, makes the nested parse return null, so the
      // property is set to null.
      instance.setUi_attribute(VSCORE_BEAN_UILISTITEMBEAN_UIATTRIBUTE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("ui_list".equals(fieldName)) {
      instance.setUi_list(VSCORE_BEAN_UILISTITEMBEAN_UILIST__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(UiListItemBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getUi_attribute() != null) {
      jsonGenerator.writeFieldName("ui_attribute");
      VSCORE_BEAN_UILISTITEMBEAN_UIATTRIBUTE__JSONOBJECTMAPPER.serialize(object.getUi_attribute(), jsonGenerator, true);
    }
    if (object.getUi_list() != null) {
      jsonGenerator.writeFieldName("ui_list");
      VSCORE_BEAN_UILISTITEMBEAN_UILIST__JSONOBJECTMAPPER.serialize(object.getUi_list(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
