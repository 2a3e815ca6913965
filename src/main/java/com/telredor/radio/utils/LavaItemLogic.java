/*
 * Builds and runs the action menu for a single song, program or album. setData stores the item,
 * its list position and its parent program. It then switches entries of the shared LavaItemDialog
 * on or off and relabels them, based on the item's class, its status, fav, audit and recommend
 * fields, and the user id and privilege flags read from SharedPreferencesUtil. Each action method
 * either opens a fragment through MainActivity or queues the inner async task with a string action
 * code. The task's doInBackground maps that code to a LanbeliaNetLib request. Its onPostExecute
 * shows a toast, updates itemObj in place, broadcasts change intents and reports to the registered
 * callback with the item and its position. The item and type must be set before any action runs.
 */
package com.telredor.radio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.torvofen.download.bean.DownloadProgram;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.AlbumBean;
import com.telredor.radio.bean.AlbumDetail;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.ProgramDetailBean;
import com.telredor.radio.bean.Result;
import com.telredor.radio.bean.SongBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.ui.AddTvShowUI;
import com.telredor.radio.ui.AuditLogUI;
import com.telredor.radio.ui.EditProgramUI;
import com.telredor.radio.ui.MainActivity;
import com.telredor.radio.view.LavaItemDialog;
import com.telredor.radio.view.ShareDialog2;
import com.telredor.radio.view.ShareDialog2ForCommonUser;

import java.util.concurrent.TimeoutException;

/**
 * 完成专辑，节目的基本操作，本类增加基本的逻辑
 */
public class LavaItemLogic {
    /**
     * Item the menu acts on: a SongBean, ProgramBean, AlbumBean or AlbumDetail. Every method picks
     * its behaviour with instanceof checks or casts on this field. After a successful request the
     * async task changes status, fav or set_new_time directly on this object, so whoever holds the
     * same reference sees the new state.
     */
    private Object itemObj;
	/**
	 * Either "song" or "tv_show" as compared in this class. setData, collect, addToTvShow and
	 * share call methods on it directly, so it must be assigned before they run. isAddtoTvShow and
	 * isRemoveSongFromProgram compare the literal first instead.
	 */
	private String type;
	/**
	 * Starts empty. addToTvShow, share and shareForCommonUser forward it only when it is
	 * non-empty. edit and log always put it into their bundles.
	 */
	private String from_page = "";
	/**
	 * Host activity. The login, navigation, share and download paths cast it to MainActivity, so
	 * those paths need a MainActivity here.
	 */
	private Activity context;
	/**
	 * Source of the logged-in user's user_id, user_name, luid and is_user_login values, and of the
	 * pri_audit_program and pri_item_edit privilege flags. A flag counts only when it equals "1".
	 */
	private SharedPreferencesUtil sptPreferencesUtil;
	/**
	 * Menu whose entries setData configures. While this is null, setData only stores its
	 * arguments.
	 */
	private LavaItemDialog lavaItemDialog=null;
    /**
     * Receives a LavaItemAcitonType, the item and the position after a request succeeds, and after
     * a cancelled download is removed locally. Every call site checks it for null first.
     */
    private LavaItemDialogCallBack lavaItemDialogCallBack;
    /**
     * Program that contains the song in itemObj. It decides whether the remove-song entry is
     * offered, and it supplies the program_id for the removal request and its broadcast.
     */
    private Object itemParentObj;
    /**
     * List index of the item. It is only passed back through the callback, so the caller can
     * update the matching row.
     */
    private int position=0;

    /**
     * Caches the preferences helper once, so every later permission and login check reads the same
     * instance.
     */
    public LavaItemLogic(Activity context){
        this.context=context;
        sptPreferencesUtil=SharedPreferencesUtil.getInstance(context);
    }

    /**
     * Optional. Without a callback the task still toasts and broadcasts, but no list refresh is
     * triggered.
     */
    public void setLavaItemDialogCallBack(LavaItemDialogCallBack lavaItemDialogCallBack){
        this.lavaItemDialogCallBack=lavaItemDialogCallBack;
    }

    public void setFromPage(String formPage){
        this.from_page=formPage;
    }

    /**
     * Stores the item and type without touching the dialog, unlike setData. Position and parent
     * keep their earlier values.
     */
    public void setItemObj(Object itemObj,String type){
        this.itemObj=itemObj;
        this.type=type;
    }

    /**
     * Must run before setData for the visibility settings to be applied.
     */
    public void setLavaItemDialog(LavaItemDialog lavaItemDialog){
        this.lavaItemDialog=lavaItemDialog;
    }

