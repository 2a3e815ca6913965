/*
 * Shows audit log entries one per row: the formatted create time, the reviewer's name, a status
 * text and the comment. setData swaps in a whole list and refreshes the view.
 */
package com.telredor.radio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.bean.AuditProgramLogsBean;
import com.telredor.radio.utils.TorvoFenUtil;

import java.util.ArrayList;

/**
 * 节目的审核记录: 时间、审核人、结果和意见
 */
public class AuditLogAdapter extends BaseAdapter {

	private final Activity mContext;
	private ArrayList<AuditProgramLogsBean> list = new ArrayList<AuditProgramLogsBean>();

	public AuditLogAdapter(Activity context) {
		mContext = context;
	}

	public void setData(ArrayList<AuditProgramLogsBean> data) {
		// Null becomes an empty list so getCount can read size directly; a non-null list is kept
		// as given, not copied.
		list = data == null ? new ArrayList<AuditProgramLogsBean>() : data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public AuditProgramLogsBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_audit_log, parent, false);
		}
		AuditProgramLogsBean log = list.get(position);
		((TextView) convertView.findViewById(R.id.item_audit_log_time)).setText(TorvoFenUtil.TimeStampTransferDate(log.create_time));
		((TextView) convertView.findViewById(R.id.item_audit_log_user))
				.setText(log.userbean == null ? "" : log.userbean.uname);
		((TextView) convertView.findViewById(R.id.item_audit_log_status)).setText("1".equals(log.audit_status)
				? mContext.getString(R.string.audit_pass)
				: "-1".equals(log.audit_status) ? mContext.getString(R.string.audit_unpass) : log.audit_status);
		((TextView) convertView.findViewById(R.id.item_audit_log_content)).setText(log.audit_log);
		return convertView;
	}
}
