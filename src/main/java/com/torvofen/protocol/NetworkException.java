package com.torvofen.protocol;

/**
 * A request that failed: no connection, a timeout, or a status other than 2xx.
 */
public class NetworkException extends Exception {

	private static final long serialVersionUID = 1L;

	public NetworkException(String message, Throwable cause) {
		super(message, cause);
	}
}
