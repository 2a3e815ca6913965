/*
 * Feeds a sectioned list with pinned headers, in which each section pairs a title string with a
 * list of Composer rows. The sections are flattened into one run of positions: getCount sums the
 * section sizes, while getItem, getSectionForPosition and getPositionForSection add up sizes
 * section by section to convert between flat positions and sections. Each row shows a name, plus
 * an arrow that is visible only on the row whose name equals clickItemName. Tapping a row updates
 * that name and sends message 100, carrying the position, to the Handler given by setHandler.
 */
package com.telredor.radio.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.MathUtil;
import com.lanbelia.view.froupinglist.AmazingAdapter;
import com.telredor.radio.R;
import com.telredor.radio.bean.Composer;

import java.util.ArrayList;
import java.util.List;

public class SectionComposerAdapter extends AmazingAdapter {

	private class ViewHolder {
		RelativeLayout above_layout;
		TextView title_name;
		ImageView left_arrow_imageview;
	}

	public Activity mContext;

	/**
	 * Compared with Composer.name in getAmazingView, and changed only through setClickItemName or
	 * a row tap; a change redraws nothing until rows are bound again.
	 */
	private String clickItemName = "现在频道";

	public SectionComposerAdapter(Activity ctx) {
		mContext = ctx;
		// Loaded once here and applied to the section title text in bindSectionHeader,
		// getAmazingView and configurePinnedHeader.
		head_color = mContext.getResources().getColorStateList(R.color.white);
	}

	/**
	 * Stays null until setData is called. getCount and getItem allow that, but
	 * getPositionForSection, getSectionForPosition and getSections read it directly and need
	 * setData to have run first.
	 */
	List<Pair<String, List<Composer>>> all;

	/**
	 * Copies the section pairs into the adapter's own list after clearing it, and null leaves the
	 * list empty. Nothing is notified here, so the caller has to refresh the list.
	 */
	public void setData(List<Pair<String, List<Composer>>> all) {
		if (this.all == null) {
			this.all = new ArrayList<Pair<String, List<Composer>>>();
		} else {
			this.all.clear();
		}

		if (all != null) {
			this.all.addAll(all);
		}
	}

	private Handler handler;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * isInit is only stored and returned by this class, while headViewVisible decides whether the
	 * left_menu_listview_header_no view can appear above the first row.
	 */
	private boolean isInit = true;
	private boolean headViewVisible = true;

	public void setInit(boolean isInit) {
		this.isInit = isInit;
	}

	public boolean getIsInit() {
		return isInit;
	}

	public void setHeadViewVisible(boolean headViewVisible) {
		this.headViewVisible = headViewVisible;
	}

	public void setClickItemName(String itemName) {
		this.clickItemName = itemName;
	}

	public String getClickItemName() {
		return clickItemName;
	}

	@Override
	public int getCount() {
		if (all == null) {
			return 0;
		} else {
			int count = 0;
			for (int i = 0; i < all.size(); i++) {
				count += all.get(i).second.size();
			}
			return count;
		}
	}