    /**
     * Stores the arguments, then configures the dialog in two passes. The first pass sets share
     * visibility from ProgramBean.status; the type branch then refines it. Example: a tv_show
     * ProgramBean with status 1, fav 0 and an owner uid equal to user_id, for a user without
     * pri_audit_program. It gets share, download, the audit log entry, edit, and a collect entry
     * labelled with rss_program. setData only ever shows the remove-song, audit and edit entries,
     * so any hiding must come from the dialog itself.
     */
    public void setData(Object itemObj,String type,int postion,Object itemParentObj){
        this.itemObj=itemObj;
        this.type=type;
        this.position=postion;
        this.itemParentObj=itemParentObj;
        // Without a dialog there is nothing to configure, so the whole block is skipped.
        if (lavaItemDialog!=null) {
            if (itemObj!=null) {
                if (itemObj instanceof ProgramBean) {
                    // Status 0 marks an unpublished program, which cannot be shared. Every other
                    // status enables sharing.
                    if (((ProgramBean) itemObj).status == 0) {//未发布节目不能分享
                        lavaItemDialog.setShareSongTextVisiblity(false);
                    } else {
                        lavaItemDialog.setShareSongTextVisiblity(true);
                    }
                } else {
                    // Songs and albums never offer sharing through this entry.
                    lavaItemDialog.setShareSongTextVisiblity(false);
                }
            }
            // The song branch forces share off again, whatever the first pass decided. It also
            // hides edit, download and collect, and offers add-to-show.
            if (type.equals("song")) {
                if (itemObj!=null) {
                    // Type "song" implies a SongBean item; the cast relies on that.
                    lavaItemDialog.setTitle(((SongBean) itemObj).song_name);
                }
                lavaItemDialog.setEditTextViewVisiblity(false);
                lavaItemDialog.setDownloadTextViewVisiblity(false);
                lavaItemDialog.setShareSongTextVisiblity(false);
                lavaItemDialog.setCollectTextViewVisible(false);
                lavaItemDialog.setAdd_tv_show_visiblity(true);
                // Same owner test as isRemoveSongFromProgram: the parent program's userBean.uid
                // must be non-empty and equal the stored user_id. A song inside someone else's
                // program therefore never gets the delete entry.
                if (itemParentObj!=null&&itemParentObj instanceof ProgramBean) {
                    if (((ProgramBean) itemParentObj).userBean!=null &&!TextUtils.isEmpty(((ProgramBean) itemParentObj).userBean.uid) && ((ProgramBean) itemParentObj).userBean.uid.equals(sptPreferencesUtil.getString("user_id"))) {
                        //所属节目是当前用户的节目时才显示删除
                        lavaItemDialog.setRemove_song_textview_visiblity(true);
                    }
                }
            } else if (type.equals("tv_show")) {
                // The share entry is relabelled for programs. The object checks below decide
                // whether it is shown.
                lavaItemDialog.setShare_textView(context.getString(R.string.share_tv_show));
                //需要判断丢入的对象类型,节目以及新专辑
                if (itemObj!=null&&itemObj instanceof ProgramBean) {
                    // The program's owner may always read its audit log, with or without the audit
                    // privilege.
                    if (((ProgramBean) itemObj).userBean.uid.equals(SharedPreferencesUtil.getInstance(context).getString("user_id"))) {
                        //编辑审核日志显示
                        lavaItemDialog.setAudit_log_textview(context.getString(R.string.audit_log_display));
                        lavaItemDialog.setAudit_log_Visiblity(true);
                    }
                   if ((ProgramBean) itemObj!=null){
                       if (((ProgramBean) itemObj).status == 0) {//未发布节目不能分享

                           lavaItemDialog.setShareSongTextVisiblity(false);
                           lavaItemDialog.setDownloadTextViewVisiblity(false);
                       } else {
                           lavaItemDialog.setShareSongTextVisiblity(true);
                           lavaItemDialog.setDownloadTextViewVisiblity(true);
                           // The download state is non-empty when the program is queued or already
                           // offline. The entry then becomes a cancel action, and download() later
                           // sends sync "0" instead of "1".
                           if (!TextUtils.isEmpty(((ProgramBean) itemObj).getDownloadState())) {
                               //已在离线中或已离线的节目
                               lavaItemDialog.setDownload_textView(context.getString(R.string.cancel_unline));
                           } else {
                               lavaItemDialog.setDownload_textView(context.getString(R.string.download));
                           }
                       }
                       // With pri_audit_program equal to "1", the user can edit any program and
                       // read its log. Status 1 (published) offers only the unpass entry, which
                       // cancels publication. Otherwise, audit_status "1" offers both pass and
                       // unpass. For example, status 0 with audit_status "1" shows both entries.
                       if (sptPreferencesUtil.getString("pri_audit_program").equals("1")) {
                           //审核节目或者编辑节目,只要有权限都可以编辑
                           lavaItemDialog.setEditTextViewVisiblity(true);
                           //审核节目拥有编辑节目的全部权限
                           lavaItemDialog.setAudit_log_textview(context.getString(R.string.audit_log_display));
                           lavaItemDialog.setAudit_log_Visiblity(true);
                           if (((ProgramBean) itemObj).status == 1) {
                               lavaItemDialog.setAudit_Unpass_textview(context.getString(R.string.audit_unpass));
                               //取消节目发布
                               lavaItemDialog.setAudit_unpass_textView_Visiblity(true);
                           } else if (((ProgramBean) itemObj).audit_status.equals("1")) {
                               lavaItemDialog.setAudit_Unpass_textview(context.getString(R.string.audit_unpass));
                               lavaItemDialog.setAudit_Pass_textview(context.getString(R.string.audit_pass));
                               lavaItemDialog.setAudit_pass_textView_Visiblity(true);
                               lavaItemDialog.setAudit_unpass_textView_Visiblity(true);
                           }
                       } else {
                           // Without the audit privilege, edit is offered only when the program's
                           // owner uid equals the stored user_id.
                           if(itemObj!=null&& ((ProgramBean) itemObj)!=null&& ((ProgramBean) itemObj).userBean!=null&& sptPreferencesUtil.getString("user_id").equals(((ProgramBean) itemObj).userBean.uid)) {
                               //非管理员者只有编辑自己的节目权限，且不是自己的节目不能被编缉
                               lavaItemDialog.setEditTextViewVisiblity(true);
                           }
                       }
                       // For published programs the collect label follows fav. With fav 1 it reads
                       // as cancel subscription, and collect() then opens the cancel dialog. Any
                       // other value reads as subscribe.
                       if (((ProgramBean) itemObj).status == 1) {
                           lavaItemDialog.setCollectTextViewVisible(true);
                           if (((ProgramBean) itemObj).fav == 1) {
                               lavaItemDialog.setCollect_textView(context.getString(R.string.cancle_rss));
                           } else {
                               lavaItemDialog.setCollect_textView(context.getString(R.string.rss_program));
                           }
                       } else {
                           // Unpublished programs still show collect, but its label is not changed
                           // here.
                           lavaItemDialog.setCollectTextViewVisible(true);
                       }
                       // Runs after the collect settings above, so it overrides them. The owner's
                       // own unpublished program never shows collect.
                       if(itemObj!=null&& ((ProgramBean) itemObj)!=null&& ((ProgramBean) itemObj).userBean!=null&& sptPreferencesUtil.getString("user_id").equals(((ProgramBean) itemObj).userBean.uid)&& ((ProgramBean) itemObj).status != 1) {
                           //自己未发布的节目不显示收藏
                           lavaItemDialog.setCollectTextViewVisible(false);
                       }
                       lavaItemDialog.setTitle(((ProgramBean) itemObj).program_name);
                   }
                } else if (itemObj!=null&&itemObj instanceof AlbumDetail) {
                    // New-format albums cannot be downloaded or collected, but can be added to a
                    // show.
                    lavaItemDialog.setTitle(((AlbumDetail) itemObj).salbum_name);
                    lavaItemDialog.setDownloadTextViewVisiblity(false);
                    lavaItemDialog.setCollectTextViewVisible(false);
                    lavaItemDialog.setAdd_tv_show_visiblity(true);
                    // The pri_item_edit privilege unlocks the recommend and publish entries. Their
                    // labels show the action a click would perform.
                    if (sptPreferencesUtil.getString("pri_item_edit", "").equals("1")) {
                        //推荐专辑编辑
                        lavaItemDialog.setRecomend_textviewVisiblity(true);
                        lavaItemDialog.setPublic_album_textview_Visiblity(true);
                        // Status 1 means the album is listed, so the entry offers taking it down.
                        // Any other status offers listing it.
                        if(itemObj != null && ((AlbumDetail) itemObj).status==1){
                            lavaItemDialog.setPublic_TextView("专辑下架");
                        }else{
                            lavaItemDialog.setPublic_TextView("专辑上架");
                        }
                        // A set_new_time that is non-empty and not "0" marks the album as
                        // recommended. For example, "0" yields the recommend label and any
                        // timestamp yields the cancel label. lava_recommend and the task use the
                        // same test.
                        if (itemObj != null && !TextUtils.isEmpty(((AlbumDetail) itemObj).set_new_time) && !((AlbumDetail) itemObj).set_new_time.equals("0")) {
                            lavaItemDialog.setRecommend_textView("取消专辑推荐");
                        } else {
                            lavaItemDialog.setRecommend_textView("专辑推荐");
                        }
                    }
                } else if(itemObj != null && itemObj instanceof AlbumBean) {
                    // Same rules as the AlbumDetail branch, applied to the AlbumBean fields.
                    lavaItemDialog.setCollectTextViewVisible(false);
                    lavaItemDialog.setTitle(((AlbumBean) itemObj).salbum_name);
                    lavaItemDialog.setDownloadTextViewVisiblity(false);
                    lavaItemDialog.setAdd_tv_show_visiblity(true);
                    if (sptPreferencesUtil.getString("pri_item_edit", "").equals("1")) {
                        //推荐专辑编辑
                        lavaItemDialog.setRecomend_textviewVisiblity(true);
                        lavaItemDialog.setPublic_album_textview_Visiblity(true);
                        if(itemObj != null && ((AlbumBean) itemObj).status==1){
                            lavaItemDialog.setPublic_TextView("专辑下架");
                        }else{
                            lavaItemDialog.setPublic_TextView("专辑上架");
                        }
                        if (itemObj != null && !TextUtils.isEmpty(((AlbumBean) itemObj).set_new_time) && !((AlbumBean) itemObj).set_new_time.equals("0")) {
                            lavaItemDialog.setRecommend_textView("取消专辑推荐");
                        } else {
                            lavaItemDialog.setRecommend_textView("专辑推荐");
                        }
                    }
                }else if (itemObj!=null&&itemObj instanceof SongBean) {
                    // A SongBean under type tv_show only gets its title and the add-to-show entry.
                    // Share stays hidden from the first pass.
                    if(itemObj!=null) {
                        lavaItemDialog.setTitle(((SongBean) itemObj).song_name);
                    }
                    lavaItemDialog.setDownloadTextViewVisiblity(false);
                    lavaItemDialog.setAdd_tv_show_visiblity(true);
                }
            }
		}
    }

