/*
 * Base for screens that stack web pages as fragments in one container. The top ExceedWebFragment
 * gets the first chance to consume a back press.
 */
package com.teldelor.exceed.ui.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.teldelor.exceed.R;
import com.teldelor.exceed.ui.base.BaseActivity;
import com.teldelor.exceed.utils.FragmentUtils;

public abstract class WebActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.web_activity);
  }

  public void addNewFragment(String url) {
    PopFragment popFragment = PopFragment.Companion.newInstance(url);
    // The tag is the URL's hashCode as text, so a hash of 12345 gives the tag "12345" and equal
    // URLs share a tag.
    addNewFragment(popFragment, "" + url.hashCode());
  }

  public void addNewFragment(Fragment fragment, String tag) {
    FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fragment_container, tag);
  }

  @Override
  public void onBackPressed() {
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    // If the top ExceedWebFragment returns true, it has handled back itself. Otherwise, and for
    // any other fragment or an empty container, the default back handling runs.
    if(fragment instanceof ExceedWebFragment) {
      if (((ExceedWebFragment) fragment).onBackPressed()) return;
    }
    super.onBackPressed();
  }

}
