/*
 * A string counts as empty when it is null or only whitespace, so "  " is empty.
 */
package com.torvofen.utils;

public class TextUtil {

	private static final String TAG = "TextUtil";
	
	public static boolean isEmpty(String aStr){
		if(aStr == null || aStr.trim().equals("")){
			return true;
		}else{
			return false;
		}
	}
}
