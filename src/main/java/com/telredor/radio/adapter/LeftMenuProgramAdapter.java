/*
 * Backs a list of programs with one row per ProgramBean, showing its name and a status dot chosen
 * from its published, unpublished, checked and refused flags. setDataList copies the given entries
 * into the adapter's own LinkedList, and getCount and getView draw from that list.
 * getOtherTypeList filters the same list by a numeric status code. setDataList never calls
 * notifyDataSetChanged, so callers must ask for a refresh themselves after changing data.
 */
package com.telredor.radio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.bean.ProgramBean;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class LeftMenuProgramAdapter extends BaseAdapter {

	private LinkedList<ProgramBean> dataList = null;
	private Context context;

	public LeftMenuProgramAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 添加节目单条目
	 * 
	 * @param dataList
	 *            数据源
	 */
	public void setDataList(List<ProgramBean> dataList) {
		// The backing list is created on the first call, so until setDataList runs getCount
		// reports 0 and getAllData returns null.
		if (this.dataList == null) {
			this.dataList = new LinkedList<ProgramBean>();
		}
		if (!this.dataList.isEmpty()) {
			this.dataList.clear();
		}
		// A null or empty input leaves the list empty instead of failing, and only the entries are
		// copied, so the caller's list object is not kept.
		if (dataList != null && !dataList.isEmpty()) {
			this.dataList.addAll(dataList);
		}
	}
	
	public List<ProgramBean> getAllData(){
		return this.dataList;
	}

	/**
	 * Status codes are 0 published, 1 unpublished, 2 checked and 3 refused, and any other code
	 * yields an empty list. Null entries are skipped, and null is returned only when no data has
	 * been set yet.
	 */
	public List<ProgramBean> getOtherTypeList(int type) {
		List<ProgramBean> otherlist = null;
		if (dataList != null) {
			Iterator<ProgramBean> list = dataList.listIterator();
			if (list != null) {
				otherlist = new LinkedList<ProgramBean>();
				while (list.hasNext()) {
					ProgramBean dto = list.next();
					if (dto != null) {
						switch (type) {
						case 0:
							if (dto.isPubliced()) {
								otherlist.add(dto);
							}
							break;
						case 1:
							if (dto.isUnPubliced()) {
								otherlist.add(dto);
							}
							break;
						case 2:
							if (dto.isChecked()) {
								otherlist.add(dto);
							}
							break;
						case 3:
							if (dto.isRefused()) {
								otherlist.add(dto);
							}
							break;
						}
					}
				}

			}
		}
		return otherlist;
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup view) {
		ViewHolder holder;
		// The list is read directly, so position must stay within the range reported by getCount.
		final ProgramBean dto = dataList.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.left_menu_program_list_item, null);
			holder = new ViewHolder();
			holder.dot_image = (ImageView) convertView
					.findViewById(R.id.left_menu_program_list_item_index_image);
			holder.program_name = (TextView) convertView
					.findViewById(R.id.left_menu_program_list_item_program_textview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null bean and an empty name both show blank text, so a recycled row never keeps the
		// previous program's name.
		if (dto == null || TextUtils.isEmpty(dto.program_name)) {
			holder.program_name.setText("");
		} else {
			holder.program_name.setText(dto.program_name);
		}
		// The dot is reset to invisible first so a recycled row loses its old icon. The checks
		// below run in order, so a bean with several flags shows only the first match, and
		// published beans show no dot.
		holder.dot_image.setVisibility(View.INVISIBLE);
		if (dto != null) {
			if (dto.isPubliced()) {
				holder.dot_image.setVisibility(View.INVISIBLE);
			} else if (dto.isUnPubliced()) {
				holder.dot_image.setVisibility(View.VISIBLE);
				holder.dot_image.setImageResource(R.drawable.unpubic);
			} else if (dto.isChecked()) {
				holder.dot_image.setVisibility(View.VISIBLE);
				holder.dot_image.setImageResource(R.drawable.check);
			} else if (dto.isRefused()) {
				holder.dot_image.setVisibility(View.VISIBLE);
				holder.dot_image.setImageResource(R.drawable.refuse);
			}
		}
		return convertView;
	}

	class ViewHolder {

		ImageView dot_image;
		TextView program_name;

	}
}
