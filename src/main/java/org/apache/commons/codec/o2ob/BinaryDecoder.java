package org.apache.commons.codec.o2ob;

/**
 * <p>
 * Decodes an array of bytes, returning an array of decoded bytes.
 * </p>
 * 
 * <p>
 * <i>BinaryDecoder </i> is a generic interface for those codecs that decode bytes.
 * </p>
 * 
 * <p>
 * throws DecoderException is thrown if a Decoder encounters a failure condition during a decode operation.
 * </p>
 */
public interface BinaryDecoder extends Decoder {
	/**
	 * <p>
	 * Decodes byte arrays, returning a byte array.
	 * </p>
	 * 
	 * @param pArray
	 *            a byte array
	 * @return an array of bytes
	 * @throws DecoderException
	 *             A decoder exception is thrown if a Decoder encounters a failure condition during a decode
	 *             operation.
	 */
	public byte[] decode(byte[] pArray) throws DecoderException;
}
