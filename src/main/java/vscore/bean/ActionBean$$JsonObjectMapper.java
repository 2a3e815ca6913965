/*
 * Maps ActionBean to and from JSON with LoganSquare, using keys equal to the field names. parse
 * walks one JSON object token by token and hands each value to parseField, which calls the
 * matching setter; action and self_actions both go through the shared SelfActionBean mapper.
 * serialize writes the fields back in the same order, leaving out null fields and null list items.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ActionBean$$JsonObjectMapper extends JsonMapper<ActionBean> {
  /**
   * Obtained once when the class loads and reused for both the action and self_actions keys.
   */
  private static final JsonMapper<SelfActionBean> VSCORE_BEAN_SELFACTIONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SelfActionBean.class);

  @Override
  public ActionBean parse(JsonParser jsonParser) throws IOException {
    ActionBean instance = new ActionBean();
    // A fresh parser has no current token yet, so it is advanced once before the type check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, JSON null included, is skipped whole and yields null instead of an
    // empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any object or array that parseField left unread, such as one under an
      // unknown key; after a consumed value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ActionBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      instance.setAction(VSCORE_BEAN_SELFACTIONBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    }
    else if ("action_param".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection0 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection1;
          // A JSON null item stays in the list as a null entry.
          collection1 = jsonParser.getValueAsString(null);
          collection0.add(collection1);
        }
        instance.setAction_param(collection0);
      } else {
        // A non-array value, null included, sets the list to null rather than empty.
        instance.setAction_param(null);
      }
    }
    else if ("action_type".equals(fieldName)) {
      instance.setAction_type(jsonParser.getValueAsString(null));
    }
    else if ("jump_route".equals(fieldName)) {
      instance.setJump_route(jsonParser.getValueAsString(null));
    }
    else if ("link_module".equals(fieldName)) {
      instance.setLink_module(jsonParser.getValueAsString(null));
    }
    else if ("self_actions".equals(fieldName)) {
      instance.setSelf_actions(VSCORE_BEAN_SELFACTIONBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(ActionBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAction() != null) {
      jsonGenerator.writeFieldName("action");
      VSCORE_BEAN_SELFACTIONBEAN__JSONOBJECTMAPPER.serialize(object.getAction(), jsonGenerator, true);
    }
    List<String> lists1 = object.getAction_param();
    if (lists1 != null) {
      jsonGenerator.writeFieldName("action_param");
      jsonGenerator.writeStartArray();
      for (String lists1Item : lists1) {
        // Null items are dropped here, so ["a", null] read in is written out as ["a"].
        if (lists1Item != null) {
          jsonGenerator.writeString(lists1Item);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getAction_type() != null) {
      jsonGenerator.writeStringField("action_type", object.getAction_type());
    }
    if (object.getJump_route() != null) {
      jsonGenerator.writeStringField("jump_route", object.getJump_route());
    }
    if (object.getLink_module() != null) {
      jsonGenerator.writeStringField("link_module", object.getLink_module());
    }
    if (object.getSelf_actions() != null) {
      jsonGenerator.writeFieldName("self_actions");
      VSCORE_BEAN_SELFACTIONBEAN__JSONOBJECTMAPPER.serialize(object.getSelf_actions(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
