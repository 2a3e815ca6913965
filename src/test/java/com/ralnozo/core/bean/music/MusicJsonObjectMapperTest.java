/*
 * Parses a song from JSON with LoganSquare, then checks its scalar fields, its two-entry artist
 * list, and that getArtistName gives the first artist. A serialize-then-parse round trip must keep
 * the second artist's name.
 */
package com.ralnozo.core.bean.music;

import static org.junit.Assert.assertEquals;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;

/**
 * A song as the LoganSquare mappers read and write it, with its artists through ArtistBean's.
 */
public class MusicJsonObjectMapperTest {

    @Test
    public void artistsAreReadWrittenAndNameTheSong() throws Exception {
        // The unrecognised "unknown" object, which holds a nested array, has to be skipped without
        // failing the parse.
        Music music = LoganSquare.parse("{\"TSID\":\"s1\",\"title\":\"Song\",\"duration\":180,"
                + "\"artist\":[{\"name\":\"First\"},{\"name\":\"Second\"}],\"unknown\":{\"x\":[1]}}", Music.class);
        assertEquals("s1", music.getTSID());
        assertEquals(180, music.getDuration());
        assertEquals(2, music.getArtist().size());
        assertEquals("First", music.getArtistName());

        Music back = LoganSquare.parse(LoganSquare.serialize(music), Music.class);
        assertEquals("Second", back.getArtist().get(1).getName());
    }
}
