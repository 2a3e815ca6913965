/*
 * Declares the parseJSON and toJSON contract every bean here implements, and makes each bean
 * Serializable.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.io.Serializable;

import org.json.JSONObject;

public abstract  class BaseBean<T> implements Serializable{

	private static final long serialVersionUID = -6918995102397017957L;
	public abstract T parseJSON(JSONObject inputJsonObj, Context context) throws Exception;
	public abstract String toJSON();
	
}
