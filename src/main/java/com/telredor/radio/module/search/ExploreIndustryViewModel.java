/*
 * Loads the industry groups for the fragment it holds and starts industry playback on that
 * fragment's behalf. Results from initData go to handleYunIndustrys, and a failed request passes
 * null so the fragment shows its empty state. Playback passes through StopPlanDialog, then the
 * industryPlay request, then PlayingUtil.isCanPlayIndustry with the returned id list.
 */
package com.telredor.radio.module.search;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.text.TextUtils;

import com.telredor.radio.module.playing.PlayingUtil;
import com.telredor.radio.viewmodel.BaseViewModel;
import com.telredor.radio.widget.dialog.StopPlanDialog;
import com.ralnozo.core.bean.search.YunIndustryBean;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.ProgramAccess;
import com.ralnozo.core.net.access.api.UserAccess;

import java.util.ArrayList;

@SuppressLint("ParcelCreator")
public class ExploreIndustryViewModel extends BaseViewModel {
    private ExploreIndustryFragment mSearchFragment;

    public ExploreIndustryViewModel(ExploreIndustryFragment searchFragment) {
        mSearchFragment = searchFragment;
    }



    public void initData() {
        UserAccess.getAllOperation().subscribe(new ApiSubscribe<ArrayList<YunIndustryBean>>() {
            @Override
            public void onNext(ArrayList<YunIndustryBean> list) {
                super.onNext(list);
                mSearchFragment.handleYunIndustrys(list);
            }

            @Override
            public void onError(Throwable e) {
                // The error is reported with the endpoint path and a false flag, whereas the play
                // request below passes true. Passing null to handleYunIndustrys switches the
                // fragment to its empty view.
                super.onError(e,"/client/Industry/getAllOperation",false);
                mSearchFragment.handleYunIndustrys(null);
            }
        });
    }

    public void onPlayIndustryEvent(String industryid,String name) {
        if (TextUtils.isEmpty(industryid)) {
            return;
        }
        // The play request runs only from the first callback given to StopPlanDialog.create. The
        // second callback does nothing and returns null.
        StopPlanDialog.create(mSearchFragment.getActivity(),()->{
            requestIndustryProgram(industryid,name);
            return null;
        },()->null);


    }

    public void requestIndustryProgram(String mIndustryId,String name) {
        if (TextUtils.isEmpty(mIndustryId)) {
            return;
        }
            ProgramAccess.industryPlay(mIndustryId).subscribe(new ApiSubscribe<ArrayList<String>>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e, "/client/Industry/IndustryPlay", true);
                }

                @Override
                public void onNext(ArrayList<String> mIdList) {
                    super.onNext(mIdList);
                    // An empty or missing id list ends the play attempt without any message from
                    // this code.
                    if (mIdList == null || mIdList.isEmpty()) {

                        return;
                    }


                    // The industry id and name are passed along with the returned ids and the
                    // fragment's activity.
                    PlayingUtil.isCanPlayIndustry(mIdList, mSearchFragment.getActivity(),mIndustryId,name);
                }
            });
    }



    /**
     * Returns 0, meaning the parcel contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