	@Override
	public Composer getItem(int position) {
		if (all != null) {
			int count = 0;
			for (int i = 0; i < all.size(); i++) {
				// Walks the sections, keeping each section's start offset in count. With section
				// sizes 3 and 2, position 4 misses the range [0,3), count becomes 3, and the
				// result is item 4 - 3 = 1 of the second section; positions past the end give
				// null.
				if (position >= count && position < (count + all.get(i).second.size())) {
					return all.get(i).second.get(position - count);
				}
				count += all.get(i).second.size();
			}
			return null;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	protected void onNextPageRequested(int page) {
	}

	private ColorStateList head_color;

	@Override
	protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
		{
			if (displaySectionHeader) {
				view.findViewById(R.id.item_left_composer_header_linearlayout).setVisibility(View.VISIBLE);
				final TextView lSectionTitle = (TextView) view.findViewById(R.id.item_left_composer_header_textview);

				String[] sections = getSections();
				int sectionForPosition = getSectionForPosition(position);
				// The title is written only when the position maps to an existing section, because
				// getSectionForPosition returns -1 for positions outside all sections.
				if (sections != null && sectionForPosition != -1 && sectionForPosition < sections.length) {
					lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
					lSectionTitle.setTextColor(head_color);
					if (headViewVisible) {
						// The extra header view shows only above position 0, and only while
						// headViewVisible is set.
						if (position == 0) {
							view.findViewById(R.id.left_menu_listview_header_no).setVisibility(View.VISIBLE);
						} else {
							view.findViewById(R.id.left_menu_listview_header_no).setVisibility(View.GONE);
						}
					} else {
						view.findViewById(R.id.left_menu_listview_header_no).setVisibility(View.GONE);
					}
				}
			} else {
				view.findViewById(R.id.item_left_composer_header_linearlayout).setVisibility(View.GONE);
				view.findViewById(R.id.left_menu_listview_header_no).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public View getAmazingView(final int position, View convertView, ViewGroup parent) {

		final Composer composer = getItem(position);

		ViewHolder hodler;
		RelativeLayout.LayoutParams p;
		if (convertView == null) {
			hodler = new ViewHolder();
			convertView = mContext.getLayoutInflater().inflate(R.layout.item_left_composer, null);
			hodler.above_layout = (RelativeLayout) convertView.findViewById(R.id.item_left_composer_above_layout);
			hodler.left_arrow_imageview = (ImageView) convertView.findViewById(R.id.item_left_composer_lalel_title_imageview);
			final TextView lSectionTitle = (TextView) convertView.findViewById(R.id.item_left_composer_header_textview);
			lSectionTitle.setTextColor(head_color);
			hodler.title_name = (TextView) convertView.findViewById(R.id.lName);
			convertView.findViewById(R.id.unline_lName).setVisibility(View.GONE);
			hodler.title_name.setVisibility(View.VISIBLE);
			p = (RelativeLayout.LayoutParams) hodler.above_layout.getLayoutParams();
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHolder) convertView.getTag();
			p = (RelativeLayout.LayoutParams) hodler.above_layout.getLayoutParams();
		}
		hodler.title_name.setText(composer.name);
		hodler.title_name.setTag(new String(composer.year));

		if (clickItemName.equals(composer.name)) {
			hodler.left_arrow_imageview.setVisibility(View.VISIBLE);
		} else {
			hodler.left_arrow_imageview.setVisibility(View.INVISIBLE);
		}

		// The layout params are read and set back unchanged, and 12dp of vertical padding,
		// converted to pixels, is applied on every bind.
		hodler.above_layout.setLayoutParams(p);
		hodler.above_layout.setPadding(0, MathUtil.dip2px(mContext, 12), 0, MathUtil.dip2px(mContext, 12));

		hodler.above_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Without a handler a tap does nothing, and clickItemName is not updated either.
				// removeMessages(100) drops any tap still queued, so only the latest position,
				// sent as arg1, is delivered.
				if (handler != null) {
					handler.removeMessages(100);
					setClickItemName(composer.name);
					handler.sendMessage(handler.obtainMessage(100, position, -1));
				}
			}
		});

		return convertView;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		final TextView lSectionHeader = (TextView) header.findViewById(R.id.item_left_composer_header_textview);
		String[] sections = getSections();
		int sectionForPosition = getSectionForPosition(position);
		if (sections != null && sectionForPosition != -1 && sectionForPosition < sections.length) {
			lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
		}
		lSectionHeader.setTextColor(head_color);
		// The pinned header title gets its text and color but stays INVISIBLE, so it keeps its
		// layout space without being seen.
		lSectionHeader.setVisibility(View.INVISIBLE);
		if (headViewVisible) {
			if (position == 0) {
				header.findViewById(R.id.left_menu_listview_header_no).setVisibility(View.VISIBLE);
			} else {
				header.findViewById(R.id.left_menu_listview_header_no).setVisibility(View.GONE);
			}
		} else {
			header.findViewById(R.id.left_menu_listview_header_no).setVisibility(View.GONE);
		}
	}

	@Override
	public int getPositionForSection(int section) {
		int pos = 0;
		// Out-of-range sections are clamped. With sizes 3 and 2, section 5 becomes 1 and returns
		// start position 3, and a negative section returns 0. With no sections the clamp gives -1,
		// the loop never matches, and the method returns 0.
		if (section < 0) {
			section = 0;
		}
		if (section >= all.size()) {
			section = all.size() - 1;
		}
		for (int i = 0; i < all.size(); i++) {
			if (section == i) {
				return pos;
			}
			pos += all.get(i).second.size();
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		int count = 0;
		for (int i = 0; i < all.size(); i++) {
			if (position >= count && position < (count + all.get(i).second.size())) {
				return i;
			}
			count += all.get(i).second.size();
		}
		return -1;
	}

	@Override
	public String[] getSections() {
		// Titles are taken from each pair's first value in section order, so index i matches the
		// section number from getSectionForPosition.
		String[] str = new String[all.size()];
		for (int i = 0; i < all.size(); i++) {
			str[i] = all.get(i).first;
		}
		return str;
	}

}
