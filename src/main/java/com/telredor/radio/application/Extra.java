/*
 * Declares a final class Extra with no fields or methods.
 */
package com.telredor.radio.application;

public final class Extra {

}
