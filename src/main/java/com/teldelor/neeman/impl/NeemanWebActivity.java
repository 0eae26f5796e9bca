package com.teldelor.neeman.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.teldelor.neeman.R;

/**
 * A screen with a toolbar and one NeemanWebFragment, made from the intent's URL, TITLE and
 * IS_SINGLE_WINDOW extras.
 */
public class NeemanWebActivity extends AppCompatActivity {

    public static Intent newIntent(Context context, String url, String title, boolean isSingleWindow) {
        Intent intent = new Intent(context, NeemanWebActivity.class);
        intent.putExtra(NeemanWebFragment.URL, url);
        intent.putExtra(NeemanWebFragment.TITLE, title);
        intent.putExtra(NeemanWebFragment.IS_SINGLE_WINDOW, isSingleWindow);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_web_activity);
        Toolbar toolbar = findViewById(R.id.vToolbar);
        setSupportActionBar(toolbar);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            showFragment();
        }
    }

    protected void showFragment() {
        NeemanWebFragment fragment = new NeemanWebFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.web_fragment_container, fragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.web_fragment_container);
        if (fragment instanceof NeemanWebFragment && ((NeemanWebFragment) fragment).onBackPressed()) return;
        super.onBackPressed();
    }

    /**
     * The session cookie its pages are loaded with; none by default.
     */
    public String getAuthCookie() {
        return null;
    }
}
