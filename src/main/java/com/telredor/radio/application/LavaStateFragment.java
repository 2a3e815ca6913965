/*
 * Abstract subclass of LavaBaseFragment that adds no members.
 */
package com.telredor.radio.application;

public abstract class LavaStateFragment extends LavaBaseFragment {

}
