/*
 * Static wrappers for collection (playlist) and program-subscription calls on the collect service.
 * Each method passes its arguments on unchanged and returns an Observable whose response
 * RetrofitCompose.baseApi unwraps to a String.
 */
package com.ralnozo.core.net.access.api;

import com.ralnozo.core.net.access.RetrofitCompose;
import com.ralnozo.core.net.factory.ApiFactory;

import rx.Observable;

public class CollectAccess {
	
 	/**
	 * 添加收藏夹（歌单）
	 *
	 * @param name 收藏夹名称
	 */
	public static Observable<String>addCollection(String name){
		// The explicit <String> type witness fixes the transformer's type for compose.
		return ApiFactory.getInstance().getCollectApiService().addCollection(name)
				.compose(RetrofitCompose.<String>baseApi(String.class));
	}
	
	/**
	 * 修改收藏夹（歌单）
	 *    
	 * @param mlid 收藏夹id
	 * @param name 收藏夹名称
	 */
	public static Observable<String> editCollection(String mlid,String name){
		return ApiFactory.getInstance().getCollectApiService().editCollection(mlid, name)
				.compose(RetrofitCompose.<String>baseApi(String.class));
	}
	
	/**
	 * 删除收藏夹（歌单）
	 *   
	 * @param mlid 收藏夹id
	 */
	public static Observable<String> deleteCollection(String mlid){
		return ApiFactory.getInstance().getCollectApiService().deleteCollection(mlid)
				.compose(RetrofitCompose.<String>baseApi(String.class));
	}
	
	/**
	 * 订阅节目
	 * 
	 * @param mlid 收藏夹id
	 * @param programid 节目ID
	 */
	public static Observable<String> subscribeProgram(String mlid,String programid){
		// subscribeProgram and unsubscribeProgram take the same mlid and programid pair, so a
		// program is added to or removed from one collection.
		return ApiFactory.getInstance().getCollectApiService().subscribeProgram(mlid, programid)
				.compose(RetrofitCompose.<String>baseApi(String.class));
	}
	
	/**
	 * 取消订阅节目
	 *   
	 * @param mlid 收藏夹id
	 * @param programid 节目ID
	 */
	public static Observable<String> unsubscribeProgram(String mlid,String programid){
		return ApiFactory.getInstance().getCollectApiService().unsubscribeProgram(mlid, programid)
				.compose(RetrofitCompose.<String>baseApi(String.class));
	}
	
	
}
