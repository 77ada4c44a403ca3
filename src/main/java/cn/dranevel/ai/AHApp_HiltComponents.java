/*
 * Declares the Dagger component tree: one singleton root with nested subcomponents for retained
 * activity state, view models, activities, fragments, views and services. Each builder module
 * names one child subcomponent and binds that child's Builder to the matching Hilt builder
 * interface, so the parent can create the child through the Hilt type. The nesting sets the
 * scopes: SingletonC holds ActivityRetainedC and ServiceC, ActivityRetainedC holds ActivityC and
 * ViewModelC, ActivityC holds FragmentC and ViewC, and FragmentC holds ViewWithFragmentC. Activity
 * injectors sit on ActivityC, while view model key and binding modules are split between
 * ActivityRetainedC and ViewModelC.
 */
package cn.dranevel.ai;

import cn.dranevel.ai.ui.ATMainActivity_GeneratedInjector;
import cn.dranevel.ai.ui.base.AHWebViewActivity_GeneratedInjector;
import cn.dranevel.ai.ui.base.ATDownloadActivity_GeneratedInjector;
import cn.dranevel.ai.ui.base.ATMediaPreviewActivity_GeneratedInjector;
import cn.dranevel.ai.ui.draw.detail.ATDrawDetailActivity_GeneratedInjector;
import cn.dranevel.ai.ui.draw.my.MyDrawingListActivity_GeneratedInjector;
import cn.dranevel.ai.ui.home.volc.ATCartoonActivity_GeneratedInjector;
import cn.dranevel.ai.ui.home.volc.ATCovertPhotoActivity_GeneratedInjector;
import cn.dranevel.ai.ui.home.volc.ATEmoticonEditActivity_GeneratedInjector;
import cn.dranevel.ai.ui.home.volc.ATEnhancePhotoActivity_GeneratedInjector;
import cn.dranevel.ai.ui.home.volc.ATFaceFusionMovieActivity_GeneratedInjector;
import cn.dranevel.ai.ui.home.volc.ATFaceSwapActivity_GeneratedInjector;
import cn.dranevel.ai.ui.home.volc.ATGoodsSegmentActivity_GeneratedInjector;
import cn.dranevel.ai.ui.home.volc.ATImgToVideo3DActivity_GeneratedInjector;
import cn.dranevel.ai.ui.home.volc.modeprview.ATImgToVideoModePreviewActivity_GeneratedInjector;
import cn.dranevel.ai.ui.home.volc.template.ATTemplateListActivity_GeneratedInjector;
import cn.dranevel.ai.ui.me.about.ATAboutActivity_GeneratedInjector;
import cn.dranevel.ai.ui.me.login.ATLoginActivity_GeneratedInjector;
import cn.dranevel.ai.ui.me.login.ATLoginPwdActivity_GeneratedInjector;
import cn.dranevel.ai.ui.me.pay.ATPointModesActivity_GeneratedInjector;
import cn.dranevel.ai.ui.me.setting.ATSettingActivity_GeneratedInjector;
import cn.dranevel.ai.viewmodel.VMCommon_HiltModules;
import cn.dranevel.ai.viewmodel.VMPay_HiltModules;
import cn.dranevel.ai.viewmodel.VMUser_HiltModules;
import cn.dranevel.ai.viewmodel.VMVolc_HiltModules;
import cn.dranevel.ai.viewmodel.VMYj_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class AHApp_HiltComponents {
  /**
   * A private constructor keeps this a holder of nested declarations only, so it is never
   * instantiated.
   */
  private AHApp_HiltComponents() {
  }

  /**
   * FragmentC installs this module, so a view tied to a fragment gets a ViewWithFragmentC built
   * from that fragment's component.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * This lets FragmentC's ViewWithFragmentComponentBuilderEntryPoint return the builder as the
     * Hilt interface rather than the concrete nested type.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ActivityC installs this module, so each fragment component is a child of its host activity's
   * component and can reach activity bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * ActivityC also installs this module, giving plain views a ViewC under the activity component.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, so view model components hang off the retained
   * component and not off a single activity instance.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, so each ActivityC is created from the retained
   * component that outlives that activity's configuration changes.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * SingletonC installs this module, which makes every ActivityRetainedC a child of the
   * application-wide root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * SingletonC installs this module too, so services get their own ServiceC under the root.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          AppModule.class,
          ApplicationContextModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements AHApp_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Receives the KeyModule of each listed view model (VMCommon, VMPay, VMUser, VMVolc, VMYj),
   * which record which view model classes the Hilt factory may build. The lifecycle module and
   * entry points let ActivityComponentManager build ActivityC and let the retained lifecycle be
   * reached.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          VMCommon_HiltModules.KeyModule.class,
          VMPay_HiltModules.KeyModule.class,
          VMUser_HiltModules.KeyModule.class,
          VMVolc_HiltModules.KeyModule.class,
          VMYj_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // The parent reaches this builder through the Hilt ActivityRetainedComponentBuilder binding
    // declared in ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Receives the BindsModule of each view model that also has a KeyModule on ActivityRetainedC.
   * HiltViewModelFactory reads these bindings through ViewModelFactoriesEntryPoint, so a view
   * model must appear in both places before the factory can create it.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          VMCommon_HiltModules.BindsModule.class,
          VMPay_HiltModules.BindsModule.class,
          VMUser_HiltModules.BindsModule.class,
          VMVolc_HiltModules.BindsModule.class,
          VMYj_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One injector interface per listed activity routes that activity's member injection through
   * this component. An activity absent from this list has no injection method here.
   * DefaultViewModelFactories.ActivityEntryPoint supplies the view model factory, and the two
   * builder entry points let fragments and views build their child components.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ATMainActivity_GeneratedInjector,
      AHWebViewActivity_GeneratedInjector,
      ATDownloadActivity_GeneratedInjector,
      ATMediaPreviewActivity_GeneratedInjector,
      ATDrawDetailActivity_GeneratedInjector,
      MyDrawingListActivity_GeneratedInjector,
      ATCartoonActivity_GeneratedInjector,
      ATCovertPhotoActivity_GeneratedInjector,
      ATEmoticonEditActivity_GeneratedInjector,
      ATEnhancePhotoActivity_GeneratedInjector,
      ATFaceFusionMovieActivity_GeneratedInjector,
      ATFaceSwapActivity_GeneratedInjector,
      ATGoodsSegmentActivity_GeneratedInjector,
      ATImgToVideo3DActivity_GeneratedInjector,
      ATImgToVideoModePreviewActivity_GeneratedInjector,
      ATTemplateListActivity_GeneratedInjector,
      ATAboutActivity_GeneratedInjector,
      ATLoginActivity_GeneratedInjector,
      ATLoginPwdActivity_GeneratedInjector,
      ATPointModesActivity_GeneratedInjector,
      ATSettingActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Reached through the ActivityComponentBuilder binding in ActivityCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * No fragment injectors are listed, so this component only supplies view model factories to
   * fragments and builds ViewWithFragmentC children.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Declares no modules and no injectors, so views see only the bindings they inherit from
   * ActivityC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Declares no modules and no injectors, so views see only the bindings they inherit from
   * FragmentC.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Declares no modules and no service injectors, so services see only the root's bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
