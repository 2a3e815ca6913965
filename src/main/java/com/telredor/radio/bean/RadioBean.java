/*
 * Represents a radio with an id, a name and its ChannelBean channels, filled either from JSON or
 * from a database row through IDB. parseArrayJSON turns the top-level data array of a reply into
 * RadioBeans through parseJSON. beanToValues and cursorToBean map only radio_id and radio_name, so
 * channels are not part of the stored row.
 */
package com.telredor.radio.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.telredor.radio.db.IDB;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RadioBean extends BaseBean<RadioBean> implements IDB<RadioBean> {

    private static final long serialVersionUID = 123213213212L;

    public int radio_id;
    public String radio_name;

    public ArrayList<ChannelBean> channels = new ArrayList<ChannelBean>();

    @Override
    public RadioBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
        if (inputJsonObj != null) {
            radio_id = inputJsonObj.optInt("radio_id");
            radio_name = inputJsonObj.optString("radio_name");


            JSONArray chanelJSONArr = inputJsonObj.optJSONArray("channels");
            // Channels are appended to the existing list rather than replacing it, so parsing
            // twice into the same instance keeps both sets.
            if (chanelJSONArr != null) {
                for (int i = 0; i < chanelJSONArr.length(); i++) {
                    ChannelBean chanelBean = new ChannelBean();
                    chanelBean.parseJSON(chanelJSONArr.optJSONObject(i), context);
                    channels.add(chanelBean);
                }
            }
        }

        return this;
    }


    /**
     * Returns an empty list when the input or its data array is missing. An element that is not an
     * object reaches parseJSON as null and gives a RadioBean with id 0 and a null name.
     */
    public static ArrayList<RadioBean> parseArrayJSON(JSONObject inputJsonObj, Context context) throws Exception {
        ArrayList<RadioBean> beans = new ArrayList<RadioBean>();
        if (inputJsonObj != null) {
            JSONArray dataArr = inputJsonObj.optJSONArray("data");
            if (dataArr != null) {
                int size = dataArr.length();
                for (int i = 0; i < size; i++) {
                    RadioBean radio = new RadioBean();
                    radio.parseJSON(dataArr.optJSONObject(i), context);
                    beans.add(radio);

                }
            }

        }
        return beans;

    }

    @Override
    public String toJSON() {

        return null;
    }

    @Override
    public ContentValues beanToValues() {
        ContentValues values = new ContentValues();
        values.put("radio_id", radio_id);
        values.put("radio_name", radio_name);

        return values;
    }

    @Override
    public ContentValues beanToValues(RadioBean t) {

        return null;
    }

    @Override
    public RadioBean cursorToBean(Cursor cursor) {
        if (cursor != null) {
            radio_id = cursor.getInt(cursor.getColumnIndex("radio_id"));
            radio_name = cursor.getString(cursor.getColumnIndex("radio_name"));

        }

        return this;

    }


}
