/*
 * Wraps AsyncTask so that a loading dialog tied to the given activity is shown in onPreExecute and
 * closed in onPostExecute. The dialog exists only when isShow was true and the activity non-null
 * at construction; otherwise it stays null and every dialog setter does nothing. Cancelling the
 * dialog can cancel the task and then forwards to an optional listener.
 */
package com.telredor.radio.net;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

/**
 * 封装异步任务
 */
public abstract class LanbeliaAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>{
	/** loading 对话框  */
	private LoadingDialog_Pic loadingDialog;
	
	private boolean isShow = true;
	protected Activity taskContext; 
	protected String errorStr = new String("");
	
	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public void setDialogCancel(boolean isCancle){
		if(loadingDialog!=null){
			loadingDialog.setCancelable(isCancle);
		}
	}
	public void setDialogTouchOutSideCancel(boolean isCancle){
		if(loadingDialog!=null){
			loadingDialog.setCanceledOnTouchOutside(isCancle);
		}
	}
	
	public void setDialogMessage(String dialogMessage){
		if(loadingDialog!=null){
			loadingDialog.setLoadingMessage(dialogMessage);
		}
	}
	
	protected LoadingDialog_Pic getDilaog_Pic() {
		return loadingDialog;
	}
	
	public void closeDialog(){
		if(loadingDialog!=null){
			loadingDialog.close();
		}
	}

	public LanbeliaAsyncTask(Activity activity){
		// Shows a dialog with the default message, and cancelling it cancels the task with
		// interruption.
		this(activity, null, true, true, true, null);
	}

	public LanbeliaAsyncTask(Activity activity, final DialogInterface.OnCancelListener cancelListener, 
			final boolean interruptTask, final boolean interruptIfRunning, boolean isShow, String message){
		this.taskContext = activity;
		this.isShow = isShow;
		// Returning here leaves loadingDialog null, so a later setShow(true) cannot bring a dialog
		// back.
		if(isShow && activity != null){
			this.loadingDialog = new LoadingDialog_Pic(activity);
		}else{
			return;
		}
		if(!TextUtils.isEmpty(message)){
			this.loadingDialog.setLoadingMessage(message);
		}else{
			this.loadingDialog.setLoadingMessage("正在加载....");
		}
		this.loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if(interruptTask){
					cancel(interruptIfRunning);
				}
				if(cancelListener != null){
					cancelListener.onCancel(dialog);
				}
			}
		});
	}
	
	@Override
	protected Result doInBackground(Params... params) {
		// Subclasses override this; the default yields a null result.
		return null;
	}

	
	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		// If the activity is finishing, the dialog is not touched and stays open.
		if(taskContext != null && !taskContext.isFinishing()
				&& loadingDialog != null){
			loadingDialog.close();
		}
	}

	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// isShow is checked again, so setShow(false) after construction suppresses a dialog that
		// was already created.
		if(taskContext != null && !taskContext.isFinishing()
				&& loadingDialog != null && isShow){
			loadingDialog.show();
		}
		
	}
}
