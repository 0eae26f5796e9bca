/*
 * Hosts the profile web page and the edit pages opened from it. newIntent builds the launch intent
 * with the current auth token, showFragment places a ProfileWebFragment in the container, and
 * onPostCreate tints the toolbar, its navigation icon and the status bar from ThemeUtils. Back
 * presses go first to the fragment shown in the container, then to the fragment back stack, where
 * popping an edit page also reloads the profile page, and only then to the default behavior.
 */
package com.teldelor.exceed.ui.main.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.teldelor.exceed.ExceedApp;
import com.teldelor.exceed.utils.FragmentUtils;
import com.teldelor.exceed.utils.ThemeUtils;
import com.teldelor.exceed.utils.UiUtils;
import com.teldelor.neeman.R;
import com.teldelor.neeman.impl.NeemanWebActivity;
import com.teldelor.neeman.impl.NeemanWebFragment;

public class ProfileWebActivity extends NeemanWebActivity {
    /**
     * Set only in showFragment; onBackPressed calls reload on it after popping an edit page.
     */
    private ProfileWebFragment profileWebFragment;
    /**
     * The intent carries the session cookie under the "auth" extra, which getAuthCookie reads.
     */
    public static Intent start(@NonNull Activity activity) {
        Intent intent = newIntent(activity);
        activity.startActivity(intent);
        return intent;
    }

    @NonNull
    public static Intent newIntent(@NonNull Activity activity) {
        // The token is read when the intent is built, so a token that changes later does not reach
        // an activity already started with this intent.
        return new Intent(activity, ProfileWebActivity.class)
                .putExtra("auth", ExceedApp.get().getComponent().dataManager().getAuthToken());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.vToolbar);
        // With no toolbar in the layout nothing is themed, not even the status bar, since that
        // call sits inside this check.
        if (toolbar != null) {
            toolbar.setBackgroundColor(ThemeUtils.getToolbarBgColor());
            toolbar.setTitleTextColor(ThemeUtils.getToolbarTextColor());
            if (toolbar.getNavigationIcon() != null) {
                Drawable icon = toolbar.getNavigationIcon();
                // Drawables loaded from the same resource share state, so mutate keeps the tint on
                // this toolbar's icon only.
                icon.mutate();
                icon.setColorFilter(ThemeUtils.getToolbarTextColor(), PorterDuff.Mode.SRC_ATOP);
            }
            UiUtils.setStatusBarColor(this, ThemeUtils.getToolbarBgColor());
        }
    }

    @Override
    protected void showFragment() {
        profileWebFragment = ProfileWebFragment.newInstance();
        // No tag is passed, so this replace is not added to the back stack, which then holds only
        // the edit pages that ProfileWebFragment adds.
        FragmentUtils.replace(getSupportFragmentManager(), profileWebFragment,
                com.teldelor.exceed.R.id.web_fragment_container);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(com.teldelor.exceed.R.id.web_fragment_container);
        // While an edit page is showing, it is the fragment found here; it returns false, so
        // control falls through to the back stack step.
        if (fragment != null && fragment instanceof NeemanWebFragment) {
            NeemanWebFragment webFragment = (NeemanWebFragment) fragment;
            boolean handled = webFragment.onBackPressed();
            if (handled) return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            profileWebFragment.reload();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public String getAuthCookie() {
        return getIntent().getStringExtra("auth");
    }
}
