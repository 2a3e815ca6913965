package com.ralnozo.core.bean.music;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * An artist of a Music, the elements of its "artist" list; read and written by
 * ArtistBean$$JsonObjectMapper.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class ArtistBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
