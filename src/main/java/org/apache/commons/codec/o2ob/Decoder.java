package org.apache.commons.codec.o2ob;

/**
 * <p>
 * Decodes an <code>Object</code> and returns an <code>Object</code>.
 * </p>
 * 
 * <p>
 * <i>Decoder </i> is a generic interface for those codecs that decode objects.
 * </p>
 * 
 * <p>
 * throws DecoderException is thrown if a Decoder encounters a failure condition during a decode operation.
 * </p>
 */
public interface Decoder {
	/**
	 * <p>
	 * Decodes an "encoded" Object and returns a "decoded" Object.
	 * </p>
	 * 
	 * @param pObject
	 *            an object to decode
	 * @return a 'decoded" object
	 * @throws DecoderException
	 *             a decoder exception is thrown if a Decoder encounters a failure condition during a decode
	 *             operation.
	 */
	public Object decode(Object pObject) throws DecoderException;
}
