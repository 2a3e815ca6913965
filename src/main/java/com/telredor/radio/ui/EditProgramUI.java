/*
 * Fragment that shows one program's cover, name, channel list, description and publish state, and
 * lets the user change each of them. The program arrives as the "data" argument and is drawn by
 * initDate. Taps go through onClick, which swaps the main panel for a name or description editor
 * and sends changes through EditProgramAyncTask. The task's type code, from 0 to 3, decides how
 * the shared program bean and the views are updated, and each success broadcasts the updated
 * program. A new cover goes either gallery, then onActivityResult, then UpLoadAyncTask, then
 * startEditProgramAyncTask, or through the PersonAlbumUI fragment.
 */
package com.telredor.radio.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelia.utils.PictureUploadUtil;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.ChannelBean;
import com.telredor.radio.bean.EditProgramBean;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.view.ImageOrFourImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**编辑节目
 */
public class EditProgramUI extends BaseFragment implements View.OnClickListener{
	protected final String TAG="EditProgramUI";
	private View rootView;		//根视图
	private ImageOrFourImageView four_image;
	private TextView proname,channle_name_textview,program_desc_textview,public_textview;
	private LinearLayout edit_linear,edit_program_name_linear,edit_pogram_desc_linear;
	private EditText program_name_edit,program_desc_edit;
	private RelativeLayout public_edit_linear;
	
