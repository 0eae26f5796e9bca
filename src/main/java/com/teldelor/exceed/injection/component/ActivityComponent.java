/*
 * Declares the per-activity injection graph: a PerActivity-scoped component that depends on
 * ApplicationComponent, lists ActivityModule and has one inject method per target type. Java picks
 * the overload by static type. A subclass passed as its base type therefore gets only the fields
 * the base overload sets.
 */
package com.teldelor.exceed.injection.component;

import com.teldelor.exceed.injection.PerActivity;
import com.teldelor.exceed.injection.module.ActivityModule;
import com.teldelor.exceed.navigation.NavigationManager;
import com.teldelor.exceed.ui.base.BaseActivity;
import com.teldelor.exceed.ui.base.BaseFragment;
import com.teldelor.exceed.ui.base.InjectableActivity;
import com.teldelor.exceed.ui.main.ExceedWebFragment;
import com.teldelor.exceed.ui.main.catalog.CatalogFilterDialogFragment;
import com.teldelor.exceed.ui.main.history.HistoryFilterDialogFragment;
import com.teldelor.exceed.ui.main.launch.LauncherActivityOld;
import com.teldelor.exceed.ui.main.launch.SetupAccountActivity;
import com.teldelor.exceed.ui.main.more.MoreActivity;
import com.teldelor.exceed.ui.main.more.MoreMenuFragment;
import com.teldelor.exceed.ui.main.more.OrgSwitcherFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(BaseActivity activity);
    void inject(BaseFragment fragment);
    void inject(NavigationManager service);
    void inject(InjectableActivity injectableActivity);
    void inject(ExceedWebFragment exceedWebFragment);
    void inject(CatalogFilterDialogFragment dialogFragment);
    void inject(HistoryFilterDialogFragment dialogFragment);
    void inject(LauncherActivityOld launcherActivityOld);
    void inject(SetupAccountActivity setupAccountActivity);

    /**
     * The three "more" screens have their own overloads. In DaggerActivityComponent, MoreActivity
     * receives the same bus, data manager and prefs fields as BaseActivity.
     */
    void inject(MoreActivity moreActivity);
    void inject(MoreMenuFragment moreMenuFragment);
    void inject(OrgSwitcherFragment orgSwitcherFragment);
}
