/*
 * Builds the side-menu model as an ordered list of (group title, entries) pairs, each entry a
 * Composer holding a label and a code string. getAllData gates the creation, review and timer
 * entries on the UserPri flags. It fills the radio-category group from radioTypeList when
 * setRadioTypeList has supplied one, and otherwise from the built-in channels array.
 */
package com.telredor.radio.bean;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取侧边栏菜单项标题和电台分类列表
 * 
 * */
public class Data {
	public final String TAG = Data.class.getSimpleName();
	/**
	 * Group titles that getAllData refers to by index 0 to 5, so their order must match the groups
	 * it builds.
	 */
	String titles[] = {"创作专区","浏览","电台分类","我的音乐","节目审核","应用程序"};
	String channels[] = {"活动电台","情绪电台","文化电台","天气电台","流派电台","餐饮电台","商场电台","汽车电台","酒店电台","便民电台"};
	List<RadioBean> radioTypeList;
	
	public void setRadioTypeList(List<RadioBean> radioTypeList_){
		this.radioTypeList = radioTypeList_;
	}
	public List<RadioBean> getRadioTypeList(){
		return this.radioTypeList;
	}
	
	// 返回侧边栏菜单项的内容
	public List<Pair<String, List<Composer>>> getAllData(boolean isOnline, UserPri pri){
		List<Pair<String, List<Composer>>> pairs = new ArrayList<Pair<String, List<Composer>>>();
		
		//创作专区
		if(pri.pri_item_view){
			List<Composer> composers = new ArrayList<Composer>();
			composers.add(new Composer("曲库", "1510-1585"));
			pairs.add(new Pair(titles[0], composers));
		}
		if(pri.pri_create_program){
			// Only the creation group can already be in pairs at this point, so 节目 joins 曲库 when
			// both flags are set. With only pri_create_program set, the group is created holding
			// 节目 alone.
			if(pairs.size()!= 0){
				pairs.get(0).second.add(new Composer("节目", "1510-1586"));
			} else{
				List<Composer> composers = new ArrayList<Composer>();
				composers.add(new Composer("节目", "1510-1586"));
				pairs.add(new Pair(titles[0], composers));
			}
		}
		//浏览
		List<Composer> composers = new ArrayList<Composer>();
		composers.add(new Composer("现在频道", "1732-1809"));
		composers.add(new Composer("精品节目", "1756-1791"));
		composers.add(new Composer("商城", "1756-1791"));
		composers.add(new Composer("我的订单", "1817"));
		composers.add(new Composer("硬件中心", "1818"));
		pairs.add(new Pair(titles[1], composers));
		
		//电台分类
		List<Composer> composersb = new ArrayList<Composer>();
		// A null list falls back to the ten fixed channel names, while a non-null but empty list
		// yields an empty category group.
		if(radioTypeList!=null){
			int len = radioTypeList.size();
			for(int i=0;i<len;i++){
				composersb.add(new Composer(radioTypeList.get(i).radio_name, "1780"));
			}
		}else{
			int len = channels.length;
			for(int i=0;i<len;i++){
				composersb.add(new Composer(channels[i], "1780"));
			}
		}
		pairs.add(new Pair(titles[2], composersb));
		
		//我的音乐
		List<Composer> composersc = new ArrayList<Composer>();
		composersc.add(new Composer("收藏", "1685-1759"));
		composersc.add(new Composer("离线节目", "1815"));
		composersc.add(new Composer("最近播放", "1816"));
		pairs.add(new Pair(titles[3], composersc));
		
		//节目审核
		if(pri.pri_audit_program){
			List<Composer> composerszz = new ArrayList<Composer>();
			composerszz.add(new Composer("待审核", "1900"));
			composerszz.add(new Composer("未通过", "1910"));
			pairs.add(new Pair(titles[4], composerszz));
		}
		// 应用程序
		List<Composer> composerz = new ArrayList<Composer>();
		composerz.add(new Composer("设置","1770"));
		composerz.add(new Composer("邀请朋友","1771"));
		if(pri.pri_timer){
			composerz.add(new Composer("播放计划","1800"));
		}
		composerz.add(new Composer("意见反馈","1760"));
		composerz.add(new Composer("背景音乐服务","1833"));
		pairs.add(new Pair(titles[5], composerz));
		return pairs;
	}
}
