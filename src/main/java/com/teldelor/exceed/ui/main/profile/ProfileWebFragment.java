/*
 * Loads the profile page at Config.BASE_URL plus Config.PROFILE_URL and intercepts two kinds of
 * links from it: edit pages open as an EditProfileFragment stacked over it, and award pages open
 * in CourseActivity.
 */
package com.teldelor.exceed.ui.main.profile;

import android.os.Bundle;

import com.teldelor.exceed.Config;
import com.teldelor.exceed.R;
import com.teldelor.exceed.ui.main.CourseActivity;
import com.teldelor.exceed.utils.FragmentUtils;
import com.teldelor.exceed.utils.UrlUtils;
import com.teldelor.neeman.impl.NeemanWebFragment;

public class ProfileWebFragment extends NeemanWebFragment {
    public static ProfileWebFragment newInstance() {
        Bundle args = new Bundle();
        args.putString(URL, Config.BASE_URL + Config.PROFILE_URL);
        args.putString(TITLE, "Profile");
        args.putBoolean(IS_SINGLE_WINDOW, false);
        ProfileWebFragment fragment = new ProfileWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean openUrl(String url) {
        // Matches any url containing "edit_company_info", or one such as
        // ".../student/users/5/edit" that holds both parts. This check runs first, so a url that
        // is also an award page opens as an edit page.
        if (url.contains("edit_company_info") || (url.contains("/student/users/") && url.contains("/edit"))) {
            EditProfileFragment profileFragment = EditProfileFragment.newInstance(url);
            // The non-empty tag "Edit" makes FragmentUtils put this add on the back stack, which
            // ProfileWebActivity pops on back.
            FragmentUtils.add(getActivity().getSupportFragmentManager(), profileFragment, R.id.web_fragment_container, "Edit");
            return true;
        }
        if (UrlUtils.isAwardPage(url)) {
            CourseActivity.start(getActivity(), url);
            return true;
        }
        return false;
    }
}
