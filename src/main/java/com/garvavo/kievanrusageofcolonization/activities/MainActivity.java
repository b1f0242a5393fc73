package com.garvavo.kievanrusageofcolonization.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garvavo.kievanrusageofcolonization.R;

/**
 * The main screen, which the launcher opens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