	/**
	 * Request code for the category editor activity. It must differ from LOAD_USER_ALBUM so that
	 * onActivityResult can tell the two results apart.
	 */
	private final int EDIT_PROGRAM_LABLE=100;
	private final int LOAD_USER_ALBUM=200;
	
	
	/**
	 * The bean being edited. It is read from the arguments and updated in place by task results,
	 * so it stays null when no "data" argument was passed.
	 */
	private ProgramBean program;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and filled only once and then reused. On a later call the cached
		// view is first detached from its old parent, because a view can have only one parent and
		// adding it again would throw.
		if (rootView==null) {
			rootView=inflater.inflate(R.layout.edit_program_ui, container, false);
			initView();
			// initDate writes into views that initView looks up, so this order is required.
			initDate();
			setListener();
		}else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}
		return rootView;
	}
	
	private void initView(){
		four_image=(ImageOrFourImageView)rootView.findViewById(R.id.edit_list_program_image);
		proname=(TextView)rootView.findViewById(R.id.edit_program_proname_textview);
		channle_name_textview=(TextView)rootView.findViewById(R.id.edit_program_ui_channel_textview);
		program_desc_textview=(TextView)rootView.findViewById(R.id.edit_program_ui_program_desc_textview);
		public_textview=(TextView)rootView.findViewById(R.id.edit_program_ui_public_textview);
		edit_linear=(LinearLayout)rootView.findViewById(R.id.edit_program_ui_linear);
		edit_program_name_linear=(LinearLayout)rootView.findViewById(R.id.edit_program_ui_program_name_linear);
		edit_pogram_desc_linear=(LinearLayout)rootView.findViewById(R.id.edit_program_ui_program_desc_linear);
		program_name_edit=(EditText)rootView.findViewById(R.id.edit_program_ui_program_name_editText);
		program_desc_edit=(EditText)rootView.findViewById(R.id.edit_program_ui_program_desc_editText);
		public_edit_linear=(RelativeLayout)rootView.findViewById(R.id.edit_program_ui_public_linear);
		
		((MainActivity)getActivity()).setBottomSlidingDrawer(false);
	}
	
	private void initDate(){
		if (getArguments()!=null) {
			program=(ProgramBean) getArguments().getSerializable("data");
			if (program!=null) {
				four_image.setData(program);
				proname.setText(program.program_name);
				String channle_str="";
				// Each channel name is appended with a trailing comma and the last character is
				// then cut. For example, "Pop" and "Jazz" give "Pop,Jazz," and then "Pop,Jazz".
				if (program.channels!=null&&program.channels.length>0) {
					int length=program.channels.length;
					for (int i = 0; i < length; i++) {
						channle_str+=program.channels[i].channel_name+",";
						
					}
					if (!TextUtils.isEmpty(channle_str)) {
						channle_str=channle_str.substring(0, channle_str.length()-1);   //去掉最后一个字符串
					}
				   channle_name_textview.setText(channle_str);
				}
				if (!TextUtils.isEmpty(program.program_desc)) {
					// The description is stored with "<br />" breaks and shown with CRLF line
					// breaks.
					program_desc_textview.setText(program.program_desc.replaceAll("<br />", "\r\n"));
				}
				// Sets the publish button's background, colour and label from status and
				// audit_status.
				public_program();
				
			}
		}
		
	}

	private void setListener(){
		rootView.findViewById(R.id.edit_program_pic_relative).setOnClickListener(this);
		rootView.findViewById(R.id.edit_program_name_linear).setOnClickListener(this);
		rootView.findViewById(R.id.edit_program_type_linear).setOnClickListener(this);
		rootView.findViewById(R.id.edit_program_ui_public_linear).setOnClickListener(this);
		// The description row listens on the text view itself, which is why onClick matches the
		// text view's id.
		program_desc_textview.setOnClickListener(this);
	}

	@Override
	public void initTital(RelativeLayout title_layout, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right, TextView titalTV) {
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		titalTV.setText("编辑节目");
		titalTV.setVisibility(View.VISIBLE);
		right.setText("保存");
		right.setVisibility(View.INVISIBLE);
		// The listeners go on leftButton and rightButton rather than the left and right
		// parameters, and onClick matches them by the ids left_layout and right.
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_layout://返回
			
			PublicUtils.hideSoftInputMode(getActivity(), program_name_edit);
			PublicUtils.hideSoftInputMode(getActivity(), program_desc_edit);
			// back() returns true only while the main panel is showing; from an edit panel it just
			// restores the main panel, so the fragment closes only on the second press.
			if (back()) {
				mBaseFragmentIf.finishFragment(this);
			}
			break;
		case R.id.right://保存
			// Save acts on whichever editor is visible. The six-slot array holds program id, name,
			// description, picture ids, an unused slot and the publish flag, and only the slot
			// being changed is filled.
			if (edit_program_name_linear.getVisibility()==View.VISIBLE) { //编辑节目名称
				if (TextUtils.isEmpty(program_name_edit.getText())) {
					showToastMessage("请输入您要修改的节目名称", getActivity());
					return;
				}
				// A trimmed name equal to the current one is rejected, so no request is sent for
				// an unchanged name.
				if (program_name_edit.getText().toString().trim().equals(program.program_name)) {
					showToastMessage("您的节目名称没有改变", getActivity());
					return;
				}
				
				// A running edit task is cancelled so that only one request occupies the shared
				// editProgramAyncTask slot.
				if (editProgramAyncTask!=null&&!editProgramAyncTask.isCancelled()) {
					editProgramAyncTask.cancel(true);
				}
				if (program!=null) {
					// The parent activity is used when one exists, otherwise the fragment's own
					// activity.
					editProgramAyncTask=new EditProgramAyncTask(getActivity().getParent()!=null ? getActivity().getParent() : getActivity(),1);
					editProgramAyncTask.execute(new String[] {program.program_id,program_name_edit.getText().toString().trim(),"","","",""});
				}
				
				
			}else if (edit_pogram_desc_linear.getVisibility()==View.VISIBLE) { //编辑节目描述
				if (TextUtils.isEmpty(program_desc_edit.getText())) {
					showToastMessage("请输入您要修改的节目描述", getActivity());
					return;
				}
				if (program_desc_edit.getText().toString().trim().equals(program.program_desc)) {
					showToastMessage("您的节目名称描述没有改变", getActivity());
					return;
				}
				if (editProgramAyncTask!=null&&!editProgramAyncTask.isCancelled()) {
					editProgramAyncTask.cancel(true);
				}
				if (program!=null) {
					editProgramAyncTask=new EditProgramAyncTask(getActivity().getParent()!=null ? getActivity().getParent() : getActivity(),2);
					editProgramAyncTask.execute(new String[] {program.program_id,"",program_desc_edit.getText().toString().trim(),"","",""});
				}
				
			}
			break;
		case R.id.edit_program_pic_relative://修改专辑封面
			showChangeCoverImageDialog();
			break;
		case R.id.edit_program_name_linear://修改节目名称
			// Editors open only from the main panel. The current name is copied in so the user
			// edits the existing text.
			if (edit_linear.getVisibility()==View.VISIBLE) {
				edit_linear.setVisibility(View.GONE);
			    edit_program_name_linear.setVisibility(View.VISIBLE);
			    titalTV.setText("节目名称");
			    leftButton.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.VISIBLE);
				if (program!=null) {
					program_name_edit.setText(program.program_name);
				}
				
			}
			
			break;
		case R.id.edit_program_type_linear://修改节目类型
			// Users whose "pri_audit_program" preference is "1" may always edit the category.
			// Others are refused once status is 1, meaning the program is published.
			if (sptPreferencesUtil.getString("pri_audit_program").equals("1")) {
				Intent intent = new Intent(getActivity(), EditTvShowActivity.class);
				intent.putExtra("data", program);
				startActivityForResult(intent, EDIT_PROGRAM_LABLE);
			}else {
				if (program!=null&&program.status==1) {
					showToastMessage("您的节目已经发布，不能编辑分类", getActivity());
				}else {
					Intent intent = new Intent(getActivity(), EditTvShowActivity.class);
					intent.putExtra("data", program);
					startActivityForResult(intent, EDIT_PROGRAM_LABLE);
				}
			}
			break;
		case R.id.edit_program_ui_program_desc_textview://修改节目描述
			if (edit_linear.getVisibility()==View.VISIBLE) {
				edit_linear.setVisibility(View.GONE);
				edit_pogram_desc_linear.setVisibility(View.VISIBLE);
			    titalTV.setText("节目描述");
			    leftButton.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.VISIBLE);
				if (program!=null) {
					program_desc_edit.setText(program.program_desc.replaceAll("<br />", "\r\n"));
				}
			}
			
			break;
		case R.id.edit_program_ui_public_linear://是否对外发布
			if (program!=null) {
				// Status 1 sends flag "0" to withdraw the program. Otherwise audit_status "1"
				// means a request is already pending and the tap does nothing; any other state
				// sends flag "1" to ask for publishing.
				if (program.status==1) {//取消发布申请
					editProgramAyncTask=new EditProgramAyncTask(getActivity().getParent()!=null ? getActivity().getParent() : getActivity(),3);
					editProgramAyncTask.execute(new String[] {program.program_id,"","","","","0"});
				}else {//申请发布
					if (program.audit_status.equals("1")) {//已经提交申请
						
					}else {
						if (editProgramAyncTask!=null&&!editProgramAyncTask.isCancelled()) {
							editProgramAyncTask.cancel(true);
						}
						// Publishing needs at least 10 songs and a chosen category. For example,
						// song_num 9 shows a toast and sends no request.
						if (program!=null&&program.song_num<10) { //申请节目发布并且歌曲大于10首
							showToastMessage("您的节目下的歌曲不足10首,不能发布", getActivity());
							return;
						}
						if (program!=null&&program.channels==null) {
							showToastMessage("请选择节目分类",getActivity());
							return;
						}
						editProgramAyncTask=new EditProgramAyncTask(getActivity().getParent()!=null ? getActivity().getParent() : getActivity(),3);
						editProgramAyncTask.execute(new String[] {program.program_id,"","","","","1"});//申请发布
						
					}
				}
			}
			break;
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// Clears any toast still showing so it does not stay over the next screen.
		ToastAlone.cancelToast();
	}
	
	/**
	 * Builds the channel label by putting a comma before each name and then removing the first
	 * comma. For example, ",Pop,Jazz" becomes "Pop,Jazz", and an empty list gives "". Only the
	 * text is changed, not program.channels.
	 */
	public void setProgram_channle(Intent data){
		if (data!=null&&data.hasExtra("data")) {
			if (data.getSerializableExtra("data")!=null) {
				ArrayList<ChannelBean> channle=(ArrayList<ChannelBean>) data.getSerializableExtra("data");
				if (channle!=null) {
					String program_desc_str="";
					ListIterator<ChannelBean> channel=channle.listIterator();
					while (channel.hasNext()) {
						program_desc_str+=","+channel.next().channel_name;
						
					}
					program_desc_str=program_desc_str.replaceFirst(",", "");
					channle_name_textview.setText(program_desc_str);
				}
				
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity)getActivity()).setBottomSlidingDrawer(false);
	}
	
	/*
	 * 是否对外发布
	 */
	private void public_program(){
		// Shows one of four states. Status 1 offers to withdraw. Otherwise audit_status "1" shows
		// pending, "-1" shows failed with a chance to republish, and anything else shows the blue
		// publish button.
		if (program!=null) {
			if (program.status==1) {
				public_edit_linear.setBackgroundResource(R.drawable.huodongdiantai);
				public_textview.setTextColor(getActivity().getResources().getColorStateList(android.R.color.black));
				public_textview.setText("取消发布");
			}else {
				if (program.audit_status.equals("1")) {//审核中
					public_edit_linear.setBackgroundResource(R.drawable.huodongdiantai);
					public_textview.setTextColor(getActivity().getResources().getColorStateList(R.color.menu_left_blue));
					public_textview.setText("待审核");
				}else if (program.audit_status.equals("-1")) {//审核失败
					public_edit_linear.setBackgroundResource(R.drawable.huodongdiantai);
					public_textview.setTextColor(getActivity().getResources().getColorStateList(R.color.menu_left_blue));
					public_textview.setText("审核失败，重新发布");
			   }else {
					public_edit_linear.setBackgroundResource(R.drawable.bule_button);
					public_textview.setTextColor(getActivity().getResources().getColorStateList(android.R.color.white));
					public_textview.setText("对外发布");
				}
			}
		}
	}

	/**
	 * Restores the main panel from whichever editor is open: it hides Save, resets the title,
	 * cancels a pending edit and hides the keyboard. It returns false in that case so the caller
	 * keeps the fragment.
	 */
	public boolean back(){
		boolean isLastBack=false;
		if (edit_linear.getVisibility()==View.VISIBLE) {
			isLastBack=true;
		}else if (edit_program_name_linear.getVisibility()==View.VISIBLE) {
			((MainActivity)getActivity()).setBottomSlidingDrawer(false);
			rightButton.setVisibility(View.INVISIBLE);
			titalTV.setText("编辑节目");
			
			if (editProgramAyncTask!=null&&!editProgramAyncTask.isCancelled()) {
				editProgramAyncTask.cancel(true);
			}
			
			edit_linear.setVisibility(View.VISIBLE);
		    edit_program_name_linear.setVisibility(View.GONE);
		    PublicUtils.hideSoftInputMode(getActivity(), program_name_edit);
		}else if (edit_pogram_desc_linear.getVisibility()==View.VISIBLE) {
			((MainActivity)getActivity()).setBottomSlidingDrawer(false);
			rightButton.setVisibility(View.INVISIBLE);
			titalTV.setText("编辑节目");
			
			if (editProgramAyncTask!=null&&!editProgramAyncTask.isCancelled()) {
				editProgramAyncTask.cancel(true);
			}
			edit_pogram_desc_linear.setVisibility(View.GONE);
			edit_linear.setVisibility(View.VISIBLE);
			PublicUtils.hideSoftInputMode(getActivity(), program_desc_edit);
		}
		return isLastBack;
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Copies channels, channelStr and status from the editor's result into program, then
		// rebuilds the label with the same join-and-trim as initDate. An empty channel list leaves
		// the old label in place.
		if (requestCode==EDIT_PROGRAM_LABLE) { //设置节目分类
			if (resultCode==Activity.RESULT_OK) {
				if (data!=null) {
					EditProgramBean editProgramBean=(EditProgramBean) data.getSerializableExtra("data");
					if (editProgramBean!=null) {
						program.channels=editProgramBean.channels;
						program.channelStr=editProgramBean.channelStr;
						program.status=editProgramBean.status;
						String channel_id_str="";
						if (program.channels!=null&&program.channels.length>0) {
							int size=program.channels.length;
							for (int i = 0; i < size; i++) {
								channel_id_str+=program.channels[i].channel_name+",";
							}
							channel_id_str=channel_id_str.substring(0, channel_id_str.length()-1);
						}
						if (!TextUtils.isEmpty(channel_id_str)) {
							channle_name_textview.setText(channel_id_str);
							
						}
					}
				}
			}
		}else if (requestCode==LOAD_USER_ALBUM) {//更换专辑封面
			// Asks the content resolver for the MediaStore DATA column to turn the picked URI into
			// a file path. If the column is missing (index -1) or the cursor is empty, the path
			// stays null and nothing is uploaded. The cursor is closed in finally.
			if (resultCode==Activity.RESULT_OK) {
				Uri uri=data.getData();
				ContentResolver cr=getActivity().getContentResolver();
				if (uri!=null) {
					String[] proj={MediaStore.Images.Media.DATA};
					String img_path=null;
					Cursor actualimagecursor=cr.query(uri, proj, null, null,null);
					if (actualimagecursor!=null) {
						try {
							int columnIndex = actualimagecursor.getColumnIndex(proj[0]);
							if (columnIndex>=0&&actualimagecursor.moveToFirst()) {
								img_path=actualimagecursor.getString(columnIndex);
							}
						} finally {
							actualimagecursor.close();
						}
					}
					if (!TextUtils.isEmpty(img_path)) {
						UpLoadAyncTask upLoadAyncTask=new UpLoadAyncTask(getActivity());
						upLoadAyncTask.execute(new String[] {img_path});
					}
				}
			}
		}
		
	}
	
	/**
	 * 更换节目封面并保存
	 * @param pic_ids
	 */
	public void startEditProgramAyncTask(String pic_ids){
		// Called when an upload returns a picture id. It sends a type 0 request with the id in
		// slot 3. An empty id or a missing program sends nothing.
		if (!TextUtils.isEmpty(pic_ids)&&program!=null) {
			if (editProgramAyncTask!=null&&!editProgramAyncTask.isCancelled()) {
				editProgramAyncTask.cancel(true);
			}
			editProgramAyncTask=new EditProgramAyncTask(getActivity().getParent()!=null ? getActivity().getParent() : getActivity(),0);
			editProgramAyncTask.execute(new String[] {program.program_id,"","",pic_ids,"",""});
		}
	}
	
	public void showChangeCoverImageDialog() {

		// Dialog with two sources. The view found by the system_album id is labelled as the user
		// album and launches the gallery picker; the other opens PersonAlbumUI. Both dismiss the
		// dialog after starting.
		final Dialog dialog = new Dialog(getActivity(), R.style.dialog_normal);
		dialog.setContentView(R.layout.edit_tv_show_add_picture_layout);
		dialog.setCanceledOnTouchOutside(true);

		TextView button1 = (TextView) dialog
				.findViewById(R.id.edit_tv_show_add_picture_system_album);
		TextView system_button = (TextView) dialog
				.findViewById(R.id.edit_tv_show_add_picture_personl_album);

		button1.setText("用户相册");
		system_button.setText("Lava 相册");

		dialog.findViewById(R.id.edit_tv_show_add_picture_system_album)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// 用户相册
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_PICK);
						intent.setType("image/*"); // 查看类型
						startActivityForResult(
								Intent.createChooser(intent, "Select Picture"),
								LOAD_USER_ALBUM);
						dialog.dismiss();
					}
				});

		system_button
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Lava相册
						PersonAlbumUI personAlbumUI = new PersonAlbumUI();
						Bundle bundle = new Bundle();
						// PersonAlbumUI gets the stored user_id and a from_page of
						// "EditProgramUI".
						bundle.putString(
								"user_id",
								SharedPreferencesUtil.getInstance(
										getActivity()).getString(
										"user_id"));
						bundle.putString("from_page",
								"EditProgramUI");
						personAlbumUI.setArguments(bundle);
						personAlbumUI.setFragmentInterface(mBaseFragmentIf);
						mBaseFragmentIf.startFragment(personAlbumUI);
						dialog.dismiss();
					}
				});
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();
	}
	/**
	 * Uploads the file at params[0] through PictureUploadUtil.getPhotoid. A non-null photo id is
	 * passed on to startEditProgramAyncTask so the new cover is saved on the program.
	 */
	private class UpLoadAyncTask extends LanbeliaAsyncTask<String, Long, String>{

		public UpLoadAyncTask(Activity activity) {
			super(activity, null, true, true, true, "上传图片");
		}

		@Override
		protected String doInBackground(String... params) {
			PictureUploadUtil pictureUploadUtil=new PictureUploadUtil();
			String photo_id=pictureUploadUtil.getPhotoid(taskContext, params[0]);
			return photo_id;
		}
		@SuppressLint("ShowToast")
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result!=null) {
				ToastAlone.showToast(taskContext, "照片上传成功", Toast.LENGTH_SHORT);
				EditProgramUI.this.startEditProgramAyncTask(result);
			}else {
				// A null id shows errorStr when it is set, or a generic upload-failed toast
				// otherwise.
				if (!TextUtils.isEmpty(errorStr)) {
					ToastAlone.showToast(taskContext, errorStr, Toast.LENGTH_LONG);
				}else {
					ToastAlone.showToast(taskContext, "照片上传失败", Toast.LENGTH_LONG);
				}
			}
		}
		
	}
	/**
	 * The single slot for the current edit request. Save paths cancel it before starting a new
	 * one, and onPostExecute clears it.
	 */
	private EditProgramAyncTask editProgramAyncTask=null;
	
	/**
	 * Sends one program edit. type selects the result handling: 0 cover, 1 name, 2 description, 3
	 * publish state. The default of -1 matches no case.
	 */
	private class EditProgramAyncTask extends LanbeliaAsyncTask<String, Long, EditProgramBean>{
		private int type=-1;

		public EditProgramAyncTask(Activity activity,int type) {
			super(activity, null, true, true, true, "请求中。。。");
			this.type=type;
		}

		@Override
		protected EditProgramBean doInBackground(String... params) {
			EditProgramBean result=null;
			try {
				// The logged-in "luid" comes from preferences. params[4] fills one argument, an
				// empty string sits before the publish flag in params[5], and the other slots map
				// in order.
				return result=LanbeliaNetLib.getInstance(taskContext).getEditProgram(SharedPreferencesUtil.getInstance(taskContext).getString("luid"), params[0], params[1], params[2], params[3], params[4], "", params[5]);
			} catch (IOException e) {
				e.printStackTrace();
				// Each failure kind stores a matching string resource in errorStr and falls
				// through to return null, which onPostExecute reports.
				errorStr=taskContext.getResources().getString(R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr=taskContext.getResources().getString(R.string.exception_timeout);
			} catch (JSONException e) {
				e.printStackTrace();
				errorStr=taskContext.getResources().getString(R.string.exception_general);
			} catch (Exception e) {
				e.printStackTrace();
				errorStr=taskContext.getResources().getString(R.string.exception_general);
			}
			return result;
		}
		@Override
		protected void onPostExecute(EditProgramBean result) {
			super.onPostExecute(result);
			// Success needs a result, its result object and getInfoSuccess() all to hold.
			// Otherwise the failure branch runs.
			if (result!=null&&result.result!=null&&result.result.getInfoSuccess()) {
				switch (type) {
				case 0:
					showToastMessage("节目封面修改成功", taskContext);
					// Updates the cover view and pic_url, then broadcasts the updated program so
					// screens listening for EDIT_PROGRAM_ACTION can refresh.
					four_image.setData(result);
					program.pic_url=result.pic_url;
					Intent intent1=new Intent("EDIT_PROGRAM_ACTION");
					intent1.putExtra("data", program);
					taskContext.sendBroadcast(intent1);
					break;
				case 1:
					showToastMessage("节目名称成功", taskContext);
					// The new name is taken from the server response rather than the edit box, and
					// the editor closes only if it is still open.
					program.program_name=result.program_name;
					proname.setText(program.program_name);
					if (edit_program_name_linear.getVisibility()==View.VISIBLE) {
						edit_linear.setVisibility(View.VISIBLE);
					    edit_program_name_linear.setVisibility(View.GONE);
					    rightButton.setVisibility(View.INVISIBLE);
					}
					
					Intent intent2=new Intent("EDIT_PROGRAM_ACTION");
					intent2.putExtra("data", program);
					taskContext.sendBroadcast(intent2);
					break;
				case 2:
					showToastMessage("节目描述修改成功", taskContext);
					program.program_desc=result.program_desc;
					program_desc_textview.setText(program.program_desc);
					
					if (program_desc_edit.getVisibility()==View.VISIBLE) {
						edit_linear.setVisibility(View.VISIBLE);
						edit_pogram_desc_linear.setVisibility(View.GONE);
						rightButton.setVisibility(View.INVISIBLE);
					}
					
					Intent intent3=new Intent("EDIT_PROGRAM_ACTION");
					intent3.putExtra("data", program);
					taskContext.sendBroadcast(intent3);
					break;
				case 3://发布节目
					// Copies status and audit_status from the response and redraws the publish
					// button. For status 0 a toast follows: audit_status "1" means the request was
					// submitted and "-1" means publishing was cancelled.
					program.status=result.status;
					program.audit_status=result.audit_status;
					public_program();
					if (program.status==0) {
						if (program.audit_status.equals("1")) {//提交管理员申请
							showToastMessage("您的节目发布申请已经提交，请等待管理员审核", taskContext);
						}else if (program.audit_status.equals("-1")) { //管理员拒绝申请
							showToastMessage("取消节目发布成功", taskContext);
						}
					}
					Intent intent4=new Intent("EDIT_PROGRAM_ACTION");
					intent4.putExtra("data", program);
					taskContext.sendBroadcast(intent4);
					break;
				}
			}else {
				// A logged-out result broadcasts FORCE_USER_LOGINOUT_ACTION instead of an error
				// toast.
				if (result!=null&&result.result!=null&&result.result.isLoginOut()) { //token失效需要重新登录
					Intent intent=new Intent("FORCE_USER_LOGINOUT_ACTION");
					taskContext.sendBroadcast(intent);
				}else if (!TextUtils.isEmpty(errorStr)) {
					showToastMessage(errorStr, taskContext);
				}else {
					showToastMessage("节目编辑失败", taskContext);
				}
			}
			// Clearing the slot lets a later save start fresh without cancelling a finished task.
			if (editProgramAyncTask!=null) {
				editProgramAyncTask=null;
			}
		}
		
	}
	
	
	@Override
	public void showToastMessage(String message, Context context) {
		// Uses the short toast duration unless the three-argument form gives another.
		ToastAlone.showToast(context, message, Toast.LENGTH_SHORT);
	}
	@Override
	public void showToastMessage(String message, Context context, int duration) {
		ToastAlone.showToast(context, message, duration);
	}

	@Override
	public void hideSoftKeyBoard() {
		// Both editors are passed because either one may hold the keyboard.
		PublicUtils.hideSoftInputMode(getActivity(), program_name_edit);
		PublicUtils.hideSoftInputMode(getActivity(), program_desc_edit);
	}
}