    /**
     * trigger:审核日志显示
     * */
    public void log(){
        // Only programs have audit logs. Any other item does nothing. The fragment receives
        // program_id and from_page and is pushed through MainActivity.
        if(itemObj!=null&&itemObj instanceof ProgramBean){
            BaseFragment fragment=new AuditLogUI();
            Bundle bundle=new Bundle();
            bundle.putString("program_id",((ProgramBean)itemObj).program_id);
            bundle.putString("from_page",from_page);
            fragment.setArguments(bundle);
            fragment.setFragmentInterface((MainActivity)context);
            ((MainActivity)context).startFragment(fragment);
        }
    }
    /**
     * 检查是否已登录，未登录则提示并打开登录方式选择
     */
    private boolean checkLogin(){
        // Login needs all four values: the is_user_login flag set to true and non-empty user_name,
        // user_id and luid. For example, a missing luid counts as logged out. The user then sees a
        // toast and the login mode selector opens. The tracker event is labelled "collect"
        // whichever action called this.
        boolean isLogin;
        if (sptPreferencesUtil.getBoolean("is_user_login",false)&&!TextUtils.isEmpty(sptPreferencesUtil.getString("user_name"))&&!TextUtils.isEmpty(sptPreferencesUtil.getString("user_id"))&&!TextUtils.isEmpty(sptPreferencesUtil.getString("luid"))) {
            isLogin=true;
        }else{
            isLogin=false;
            showToastMessage("请先登录",context,0);
            EasyTracker.getTracker().sendEvent("click","collect", "_", null);
            ((MainActivity) context).startLoginModeSelector();
        }
        return isLogin;
    }
    /**
     * trigger:订阅(RSS)
     */
    public void collect(){
        // checkLogin runs first, so a logged-out user is prompted even when the item is not a
        // program.
        if(checkLogin()&&type.equals("tv_show")){
            if (itemObj!=null&&itemObj instanceof ProgramBean){
                if (((ProgramBean) itemObj)!=null) {
                    // fav 0 subscribes directly. Any other value goes through a confirmation
                    // dialog that warns about deleting offline content.
                    if (((ProgramBean) itemObj).fav == 0) {
                        EasyTracker.getTracker().sendEvent("click", "subscribe", sptPreferencesUtil.getString("user_id"), null);
                        // Action code "1" calls getAddCollection. Type 2 makes onPostExecute
                        // broadcast COLLECT_ACTION. The trailing "0" fills the slot that action 10
                        // uses as its sync flag, so no offline download is requested.
                        new LavaItemDialogAyncTask(context, true).execute("1", "2", ((ProgramBean) itemObj).program_id, "0");
                    } else {
                        cancle_collect_dialog();
                    }
                }
            }
        }
    }
    /**
     *
     trigger:加入专辑或节目
     */
    public void addToTvShow(){
        // The "song" key carries the target id for every kind: song_id, program_id or salbum_id.
        // The "type" key tells AddTvShowUI which one it is.
        if (checkLogin()) {
            Bundle bundle = null;
            if (type.equals("song")) {
                if (itemObj!=null) {
                    bundle = new Bundle();
                    bundle.putString("id", "add");
                    if(!TextUtils.isEmpty(from_page)){
                        bundle.putString("fromPage", from_page);
                    }
                    bundle.putString("type", "song");
                    bundle.putString("song", ((SongBean) itemObj).song_id);
                }
            } else if (type.equals("tv_show")) {
                if (itemObj!=null&&itemObj instanceof ProgramBean) {
                    if (((ProgramBean) itemObj) != null) {
                        bundle = new Bundle();
                        bundle.putString("id", "add");
                        if(!TextUtils.isEmpty(from_page)){
                            bundle.putString("fromPage", from_page);
                        }
                        bundle.putString("type", "tv_show");
                        bundle.putString("song", ((ProgramBean) itemObj).program_id);
                    }
                } else if (itemObj!=null&&itemObj instanceof AlbumDetail) {
                    bundle = new Bundle();
                    bundle.putString("id", "add");
                    bundle.putString("type", "album");
                    if(!TextUtils.isEmpty(from_page)){
                        bundle.putString("fromPage", from_page);
                    }
                    bundle.putString("song", ((AlbumDetail) itemObj).salbum_id);
                } else if(itemObj != null && itemObj instanceof AlbumBean){
                    bundle = new Bundle();
                    bundle.putString("id", "add");
                    bundle.putString("type", "album");
                    if(!TextUtils.isEmpty(from_page)){
                        bundle.putString("fromPage", from_page);
                    }
                    bundle.putString("song", ((AlbumBean) itemObj).salbum_id);
                }
            }
            // The bundle stays null when no branch matched, for example a tv_show item of an
            // unexpected class. Nothing is opened then.
            if (bundle != null) {
                BaseFragment newFragment = new AddTvShowUI();
                newFragment.setFragmentInterface((MainActivity)context);
                newFragment.setArguments(bundle);
                ((MainActivity)context).startFragment(newFragment);
            }
        }
    }

