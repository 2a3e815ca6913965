package org.apache.commons.codec.o2ob;

/**
 * <p>
 * Decodes a String.
 * </p>
 * 
 * <p>
 * <i>StringDecoder </i> is a generic interface for those codecs that decode Strings.
 * </p>
 * 
 * <p>
 * throws DecoderException is thrown if a Decoder encounters a failure condition during a decode operation.
 * </p>
 */
public interface StringDecoder extends Decoder {
	/**
	 * <p>
	 * Decodes a String returning a String.
	 * </p>
	 * 
	 * @param pString
	 *            a String to decode
	 * @return the decoded String
	 * @throws DecoderException
	 *             A decoder exception is thrown if a Decoder encounters a failure condition during a decode
	 *             operation.
	 */
	public String decode(String pString) throws DecoderException;
}
