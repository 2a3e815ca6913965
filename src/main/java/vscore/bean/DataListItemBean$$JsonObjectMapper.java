/*
 * Reads and writes DataListItemBean as JSON for LoganSquare: parse walks one object and hands each
 * field to parseField, which fills title, picsrc and action, the last through the shared
 * ActionBean mapper; serialize writes back only the fields that are not null.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataListItemBean$$JsonObjectMapper extends JsonMapper<DataListItemBean> {
  private static final JsonMapper<ActionBean> VSCORE_BEAN_ACTIONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActionBean.class);

  @Override
  public DataListItemBean parse(JsonParser jsonParser) throws IOException {
    DataListItemBean instance = new DataListItemBean();
    // A fresh parser has no current token yet, so it is moved onto the first one.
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
      // Skips a nested object or array that parseField left unread, such as an unknown field's
      // value; after a scalar or a value read by a mapper it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataListItemBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      instance.setAction(VSCORE_BEAN_ACTIONBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("picsrc".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, an object or an array, and the text of
      // other scalars, so a number 12 becomes "12".
      instance.setPicsrc(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataListItemBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAction() != null) {
      jsonGenerator.writeFieldName("action");
      VSCORE_BEAN_ACTIONBEAN__JSONOBJECTMAPPER.serialize(object.getAction(), jsonGenerator, true);
    }
    if (object.getPicsrc() != null) {
      jsonGenerator.writeStringField("picsrc", object.getPicsrc());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