    /**
     * Created on first use by shareForCommonUser and reused afterwards. share() builds a fresh
     * ShareDialog2 on every call instead.
     */
    private ShareDialog2ForCommonUser shareDialog2;
    /**
     *
     trigger:分享节目
     */
    public void share(){
        // endsWith matches "tv_show" itself. The "2" given to ShareLogic stands with the
        // ProgramBean it is handed. Only programs can be shared here.
        if(type.endsWith("tv_show") && itemObj != null && itemObj instanceof ProgramBean){
            ShareDialog2 shareDialog=new ShareDialog2(context);
            ShareLogic shareLogic=new ShareLogic(context,(MainActivity)context,"2",(ProgramBean)itemObj);
            shareDialog.setShareLogic(shareLogic);
            if (!TextUtils.isEmpty(from_page)) {
                shareLogic.setFromPage(from_page);
            }
            shareDialog.show();
        }
    }
    /**
     * Same checks as share(), but it shows the common-user dialog. That dialog instance is kept,
     * and only its ShareLogic is replaced on each call.
     */
    public void shareForCommonUser(){
        if(type.endsWith("tv_show") && itemObj != null && itemObj instanceof ProgramBean){
            if (shareDialog2==null) {
                shareDialog2 = new ShareDialog2ForCommonUser(context);
            }
            ShareLogic shareLogic=new ShareLogic(context,(MainActivity)context,"2",(ProgramBean)itemObj);
            shareDialog2.setShareLogic(shareLogic);
            if (!TextUtils.isEmpty(from_page)) {
                shareLogic.setFromPage(from_page);
            }
            shareDialog2.show();
        }
    }
    /**
     * trigger:编辑节目
     */
    public void edit(){
        // itemObj must be a ProgramBean: it is cast without an instanceof check. Programs without
        // a userBean are skipped. The whole bean goes to EditProgramUI as a Serializable under
        // "data".
        if(checkLogin()&&itemObj!=null&&((ProgramBean)itemObj).userBean!=null){
            BaseFragment editProgramfragment = new EditProgramUI();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (ProgramBean) itemObj);
            bundle.putString("fromPage",from_page);
            editProgramfragment.setFragmentInterface((MainActivity) context);
            editProgramfragment.setArguments(bundle);
            ((MainActivity)context).startFragment(editProgramfragment);
        }
    }
    /**
     * trigger:专辑推荐
     */
    public void lava_recommend(){
        // Sends the opposite of the current state with action code "7". An album that is already
        // recommended sends "0" to withdraw. Otherwise, for example with set_new_time "0" or
        // empty, it sends "1". No login check is made here; the menu entry is shown only to
        // pri_item_edit users.
        if(itemObj != null && itemObj instanceof AlbumBean){
            if (itemObj != null && !TextUtils.isEmpty(((AlbumBean) itemObj).set_new_time) && !((AlbumBean) itemObj).set_new_time.equals("0")) {
                new LavaItemDialogAyncTask(context, true).execute("7", "2", ((AlbumBean) itemObj).salbum_id, "0");
            } else {
                new LavaItemDialogAyncTask(context, true).execute("7", "2", ((AlbumBean) itemObj).salbum_id, "1");
            }
        }else if(itemObj != null && itemObj instanceof AlbumDetail){
            if (itemObj != null && !TextUtils.isEmpty(((AlbumDetail) itemObj).set_new_time) && !((AlbumDetail) itemObj).set_new_time.equals("0")) {
                new LavaItemDialogAyncTask(context, true).execute("7", "2", ((AlbumDetail) itemObj).salbum_id, "0");
            } else {
                new LavaItemDialogAyncTask(context, true).execute("7", "2", ((AlbumDetail) itemObj).salbum_id, "1");
            }
        }
    }
    /**
     * trigger:专辑发布
     */
    public void public_album(){
        // Action code "8" toggles listing. Status 0 sends "1" to list the album. Any other status
        // sends "0" to take it down. The "-1" type is not read by case 8 of onPostExecute.
        if(itemObj != null && itemObj instanceof AlbumBean){
            if (((AlbumBean) itemObj).status == 0) {
                new LavaItemDialogAyncTask(context, true).execute("8", "-1", ((AlbumBean) itemObj).salbum_id, "1");
            } else {
                new LavaItemDialogAyncTask(context, true).execute("8", "-1", ((AlbumBean) itemObj).salbum_id, "0");
            }
        }else if(itemObj != null && itemObj instanceof AlbumDetail){

            if (((AlbumDetail) itemObj).status == 0) {
                new LavaItemDialogAyncTask(context, true).execute("8", "-1", ((AlbumDetail) itemObj).salbum_id, "1");
            } else {
                new LavaItemDialogAyncTask(context, true).execute("8", "-1", ((AlbumDetail) itemObj).salbum_id, "0");
            }
        }
    }

    /**
     * Precondition: itemObj is a SongBean, because the title cast runs before the dialog is shown.
     * The confirm handler re-checks both objects before sending action "9" with the parent
     * program_id and the song_id.
     */
    public void removeSongFromProgram(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(((SongBean)itemObj).song_name);
        dialog.setMessage("您确定要从此节目删除这首歌曲吗？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                if (itemObj!=null&&itemObj instanceof SongBean&&itemParentObj != null&&itemParentObj instanceof ProgramBean) {
                    new LavaItemDialogAyncTask(context,true).execute("9", "-1", ((ProgramBean)itemParentObj).program_id,((SongBean)itemObj).song_id);
                }
            }
        });
        dialog.setNegativeButton("取消",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }

        });
        dialog.show();
    }
    /**
     * Decides the dialog text from connectivity. flag records whether an active network is
     * available, and check_wifi becomes false on a mobile connection. With no network, only
     * deleting an already DOWNLOADED program is allowed; every other case shows the network dialog
     * and returns before the confirm buttons are wired. With a network: a download on wifi asks
     * plainly, a download on mobile warns with "continue offline", and a cancel offers delete for
     * DOWNLOADED programs or a plain cancel otherwise.
     */
    public void downloadProgram(final boolean isDownload,final String program_name ){
        if (checkLogin()) {
            boolean flag = false;
            boolean check_wifi = true;
            String confirmText = "确定";
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            AlertDialog.Builder dialog=null;
            if (connectivity.getActiveNetworkInfo() != null) {
                flag = connectivity.getActiveNetworkInfo().isAvailable();
                if (flag && connectivity.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_MOBILE) {
                    check_wifi = false;
                }
            }
            if (!flag) {
                // Only download() calls this, and it passes false only when the state is
                // non-empty, so equals has a string to compare.
                if(isDownload==false&&((ProgramBean) itemObj).getDownloadState().equals("DOWNLOADED")) {
                    dialog = new AlertDialog.Builder(context);
                    dialog.setTitle(program_name);
                    // The second setTitle replaces the program name set just before.
                    dialog.setTitle("取消离线，删除已离线节目!");
                    confirmText="删除";
                }else{
                    networkNotAvailable();
                    return;
                }
            } else {
                dialog = new AlertDialog.Builder(context);
                dialog.setTitle(program_name);
                if (isDownload) {
                    if (check_wifi) {
                        dialog.setMessage("您确定要离线此节目吗？");
                    } else {
                        dialog.setTitle("网络连接提醒");
                        dialog.setMessage(R.string.network_not_wifi);
                        confirmText = "继续离线";
                    }
                } else{
                    if(((ProgramBean) itemObj).getDownloadState().equals("DOWNLOADED")) {
                        dialog.setTitle("取消离线，删除已离线节目!");
                        confirmText = "删除";
                    }else{
                        dialog.setTitle("您确定要取消离线此节目吗？");
                    }
                }
            }
            // Confirming sends action "10" with sync "1" to start offline storage or "0" to
            // cancel. false is passed as the task's isShow flag.
            dialog.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                    if(isDownload){

                        new LavaItemDialogAyncTask(context,false).execute("10", "2",((ProgramBean) itemObj).program_id,"1");
                    }else{
                        new LavaItemDialogAyncTask(context,false).execute("10", "2",((ProgramBean) itemObj).program_id,"0");
                    }
                }
            });
            dialog.setNegativeButton("取消",new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }

            });
            dialog.show();
        }
    }
    /**
     * A non-empty download state means the program is queued or stored. The click then becomes a
     * cancel, with dialog wording that depends on whether the state is DOWNLOADED.
     */
    public void download(){
        if(itemObj!=null&&itemObj instanceof ProgramBean) {
            String state=((ProgramBean) itemObj).getDownloadState();
            if (!TextUtils.isEmpty(state)) {
                //如果已经在下载中了,
                // 现在是点击之前的离线
                //并且要区分是已经离线还是正在离线中的. 会影响后面的dialog文字显示
                downloadProgram(false, ((ProgramBean) itemObj).program_name);
            } else {
                //还没离线
                downloadProgram(true, ((ProgramBean) itemObj).program_name);
            }
        }
    }

    /**
     * Songs can always be added to a show. Under tv_show only albums and bare songs qualify, so a
     * ProgramBean returns false. Any other type also returns false.
     */
    public boolean isAddtoTvShow(){
        boolean isResult=false;
        if("tv_show".equals(type)){
            if (itemObj!=null&&(itemObj instanceof AlbumDetail ||itemObj instanceof AlbumBean||itemObj instanceof SongBean)){
                isResult=true;
            }
        }else if("song".equals(type)){
            isResult=true;
        }
        return  isResult;
    }

    /**
     * Mirrors the remove-song check in setData, so the caller can ask the same question without a
     * dialog.
     */
    public boolean isRemoveSongFromProgram(){
        boolean isResult=false;
        if("song".equals(type)){
            if (itemParentObj != null&&itemParentObj instanceof ProgramBean){
                if (((ProgramBean)itemParentObj).userBean !=null&&!TextUtils.isEmpty(((ProgramBean)itemParentObj).userBean.uid)&&((ProgramBean)itemParentObj).userBean.uid.equals(sptPreferencesUtil.getString("user_id"))){
                    isResult=true;
                }
            }
        }
        return  isResult;
    }
    /**
     * Looks up the local offline record for this program and user through the download service's
     * database. If the service is null the record stays null, and the plain confirmation text is
     * used. Without a network only the network dialog appears. Otherwise, confirming sends action
     * "2" to delete the subscription. On success the task also cancels the local download.
     */
    private void cancle_collect_dialog() {
        //获取是否被离线
        DownloadProgram downProgram = null;
        if (((MainActivity)context).getPerpareDatService() != null) {
            downProgram = ((MainActivity)context).getPerpareDatService().getDownloadHelper().getMyDBController().
                    getDownloadProgram(((ProgramBean)itemObj).program_id, sptPreferencesUtil.getString("user_id"));
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(((ProgramBean)itemObj).program_name);
        if (!PublicUtils.isNetworkAvailable(context)) {
            networkNotAvailable();
        } else {
            //已离线的节目提示会一并删除离线内容
            if (downProgram != null) {
                dialog.setMessage("取消收藏，会删除已离线节目!");
            } else {
                dialog.setMessage("您确定要取消收藏此节目？");
            }
            dialog.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    EasyTracker.getTracker().sendEvent("click","subscribe_cancel", sptPreferencesUtil.getString("user_id"), null);
                    // Only three parameters: case 2 reads params[2] alone, so no fourth slot is
                    // needed.
                    new LavaItemDialogAyncTask(context, true).execute("2", "2", ((ProgramBean)itemObj).program_id);
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }

            });
            dialog.show();
        }
    }

    /**
     * Overloads all go through ToastAlone. This one uses duration 0.
     */
    public void showToastMessage(String message, Context context) {
        ToastAlone.showToast(context, message, 0);
    }

    public void showToastMessage(String message, Context context, int duration) {
        ToastAlone.showToast(context, message, duration);
    }

    public void showToastMessage(String message, Context context, int duration, int toast_icon_id) {
        ToastAlone.showToast(context, message, duration, toast_icon_id);
    }

    /**
     * 审核通过，编辑审核日志,审核日志数据
     * */
    public void showLogPassDialog(){
        // Pass is "1": onPostExecute then sets the program's status to 1 and toasts that the audit
        // succeeded.
        showLogDialog(((ProgramBean)itemObj).program_id,"1",((ProgramBean)itemObj).program_name);
    }
    /**
     * 审核未通过，编辑审核日志
     * */
    public void showLogUnPassDialog(){
        // Pass is "0": onPostExecute then sets status to 0 and reports the publication as
        // cancelled.
        showLogDialog(((ProgramBean) itemObj).program_id,"0",((ProgramBean)itemObj).program_name);
    }
    /**
     * 审核日志
     * */
    private void showLogDialog(final String program_id, final String pass,String program_name)
    {
        // A custom dialog with the audit layout. Head, foot and the cancel button dismiss it, and
        // only the commit button sends anything.
        final Dialog dialog = new Dialog(context, R.style.dialog_normal);
        View rootView = LayoutInflater.from(context).inflate(R.layout.audit_dialog_layout, null);
        if(!TextUtils.isEmpty(program_name)){
            ((TextView)rootView.findViewById(R.id.audit_dialog_song_name)).setText(program_name);
        }
        final EditText audit_log_et=((EditText) rootView.findViewById(R.id.audit_dialog_et));
        dialog.setContentView(rootView);
        // Commit reads the log text at click time and sends action "6". The arguments are laid out
        // differently from the other actions: params[1] is the program id taken from itemObj,
        // params[2] the pass flag and params[3] the log text.
        dialog.findViewById(R.id.audit_dialog_commit).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                //提交审核结果
                new LavaItemDialogAyncTask(context,true).execute("6",((ProgramBean)itemObj).program_id,pass,audit_log_et.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.audit_dialog_canle).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                //关闭
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.audit_dialog_foot).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.audit_dialog_head).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Offers to open network settings. Above SDK level 10 the Wi-Fi settings action is used. Below
     * that, the explicit component of the system settings app is started with a VIEW action.
     * Cancel does nothing.
     */
    private void networkNotAvailable() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("网络提示信息");
        builder.setMessage("网络不可用，如果继续，请先设置网络！");
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = null;
                if (Build.VERSION.SDK_INT > 10) {
                    intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName component = new ComponentName("com.android.settings",
                            "com.android.settings.WirelessSettings");
                    intent.setComponent(component);
                    intent.setAction("android.intent.action.VIEW");
                }
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.create();
        builder.show();
    }
    /**
     * Kinds reported through LavaItemDialogCallBack. RSS and CANCLE_RSS follow actions 1 and 2,
     * CANCEL_PUBLIC follows both outcomes of action 6, RECOMMEND_ALBUM follows 7, PUBLIC_ALBUM
     * follows 8, and DOWNLOAD and CANCEL_DOWNLOAD follow 10.
     */
    public enum LavaItemAcitonType{LAVA_RECOMMEND,RSS,CANCLE_RSS,PUBLIC_ALBUM,RECOMMEND_ALBUM,REMOVE_SONG_FROM_PROGRAM,DOWNLOAD,CANCEL_DOWNLOAD,CANCEL_PUBLIC};
    /**
     * trigger:推荐，关注，发布
     */

    private class LavaItemDialogAyncTask extends LanbeliaAsyncTask<String, Long, Result> {
        /**
         * index and type are parsed in doInBackground and read again in onPostExecute to choose
         * the branch. This type field hides the outer String type inside the task.
         */
        int index=-1,type=-1;
        /**
         * sync and program_id keep the values sent for actions 2 and 10. After the request,
         * onPostExecute compares them with the current itemObj before touching downloads.
         */
        String sync="";
        String program_id="";
        /**
         * Pass flag of action 6. It decides both the new program status and which toast is shown.
         */
        String pass_word;
        public LavaItemDialogAyncTask(Activity activity, boolean isShow) {
			// The activity serves as the task context. isShow is passed through with the wait
			// message, and the other flags are fixed.
			super(activity, null, true, true, isShow, "请稍后...");
		}

		@Override
		protected Result doInBackground(String... params) {
			Result isResult = null;
            index=Integer.parseInt(params[0]);
            type=Integer.parseInt(params[1]);
            try {
                switch (index) {
                    case 1: {
                        // Action 1: add a subscription for the program id. params[3] is the sync
                        // flag.
                        isResult = LanbeliaNetLib.getInstance(taskContext)
                                .getAddCollection(params[2], params[3]);
                    }break;
                    case 2: {
                        // Saved so that onPostExecute cancels the download only for this program.
                        program_id=params[2];
                        isResult = LanbeliaNetLib.getInstance(taskContext)
                                .getDeleteCollection(params[2]);
                    }break;
                    case 6: {
                           /*
                            params[1]=program_id
                            params[2]=pass->(1,0)
                            params[3]=审核日志
                        */
                        pass_word=params[2];
                        isResult = LanbeliaNetLib.getInstance(taskContext)
                                .getAuditProgram(params[1], params[2], params[3]);

                    }break;
                    case 7: {
                           /*
                            params[2]=salbum_id
                            params[3]=推荐(1,0)
                        */
                        isResult = LanbeliaNetLib.getInstance(taskContext)
                                .setNewSAlbum(params[2], params[3]);
                    }break;
                    case 8:{
                           /*
                            params[2]=salbum_id
                            params[3]=上架(1,0)
                        */
                        isResult = LanbeliaNetLib.getInstance(taskContext)
                                .activeSAlbum(params[2], params[3]);
                    }break;
                    case 9:{
                           /*
                            params[2]=program_id
                            params[3]=song_id
                        */
                        isResult = LanbeliaNetLib.getInstance(taskContext)
                                .getDeleteSongFromProgram(params[2], params[3]);
                    }break;
                    // Action 10 reuses getAddCollection, so offlining a program also subscribes to
                    // it. That is why success sets fav to 1.
                    case 10:{
                           /*
                            params[2]=program_id
                            params[3]=sync(1,0)
                        */
                        program_id=params[2];
                        sync=params[3];
                        isResult = LanbeliaNetLib.getInstance(taskContext)
                                .getAddCollection(params[2], params[3]);
                    }break;
                }
            } catch (TimeoutException e) {
                // errorStr belongs to LanbeliaAsyncTask. A timeout and every other exception each
                // get their own message. Only action 10's failure branch shows it.
                errorStr = taskContext.getResources().getString(R.string.exception_timeout);
            } catch (Exception e) {
                errorStr = taskContext.getResources().getString(
                        R.string.exception_general);
            }
			return isResult;
		}      

		@Override
		protected void onPostExecute(Result result) {
			// The superclass runs first. Each case then follows one pattern: success updates state
			// and broadcasts, a login-out result broadcasts FORCE_USER_LOGINOUT_ACTION, and
			// anything else, including a null result, shows a failure toast.
			super.onPostExecute(result);
			switch (index) {
                case 1:{
				    if (result != null && result.getInfoSuccess()) {
                        // Only type 2, as sent by collect(), broadcasts COLLECT_ACTION with
                        // is_collect true and reports RSS.
                        if (type == 2) {
                            Intent intent=new Intent("COLLECT_ACTION");
                            intent.putExtra("type","program");
                            intent.putExtra("id", ((ProgramBean) itemObj).program_id);
                            intent.putExtra("is_collect", true);
                            context.sendBroadcast(intent);
                            showToastMessage("收藏成功", taskContext,1,R.drawable.player_collect_taped);
                            if(lavaItemDialogCallBack!=null){
                                lavaItemDialogCallBack.itemCallBack(LavaItemAcitonType.RSS,itemObj,position);
                            }
                        }
				    }
				    else if (result!=null&&result.isLoginOut()){
				        taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
				    } else {
                        // Both branches show the same subscribe-failed toast.
                        if (type==1) {
                            showToastMessage("收藏失败", taskContext);
                        }else{
                            showToastMessage("收藏失败", taskContext);
                        }
				    }		
				}break;
                case 2:{
				    if (result != null && result.getInfoSuccess()) {
                        // Unsubscribing broadcasts is_collect false and reports CANCLE_RSS.
                        if (type == 2) {
                            Intent intent=new Intent("COLLECT_ACTION");
                            intent.putExtra("type","program");
                            intent.putExtra("id", ((ProgramBean) itemObj).program_id);
                            intent.putExtra("is_collect", false);
                            context.sendBroadcast(intent);
                            showToastMessage("取消收藏成功", taskContext,0,R.drawable.player_collect);
                            if(lavaItemDialogCallBack!=null){
                                lavaItemDialogCallBack.itemCallBack(LavaItemAcitonType.CANCLE_RSS,itemObj,position);
                            }
                            // Losing the subscription also removes the program from the download
                            // helper, which matches the warning in the confirmation dialog. The id
                            // check covers itemObj having been replaced while the request ran.
                            if (((ProgramBean) itemObj).program_id.equals(program_id) && ((MainActivity)context).getPerpareDatService() != null) {
                                ((MainActivity)context).getPerpareDatService().getDownloadHelper().cancelDownload(((ProgramBean) itemObj).program_id);
                            }
                        }
				    }
				    else if (result!=null&&result.isLoginOut()){
				        taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
				    } else {
                        // A failure with type 2 shows the cancel-subscription toast, type 1 a
                        // shorter message, and any other type no toast.
                        if (type==2) {
                            showToastMessage("取消收藏失败", taskContext);
                        }else if (type==1) {
                            showToastMessage("取消失败", taskContext);
                        }
				    }		
				}break;
                case 6:{
				    if (result != null && result.getInfoSuccess()) {
                        // pass_word "0" marks a cancelled publication and sets status 0. Anything
                        // else sets status 1. The callback reports CANCEL_PUBLIC in both cases.
                        if (!TextUtils.isEmpty(pass_word) && pass_word.equals("0")) {
                            showToastMessage("取消节目发布成功", taskContext);
                            ((ProgramBean) itemObj).status = 0;
                        } else {
                            showToastMessage("审核成功", taskContext);
                            ((ProgramBean) itemObj).status = 1;
                        }

                        if(lavaItemDialogCallBack!=null){
                            lavaItemDialogCallBack.itemCallBack(LavaItemAcitonType.CANCEL_PUBLIC,itemObj,position);
                        }
                    } else if (result != null && result.isLoginOut()) {
                        taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
                    } else {
                        if (!TextUtils.isEmpty(pass_word) && pass_word.equals("0")) {
                            showToastMessage("取消节目发布失败", taskContext);
                        } else {
                            showToastMessage("审核失败", taskContext);
                        }
                    }
                    }break;
                case 7:{
                    if (result != null && result.getInfoSuccess()){
                        // On success the recommend state is flipped on the object itself: "0" when
                        // withdrawn, otherwise the current time in milliseconds. For example, a
                        // recommended album becomes "0". PLAY_ALBUM_ACTION then carries the id,
                        // the updated object and from_page "LavaItemDialog".
                        Intent intent=new Intent("PLAY_ALBUM_ACTION");
                        if(itemObj != null && itemObj instanceof AlbumBean){
                            intent.putExtra("id", ((AlbumBean) itemObj).salbum_id);
                            if (itemObj != null && !TextUtils.isEmpty(((AlbumBean) itemObj).set_new_time) && !((AlbumBean) itemObj).set_new_time.equals("0")) {
                                showToastMessage("取消推荐专辑成功", taskContext);
                                ((AlbumBean) itemObj).set_new_time="0";
                            }else{
                                showToastMessage("专辑推荐成功", taskContext);
                                ((AlbumBean) itemObj).set_new_time="" + System.currentTimeMillis();
                            }
                            if(lavaItemDialogCallBack!=null){
                                lavaItemDialogCallBack.itemCallBack(LavaItemAcitonType.RECOMMEND_ALBUM,itemObj,position);
                            }
                            intent.putExtra("data", (AlbumBean)itemObj);
                        }else if(itemObj != null && itemObj instanceof AlbumDetail){
                            intent.putExtra("id", ((AlbumDetail) itemObj).salbum_id);
                            if (itemObj != null && !TextUtils.isEmpty(((AlbumDetail) itemObj).set_new_time) && !((AlbumDetail) itemObj).set_new_time.equals("0")) {
                                showToastMessage("取消推荐专辑成功", taskContext);
                                ((AlbumDetail) itemObj).set_new_time="0";
                            }else{
                                showToastMessage("专辑推荐成功", taskContext);
                                ((AlbumDetail) itemObj).set_new_time="" + System.currentTimeMillis();
                            }
                            if(lavaItemDialogCallBack!=null){
                                lavaItemDialogCallBack.itemCallBack(LavaItemAcitonType.RECOMMEND_ALBUM,itemObj,position);
                            }
                            intent.putExtra("data", (AlbumDetail)itemObj);
                        }
                        intent.putExtra("from_page","LavaItemDialog");
                        context.sendBroadcast(intent);
                    }else if (result!=null&&result.isLoginOut()){
                        taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
                    }else{
                       // The failure toast reads the unchanged state, so a recommended album
                       // reports that withdrawal failed and any other reports that recommending
                       // failed.
                       if(itemObj!=null) {
                           if ((itemObj instanceof AlbumBean) && !TextUtils.isEmpty(((AlbumBean) itemObj).set_new_time) && !((AlbumBean) itemObj).set_new_time.equals("0")) {
                            showToastMessage("取消专辑推荐失败", taskContext);
                        } else if ((itemObj instanceof AlbumDetail) && !TextUtils.isEmpty(((AlbumDetail) itemObj).set_new_time) && !((AlbumDetail) itemObj).set_new_time.equals("0")) {
                            showToastMessage("取消专辑推荐失败", taskContext);
                        } else {
                            showToastMessage("专辑推荐失败", taskContext);
                        }
                       }
                    }

                }break;
                case 8:{
                    if (result != null && result.getInfoSuccess()){

                        // Same pattern as action 7, using status. Status 1 becomes 0 with the
                        // take-down toast, and any other value becomes 1 with the listed toast.
                        Intent intent=new Intent("PLAY_ALBUM_ACTION");
                        if(itemObj != null && itemObj instanceof AlbumBean){
                            intent.putExtra("id", ((AlbumBean) itemObj).salbum_id);
                            if (itemObj != null && ((AlbumBean) itemObj).status==1) {
                                showToastMessage("专辑下架成功", taskContext);
                                ((AlbumBean) itemObj).status = 0;
                            }else{
                                showToastMessage("专辑上架成功", taskContext);
                                ((AlbumBean) itemObj).status = 1;
                            }
                            if(lavaItemDialogCallBack!=null){
                                lavaItemDialogCallBack.itemCallBack(LavaItemAcitonType.PUBLIC_ALBUM,itemObj,position);
                            }
                            intent.putExtra("data", (AlbumBean)itemObj);
                        }else if(itemObj != null && itemObj instanceof AlbumDetail){
                            intent.putExtra("id", ((AlbumDetail) itemObj).salbum_id);
                            if (itemObj != null && ((AlbumDetail) itemObj).status==1) {
                                showToastMessage("专辑下架成功", taskContext);
                                ((AlbumDetail) itemObj).status = 0;
                            }else{
                                showToastMessage("专辑上架成功", taskContext);
                                ((AlbumDetail) itemObj).status = 1;
                            }

                            if(lavaItemDialogCallBack!=null){
                                lavaItemDialogCallBack.itemCallBack(LavaItemAcitonType.PUBLIC_ALBUM,itemObj,position);
                            }
                            intent.putExtra("data", (AlbumDetail)itemObj);
                        }
                        intent.putExtra("from_page","LavaItemDialog");
                        context.sendBroadcast(intent);
                    }else if (result!=null&&result.isLoginOut()){
                        taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
                    }else{
                        // On failure the status is unchanged, so status 1 means the take-down
                        // failed and anything else means listing failed.
                        if(itemObj!=null) {
                            if ((itemObj instanceof AlbumBean) && ((AlbumBean) itemObj).status == 1) {
                                showToastMessage("专辑下架失败", taskContext);
                            } else if ((itemObj instanceof AlbumDetail) && ((AlbumDetail) itemObj).status == 1) {
                                showToastMessage("专辑下架失败", taskContext);
                            } else {
                                showToastMessage("专辑上架失败", taskContext);
                            }
                        }
                    }

                }break;
                case 9:{
                    if (result != null && result.getInfoSuccess()){
                        // REMOVE_SONG_FROM_PROGRAM_ACTION carries both ids, so receivers can
                        // remove the song from that program's list. No callback is made for this
                        // action.
                        if (itemParentObj!=null&&itemParentObj instanceof ProgramBean) {
                            Intent intent = new Intent("REMOVE_SONG_FROM_PROGRAM_ACTION");
                            intent.putExtra("program_id", ((ProgramBean) itemParentObj).program_id);
                            intent.putExtra("song_id", ((SongBean) itemObj).song_id);
                            taskContext.sendBroadcast(intent);
                            showToastMessage("节目删除成功", taskContext);
                        }
                    }
                    else if (result!=null&&result.isLoginOut()){
                        taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
                    }else{
                        showToastMessage("节目删除失败", taskContext);
                    }
                }break;
                // Runs only when the sent program_id still matches itemObj. A successful sync "1"
                // starts the download right away on wifi, after clearing the ALL_DOWNLOAD_PAUSE
                // flag. On other networks the program is only added to the download list. A sync
                // "0" cancels the local download and reports CANCEL_DOWNLOAD. Both parts need the
                // download service; without it nothing happens locally.
                case 10:{
                    if (result != null && result.getInfoSuccess()) {
                        //sync=1表示离线节目，0表示取消离线
                        if (((ProgramBean) itemObj).program_id.equals(program_id)) {
                            if (((ProgramBean) itemObj).fav == 0) {
                                ((ProgramBean) itemObj).fav = 1;
                            }
                            if (!TextUtils.isEmpty(sync) && sync.equals("1")) {
                                if (((MainActivity)context).getPerpareDatService() != null) {
                                    if (((MainActivity)context).getPerpareDatService() != null) {
                                        if (PublicUtils.getNetType(context).equals("wifi")) {
                                            //恢复全部下载
                                            if (sptPreferencesUtil.getBoolean("ALL_DOWNLOAD_PAUSE", true)) {
                                                // Clears the global pause first, otherwise the
                                                // download started next would stay paused.
                                                sptPreferencesUtil.setBoolean("ALL_DOWNLOAD_PAUSE", false);
                                            }
                                            //参数：节目id、修改时间
                                            ((MainActivity)context).getPerpareDatService().getDownloadHelper().startDowload(((ProgramBean) itemObj).program_id, ((ProgramBean) itemObj).modify_time,false);
                                        } else {
                                            ((MainActivity)context).getPerpareDatService().getDownloadHelper().addProgramToDownList(((ProgramBean) itemObj).program_id);
                                        }
                                    }
                                    // DOWNLOAD is reported whenever the service exists, even
                                    // though the download itself may only be queued.
                                    if(lavaItemDialogCallBack!=null){
                                        lavaItemDialogCallBack.itemCallBack(LavaItemAcitonType.DOWNLOAD,(ProgramBean)itemObj,position);
                                    }
                                }

                            } else if (!TextUtils.isEmpty(sync) && sync.equals("0")) {
                                if (((MainActivity)context).getPerpareDatService() != null) {
                                    //从下载列表中删除
                                    ((MainActivity)context).getPerpareDatService().getDownloadHelper().cancelDownload(((ProgramBean) itemObj).program_id);
                                    if(lavaItemDialogCallBack!=null){
                                        lavaItemDialogCallBack.itemCallBack(LavaItemAcitonType.CANCEL_DOWNLOAD,(ProgramBean)itemObj,position);
                                    }
                                    showToastMessage("从离线队列中删除" + ((ProgramBean) itemObj).program_name, context);
                                }
                            }

                        }
                    } else if (result != null && result.isLoginOut()) {
                        taskContext.sendBroadcast(new Intent("FORCE_USER_LOGINOUT_ACTION"));
                    } else {
                        // Even when the server call fails, a cancel still removes the program from
                        // the local download list and reports CANCEL_DOWNLOAD.
                        if (!TextUtils.isEmpty(sync) && sync.equals("0")) {
                            if (((MainActivity)context).getPerpareDatService() != null) {
                                //从下载列表中删除
                                ((MainActivity)context).getPerpareDatService().getDownloadHelper().cancelDownload(((ProgramBean) itemObj).program_id);
                                if(lavaItemDialogCallBack!=null){
                                    lavaItemDialogCallBack.itemCallBack(LavaItemAcitonType.CANCEL_DOWNLOAD,(ProgramBean)itemObj,position);
                                }
                                showToastMessage("从离线队列中删除" + ((ProgramBean) itemObj).program_name, context);
                            }
                        }
                        // Every failed action 10 appends the program id and a "*" separator to
                        // PROGRAM_ID_UNLINE. For example, a stored value "12*" plus id "34"
                        // becomes "12*34*".
                        String programStr = sptPreferencesUtil.getString("PROGRAM_ID_UNLINE");
                        sptPreferencesUtil.setString("PROGRAM_ID_UNLINE", programStr + ((ProgramBean) itemObj).program_id + "*");
                        if (!TextUtils.isEmpty(errorStr)) {
                            showToastMessage(errorStr, context);
                        }
                    }
            }
            break;
        }
	}


    }

    /**
     * Implemented by list screens. The position is the one given to setData, so the matching row
     * can be refreshed or removed.
     */
    public static interface LavaItemDialogCallBack{
        public void itemCallBack(LavaItemAcitonType actionType,Object item,int postion);
    }
}
