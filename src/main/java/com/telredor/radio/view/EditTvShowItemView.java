/*
 * Shows one radio's title above a grid of its channels and lets callers read back which channels
 * are checked. The constructor inflates the layout, binds an EditTvShowAdapterTwo to the
 * GrapeGridview and attaches the click listener. setData pushes a RadioBean's name and channel
 * list into the title and adapter, and getAllCheckChannels filters the adapter's current list by
 * each ChannelBean's isCheck flag.
 */
package com.telredor.radio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.adapter.EditTvShowAdapterTwo;
import com.telredor.radio.bean.ChannelBean;
import com.telredor.radio.bean.RadioBean;

import java.util.ArrayList;
import java.util.ListIterator;

public class EditTvShowItemView extends LinearLayout {

	private final String TAG = EditTvShowItemView.class.getSimpleName();
	private Context context ;
	private GrapeGridview grapeGridview ;
	private TextView titlte_textView ;
	private EditTvShowAdapterTwo adapter ;
	private String titlte ;
	
	public EditTvShowItemView(Context context) {
		super(context);
		this.context = context ;
		// findView must run before setListener, because the listener is attached to the grid that
		// findView looks up.
		findView();
		setListener() ;
	}

	private void findView()
	{
		LayoutInflater.from(context).inflate(R.layout.edit_tvshow_item_view_layout, this);
		grapeGridview = (GrapeGridview) findViewById(R.id.edit_tvshow_horizontalListview);
		titlte_textView =  (TextView) findViewById(R.id.edit_tvshow_title) ;
		adapter = new EditTvShowAdapterTwo(context) ;
		grapeGridview.setAdapter(adapter);
	}
	
	private void setListener()
	{
		grapeGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
			}
		});
	}
	
	public void setData(RadioBean bean)
	{
		// A null bean clears the title and hands null to the adapter, so the previous radio's data
		// is not kept.
		if( bean != null)
		{
			this.titlte_textView.setText(bean.radio_name);
			adapter.setData(bean.channels);
		}
		else
		{
			this.titlte_textView.setText("");
			adapter.setData(null);
		}
	}
	
	public ArrayList<ChannelBean> getAllCheckChannels()
	{
		// Stays null when the adapter holds no list, so callers must tell null (no data) apart
		// from an empty list (data, but nothing checked). For example, three channels with none
		// checked return an empty list.
		ArrayList<ChannelBean> temChannelBeans = null ;
		if( adapter.getAllData() != null)
		{
			ListIterator<ChannelBean> listIterator= adapter.getAllData().listIterator() ;
			if( listIterator != null)
			{
				temChannelBeans = new ArrayList<ChannelBean>() ;
				while( listIterator.hasNext())
				{
					ChannelBean channelsBean = listIterator.next() ;
					if( channelsBean.isCheck )
					{
						temChannelBeans.add(channelsBean) ;
					}
				}
			}

		}
		return temChannelBeans ;
	}
	
}
