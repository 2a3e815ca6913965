/*
 * Reads and writes whole strings to app-private files, and on top of them keeps a
 * most-recent-first history of played programs. The history lives in a static list shared by all
 * instances. It is loaded lazily on first use, from the record file or, when that file cannot be
 * read, from LanbeliaNetLib. After every change the list is rewritten to the file as a JSON array.
 * Callers use getPlayedRecords, newPlayedRecords and clearPlayedRecords, while the load and save
 * steps stay private.
 */
package com.lanbelia.utils;

import android.content.Context;
import android.text.TextUtils;

import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.net.LanbeliaNetLib;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CacheUtils {
	private Context _ctx;
	private static final String RECORD_FILE = "play_record";
	/**
	 * Static, so every CacheUtils instance sees the same history; null means the history is not
	 * yet loaded.
	 */
	private static ArrayList<ProgramBean> _playedRecords;

	public CacheUtils(Context ctx) {
		this._ctx = ctx;
	}

	/**
	 * Returns the file's full text, or null when the file cannot be opened or read, since any
	 * exception is caught and cache stays null.
	 */
	public String getCacheData(String fileName) {
		String cache = null;
		try {
			FileInputStream ins = _ctx.openFileInput(fileName);
			if (ins != null) {
				BufferedInputStream buf_ins = new BufferedInputStream(ins);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte by[] = new byte[256];
				while (true) {
					// Copies in 256-byte chunks until read returns -1 at end of file.
					int len = buf_ins.read(by);
					if (len == -1) {
						break;
					}
					bytes.write(by, 0, len);
				}
				buf_ins.close();
				// decode all bytes at once so multi-byte characters are not split
				cache = new String(bytes.toByteArray());
				return cache;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return cache;
	}

	public void setCacheData(String fileName, String value) {
		try {
			// Null or empty values return before the file is opened, so an existing file keeps its
			// old content.
			if (TextUtils.isEmpty(value)) {
				return;
			}
			// MODE_PRIVATE replaces any existing file with the same name rather than appending to
			// it.
			FileOutputStream outStream = _ctx.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			PrintWriter writer = new PrintWriter(outStream);
			writer.write(value);
			writer.flush();
			writer.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void deleteCache(String fileName) {
		_ctx.deleteFile(fileName);
	}

	private void loadPlayedRecords() {
		if (_playedRecords == null) {
			_playedRecords = new ArrayList<ProgramBean>();
			String str = getCacheData(RECORD_FILE);
			// A null read means the record file is absent or unreadable, so the history is seeded
			// from the network library instead; a failure there leaves it empty.
			if (str == null) {
				try {
					ProgramBean[] programs = LanbeliaNetLib.getInstance(_ctx)
							.getPlayedPrograms();
					for (int i = 0; i < programs.length; i++) {
						_playedRecords.add(programs[i]);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					// Each array element is parsed into a new ProgramBean; a JSON error stops
					// parsing and keeps the programs read so far.
					JSONArray arr = new JSONArray(str);
					for (int i = 0; i < arr.length(); i++) {
						ProgramBean program = new ProgramBean();
						program.parseJSON((JSONObject) arr.get(i), _ctx);
						_playedRecords.add(program);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void savePlayedRecords() {
		try {
			Class clazz = Class.forName("com.telredor.radio.bean.ProgramBean");
			// getFields returns only public fields, so those are the only values written to the
			// record file.
			Field[] fields = clazz.getFields();

			StringBuilder builder = new StringBuilder();
			builder.append("[");
			for (int i = 0; i < _playedRecords.size(); i++) {
				ProgramBean program = _playedRecords.get(i);
				if (i > 0) {
					builder.append(",");
				}
				builder.append("{");
				for (int j = 0; j < fields.length; j++) {
					Object v = fields[j].get(program);
					String name = fields[j].getName();
					// 特别去除字段
					if (name.startsWith("channel")
							|| name.startsWith("user")
							|| name.startsWith("program_desc")) {
						continue;
					}
					if (v == null) {
						v = "";
					}
					// Every value is written as a quoted JSON string through toString, so numbers
					// and booleans come back as strings when loadPlayedRecords parses them.
					builder.append("\"" + name + "\":"
							+ JSONObject.quote(v.toString()) + ",");
				}
				// Drops the trailing comma after the last field of the object.
				builder.deleteCharAt(builder.length() - 1);
				builder.append("}");
			}
			builder.append("]");

			// The old file is removed first. With an empty list no new file is written, so the
			// next load in a fresh process falls back to the network library.
			deleteCache(RECORD_FILE);
			if (_playedRecords.size() > 0) {
				String json = builder.toString();
				setCacheData(RECORD_FILE, json);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public ProgramBean[] getPlayedRecords() {
		loadPlayedRecords();
		ProgramBean[] programs = new ProgramBean[_playedRecords.size()];
		_playedRecords.toArray(programs);
		return programs;
	}

	public void newPlayedRecords(ProgramBean program) {
		loadPlayedRecords();

		for (int i = 0; i < _playedRecords.size(); i++) {
			ProgramBean p = _playedRecords.get(i);
			// Matching on program_id moves a replayed program to the front instead of listing it
			// twice.
			if (p.program_id.equals(program.program_id)) {
				_playedRecords.remove(i);
				break;
			}
		}

		_playedRecords.add(0, program);
		// Caps the history at 50 entries by dropping the oldest one, which sits at the end of the
		// list.
		if (_playedRecords.size() > 50) {
			_playedRecords.remove(_playedRecords.size() - 1);
		}
		savePlayedRecords();
	}

	public void clearPlayedRecords() {
		// Only acts when the history was already loaded; otherwise nothing is cleared or saved.
		if (_playedRecords != null) {
			_playedRecords = new ArrayList<ProgramBean>();
			savePlayedRecords();
		}
	}
}
