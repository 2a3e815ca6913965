/*
 * Shows a two-choice screen: one button starts listening by going to the main screen, the other
 * opens the screen for claiming listening time with an invitation code. onCreate inflates the
 * layout, looks up both buttons and then makes this activity their shared click listener, in that
 * order because the listener needs the views.
 */
package com.telredor.radio.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.ui.MainActivity;

public class TryListenActivity extends LavaBaseActivity implements View.OnClickListener {

	private TextView tv_start_hear;   //开始试听
	
	private TextView tv_get_time_by_invitation_code; //使用邀请码领取试听时间
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.try_listen_step_one_layout);
	
		initView();
		initListener();
	}

	private void initListener() {
		tv_start_hear.setOnClickListener(this);
		tv_get_time_by_invitation_code.setOnClickListener(this);
	}

	private void initView() {
		tv_start_hear = (TextView)findViewById(R.id.tv_start_hear);
		
		tv_get_time_by_invitation_code = (TextView)findViewById(R.id.tv_get_time_by_invitation_code);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_start_hear :
			// With the task cleared, pressing back from the main screen does not return to this
			// screen.
			Intent intent = new Intent(TryListenActivity.this, MainActivity.class);
			// Start MainActivity in a new, cleared task
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			break;
			
		case R.id.tv_get_time_by_invitation_code: 
			// Started without flags, so this screen stays underneath and back returns to it.
			Intent intent1 = new Intent(TryListenActivity.this, GetTimeByInvitationCodeActivity.class);
			startActivity(intent1);
			break;
		default:
			break;
		}
		

	}

}
