package org.apache.commons.codec.o2ob;

/**
 * <p>
 * Encodes a String returning a String.
 * </p>
 * 
 * <p>
 * <i>StringEncoder </i> is a generic interface for those codecs that encode Strings.
 * </p>
 * 
 * <p>
 * throws EncoderException is thrown if a Encoder encounters a failure condition during a encoding operation.
 * </p>
 */
public interface StringEncoder extends Encoder {
	/**
	 * <p>
	 * Encodes a String and returns a String.
	 * </p>
	 * 
	 * @param pString
	 *            a String to encode
	 * @return the encoded string
	 * @throws EncoderException
	 *             An encoder exception is thrown if the encoder experiences a failure condition during the encoding
	 *             process.
	 */
	public String encode(String pString) throws EncoderException;
}
