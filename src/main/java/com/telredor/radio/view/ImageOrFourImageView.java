/*
 * Shows a program's artwork either as one image or as a four-image grid, each loaded through a
 * LanbeliaImageView. Each image view's tag holds the URL it last loaded, without the size suffix
 * appended for the request. The setters compare against that tag, so a repeat call with the same
 * URL skips the reload. initData picks the layout for a ProgramBean, while the EditProgramBean,
 * UserPAlbumsBean and String overloads only drive the single image.
 */
package com.telredor.radio.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanbelia.view.LanbeliaImageView;
import com.telredor.radio.R;
import com.telredor.radio.bean.EditProgramBean;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.UserPAlbumsBean;

public class ImageOrFourImageView extends RelativeLayout{
	
	private Context context;
	private LinearLayout fourimage;
	private LanbeliaImageView view_program_image;
	private LanbeliaImageView view_program_image1;
	private LanbeliaImageView view_program_image2;
	private LanbeliaImageView view_program_image3;
	private LanbeliaImageView view_program_image4;

	public ImageOrFourImageView(Context context) {
		super(context);
		this.context = context;
		findView();
	}
	public ImageOrFourImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		findView();
	}
	
	/**
	 * 初始化
	 */
	private void findView()
	{
		// Inflating with this as the root attaches the layout's children directly to this view, so
		// the findViewById calls below resolve.
		LayoutInflater.from(context).inflate(R.layout.imageorfour, this);
		fourimage = (LinearLayout) findViewById(R.id.personal_four_image);
		view_program_image = (LanbeliaImageView) findViewById(R.id.view_program_image);
		view_program_image1 = (LanbeliaImageView) findViewById(R.id.view_program_image1);
		view_program_image2 = (LanbeliaImageView) findViewById(R.id.view_program_image2);
		view_program_image3 = (LanbeliaImageView) findViewById(R.id.view_program_image3);
		view_program_image4 = (LanbeliaImageView) findViewById(R.id.view_program_image4);
		// Only the single image also gets the default picture drawn at once, so it shows something
		// before any URL is set; the grid cells rely on setDefault alone.
		view_program_image.setDefault(R.drawable.default_img);
		view_program_image.setImageResource(R.drawable.default_img);
		view_program_image1.setDefault(R.drawable.default_img);
		view_program_image2.setDefault(R.drawable.default_img);
		view_program_image3.setDefault(R.drawable.default_img);
		view_program_image4.setDefault(R.drawable.default_img);
	}
	
	public void setFourHeight(int height){
		// The cast requires RelativeLayout.LayoutParams, so this view must sit in a RelativeLayout
		// parent; only the height is changed.
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) getLayoutParams();  
		p.height = height;  
		setLayoutParams(p);  
		this.invalidate();
	}
	
	/**
	 *  初始化要显示的图片
	 */
	private void initData(ProgramBean program) {
		// Branches are tried in order: an http pic_url wins, then num 0 gives the default picture,
		// then num 1 with exactly one cover shows that cover, then exactly four covers fill the
		// grid, and anything else gets the default. For example, num 3 with four covers and num 1
		// with four covers both reach the grid. A null program leaves the view unchanged.
		if (program != null) {
			if(!TextUtils.isEmpty(program.pic_url) && URLUtil.isHttpUrl(program.pic_url)){
				fourimage.setVisibility(View.GONE);
				view_program_image.setVisibility(View.VISIBLE);
				// Clearing the grid tags makes a later switch back to four images reload every
				// cell instead of matching stale URLs.
				view_program_image1.setTag(null);
				view_program_image2.setTag(null);
				view_program_image3.setTag(null);
				view_program_image4.setTag(null);
				if(view_program_image.getTag() == null || !((String)view_program_image.getTag()).equals(program.pic_url)){
					view_program_image.setUrl(program.pic_url+"!small2");
					view_program_image.setTag(program.pic_url);
					view_program_image.setIsLoad(false);
					view_program_image.reload(false);
				}
			}else if(program.num == 0){
				fourimage.setVisibility(View.GONE);
				view_program_image.setVisibility(View.VISIBLE);
				// The tag is cleared so the next URL, even one loaded before, is fetched again.
				view_program_image.setImageResource(R.drawable.default_img);
				view_program_image.setTag(null);
			}else if(program.num == 1 && program.cover_pic_uls != null && program.cover_pic_uls.length == 1){
				fourimage.setVisibility(View.GONE);
				view_program_image.setVisibility(View.VISIBLE);
				view_program_image1.setTag(null);
				view_program_image2.setTag(null);
				view_program_image3.setTag(null);
				view_program_image4.setTag(null);
				if(view_program_image.getTag() == null || !((String)view_program_image.getTag()).equals(program.cover_pic_uls[0])){
					view_program_image.setUrl(program.cover_pic_uls[0]+"!small0");
					view_program_image.setTag(program.cover_pic_uls[0]);
					view_program_image.setIsLoad(false);
					view_program_image.reload(false);
				}
			}else if(program.cover_pic_uls != null && program.cover_pic_uls.length == 4){
				view_program_image.setVisibility(View.GONE);
				// Clearing the single image's tag forces a reload when a later program returns to
				// single-image mode.
				view_program_image.setTag(null);
				fourimage.setVisibility(View.VISIBLE);
				// Each cell is checked on its own, so only cells whose URL changed are reloaded.
				if(view_program_image1.getTag() == null || !((String)view_program_image1.getTag()).equals(program.cover_pic_uls[0])){
					view_program_image1.setUrl(program.cover_pic_uls[0]+"!small0");
					view_program_image1.setIsLoad(false);
					view_program_image1.setTag(program.cover_pic_uls[0]);
					view_program_image1.reload(false);
				}
				if(view_program_image2.getTag() == null || !((String)view_program_image2.getTag()).equals(program.cover_pic_uls[1])){
					view_program_image2.setUrl(program.cover_pic_uls[1]+"!small0");
					view_program_image2.setIsLoad(false);
					view_program_image2.setTag(program.cover_pic_uls[1]);
					view_program_image2.reload(false);
				}
				if(view_program_image3.getTag() == null || !((String)view_program_image3.getTag()).equals(program.cover_pic_uls[2])){
					view_program_image3.setUrl(program.cover_pic_uls[2]+"!small0");
					view_program_image3.setIsLoad(false);
					view_program_image3.setTag(program.cover_pic_uls[2]);
					view_program_image3.reload(false);
				}
				if(view_program_image4.getTag() == null || !((String)view_program_image4.getTag()).equals(program.cover_pic_uls[3])){
					view_program_image4.setUrl(program.cover_pic_uls[3]+"!small0");
					view_program_image4.setIsLoad(false);
					view_program_image4.setTag(program.cover_pic_uls[3]);
					view_program_image4.reload(false);
				}
			}else{
				fourimage.setVisibility(View.GONE);
				view_program_image.setVisibility(View.VISIBLE);
				view_program_image.setImageResource(R.drawable.default_img);
				view_program_image.setTag(null);
			}
		}
	}

	/**
	 * 控制显示哪张图片
	 * @param bean
	 */
	public void setData(ProgramBean bean)
	{
		initData(bean);
	}
	
	public void setData(EditProgramBean bean){
		// This leaves visibility as earlier calls or the layout set it; a null bean or an
		// unchanged pic_url does nothing.
		if(bean != null && (view_program_image.getTag() == null || 
				!((String)view_program_image.getTag()).equals(bean.pic_url))){
			view_program_image.setIsLoad(false);
			view_program_image.setUrl(bean.pic_url+"!medium2");
			view_program_image.setTag(bean.pic_url);
			view_program_image.reload(false);
		}
	}
	
	public void setData(UserPAlbumsBean userPAlbumsBean){
		if(userPAlbumsBean != null && (view_program_image.getTag() == null || 
				!((String)view_program_image.getTag()).equals(userPAlbumsBean.pic_url))){
			view_program_image.setIsLoad(false);
			view_program_image.setUrl(userPAlbumsBean.pic_url+"!medium2");
			view_program_image.setTag(userPAlbumsBean.pic_url);
			view_program_image.reload(false);
		}
	}
	public void setData(String pic_url) {
		
		// There is no tag check here, so this always reloads, after hiding the grid and showing
		// the single image.
		view_program_image.setVisibility(View.VISIBLE);
		fourimage.setVisibility(View.GONE);
		view_program_image.setDefault(R.drawable.default_img);
		view_program_image.setIsLoad(false);
		view_program_image.setUrl(pic_url+"!large2");
		// After this the tag no longer records the loaded URL, so a later tag-checked call for the
		// same URL loads it again.
		view_program_image.setTag("");
		view_program_image.reload(false);
		
	}
}
