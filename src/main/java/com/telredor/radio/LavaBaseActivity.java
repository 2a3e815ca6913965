package com.telredor.radio;

import android.app.Activity;

/**
 * The older app's activity base: a plain Activity whose lifecycle the screens extend.
 */
public class LavaBaseActivity extends Activity {
}
