/*
 * Hosts a single course page. The course URL arrives as an Intent extra, is read back by
 * getCourseUrl, and is handed to a PopFragment placed in the fragment container once creation
 * finishes. A back stack listener reloads whichever PopFragment ends up on top. The window is put
 * back into full screen on every focus change, and destroying the activity posts a
 * RefreshCatalogEvent on the shared bus.
 */
package com.teldelor.exceed.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.teldelor.exceed.R;
import com.teldelor.exceed.event.RefreshCatalogEvent;
import com.teldelor.exceed.utils.FragmentUtils;
import com.teldelor.exceed.utils.UiUtils;

public class CourseActivity extends WebActivity {

  /**
   * Extra key under which newIntent stores the course URL and getCourseUrl reads it back.
   */
  public static final String KEY_COURSE_URL = "KEY_COURSE_URL";
  public static final String KEY_OFFLINE_COURSE_ID = "KEY_OFFLINE_COURSE_ID";

  /**
   * Starts the activity and returns the same Intent it launched with.
   */
  public static Intent start(Activity activity, String courseUrl) {
    Intent intent = CourseActivity.newIntent(activity, courseUrl);
    activity.startActivity(intent);
    return intent;
  }

  public static Intent newIntent(Activity activity, String courseUrl) {
    Intent intent = new Intent(activity, CourseActivity.class);
    intent.putExtra(KEY_COURSE_URL, courseUrl);
    return intent;
  }

  /**
   * Refreshes the catalog when the course screen is closed.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    refreshCatalog();
  }

  private void refreshCatalog(){
    getBus().post(new RefreshCatalogEvent());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Replaces the layout set by WebActivity.onCreate, so course_activity must provide the
    // fragment_container used below.
    setContentView(R.layout.course_activity);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Called whether hasFocus is true or false, so full screen mode is reapplied each time focus
    // changes in either direction.
    UiUtils.setFullScreenMode(true, this);
  }

  public String getCourseUrl () {
    return getIntent().getStringExtra(KEY_COURSE_URL);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Runs after onCreate has set the layout, so the container exists before the course fragment
    // is placed.
    showCourseFragment();

    //Reload the top PopFragment whenever the back stack changes.
    getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
      @Override
      public void onBackStackChanged() {
        // Only a PopFragment on top is reloaded; an empty container or another fragment type is
        // ignored.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if(fragment != null && fragment instanceof PopFragment){
          ((PopFragment) fragment).reload();
        }
      }
    });
  }

  public void showCourseFragment () {
    // Uses replace rather than add, so any fragment already in the container is swapped out for
    // the course page.
    PopFragment popFragment = PopFragment.Companion.newInstance(getCourseUrl());
    FragmentUtils.replace(getSupportFragmentManager(), popFragment, R.id.fragment_container);
  }
}
