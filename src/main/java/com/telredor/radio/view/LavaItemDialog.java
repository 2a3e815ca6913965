/*
 * Offers an action menu for one item as a Dialog built from a single layout. Callers show or hide
 * each action with the visibility setters, relabel some actions with the text setters, and attach
 * a LavaItemLogic. Every tap then goes through one shared click listener, which dismisses the
 * dialog and forwards the action to that logic. Taps on the top and bottom container areas only
 * dismiss.
 */
package com.telredor.radio.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.telredor.radio.R;
import com.telredor.radio.utils.LavaItemLogic;

public class LavaItemDialog extends Dialog {

	private final String TAG = LavaItemDialog.class.getSimpleName();
	private Activity context;

	/**
	 * These containers surround the action rows; a tap on them that misses every action row closes
	 * the dialog.
	 */
	private LinearLayout top_linear;
	private LinearLayout bottom_linear;

	private TextView audit_pass;
	private TextView audit_unpass;
	private TextView share_song_textview;
	private TextView collect_textview;
	private TextView add_tv_show_textview;
	private TextView download_textview;
	private TextView edit_textview;
	private TextView remove_song_from_program_textview;
	private TextView recomend_textview;
	private TextView audit_log_display;
	private TextView public_album_textview;
	private SharedPreferencesUtil sptPreferencesUtil;
	private TextView title;
	/**
	 * Null until setLavaItemLogic is called; actions tapped before then only close the dialog.
	 */
	private LavaItemLogic lavaItemLogic ;
	/**
	 * The field initializer runs before the constructor body, so this listener already exists when
	 * setListener hands it to every view.
	 */
	private LavaItemDialogListener lavaItemDialogListener = new LavaItemDialogListener() ;
	/**
	 * The layout is inflated and the listeners are bound during construction, so the setters below
	 * can be called right after new.
	 */
	public LavaItemDialog(Activity context)
	{
		super(context, R.style.dialog_normal);
		this.context = context;
		
		// initView must come first, because setListener attaches to the views that initView looks
		// up and would otherwise hit null fields.
		initView();
		setListener();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		// setContentView has to run before any findViewById, which searches the dialog's content
		// view.
		setContentView(R.layout.audio_player_view_dialog_view);
		top_linear = (LinearLayout) findViewById(R.id.audio_player_view_dialog_top_linear);
		bottom_linear = (LinearLayout) findViewById(R.id.audio_player_view_dialog_bottom_linear);
		title = (TextView) findViewById(R.id.audio_player_view_dialog_song_name);
		recomend_textview = (TextView) findViewById(R.id.audio_player_view_dialog_lava_recommend_button);
		collect_textview = (TextView) findViewById(R.id.audio_player_view_dialog_add_to_collect_button);
		add_tv_show_textview = (TextView) findViewById(R.id.audio_player_view_dialog_add_to_TVshow_button);
		share_song_textview = (TextView) findViewById(R.id.audio_player_view_dialog_share_song_button);
		edit_textview = (TextView) findViewById(R.id.audio_player_view_dialog_edit_button);
		audit_log_display = (TextView) findViewById(R.id.audio_player_view_dialog_audit_log_display);
		audit_pass = (TextView) findViewById(R.id.audio_player_view_dialog_audit_pass);
		audit_unpass = (TextView) findViewById(R.id.audio_player_view_dialog_audit_unpass);
		public_album_textview = (TextView) findViewById(R.id.audio_player_view_dialog_public_album_button);
		remove_song_from_program_textview = (TextView) findViewById(R.id.audio_player_view_dialog_remove_song_from_program_button);
		download_textview = (TextView) findViewById(R.id.audio_player_view_dialog_public_download_button);
		// A touch outside the dialog window cancels it, in addition to the dismiss calls in the
		// listener.
		this.setCanceledOnTouchOutside(true);
		
	}

