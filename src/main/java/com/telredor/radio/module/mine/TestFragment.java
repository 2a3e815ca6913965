/*
 * Hosts a test screen whose only action is a button that starts a program download for the
 * logged-in user's industry. onCreateView inflates the data-bound layout and hands this fragment
 * to the binding. The lazy-init and destroy overrides only defer to the base class.
 */
package com.telredor.radio.module.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;
import com.telredor.radio.adapter.mine.MinePlanAdapter;
import com.telredor.radio.application.LavaBaseFragment;
import com.telredor.radio.databinding.FragmentTestBinding;
import com.telredor.radio.databinding.LayoutEmptyHomeBinding;
import com.telredor.radio.module.mine.vm.PlanVM;
import com.ralnozo.core.constant.type.DownProgramType;
import com.ralnozo.core.download.RefreshMode;
import com.ralnozo.core.download.SongTaskDownload;
import com.ralnozo.core.utils.UserInfoUtil;

public class TestFragment extends LavaBaseFragment {

    private PlanVM mPlanVM;
    private MinePlanAdapter mMinePlanAdapter;
    private LayoutEmptyHomeBinding mEmptyBinding;
    private FragmentTestBinding mBinding;

    public static TestFragment newInstance() {

        return new TestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_test, container, false);
        mBinding.setFragment(this);

        return mBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_01) {


            // Starts the download in automatic refresh mode, passing the user's industry value
            // together with the type code of the Industry download category.
            SongTaskDownload.getInstance().statDownload(UserInfoUtil.getUser().getIndustry(),
                    RefreshMode.Auto, DownProgramType.Industry.getType());
        }
    }
}
