/*
 * Shows the search-failed screen, with a title chosen from LavaApplication.deviceFlag. Back only
 * finishes this screen. Try again opens a fresh SearchWifiApActivity and finishes this one.
 */
package com.belberex.hp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.LavaApplication;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;

public class SearchWifiApFailedActivity extends LavaBaseActivity{
	private LinearLayout mTitleBack;
	private TextView mTitleName;
	
	ImageView searchApTryAgainBtn;
	@Override
	   protected void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      setContentView(R.layout.searchwifiapfailedactivity);
	      mTitleName = (TextView) findViewById(R.id.common_title_name);
	      // The == compares references, so a title is set only when deviceFlag is the same String
	      // instance as the literal. Otherwise the layout's own title text stays.
	      if (LavaApplication.deviceFlag == "LS") {
	    	  mTitleName.setText("LavaSite联网");
	      }else if (LavaApplication.deviceFlag == "LD") {
	    	  mTitleName.setText("LavaDesktop联网");
	      }
	      
	      
	      mTitleBack = (LinearLayout) findViewById(R.id.common_title_button_left);
	      mTitleBack.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				SearchWifiApFailedActivity.this.finish();
			}       	  
	      });
	      
	      searchApTryAgainBtn = (ImageView) findViewById(R.id.searchwifiap_tryagain_btn);
	      searchApTryAgainBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(SearchWifiApFailedActivity.this, SearchWifiApActivity.class);
				startActivity(intent);
				// Finishing removes the failure screen, so a new failure can show a fresh one.
				SearchWifiApFailedActivity.this.finish();
			}        	  
	      });
	   }
}
