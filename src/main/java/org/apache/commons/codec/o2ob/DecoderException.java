package org.apache.commons.codec.o2ob;

/**
 * Thrown by a codec that cannot decode its input.
 */
public class DecoderException extends Exception {

    public DecoderException(String message) {
        super(message);
    }
}
