/*
 * Reads and writes an artist as a JSON object whose only known field is name, streaming through a
 * Jackson parser and generator.
 */
package com.ralnozo.core.bean.music;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ArtistBean$$JsonObjectMapper extends JsonMapper<ArtistBean> {
  @Override
  public ArtistBean parse(JsonParser jsonParser) throws IOException {
    ArtistBean instance = new ArtistBean();
    // A fresh parser has no current token yet, so it advances once to reach the value's start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a string or an array, is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField take it; skipChildren
    // then passes any nested value left unread, so {"name":"A","x":{}} sets name to "A" and skips
    // x.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ArtistBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a value that is not a scalar.
      instance.setName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ArtistBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the field is written into an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null name is left out, not written as null.
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
