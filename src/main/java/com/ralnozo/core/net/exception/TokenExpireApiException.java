package com.ralnozo.core.net.exception;

/**
 * The login has expired (ok 22551); callers tell it apart from other refusals by its type.
 */
public class TokenExpireApiException extends ApiException {
}
