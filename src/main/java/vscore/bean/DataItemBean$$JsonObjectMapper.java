/*
 * Maps DataItemBean to and from JSON with LoganSquare. parse reads one JSON object and sends each
 * key to parseField, which stores channel_type, data_count, data_id and data_url as strings,
 * builds data_list through the DataListItemBean mapper and collects data_params as strings.
 * serialize writes the same keys back, omitting null fields and null list items; writeStartAndEnd
 * decides whether it writes the enclosing braces.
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

public final class DataItemBean$$JsonObjectMapper extends JsonMapper<DataItemBean> {
  /**
   * Created once and shared by every parse and serialize call for data_list elements.
   */
  private static final JsonMapper<DataListItemBean> VSCORE_BEAN_DATALISTITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataListItemBean.class);

  @Override
  public DataItemBean parse(JsonParser jsonParser) throws IOException {
    DataItemBean instance = new DataItemBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, gives null rather than an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any object or array under a key parseField does not handle, so the loop resumes
      // at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataItemBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channel_type".equals(fieldName)) {
      instance.setChannel_type(jsonParser.getValueAsString(null));
    }
    else if ("data_count".equals(fieldName)) {
      // getValueAsString also accepts a JSON number, so 25 is stored as the text "25"; a JSON null
      // gives null.
      instance.setData_count(jsonParser.getValueAsString(null));
    }
    else if ("data_id".equals(fieldName)) {
      instance.setData_id(jsonParser.getValueAsString(null));
    }
    else if ("data_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataListItemBean> collection0 = new ArrayList<DataListItemBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataListItemBean collection1;
          collection1 = VSCORE_BEAN_DATALISTITEMBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection0.add(collection1);
        }
        instance.setData_list(collection0);
      } else {
        // A data_list value that is not an array, null included, sets the list to null rather than
        // empty.
        instance.setData_list(null);
      }
    }
    else if ("data_params".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection0 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection1;
          collection1 = jsonParser.getValueAsString(null);
          // A JSON null item is kept as a null entry.
          collection0.add(collection1);
        }
        instance.setData_params(collection0);
      } else {
        instance.setData_params(null);
      }
    }
    else if ("data_url".equals(fieldName)) {
      instance.setData_url(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataItemBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getChannel_type() != null) {
      jsonGenerator.writeStringField("channel_type", object.getChannel_type());
    }
    if (object.getData_count() != null) {
      jsonGenerator.writeStringField("data_count", object.getData_count());
    }
    if (object.getData_id() != null) {
      jsonGenerator.writeStringField("data_id", object.getData_id());
    }
    List<DataListItemBean> lists3 = object.getData_list();
    if (lists3 != null) {
      jsonGenerator.writeFieldName("data_list");
      jsonGenerator.writeStartArray();
      for (DataListItemBean lists3Item : lists3) {
        // Null entries are left out, so the array may be shorter than the list.
        if (lists3Item != null) {
          VSCORE_BEAN_DATALISTITEMBEAN__JSONOBJECTMAPPER.serialize(lists3Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lists4 = object.getData_params();
    if (lists4 != null) {
      jsonGenerator.writeFieldName("data_params");
      jsonGenerator.writeStartArray();
      for (String lists4Item : lists4) {
        // Null strings are dropped the same way.
        if (lists4Item != null) {
          jsonGenerator.writeString(lists4Item);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getData_url() != null) {
      jsonGenerator.writeStringField("data_url", object.getData_url());
    }
    // Closes the object only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
