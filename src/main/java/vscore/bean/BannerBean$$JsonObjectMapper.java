/*
 * Reads and writes BannerBean for LoganSquare. parseField recognises no field name, so parse walks
 * the object, skips each value and returns an instance with nothing set; serialize writes at most
 * an empty pair of braces.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BannerBean$$JsonObjectMapper extends JsonMapper<BannerBean> {
  @Override
  public BannerBean parse(JsonParser jsonParser) throws IOException {
    BannerBean instance = new BannerBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as JSON null or an array, is skipped whole and yields null.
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
  public void parseField(BannerBean instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(BannerBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
