/*
 * Parses a paged program list reply (data.total, data.size, data.lists) into ProgramBean items in
 * shuffled order. It also builds the same list from downloaded programs and filters a list down to
 * programs whose isVipLevel() is false. initRandomArray fills this class's own static randomArray,
 * and each loop reads entry i as the source position, so it must run with the list's length just
 * before the loop.
 */
package com.telredor.radio.bean;

import android.content.Context;

import com.torvofen.download.bean.DownloadProgram;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgramList extends BaseBean<ProgramList>{
	@Override
	public String toJSON() {
		return null;
	}
	
	public Result result;
	public ArrayList<ProgramBean> lists = new ArrayList<ProgramBean>();
	public int total = 0;
	public int size = 0;
	@Override
	public ProgramList parseJSON(JSONObject inputJsonObj,Context context) throws Exception {
		if(inputJsonObj!=null)
		{
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONObject data = inputJsonObj.optJSONObject("data");
			if(data!=null)
			{
				total = data.optInt("total",0);
				size = data.optInt("size",0);
				JSONArray array = data.optJSONArray("lists");
				int temp;
				if(array!=null)
				{
					// The list is replaced only when lists is present; otherwise the initial empty
					// list remains.
					lists = new ArrayList<ProgramBean>();
					int count = array.length();
					initRandomArray(count);

					for(int i=0;i<count;i++){
                        temp = randomArray[i];
						ProgramBean program = new ProgramBean();
						program.parseJSON(array.optJSONObject(temp),context);
						lists.add(program);
					}
				}
			}
		}
		
		return this;
	}

    private static final long serialVersionUID = -5060040004497565491L;
    private static int[] randomArray;

    /**
     * Each pass picks a random slot among the first length-i values, records it, then swaps it to
     * the end so it cannot be drawn again, so every index from 0 to length-1 appears exactly once.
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

    /**
     * Null input returns an empty list; total and size are not set from the downloads and stay 0.
     */
    public static ProgramList parseFromDownloadList(ArrayList<DownloadProgram> downloadList) {
        ProgramList musicProgramList = new ProgramList();
        if (downloadList != null) {
            initRandomArray(downloadList.size());

            for (int i = 0; i < downloadList.size(); i++) {
                DownloadProgram downloadProgram = downloadList.get(randomArray[i]);
                ProgramBean programBean = new ProgramBean().changeToProgram(downloadProgram);
                musicProgramList.lists.add(programBean);
            }
        }
        return musicProgramList;
    }

    /**
     * Returns a new list, in input order, holding every entry whose isVipLevel() is false; null or
     * empty input gives an empty list.
     */
    public static List<ProgramBean> getNonmemberProgramList(List<ProgramBean> programList) {
        List<ProgramBean> nonMemberProgramList = new ArrayList<ProgramBean>();
        if (programList != null && programList.size() > 0) {
            for (ProgramBean programBean : programList) {
                if (!programBean.isVipLevel()) {
                    nonMemberProgramList.add(programBean);
                }
            }
        }
        return nonMemberProgramList;
    }
}
