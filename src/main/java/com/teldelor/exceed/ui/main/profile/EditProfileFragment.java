/*
 * A web fragment for a single edit page, built from the given url with a fixed "Edit Profile"
 * title and the single-window flag set.
 */
package com.teldelor.exceed.ui.main.profile;

import android.os.Bundle;

import com.teldelor.neeman.impl.NeemanWebFragment;

public class EditProfileFragment extends NeemanWebFragment {
    public static EditProfileFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(TITLE, "Edit Profile");
        args.putBoolean(IS_SINGLE_WINDOW, true);
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Always reports back as unhandled, so ProfileWebActivity pops the back stack and reloads the
     * profile page instead.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
