/*
 * An ApiException subtype that adds no members, so callers can only tell it apart by its type.
 */
package com.telredor.radio.exception;

import com.ralnozo.core.net.exception.ApiException;

public class TokenExpireApiException extends ApiException {
}
