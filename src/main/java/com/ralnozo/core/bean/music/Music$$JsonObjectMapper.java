/*
 * Converts Music objects to and from JSON with the Jackson streaming parser and generator,
 * following the LoganSquare mapper contract. parse walks one JSON object and hands each field name
 * to parseField, which sets the matching Music property and passes artist array elements to the
 * shared ArtistBean mapper. serialize writes the properties back in a fixed alphabetical order and
 * skips null strings and lists. id, sceneId, downloadStatus, playingTime and isPlaying are neither
 * read nor written here.
 */
package com.ralnozo.core.bean.music;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Music$$JsonObjectMapper extends JsonMapper<Music> {
  /**
   * Looked up once when the class loads and reused for every artist element, in both directions.
   */
  private static final JsonMapper<ArtistBean> COM_RALNOZO_CORE_BEAN_MUSIC_ARTISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ArtistBean.class);

  @Override
  public Music parse(JsonParser jsonParser) throws IOException {
    Music instance = new Music();
    // A fresh parser has no current token yet, so it is advanced once; a parser that an enclosing
    // mapper has already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or a string, is skipped whole and yields
    // null rather than an empty Music.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField always sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of fields that parseField did not recognise; after a scalar, or
      // after an array that was already consumed, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Music instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("TSID".equals(fieldName)) {
      instance.setTSID(jsonParser.getValueAsString(null));
    } else if ("artist".equals(fieldName)) {
      // Each element goes through the ArtistBean mapper, which can return null for a non-object
      // element, so the list may hold nulls. A non-array value such as null clears the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ArtistBean> collection = new ArrayList<ArtistBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ArtistBean item = COM_RALNOZO_CORE_BEAN_MUSIC_ARTISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.setArtist(collection);
      } else {
        instance.setArtist(null);
      }
    } else if ("artistName".equals(fieldName)) {
      instance.setArtistName(jsonParser.getValueAsString(null));
    } else if ("downloadPath".equals(fieldName)) {
      instance.setDownloadPath(jsonParser.getValueAsString(null));
    } else if ("duration".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value is null or not numeric, so the int fields
      // never make parsing fail.
      instance.setDuration(jsonParser.getValueAsInt());
    } else if ("expireTime".equals(fieldName)) {
      instance.setExpireTime(jsonParser.getValueAsInt());
    } else if ("filemd5".equals(fieldName)) {
      instance.setFilemd5(jsonParser.getValueAsString(null));
    } else if ("format".equals(fieldName)) {
      instance.setFormat(jsonParser.getValueAsString(null));
    } else if ("meanVolume".equals(fieldName)) {
      instance.setMeanVolume(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("path".equals(fieldName)) {
      instance.setPath(jsonParser.getValueAsString(null));
    } else if ("rate".equals(fieldName)) {
      instance.setRate(jsonParser.getValueAsInt());
    } else if ("size".equals(fieldName)) {
      instance.setSize(jsonParser.getValueAsInt());
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Music object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getTSID() != null) {
      jsonGenerator.writeStringField("TSID", object.getTSID());
    }
    List<ArtistBean> lista = object.getArtist();
    if (lista != null) {
      jsonGenerator.writeFieldName("artist");
      jsonGenerator.writeStartArray();
      for (ArtistBean artistBean : lista) {
        // Null elements are dropped, so a list parsed with nulls comes back shorter after a round
        // trip.
        if (artistBean != null) {
          COM_RALNOZO_CORE_BEAN_MUSIC_ARTISTBEAN__JSONOBJECTMAPPER.serialize(artistBean, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Values are read through the Music getters, so getArtistName and getTitle may write the first
    // artist's name or the name field in place of an empty stored value.
    if (object.getArtistName() != null) {
      jsonGenerator.writeStringField("artistName", object.getArtistName());
    }
    if (object.getDownloadPath() != null) {
      jsonGenerator.writeStringField("downloadPath", object.getDownloadPath());
    }
    // The int fields are always written, 0 included, unlike the string fields.
    jsonGenerator.writeNumberField("duration", object.getDuration());
    jsonGenerator.writeNumberField("expireTime", object.getExpireTime());
    if (object.getFilemd5() != null) {
      jsonGenerator.writeStringField("filemd5", object.getFilemd5());
    }
    if (object.getFormat() != null) {
      jsonGenerator.writeStringField("format", object.getFormat());
    }
    if (object.getMeanVolume() != null) {
      jsonGenerator.writeStringField("meanVolume", object.getMeanVolume());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getPath() != null) {
      jsonGenerator.writeStringField("path", object.getPath());
    }
    jsonGenerator.writeNumberField("rate", object.getRate());
    jsonGenerator.writeNumberField("size", object.getSize());
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
