/*
 * Reads and writes a SelfActionBean as a flat JSON object of three string keys. parse moves over
 * the object's keys, hands each value to parseField, and skips any nested value it leaves, so
 * unknown keys are ignored. serialize writes only the keys whose value is not null.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SelfActionBean$$JsonObjectMapper extends JsonMapper<SelfActionBean> {
  @Override
  public SelfActionBean parse(JsonParser jsonParser) throws IOException {
    SelfActionBean instance = new SelfActionBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, JSON null included, yields null rather than an empty bean.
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
  public void parseField(SelfActionBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) keeps text as it is and turns a number or boolean into its text, e.g.
    // 5 into "5". It gives null for JSON null, an object or an array.
    if ("action_type".equals(fieldName)) {
      instance.setAction_type(jsonParser.getValueAsString(null));
    } else if ("link_id".equals(fieldName)) {
      instance.setLink_id(jsonParser.getValueAsString(null));
    } else if ("link_route".equals(fieldName)) {
      instance.setLink_route(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SelfActionBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the keys go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAction_type() != null) {
      jsonGenerator.writeStringField("action_type", object.getAction_type());
    }
    if (object.getLink_id() != null) {
      jsonGenerator.writeStringField("link_id", object.getLink_id());
    }
    if (object.getLink_route() != null) {
      jsonGenerator.writeStringField("link_route", object.getLink_route());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
