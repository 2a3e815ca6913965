/*
 * Reads and writes ModuleItemBean, a UiListItemBean subclass, for LoganSquare. Its own fields are
 * ui_type and data; every other name goes to the UiListItemBean mapper, and serialize appends that
 * mapper's fields to the same object.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ModuleItemBean$$JsonObjectMapper extends JsonMapper<ModuleItemBean> {
  private static final JsonMapper<UiListItemBean> parentObjectMapper = LoganSquare.mapperFor(UiListItemBean.class);
  private static final JsonMapper<DataItemBean> VSCORE_BEAN_DATAITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataItemBean.class);

  @Override
  public ModuleItemBean parse(JsonParser jsonParser) throws IOException {
    ModuleItemBean instance = new ModuleItemBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null, yields null after being skipped.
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
  public void parseField(ModuleItemBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.setData(VSCORE_BEAN_DATAITEMBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("ui_type".equals(fieldName)) {
      instance.setUi_type(jsonParser.getValueAsString(null));
    } else {
      // Names this mapper does not know, inherited ones included, fall to the parent mapper's
      // parseField, so inherited fields are filled on the same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ModuleItemBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      VSCORE_BEAN_DATAITEMBEAN__JSONOBJECTMAPPER.serialize(object.getData(), jsonGenerator, true);
    }
    if (object.getUi_type() != null) {
      jsonGenerator.writeStringField("ui_type", object.getUi_type());
    }
    // Passing false makes the parent mapper write its fields without its own braces, so data,
    // ui_type and the inherited fields share one JSON object, in that order.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
