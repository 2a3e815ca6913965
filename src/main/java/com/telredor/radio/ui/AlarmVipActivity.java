/*
 * Shows a layout with pay and close buttons. Pay finishes with result code 201 for the calling
 * activity. Close and back finish without setting a result, which leaves the caller
 * RESULT_CANCELED. All three exits play the same exit animation.
 */
package com.telredor.radio.ui;

import android.os.Bundle;
import android.view.View;

import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;

public class AlarmVipActivity extends LavaBaseActivity implements View.OnClickListener {

    private View mGroupView;

    private View mPayBtn, mCloseBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_vip_layout);
        findView();

    }

    private void findView() {
        mGroupView = findViewById(R.id.alarm_vip_view);
        mPayBtn = findViewById(R.id.alarm_vip_pay);
        mCloseBtn = findViewById(R.id.alarm_vip_close);
        mCloseBtn.setOnClickListener(this);
        mPayBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alarm_vip_pay:
                // The caller receives 201 in onActivityResult as the request to pay.
                setResult(201);
                finish();
                // Called after finish so the transition applies to this exit: no enter animation
                // for the screen below, and the shared exit animation for this one.
                overridePendingTransition(0, R.anim.anim_window_exchange_out);
                break;
            case R.id.alarm_vip_close:
                finish();
                overridePendingTransition(0, R.anim.anim_window_exchange_out);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.anim_window_exchange_out);
    }

    
}