	/**
	 * 设置监听事件
	 */
	private void setListener(){
		// One listener instance serves all thirteen views and tells them apart by view id in
		// onClick.
		top_linear.setOnClickListener(lavaItemDialogListener);
		bottom_linear.setOnClickListener(lavaItemDialogListener);
		recomend_textview.setOnClickListener(lavaItemDialogListener);
		collect_textview.setOnClickListener(lavaItemDialogListener);
		download_textview.setOnClickListener(lavaItemDialogListener);
		add_tv_show_textview.setOnClickListener(lavaItemDialogListener);
		share_song_textview.setOnClickListener(lavaItemDialogListener);
		edit_textview.setOnClickListener(lavaItemDialogListener);
		audit_log_display.setOnClickListener(lavaItemDialogListener);
		audit_pass.setOnClickListener(lavaItemDialogListener);
		audit_unpass.setOnClickListener(lavaItemDialogListener);
		public_album_textview.setOnClickListener(lavaItemDialogListener);
		remove_song_from_program_textview.setOnClickListener(lavaItemDialogListener);
	}
	
	/**
	 * The listener reads this field at click time, so whichever logic was set last receives the
	 * action.
	 */
	public void setLavaItemLogic(LavaItemLogic lavaItemLogic)
	{
		this.lavaItemLogic = lavaItemLogic ;
	}
	
	/**
	 * Each visibility setter maps true to VISIBLE and false to GONE, so a hidden action takes no
	 * space in the menu; each setter affects only its own row.
	 */
	public void setShareSongTextVisiblity( boolean isVisibility)
	{
		if( isVisibility)
		{
			share_song_textview.setVisibility(View.VISIBLE);
		}
		else
		{
			share_song_textview.setVisibility(View.GONE);
		}
	}
	
	public void setRecomend_textviewVisiblity( boolean isVisibility)
	{
		if( isVisibility)
		{
			recomend_textview.setVisibility(View.VISIBLE);
		}
		else
		{
			recomend_textview.setVisibility(View.GONE);
		}
	}
	
	public void setCollectTextViewVisible( boolean isVisibility)
	{
		if( isVisibility)
		{
			collect_textview.setVisibility(View.VISIBLE);
		}
		else
		{
			collect_textview.setVisibility(View.GONE);
		}
	}
	
	public void setAdd_tv_show_visiblity( boolean isVisibility)
	{
		if( isVisibility)
		{
			add_tv_show_textview.setVisibility(View.VISIBLE);
		}
		else
		{
			add_tv_show_textview.setVisibility(View.GONE);
		}
	}
	
	public void setEditTextViewVisiblity( boolean isVisibility)
	{
		if( isVisibility)
		{
			edit_textview.setVisibility(View.VISIBLE);
		}
		else
		{
			edit_textview.setVisibility(View.GONE);
		}
	}

	public void setAudit_log_Visiblity( boolean isVisibility)
	{
		if( isVisibility)
		{
			audit_log_display.setVisibility(View.VISIBLE);
		}
		else
		{
			audit_log_display.setVisibility(View.GONE);
		}
	}
	
	public void setAudit_pass_textView_Visiblity( boolean isVisibility)
	{
		if( isVisibility)
		{
			audit_pass.setVisibility(View.VISIBLE);
		}
		else
		{
			audit_pass.setVisibility(View.GONE);
		}
	}
	
	public void setAudit_unpass_textView_Visiblity( boolean isVisibility)
	{
		if( isVisibility)
		{
			audit_unpass.setVisibility(View.VISIBLE);
		}
		else
		{
			audit_unpass.setVisibility(View.GONE);
		}
	}
	
	public void setPublic_album_textview_Visiblity( boolean isVisibility)
	{
		if( isVisibility)
		{
			public_album_textview.setVisibility(View.VISIBLE);
		}
		else
		{
			public_album_textview.setVisibility(View.GONE);
		}
	}
	
	public void setRemove_song_textview_visiblity(boolean isVisibility){
		if(isVisibility){
			remove_song_from_program_textview.setVisibility(View.VISIBLE);
		}else{
			remove_song_from_program_textview.setVisibility(View.GONE);
		}
	}
	
