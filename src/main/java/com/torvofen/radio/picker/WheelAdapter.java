package com.torvofen.radio.picker;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

	/**
	 * Gets adapter item by the index in the adapter
	 * 
	 * @param index - the index of items
	 * @return the adapter item text
	 */
	public String getItem(int index);

	/**
	 * Get total number of items in the adapter
	 * 
	 * @return the total amount of adapter items
	 */
	public int getItemsCount();
	
	/**
	 * Get maximum adapter item length.
	 * 
	 * @return the length of the longest adapter item
	 */
	public int getMaximumLength();
}
