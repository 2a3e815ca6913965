package org.apache.commons.codec.o2ob;

/**
 * <p>
 * Encodes an <code>Object</code> and returns the encoded <code>Object</code>.
 * </p>
 * 
 * <p>
 * <i>Encoder </i> is a generic interface for those codecs that encode objects.
 * </p>
 * 
 * <p>
 * throws EncoderException is thrown if a Encoder encounters a failure condition during a encoding operation.
 * </p>
 */
public interface Encoder {
	/**
	 * <p>
	 * Encodes an "Object" and returns the encoded content as an Object. The Objects here may just be
	 * <code>byte[]</code> or <code>String</code>s depending on the implementation used.
	 * </p>
	 * 
	 * @param pObject
	 *            An object to encode
	 * @return An "encoded" Object
	 * @throws EncoderException
	 *             An encoder exception is thrown if the encoder experiences a failure condition during the encoding
	 *             process.
	 */
	public Object encode(Object pObject) throws EncoderException;
}
