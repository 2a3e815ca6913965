package com.telredor.radio.db;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A bean that can be stored in the older app's database: read from a cursor row, written as content values.
 */
public interface IDB<T> {

	T cursorToBean(Cursor cursor);

	ContentValues beanToValues();

	ContentValues beanToValues(T t);
}
