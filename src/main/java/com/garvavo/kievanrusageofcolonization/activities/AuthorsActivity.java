/*
 * Credits screen. It registers itself in GameEngineController's activity stack, shows the authors
 * layout, and opens the same external web page in a browser through ACTION_VIEW from either the
 * link text or the logo.
 */
package com.garvavo.kievanrusageofcolonization.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;

public class AuthorsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the layout is set, so the stack holds this activity even
        // while it is still building its views.
        GameEngineController.addActivityToStack(this);
        setContentView(R.layout.activity_authors);

        findViewById(R.id.linkText).setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example"))));

        findViewById(R.id.logo).setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example"))));
    }

}
