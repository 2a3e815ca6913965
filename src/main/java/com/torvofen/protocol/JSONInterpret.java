package com.torvofen.protocol;

/**
 * interpret() is also called with "error" when HttpRequestPost hits a network failure.
 */
public interface JSONInterpret {
	// handles the response text of a request
	public void interpret(String json);
	
	public void launchProgress();
	
	public void cancelProgress();

}
