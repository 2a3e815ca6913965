/*
 * Loads the merchant's preference labels and binds them to the settings screen. loadMerchantFancy
 * first clears the bound label data, then, when online, fetches the list and wraps a non-empty
 * result in a FancyBean for SettingFragment's binding.
 */
package com.telredor.radio.module.app;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.telredor.radio.module.mine.SettingFragment;
import com.telredor.radio.viewmodel.BaseViewModel;
import com.ralnozo.core.bean.app.FancyBean;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.utils.NetWorkUtils;

import java.util.ArrayList;

@SuppressLint("ParcelCreator")
public class SettingViewModel  extends BaseViewModel {
    private final String TAG = SettingViewModel.class.getSimpleName();

    String dataJson = "{data:%1$s}";



    /**
     * mFragment is cast to SettingFragment without a check before the clear, so it must be that
     * fragment; offline or with an empty result, the label stays null.
     */
    public void loadMerchantFancy() {
        ((SettingFragment)mFragment).getmBinding().setLabelDate(null);
        if (!NetWorkUtils.isNetworkAvailable()) {
            return;
        }
        UserAccess
                .getMerchantFancy()
                .subscribe(new ApiSubscribe<ArrayList<FancyBean.DataBean>>() {
                    @Override
                    public void onNext(ArrayList<FancyBean.DataBean> fancyBeans) {
                        super.onNext(fancyBeans);
                        if (fancyBeans!=null&&!fancyBeans.isEmpty()) {
                            if (mFragment instanceof SettingFragment) {
                                FancyBean fancyBean = new FancyBean();
                                // The list is wrapped because the binding takes a whole FancyBean,
                                // not the bare list.
                                fancyBean.setData(fancyBeans);
                                ((SettingFragment) mFragment).getmBinding().setLabelDate(fancyBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e, "/client/Industry/getMerchantFancy", false);
                    }
                });
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
