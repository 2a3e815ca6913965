/*
 * Shows the name of the user who sent an invitation code and the remaining listening time, both
 * taken as strings from the starting intent. Tapping the start image opens MainActivity in a new
 * task, replacing whatever was on the back stack.
 */
package com.telredor.radio.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.ui.MainActivity;

public class TimeShowActivity extends LavaBaseActivity implements View.OnClickListener{

	private String uname ;
	private String remaining_time ;
	private ImageView iv_start_hear ;
	private TextView tv_time_show_des1,tv_show_time;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.try_listen_time_show_layout);

		Intent intent = getIntent();
		// Either extra may be missing. A missing uname is printed as "null" inside the message,
		// and a missing time leaves the view empty.
		uname = intent.getStringExtra("uname");
		remaining_time = intent.getStringExtra("remaining_time");
		
		initView();

		initData();

		setListener();

		
	}

	private void initData() {
		
		tv_time_show_des1.setText("使用用户" +uname +"送给您的邀请码，获得更多试听时长");
		tv_show_time.setText(remaining_time);
	}

	private void setListener() {
		
		iv_start_hear.setOnClickListener(this);
		
	}

	private void initView() {
		
		iv_start_hear =(ImageView) findViewById(R.id.iv_start_hear);
		tv_time_show_des1 = (TextView)findViewById(R.id.tv_time_show_des1);
		tv_show_time =(TextView) findViewById(R.id.tv_show_time);
		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.iv_start_hear:
			Intent intentHear = new Intent(TimeShowActivity.this,MainActivity.class);
			// NEW_TASK together with CLEAR_TASK removes this screen and every activity below it,
			// so Back from MainActivity does not return here.
			intentHear.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intentHear);
			break;
			
		default:
			break;
		}
		
	}

}