	public void setDownloadTextViewVisiblity( boolean isVisibility)
	{
		if( isVisibility)
		{
			download_textview.setVisibility(View.VISIBLE);
		}
		else
		{
			download_textview.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * This overloads Dialog.setTitle: a String argument picks this method and fills the layout's
	 * title TextView, while a CharSequence or resource id still reaches Dialog's own setTitle for
	 * the window title.
	 */
	public void setTitle(String title_content) {
		this.title.setText(title_content);
	}
	/**
	 * The text setters only relabel existing actions; they change neither visibility nor which
	 * LavaItemLogic method a tap calls.
	 */
	public void setShare_textView(String title)
	{
		this.share_song_textview.setText(title);
	}
	public void setAudit_log_textview(String title)
	{
		this.audit_log_display.setText(title);
	}
	public void setAudit_Pass_textview(String title)
	{
		this.audit_pass.setText(title);
	}
	public void setAudit_Unpass_textview(String title)
	{
		this.audit_unpass.setText(title);
	}
	
	public void setDownload_textView(String title)
	{
		this.download_textview.setText(title);
	}
	public void setCollect_textView(String title)
	{
		this.collect_textview.setText(title);
	}
	public void setRecommend_textView(String title)
	{
		this.recomend_textview.setText(title);
	}
	public void setPublic_TextView(String title){
		this.public_album_textview.setText(title);
	}
	/**
	 * 监听类
	 *
	 */
	private class LavaItemDialogListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Every action case dismisses before calling into lavaItemLogic, so the menu is
			// already closed when the logic runs and still closes when no logic is attached. Only
			// the thirteen views registered in setListener reach this method, and an unmatched id
			// does nothing.
			switch (v.getId()) {
			case R.id.audio_player_view_dialog_share_song_button:
				dismiss();
				if(lavaItemLogic != null)
				{
					lavaItemLogic.share() ;
				}
				break;
			case R.id.audio_player_view_dialog_add_to_collect_button:
				dismiss();
				if(lavaItemLogic != null)
				{
					lavaItemLogic.collect() ;
				}
				break;
				
			case R.id.audio_player_view_dialog_add_to_TVshow_button:
				dismiss();
				if(lavaItemLogic != null)
				{
					lavaItemLogic.addToTvShow() ;
				}
				break;
			case R.id.audio_player_view_dialog_public_download_button:
				dismiss();
				if(lavaItemLogic != null)
				{
					lavaItemLogic.download() ;
				}
				break;
			case R.id.audio_player_view_dialog_edit_button:
				dismiss();
				if(lavaItemLogic != null)
				{
					lavaItemLogic.edit() ;
				}
				break;
			case R.id.audio_player_view_dialog_remove_song_from_program_button:
				dismiss();
				if(lavaItemLogic != null)
				{
					lavaItemLogic.removeSongFromProgram();
				}
				break;

			case R.id.audio_player_view_dialog_audit_pass:
				dismiss();
				if(lavaItemLogic != null)
				{
					lavaItemLogic.showLogPassDialog() ;
				}
				break;
			case R.id.audio_player_view_dialog_audit_unpass:
				dismiss();
				if(lavaItemLogic != null)
				{
					lavaItemLogic.showLogUnPassDialog() ;
				}
				break;
			case R.id.audio_player_view_dialog_audit_log_display:
				dismiss();
				if(lavaItemLogic != null)
				{
					lavaItemLogic.log() ;
				}
				break;
			case R.id.audio_player_view_dialog_lava_recommend_button:
				dismiss();
				if(lavaItemLogic != null)
				{
					lavaItemLogic.lava_recommend() ;
				}
				break;
			case R.id.audio_player_view_dialog_public_album_button:
				dismiss();
				if(lavaItemLogic != null)
				{
					lavaItemLogic.public_album() ;
				}
				break;
			// The top and bottom containers act as tap-to-close areas with no action.
			case R.id.audio_player_view_dialog_top_linear:
				dismiss();
				break;
			case R.id.audio_player_view_dialog_bottom_linear:
				dismiss();
				break;
			}
		}

	}

}
