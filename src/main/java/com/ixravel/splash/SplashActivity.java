package com.ixravel.splash;

import android.content.Intent;
import android.os.Bundle;

import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;

/**
 * Where the app starts again after a switch (the environment switch, a notification's "router"
 * start): it goes straight on to MainActivity, which reads the application from the backend.
 */
public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
