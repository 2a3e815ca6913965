package org.apache.commons.codec.o2ob;

/**
 * Thrown by a codec that cannot encode its input.
 */
public class EncoderException extends Exception {

    public EncoderException(String message) {
        super(message);
    }
}
