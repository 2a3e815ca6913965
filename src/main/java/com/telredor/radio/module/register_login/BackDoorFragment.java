/*
 * Environment switch screen: three buttons each pick a preset API host, and a text field with an
 * ok button takes any other value, prefilled with ApiConfig.HOST. The chosen value is written
 * through the preferences helper, a toast asks for a restart, and the process ends one second
 * later. The title display is prepared in onCreate, bound to the inflated layout in onCreateView,
 * and the click handlers are attached in onLazyInitView.
 */
package com.telredor.radio.module.register_login;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;
import com.telredor.radio.databinding.BackdoorBinding;
import com.telredor.radio.databinding.IncludeTitleBarBinding;
import com.telredor.radio.module.common.bean.TitleBarDisplay;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.ralnozo.core.common.ApiConfig;
import com.ralnozo.core.utils.DongDongSpUtils;
import com.ralnozo.core.utils.ToastUtils;

public class BackDoorFragment extends BaseHomeTabFragment {

    /**
     * Bundle key under which onCreate looks up a saved TitleBarDisplay.
     */
    private static final String IS_TITLE_DISPLAY = "IS_TITLE_DISPLAY";
    private BackdoorBinding mBinding;
    private TitleBarDisplay mTitleDisplay;

    static final long DURATION = 1000;
    static final int COUNTS = 50;
    long[] mHits = new long[COUNTS];

    public BackDoorFragment() {
    }

    public static BackDoorFragment newInstance() {
        BackDoorFragment fragment = new BackDoorFragment();
        return fragment;
    }

    @Override
    public void initTitleBarListener(IncludeTitleBarBinding mTitleBar) {
        super.initTitleBarListener(mTitleBar);
        // Set after the base call, so this white icon is the one applied last.
        mTitleBar.ivPlayBack.setImageResource(R.drawable.ic_back_white);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved display is reused when present. Either way initTitleDisplay then overwrites its
        // flags and title, so a restored display ends up the same as a new one.
        if (savedInstanceState != null) {
            mTitleDisplay = savedInstanceState.getParcelable(IS_TITLE_DISPLAY);
        }
        if (mTitleDisplay == null) {
            mTitleDisplay = new TitleBarDisplay();
        }
        initTitleDisplay();
    }

    private void initTitleDisplay() {
        mTitleDisplay.setShowPlayBack(true);
        mTitleDisplay.setHideLine(true);
        mTitleDisplay.setTitle("设置环境");
        mTitleDisplay.setShowTvTitle(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment lifecycle runs this after onCreate, so mTitleDisplay is already set when it
        // is bound. The white title text matches the white back icon from initTitleBarListener.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.backdoor, container, false);
        mBinding.titleBar.setDisplay(mTitleDisplay);
        mBinding.titleBar.tvTitle.setTextColor(Color.WHITE);
        mBinding.statusBar.setSelected(true);
        initTitleBarListener(mBinding.titleBar);
        return mBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initViewListener();
    }

    private void initViewListener() {
        // Skips wiring when the layout has not been inflated, because every button and the input
        // field live in the binding.
        if (mBinding != null) {
            // One listener serves all four buttons and dispatches on the clicked view's id; any
            // other id does nothing.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.test:
                            setHost("http://api.dev.example");
                            break;
                        case R.id.pre:
                            setHost("http://api-pre.example");
                            break;
                        case R.id.host:
                            setHost("http://api-pro.example");
                            break;
                        case R.id.ok:
                            // Whitespace around the typed host is trimmed before it is stored.
                            setHost(mBinding.input.getText().toString().trim());
                            break;
                    }
                }
            };
            mBinding.test.setOnClickListener(onClickListener);
            mBinding.pre.setOnClickListener(onClickListener);
            mBinding.host.setOnClickListener(onClickListener);
            mBinding.ok.setOnClickListener(onClickListener);
            // Because the field starts with ApiConfig.HOST, pressing ok without editing stores
            // that value.
            mBinding.input.setText(ApiConfig.HOST);
        }
    }

    /**
     * Every button path ends here, so choosing any host also ends the app.
     */
    void setHost(final String str) {
        DongDongSpUtils.getInstance().putString("NetWrokHost", str);
        ToastUtils.showShortToast("设置完成后需要重启app，即将退出应用。。。。");
        // The Handler is created on the click's main thread, and the one-second delay leaves the
        // toast on screen before the exit.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the whole process, not just this screen.
                System.exit(0);
            }
        }, 1_000);

    }
}
