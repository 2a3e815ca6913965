/*
 * Static helpers for an Android radio app. They check connectivity, shuffle play lists, map pixel
 * widths to image-size suffixes, and pick user-type badge icons. They also save and clear login,
 * third-party binding and widget state in SharedPreferencesUtil, broadcasting each change, and
 * build blurred bitmaps from cached images. A set of validators covers names, phone numbers,
 * timestamps and VIP flags. The methods share state only through preference keys:
 * saveUserLoginInfo writes keys that setUserTypeIcon, isUserVip and isUserVipExpires read and that
 * clearAccountInfo resets.
 */
package com.telredor.radio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.imageloader.core.ImageLoader;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.torvofen.utils.FileTools;
import com.torvofen.utils.PublicUtil;
import com.telredor.radio.R;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.Result;
import com.telredor.radio.bean.SongBean;
import com.telredor.radio.bean.StateBean;
import com.telredor.radio.bean.UserBean;
import com.telredor.radio.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TorvoFenUtil {

	/**
	 * 判断是否有网络
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) 
    {
		
        // getActiveNetworkInfo returns null when no network is active, so the null check comes
        // before isAvailable to avoid a NullPointerException.
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mgr.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
	static int sortCount = 0;
	/**
	 * Shuffles the caller's list in place, so any holder of the same list reference sees the new
	 * order; a null or empty list is returned untouched.
	 */
	public static void getRandomPlayList(List<SongBean> songBeans)
	{
		//打乱播放列表的顺序
		if (songBeans == null || songBeans.size() <= 0 ) {
			return  ;
		}
		// The counter is static and restarts at zero on each call.
		sortCount = 0 ;
		// A fresh Random is seeded on each call, so two calls give independent orders.
		Collections.shuffle(songBeans, new Random());
	}
	/**
	 * 对一个数组的随机排列
	 */
	public static int[] random2(int sum){
		// Fills the array with 0..sum-1 and then does sum passes that each swap two randomly
		// chosen slots, so the result is always a permutation of those values. A sum of 0 returns
		// an empty array, and a negative sum makes the array allocation throw. Example with sum 3:
		// [0,1,2], then swapping slots 0 and 2 gives [2,1,0].
		int[] send = new int[sum];
		for(int i=0;i<sum;i++){   
			send[i] =i;   
		}   
		Random r = new Random();
		for(int i=0;i<send.length;i++){   
			int temp1 = Math.abs(r.nextInt())%send.length;   
			int temp2 = Math.abs(r.nextInt())%send.length;   
			// When both draws hit the same slot, that pass changes nothing.
			if(temp1!=temp2){   
				int temp3 = send[temp1];   
				send[temp1] = send[temp2];   
				send[temp2] = temp3;   
			}   
		}   
		for(int i=0;i<sum;i++){   
		}   
		return send;
	}
	/**
	 * imageUrl 存入不同尺寸的缓存规则
	 */
	public final static Object[][] imageSize = {
		{ 50, "!small0" }, 
		{ 80, "!small1" }, 
		{ 120, "!small2" }, 
		{ 150, "!medium1" }, 
		{ 200, "!medium2" }, 
		{ 300, "!large1" }, 
		{ 500, "!large2" }
	};
	
		/**
		 * @param px
		 * @return
		 */
		public static String getImageSizeType(Context context, int px) {
	    	// Scans the imageSize table from the top and returns the suffix of the first row whose
	    	// width is at least px. Example: px 100 fails 50 and 80, then matches 120, giving
	    	// "!small2". Any px above 500 matches no row and keeps "!orgin". The table must stay
	    	// sorted by ascending width, or a larger bucket would be found first.
	    	String str = "!orgin";
	    	int len = imageSize.length; 
	    	for (int i = 0; i < len; i++) {
	    		// Column 0 of each row must hold an Integer; any other type throws
	    		// ClassCastException here.
	    		if (px <= new Integer((Integer) imageSize[i][0])) {
	    			str = (String) imageSize[i][1];
	    			break;
	    		}
	    	}
	    	return str;
		}
		
		public static void setUserTypeIcon(ImageView imageView,SharedPreferencesUtil sharePre)
		{
			
			// Reads the "user_type" and "IS_VIP" keys written by saveUserLoginInfo.
			String user_tye = sharePre.getString("user_type", "") ;
			int vip = sharePre.getInt("IS_VIP");
			// Types 0–2 get the dj badge and 3 gets the customer badge. Type 4 gets the vip badge
			// only when IS_VIP is 1, otherwise the user badge. An empty or unknown type leaves the
			// ImageView's current image unchanged.
			if (!TextUtils.isEmpty(user_tye)) {
				if (user_tye.equals("0")||user_tye.equals("1")||user_tye.equals("2")) {
					imageView.setImageResource(R.drawable.dj_27);
				}
				else if(user_tye.equals("3")){
					imageView.setImageResource(R.drawable.customer_27);
				}
				else if(user_tye.equals("4")){
					if(vip == 1){
						imageView.setImageResource(R.drawable.vip_27);
					}else{
						imageView.setImageResource(R.drawable.user_27);
					}
				}
			}
		}
		
		public static void setUserTypeIcon(ImageView imageView,String user_type){
			// Uses the same type-to-badge mapping as the preference-based overload but has no VIP
			// check, so type "4" always gets the plain user badge.
			if (!TextUtils.isEmpty(user_type)) {
				if (user_type.equals("0")||user_type.equals("1")||user_type.equals("2")) {
					imageView.setImageResource(R.drawable.dj_27);
				}
				else if(user_type.equals("3")){
					imageView.setImageResource(R.drawable.customer_27);
				}
				else if(user_type.equals("4")){
					imageView.setImageResource(R.drawable.user_27);
				}
			}
		}
		
		public static void setUserTypeIcon(TextView user_textview,ProgramBean programBean,Context mContext,int type)
		{
			// programBean.userBean and its user_type must be non-null, or this line throws. The
			// type argument picks the 16, 27 or 20 size; any other size keeps the 16 variant set
			// before the checks. A user type outside 0–4 removes all compound drawables from the
			// TextView.
			if (programBean.userBean.user_type.equals("0")||programBean.userBean.user_type.equals("1")||programBean.userBean.user_type.equals("2")) {
				
				int drawable_id = R.drawable.dj_16;
				if (type == 16) {
					drawable_id = R.drawable.dj_16;
				}
				else if (type == 27) {
					drawable_id = R.drawable.dj_27;
				}
				else if(type == 20){
					drawable_id = R.drawable.dj_20;
				}
				
				Drawable img_dj = mContext.getResources().getDrawable(drawable_id);
				// setCompoundDrawables draws using the drawable's own bounds, so without this
				// setBounds call the icon would have no size and stay invisible.
				img_dj.setBounds(0,0,img_dj.getMinimumWidth(),img_dj.getMinimumHeight());
				user_textview.setCompoundDrawables(img_dj,null,null,null);
			}
			else if(programBean.userBean.user_type.equals("3")){
				
				int drawable_id = R.drawable.customer_16;
				if (type == 16) {
					drawable_id = R.drawable.customer_16;
				}
				else if (type == 27) {
					drawable_id = R.drawable.customer_27;
				}
				else if(type == 20){
					drawable_id = R.drawable.customer_20 ;
				}
				
				Drawable img_dj = mContext.getResources().getDrawable(drawable_id);
				img_dj.setBounds(0,0,img_dj.getMinimumWidth(),img_dj.getMinimumHeight());
				user_textview.setCompoundDrawables(img_dj,null,null,null);
			}
			else if(programBean.userBean.user_type.equals("4")){
				
				int drawable_id = R.drawable.user_16;
				if (type == 16) {
					drawable_id = R.drawable.user_16;
				}
				else if (type == 27) {
					drawable_id = R.drawable.user_27;
				}
				else if(type == 20){
					drawable_id = R.drawable.user_20;
				}
				
				Drawable img_dj = mContext.getResources().getDrawable(drawable_id);
				img_dj.setBounds(0,0,img_dj.getMinimumWidth(),img_dj.getMinimumHeight());
				user_textview.setCompoundDrawables(img_dj,null,null,null);
			}
			else {
				user_textview.setCompoundDrawables(null, null, null, null);
			}
		}
		
		public static void setUserTypeOfImageView(ImageView imageView,ProgramBean programBean,Context mContext,int type)
		{
			// Works like the TextView variant but sets the ImageView's image. Size 23 is handled
			// only for dj types; customer and user types fall back to their 16 variant for it. An
			// unknown user type leaves the image as it was instead of clearing it.
			if (programBean.userBean.user_type.equals("0")||programBean.userBean.user_type.equals("1")||programBean.userBean.user_type.equals("2")) {
				
				int drawable_id = R.drawable.dj_16;
				if (type == 16) {
					drawable_id = R.drawable.dj_16;
				}
				else if (type == 27) {
					drawable_id = R.drawable.dj_27;
				}
				else if(type == 20){
					drawable_id = R.drawable.dj_20;
				}
				else if(type == 23){
					drawable_id = R.drawable.dj_23;
				}
				
				Drawable img_dj = mContext.getResources().getDrawable(drawable_id);
				imageView.setImageDrawable(img_dj);
			}
			else if(programBean.userBean.user_type.equals("3")){
				
				int drawable_id = R.drawable.customer_16;
				if (type == 16) {
					drawable_id = R.drawable.customer_16;
				}
				else if (type == 27) {
					drawable_id = R.drawable.customer_27;
				}
				else if(type == 20){
					drawable_id = R.drawable.customer_20;
				}

				Drawable img_dj = mContext.getResources().getDrawable(drawable_id);
				imageView.setImageDrawable(img_dj);
			}
			else if(programBean.userBean.user_type.equals("4")){
				
				int drawable_id = R.drawable.user_16;
				if (type == 16) {
					drawable_id = R.drawable.user_16;
				}
				else if (type == 27) {
					drawable_id = R.drawable.user_27;
				}
				else if(type == 20){
					drawable_id = R.drawable.user_20;
				}
				
				Drawable img_dj = mContext.getResources().getDrawable(drawable_id);
				imageView.setImageDrawable(img_dj);
			}
		}
		
		
	    /**
	     * 第三方账号绑定成功后保存绑定信息
	     * @param taskContext
	     * @param result
	     * @param third_type  
	     * @param third_id
	     * @param nick_name
	     * @param sptPreferencesUtil
	     */
	     public static void thirdAccountBindSuccess(Context taskContext,Result result,String third_type,String third_id,String nick_name,
	                                         SharedPreferencesUtil sptPreferencesUtil) {
			// On success the key set is chosen by third_type. "1" writes the sina keys, and any
			// other non-empty value, "3" included, writes the tencent keys. After that a toast is
			// shown and a "THIRD_BIND_EMAIL" broadcast is sent carrying nick_name and third_type.
			if (result != null && result.getInfoSuccess()) {
				if (!TextUtils.isEmpty(third_type)) {
					sptPreferencesUtil.setString(third_type.equals("1") ? "sina_bind_third_type" : third_type.equals("2") ? "tencent_bind_third_type" : "tencent_bind_third_type", third_type);
					sptPreferencesUtil.setString(third_type.equals("1") ? "sinae_bind_third_id" : third_type.equals("2") ? "tencent_bind_third_id" : "tencent_bind_third_id", third_id);
					sptPreferencesUtil.setString(third_type.equals("1") ? "sina_nickname" : third_type.equals("2") ? "tencent_nickname" : "tencent_nickname", nick_name);
					ToastAlone.showToast(taskContext, "账号绑定完成", Toast.LENGTH_SHORT);
					Intent intent = new Intent("THIRD_BIND_EMAIL");
					intent.putExtra("nick_name", nick_name);
					intent.putExtra("third_type", third_type);
					taskContext.sendBroadcast(intent);
				}
			}
			else if(result != null && !TextUtils.isEmpty(result.err) && result.err.equals("user.u_DupAccount"))
			{
				// Reached only for the "user.u_DupAccount" error. It shows a type-specific toast
				// for types 1–3; other types and any other failure show nothing and store nothing.
				if (!TextUtils.isEmpty(third_type)) {
					if (third_type.equals("1")) {
						ToastAlone.showToast(taskContext, "您的新浪微博账号已经绑定到其他LavaRadio账号了，不能重复绑定", Toast.LENGTH_SHORT);
					}
					else if (third_type.equals("2")) {
						ToastAlone.showToast(taskContext, "您的腾讯微博账号已经绑定到其他LavaRadio账号了，不能重复绑定", Toast.LENGTH_SHORT);
					}
					else if (third_type.equals("3")) {
						ToastAlone.showToast(taskContext, "您的微信账号已经绑定到其他LavaRadio账号了，不能重复绑定", Toast.LENGTH_SHORT);
					}
				}
			}
	    }
	     
	     /**
		 * 更改第三方账号是否绑定的标记位
		 * @param taskContext
		 * @param result
		 * @param third_type  
		 * @param third_id
		 * @param nick_name
		 * @param sptPreferencesUtil
		 */
		  public static void thirdAccountBind(Context taskContext,StateBean result,String third_type,String third_id,String nick_name,
		                                      SharedPreferencesUtil sptPreferencesUtil) {
		     
			 // When result is non-null, its inner result field must also be non-null. Only a
			 // boolean bind-state flag is set per type; a type outside 1–3 still gets the toast
			 // and broadcast but sets no flag.
			 if (result != null && result.result.getInfoSuccess()) {
				if (!TextUtils.isEmpty(third_type)) {
					if("1".equals(third_type)){
						sptPreferencesUtil.setBoolean("sina_bind_state",true);
					}else if("2".equals(third_type)){
						sptPreferencesUtil.setBoolean("tencent_bind_state",true);
					}else if("3".equals(third_type)){
						sptPreferencesUtil.setBoolean("wx_bind_state",true);
					}
					ToastAlone.showToast(taskContext, "账号绑定完成", Toast.LENGTH_SHORT);
					Intent intent = new Intent("THIRD_BIND_EMAIL");
					intent.putExtra("nick_name", nick_name);
					intent.putExtra("third_type", third_type);
					taskContext.sendBroadcast(intent);
			     }
			  }
		     
		}
		/***
	     * 登陆成功，保存用户信息
	     * @param sptPreferencesUtil
	     * @param userBean
	     * @param third_id
	     * @param third_type
	     */
	    public static void saveUserLoginInfo(SharedPreferencesUtil sptPreferencesUtil,UserBean userBean,String third_id,String third_type)
	    {
	        // userBean must be non-null. These keys are read back by setUserTypeIcon, isUserVip
	        // and isUserVipExpires, and most are reset by clearAccountInfo.
	        sptPreferencesUtil.setString("user_id", userBean.uid);
	        sptPreferencesUtil.setString("user_name", userBean.uname);
	        sptPreferencesUtil.setString("user_email", userBean.email);
	        sptPreferencesUtil.setString("user_pic", userBean.pic_url);
	        sptPreferencesUtil.setString("user_sex", userBean.sex);
	        sptPreferencesUtil.setString("user_unote", userBean.unote);
	        sptPreferencesUtil.setString("user_creat_time", userBean.create_time);
	        sptPreferencesUtil.setString("user_creat_ip", userBean.create_ip);
	        sptPreferencesUtil.setString("user_last_log_ip", userBean.last_log_ip);
	        sptPreferencesUtil.setString("user_last_log_time", userBean.last_log_time);
	        sptPreferencesUtil.setString("user_type", userBean.user_type) ;
	        sptPreferencesUtil.setString("user_status", userBean.status);
	        sptPreferencesUtil.setString("pri_audit_program", userBean.pri_audit_program);
	        sptPreferencesUtil.setString("pri_create_program", userBean.pri_create_program);
	        sptPreferencesUtil.setString("pri_item_view", userBean.pri_item_view);
	        sptPreferencesUtil.setString("pri_item_edit", userBean.pri_item_edit);
	        sptPreferencesUtil.setString("pri_user_page", userBean.pri_user_page);
	        sptPreferencesUtil.setString("pri_timer", userBean.pri_timer);
	        sptPreferencesUtil.setInt("IS_VIP", userBean.isVip);
	        sptPreferencesUtil.setString("REFER_CODE", userBean.refer_code);
		    sptPreferencesUtil.setLong("VIP_EXPIRES", userBean.vip_expires);
	        sptPreferencesUtil.setBoolean("is_user_login", true) ;
	        
	        // Type 1 uses the same "sinae_bind_third_id" key as thirdAccountBindSuccess. Type 3
	        // writes its id and type under the tencent keys but sets the separate wx_bind_state
	        // flag. An empty third_type stores no binding data.
	        if(!TextUtils.isEmpty(third_type)){
	        	
	        	if(third_type.equals("1")){//sina 微博
	        		sptPreferencesUtil.setString("sinae_bind_third_id", third_id);
		            sptPreferencesUtil.setString("sina_bind_third_type", third_type);
		            sptPreferencesUtil.setBoolean("sina_bind_state", true);
	        	}else if(third_type.equals("2")){//腾讯
	        		sptPreferencesUtil.setString("tencent_bind_third_type", third_type);
	        		sptPreferencesUtil.setString("tencent_bind_third_id", third_id);
	        		sptPreferencesUtil.setBoolean("tencent_bind_state", true);
	        	}else if(third_type.equals("3")){//微信
	        		sptPreferencesUtil.setString("tencent_bind_third_type", third_type);
	        		sptPreferencesUtil.setString("tencent_bind_third_id", third_id);
	        		sptPreferencesUtil.setBoolean("wx_bind_state", true);
	        	}
	        }
	    }
	    
	    /**
	     * 查询节目下载状态
	     */
	    public static void queryProgramDownloadState(Activity activity,ProgramBean programBean)
	    {
	    	// The activity must be a MainActivity or the cast throws ClassCastException. If the
	    	// service is not ready yet, programBean is left unchanged.
	    	if (((MainActivity)activity).getPerpareDatService() != null) 
	        {
	    		  // The download state is looked up per program and per user, using the "user_id"
	    		  // preference saved at login.
	    		  String state = ((MainActivity)activity).getPerpareDatService().getDownloadHelper().getMyDBController().
	            		       getProgramDownloadState(programBean.program_id, SharedPreferencesUtil.getInstance(activity).getString("user_id"));
	            	// A stored DOWNLOADING state is reported as PAUSE when the helper is not
	            	// currently downloading this program. This stops the UI from showing a
	            	// download that no task is running.
	            	if ((!TextUtils.isEmpty(state) && state.equals("DOWNLOADING")) &&  
	            			!((MainActivity)activity).getPerpareDatService().getDownloadHelper().isCurrentDownload(programBean.program_id)) {
	            		state = "PAUSE" ;
				    }
	            	// The state is stored as read, so a null or empty state from the database
	            	// passes through too.
	            	programBean.setProgramDownload(state);
	            
	        }
	    }
	    
	    /**
         * 保存widget信息
         * @param context
         * @param song_name
         * @param program_name
         * @param image_url
         * @param radioStatus
         * @param progresss
         */
        private static void saveAppWidgetInfo(
        		Context context,String song_name,String program_name,String image_url,int radioStatus,int progresss) {
        	 // Each value overwrites its key only when it is usable: a non-empty string, a status
        	 // of 10 or 11, or a progress other than -1. Callers pass empty, other or -1 values to
        	 // keep what was stored before.
        	 SharedPreferencesUtil sPreferencesUtil = SharedPreferencesUtil.getInstance(context);
             if (!TextUtils.isEmpty(song_name)) {
            	 sPreferencesUtil.setString("CURRENT_PLAY_SONG_NAME", song_name);
			 }
             
             if (!TextUtils.isEmpty(program_name)) {
            	 sPreferencesUtil.setString("CURRENT_PLAY_PROGRAM_NAME", program_name);
			 }
             
             if (!TextUtils.isEmpty(image_url)) {
            	 sPreferencesUtil.setString("CURRENT_PLAY_IMAGE_URL", image_url);
			 }
             
             if (radioStatus == 11
 					||radioStatus == 10) {
            	 sPreferencesUtil.setInt("CURRENT_PLAY_STATUS", radioStatus);
 			}
             
             if (-1 != progresss ) {
            	 sPreferencesUtil.setInt("CURRENT_PLAY_PROGRESS", progresss);
 			}
		}
        
		/**
		 * 播放widget发送广播
		 */
		public static void sendAppWidgetBroad(Context context,String song_name,String program_name,String image_url,int radioStatus,int progress)
		{
			// Status and progress go into the intent as given, even when saveAppWidgetInfo
			// declines to store them.
			Intent widgetIntent = new Intent("torvofen.widget.play.action");
			widgetIntent.putExtra("status", radioStatus);
			widgetIntent.putExtra("progress", progress);
			widgetIntent.putExtra("song_name", song_name);
			widgetIntent.putExtra("program_name", program_name);
			// This save must run before the image URL is read back. Then the broadcast carries the
			// new URL, or the last stored one when image_url is empty.
			saveAppWidgetInfo(context, song_name, program_name, image_url, radioStatus, progress);
			widgetIntent.putExtra("image_url", SharedPreferencesUtil.getInstance(context).
					getString("CURRENT_PLAY_IMAGE_URL"));
			context.sendBroadcast(widgetIntent);
		}
		
		/**
		 * 截取缓存大图的一部分，缩小后做模糊处理并写入缓存目录
		 */
		public static Bitmap getBlurBitmap(String imagePath,String prefix,Context mContext) throws IOException
		{
			// Finds the "!large2" cached copy of imagePath and crops it according to prefix. The
			// crop is written to the cache as a temporary JPEG, decoded again at 1/32 scale, and
			// the temporary file is deleted. The small bitmap is blurred and saved as
			// fileName+prefix+extension in the cache directory. Returns null when the cached file
			// is missing or cannot be decoded; IOException from writing the temporary file
			// propagates to the caller.
			Bitmap blurBitmap = null;
			 BitmapFactory.Options opts = new BitmapFactory.Options();
		     opts.inJustDecodeBounds = true;
		     File file = ImageLoader.getInstance().getFilePath(imagePath+"!large2");
		     File cacheDir = ImageLoader.getInstance().getDiscCache().getCacheDir();
		     // imagePath must contain a '/', or substring throws. Without a '.' after it, geshi is
		     // empty. fileName keeps its leading '/'.
		     int dot = imagePath.lastIndexOf(".");
		     int slash = imagePath.lastIndexOf("/");
		     // A dot before the last slash, or no dot at all (-1), means the name has no
		     // extension. Example: "/pic/x.jpg" gives slash 4 and dot 6, so fileName is "/x" and
		     // geshi is ".jpg". "a.b/img" gives dot 1 and slash 3, so geshi is "".
		     if (dot < slash) {
		    	 dot = imagePath.length();
		     }
		     String geshi = imagePath.substring(dot,imagePath.length());
		     String fileName = imagePath.substring(slash,dot);
		     if (file != null && file.exists()) {
		    	Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
		    	if (bm != null) {
					if (prefix.equals("_small")) {
						// Keeps the top quarter of the image. Example: height 400 keeps rows 0–99.
						bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight()/4, null, false);
					}
					else if(prefix.equals("_big")){
						// Starts one third down and takes two thirds of the height. Example:
						// height 300 starts at y 100 with height 200, ending exactly at the
						// bottom.
						bm = Bitmap.createBitmap(bm, 0, bm.getHeight()/3, bm.getWidth(), (bm.getHeight()/3) *2, null,false);;
					}
					else {
						// Any other prefix copies the whole image unchanged.
						bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),null, false);
					}
					 File srcFile = new File(cacheDir + "/" + fileName + geshi);
			         FileOutputStream outStrema;
			         
					outStrema = new FileOutputStream(srcFile);
					bm.compress(Bitmap.CompressFormat.JPEG, 100, outStrema);
					outStrema.close();
					opts.inJustDecodeBounds = false;
					// inJustDecodeBounds is cleared so real pixels are decoded. inSampleSize 32
					// shrinks each side 32 times; example: a 640×480 crop decodes to 20×15, which
					// keeps the blur step cheap.
					opts.inSampleSize = 32;
			        bm = BitmapFactory.decodeFile(srcFile.getAbsolutePath(), opts);
			        if(bm != null){
			           srcFile.delete();
			           // The blur routine depends on the API level: 17 and below use one
			           // PublicUtil method, newer devices use the one that takes a Context.
			           int version = Build.VERSION.SDK_INT;
			           if(version <= 17){
			        	   blurBitmap = PublicUtil.blurImageAmeliorate(bm);
			           }else{
			        	   blurBitmap = PublicUtil.blurBitmapOne(bm,mContext);
			           }
			 
			           if(cacheDir != null){
			        	   FileTools.writeBitmap(cacheDir.getAbsolutePath(), fileName + prefix + geshi, blurBitmap);
			           }
			         }
			          
			          
				    }
				 }
		     
		     return blurBitmap;
		}    
		public static void clearAccountInfo(Context taskContext,SharedPreferencesUtil sptPreferencesUtil) {
	        
			// Resets the listed login keys to empty strings, "0" privileges, false, or zero VIP
			// values, then sends "UNLOGIN_BROADCAST_ACTION". Keys not listed here, such as
			// user_email, pri_item_edit, pri_timer, the third-party ids and the bind-state flags,
			// keep their values.
			sptPreferencesUtil.setString("user_id", "");
	        sptPreferencesUtil.setBoolean("is_user_login", false);
	        sptPreferencesUtil.setString("user_type", "");
	        sptPreferencesUtil.setString("user_name", "");
	        sptPreferencesUtil.setString("user_pic", "");
	        sptPreferencesUtil.setString("luid", "");
	        sptPreferencesUtil.setString("sina_nickname", "");
	        sptPreferencesUtil.setString("tencent_nickname", "");
	        sptPreferencesUtil.setString("sina_bind_third_type", "");
	        sptPreferencesUtil.setString("tencent_bind_third_type", "");
	        sptPreferencesUtil.setString("pri_audit_program", "0");
	        sptPreferencesUtil.setString("pri_create_program", "0");
	        sptPreferencesUtil.setString("pri_item_view", "0");
	        sptPreferencesUtil.setString("pri_user_page", "0");
	        sptPreferencesUtil.setInt("IS_VIP", 0);
	        sptPreferencesUtil.setString("REFER_CODE", "");
		    sptPreferencesUtil.setLong("VIP_EXPIRES", 0);
	        
	        Intent broadcastIntent = new Intent("UNLOGIN_BROADCAST_ACTION");
	        taskContext.sendBroadcast(broadcastIntent);
	   }
		/**
	     * 判断名字是否为中文名字
	     * @param name
	     * @return
	     */
	    public static boolean checkNameChese( String name ){
	        // Returns true only if every char passes isChinese, so an empty name returns true and
	        // a null name throws.
	        boolean res=true;
	        char [] cTemp = name.toCharArray();
	        for(int i=0;i<name.length();i++){
	            if(!isChinese(cTemp[i])){
	                res=false;
	                break;
	            }
	        }
	        return res;
	    }

	    public static boolean isChinese(char c) {
	        // Besides CJK ideographs, this accepts general punctuation, CJK symbols and
	        // halfwidth/fullwidth forms, so a fullwidth letter or an em dash counts. Characters
	        // outside the BMP are stored as surrogate pairs, whose halves fall in no listed block,
	        // so they return false.
	        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
	        if(ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
	                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
	                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
	                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
	                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
	                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS){
	            return true;
	        }
	        return false;
	    }
	    
	    /**
	     * 判断手机号码
	     * @param telNum
	     * @return
	     */
	    public static boolean isMobiPhoneNum(String telNum) {  

            // Needs exactly 11 digits: a prefix of 13x, 15x, 18x or 177, followed by 8 more
            // digits. Example: "13812345678" and "17712345678" match, while "17612345678" does
            // not. CASE_INSENSITIVE has no effect on digits, and a null telNum throws.
            Pattern p12= Pattern.compile("^((13[0-9])|(15[0-9])|(18[0-9])|(177))\\d{8}$", Pattern.CASE_INSENSITIVE);
            Matcher m = p12.matcher(telNum);  
            return m.matches();  
    }  
	    
	    /** 
	     * 将时间戳转为字符串 
	     * @param timeStamp 
	     * @return 
	     */  
	    public static String TimeStampTransferDate(String timeStamp) { 
	    	String s = null ;
	    	// Null, "", "0" and "null" return null. Any other value is parsed as seconds,
	    	// multiplied by 1000 into milliseconds and formatted in the device's default time
	    	// zone. Example: "86400" gives 1970-01-02 00:00:00 under UTC. Non-numeric text throws
	    	// NumberFormatException.
	    	if (timeStamp != null  && !"".equals(timeStamp) && !"0".equals(timeStamp) 
	    			&& !"null".equals(timeStamp)) {
	    		long time = Long.parseLong(timeStamp) ;
		    	SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		        s = sdf.format(new Date(time*1000));  
			}
	       
	        return s;  
	    }  

	    /**
	     * 判断是否为VIP
	     * @param context
	     * @return
	     */
	    public static boolean isUserVip(Context context){
	        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(context);
	        // Only a stored value of exactly 1 counts as VIP; clearAccountInfo resets it to 0.
	        int isVip = sp.getInt("IS_VIP");
	        return isVip == 1 ? true : false;
	    }
	   /**
	    * VIP有效期是否大于0
	    * @param context
	    * @return
	    */
	    public static boolean isUserVipExpires(Context context){
	        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(context);
	        // Any positive stored value counts, and it is never compared with the current time.
	        // clearAccountInfo and a missing key both give 0, which reads as false.
	        long expiresLong = sp.getLong("VIP_EXPIRES", 0);
	        return expiresLong > 0 ? true : false;
	    }
}
