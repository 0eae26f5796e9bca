/*
 * Implements ActivityComponent by handing out objects that an ApplicationComponent already
 * provides. It keeps no providers or cached objects of its own. The Builder needs an
 * ApplicationComponent before build. Each inject overload routes to a private method that calls
 * static MembersInjector setters, using values fetched from that component at call time.
 * Activities get the event bus, data manager and prefs helper, fragments get only the data
 * manager, and three overloads set nothing.
 */
package com.teldelor.exceed.injection.component;

import com.teldelor.exceed.injection.module.ActivityModule;
import com.teldelor.exceed.navigation.NavigationManager;
import com.teldelor.exceed.ui.base.BaseActivity;
import com.teldelor.exceed.ui.base.BaseActivity_MembersInjector;
import com.teldelor.exceed.ui.base.BaseFragment;
import com.teldelor.exceed.ui.base.InjectableActivity;
import com.teldelor.exceed.ui.main.ExceedWebFragment;
import com.teldelor.exceed.ui.main.ExceedWebFragment_MembersInjector;
import com.teldelor.exceed.ui.main.catalog.CatalogFilterDialogFragment;
import com.teldelor.exceed.ui.main.catalog.CatalogFilterDialogFragment_MembersInjector;
import com.teldelor.exceed.ui.main.history.HistoryFilterDialogFragment;
import com.teldelor.exceed.ui.main.history.HistoryFilterDialogFragment_MembersInjector;
import com.teldelor.exceed.ui.main.launch.LauncherActivityOld;
import com.teldelor.exceed.ui.main.launch.SetupAccountActivity;
import com.teldelor.exceed.ui.main.more.MoreActivity;
import com.teldelor.exceed.ui.main.more.MoreMenuFragment;
import com.teldelor.exceed.ui.main.more.MoreMenuFragment_MembersInjector;
import com.teldelor.exceed.ui.main.more.OrgSwitcherFragment;
import com.teldelor.exceed.ui.main.more.OrgSwitcherFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent {
  private DaggerActivityComponent() {
  }

  /**
   * Returns a new Builder on every call, so separate builds share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument throws at once rather than at build time.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ActivityComponent build() {
      // Throws IllegalStateException if applicationComponent was never set, since every injection
      // reads from it.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new ActivityComponentImpl(applicationComponent);
    }
  }

  /**
   * Holds only the ApplicationComponent and asks it again on each injection. Whether two
   * activities share a DataManager therefore depends on how that component caches it.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityComponentImpl activityComponentImpl = this;

    private final ApplicationComponent applicationComponent;

    /**
     * Only stores the dependency; nothing is fetched until an inject call.
     */
    private ActivityComponentImpl(ApplicationComponent applicationComponent) {

      this.applicationComponent = applicationComponent;

    }

    /**
     * Each public overload only delegates. The private helpers return the instance, but these
     * overloads discard that value.
     */
    @Override
    public void inject(HistoryFilterDialogFragment fragment) {
      injectHistoryFilterDialogFragment(fragment);
    }

    @Override
    public void inject(CatalogFilterDialogFragment fragment) {
      injectCatalogFilterDialogFragment(fragment);
    }

    /**
     * Sets nothing, so a NavigationManager passed here is left unchanged.
     */
    @Override
    public void inject(NavigationManager service) {
    }

    @Override
    public void inject(BaseActivity activity) {
      injectBaseActivity(activity);
    }

    /**
     * Like the NavigationManager and InjectableActivity overloads, this body is empty, so this
     * component sets no BaseFragment field.
     */
    @Override
    public void inject(BaseFragment fragment) {
    }

    /**
     * LauncherActivityOld, MoreActivity and SetupAccountActivity each get the three BaseActivity
     * fields through BaseActivity_MembersInjector. These are the fields declared on the base
     * class.
     */
    @Override
    public void inject(LauncherActivityOld activity) {
      injectLauncherActivityOld(activity);
    }

    @Override
    public void inject(MoreActivity activity) {
      injectMoreActivity(activity);
    }

    @Override
    public void inject(MoreMenuFragment fragment) {
      injectMoreMenuFragment(fragment);
    }

    @Override
    public void inject(OrgSwitcherFragment fragment) {
      injectOrgSwitcherFragment(fragment);
    }

    @Override
    public void inject(InjectableActivity injectableActivity) {
    }

    @Override
    public void inject(ExceedWebFragment exceedWebFragment) {
      injectExceedWebFragment(exceedWebFragment);
    }

    @Override
    public void inject(SetupAccountActivity setupAccountActivity) {
      injectSetupAccountActivity(setupAccountActivity);
    }

    private HistoryFilterDialogFragment injectHistoryFilterDialogFragment(HistoryFilterDialogFragment instance) {
      // checkNotNullFromComponent throws NullPointerException if the application component returns
      // null. A missing DataManager therefore fails here rather than later inside the fragment.
      HistoryFilterDialogFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
      return instance;
    }

    private CatalogFilterDialogFragment injectCatalogFilterDialogFragment(CatalogFilterDialogFragment instance) {
      CatalogFilterDialogFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
      return instance;
    }

    private BaseActivity injectBaseActivity(BaseActivity instance) {
      // Fields are set in this order: bus, data manager, prefs. Each value is fetched from the
      // application component at this moment, with one call per field.
      BaseActivity_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventBus()));
      BaseActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
      BaseActivity_MembersInjector.injectPrefs(instance, Preconditions.checkNotNullFromComponent(applicationComponent.prefsHelper()));
      return instance;
    }

    private LauncherActivityOld injectLauncherActivityOld(LauncherActivityOld instance) {
      BaseActivity_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventBus()));
      BaseActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
      BaseActivity_MembersInjector.injectPrefs(instance, Preconditions.checkNotNullFromComponent(applicationComponent.prefsHelper()));
      return instance;
    }

    private MoreActivity injectMoreActivity(MoreActivity instance) {
      BaseActivity_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventBus()));
      BaseActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
      BaseActivity_MembersInjector.injectPrefs(instance, Preconditions.checkNotNullFromComponent(applicationComponent.prefsHelper()));
      return instance;
    }

    private MoreMenuFragment injectMoreMenuFragment(MoreMenuFragment instance) {
      MoreMenuFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
      return instance;
    }

    private OrgSwitcherFragment injectOrgSwitcherFragment(OrgSwitcherFragment instance) {
      OrgSwitcherFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
      return instance;
    }

    private ExceedWebFragment injectExceedWebFragment(ExceedWebFragment instance) {
      // Sets the single data manager field, like the other fragments; no bus or prefs are set.
      ExceedWebFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
      return instance;
    }

    private SetupAccountActivity injectSetupAccountActivity(SetupAccountActivity instance) {
      BaseActivity_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.eventBus()));
      BaseActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
      BaseActivity_MembersInjector.injectPrefs(instance, Preconditions.checkNotNullFromComponent(applicationComponent.prefsHelper()));
      return instance;
    }
  }
}
