/*
 * Parses a reply holding a free program list and a VIP program list, which has its own total and
 * size, into ProgramBean lists that are shuffled on every parse. parseJSON and
 * parseFromDownloadList both call initRandomArray with a list's length and then read the static
 * randomArray it fills. Entry i of that array is the source index of the i-th item, so the call
 * must come right before each loop. Downloaded programs all go into vipLists.
 */
package com.telredor.radio.bean;

import android.content.Context;

import com.torvofen.download.bean.DownloadProgram;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgramFreeAndVipList extends BaseBean<ProgramFreeAndVipList>{
	@Override
	public String toJSON() {
		return null;
	}
	
	public Result result;
	public ArrayList<ProgramBean> freeLists = new ArrayList<ProgramBean>();
	public ArrayList<ProgramBean> vipLists = new ArrayList<ProgramBean>();
	public int total = 0;
	public int size = 0;
	@Override
	public ProgramFreeAndVipList parseJSON(JSONObject inputJsonObj,Context context) throws Exception {
		if(inputJsonObj!=null)
		{
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONObject data = inputJsonObj.optJSONObject("data");
			int temp;
			if(data!=null)
			{
				// free list
				JSONArray freeArray = data.getJSONArray("freeList");
				if(freeArray!=null)
				{
					freeLists = new ArrayList<ProgramBean>();
					int count = freeArray.length();
					initRandomArray(count);
					for(int i=0;i<count;i++){
						temp = randomArray[i];
						ProgramBean program = new ProgramBean();
						program.parseJSON(freeArray.optJSONObject(temp),context);
						freeLists.add(program);
					}
				}

				// vip list
				JSONObject vipData = data.optJSONObject("vipListInfo");
				// Without vipListInfo, an empty object makes total and size 0 and leaves vipLists
				// as its initial empty list.
				if(vipData==null) vipData = new JSONObject();
				JSONArray array = vipData.optJSONArray("lists");
				total = vipData.optInt("total",0);
				size = vipData.optInt("size",0);
				if(array!=null)
				{
					vipLists = new ArrayList<ProgramBean>();
					int count = array.length();
					initRandomArray(count);
					for(int i=0;i<count;i++){
						temp = randomArray[i];
						ProgramBean program = new ProgramBean();
						program.parseJSON(array.optJSONObject(temp),context);
						vipLists.add(program);
					}
				}
			}
		}
		
		return this;
	}
	
	

    private static int[] randomArray;

    /**
     * Builds a random ordering of 0..length-1. Each pass draws from the first length-i values and
     * swaps the drawn value to the end so it cannot be drawn again. For length 3 with draws 1, 0,
     * 0: take 1, giving [0,2,1]; take 0, giving [2,0,1]; take 2; the result is [1,0,2].
     */
    public static void initRandomArray(int length) {
        int[] normalArray = new int[length];
        randomArray = new int[length];
        for (int i = 0; i < length; i++) {
            normalArray[i] = i;
        }

        for (int i = 0; i < length; i++) {
            int random = new Random().nextInt(length - i);
            randomArray[i] = normalArray[random];
            int temp = normalArray[random];
            normalArray[random] = normalArray[length - 1 - i];
            normalArray[length - 1 - i] = temp;
        }
    }
    private static final long serialVersionUID = -5060040004497565491L;

    public static ProgramFreeAndVipList parseFromDownloadList(ArrayList<DownloadProgram> downloadList) {
        ProgramFreeAndVipList musicProgramList = new ProgramFreeAndVipList();
        if (downloadList != null) {
            initRandomArray(downloadList.size());

            for (int i = 0; i < downloadList.size(); i++) {
                DownloadProgram downloadProgram = downloadList.get(randomArray[i]);
                ProgramBean programBean = new ProgramBean().changeToProgram(downloadProgram);
                musicProgramList.vipLists.add(programBean);
            }
        }
        return musicProgramList;
    }
}
