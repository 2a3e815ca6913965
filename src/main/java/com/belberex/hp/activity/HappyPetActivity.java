package com.belberex.hp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.belberex.hp.fragment.PairingConnectProductFragment;
import com.telredor.radio.R;

/**
 * Host of the Wi-Fi pairing steps: with action "ConnectWifiAP" (extra content = the device's access point
 * payload) it starts by connecting to the device (PairingConnectProductFragment); the steps replace one another
 * in the fragment container.
 */
public class HappyPetActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.happy_pet_layout);
		if (savedInstanceState == null && "ConnectWifiAP".equals(getIntent().getStringExtra("action"))) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, new PairingConnectProductFragment()).commit();
		}
	}
}
