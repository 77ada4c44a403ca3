/*
 * Builds and holds the app-wide Dagger Hilt object graph, along with nested components for
 * activity-retained scope, ViewModels, activities, fragments, views and services. The root keeps
 * eight app-wide objects. Each one is created on first request under double-checked locking and
 * then reused by every child component through the enclosing instance. Activity components pass
 * these shared objects to activities through their members injectors. The ViewModel component
 * builds a new ViewModel on each provider call and injects the shared preferences and an HttpApi
 * into it. An ApplicationContextModule must be set on the Builder before build(), because the
 * storage helper, the DAO chain and the ViewModel factory all reach the Application through it.
 */
package cn.dranevel.ai;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.dranevel.ai.helper.ExternalStorageHelper;
import cn.dranevel.ai.repository.HttpApi;
import cn.dranevel.ai.repository.OkHttpHandler;
import cn.dranevel.ai.repository.OkHttpHandler_Factory;
import cn.dranevel.ai.repository.OkHttpHandler_MembersInjector;
import cn.dranevel.ai.repository.db.AHAiDrawDao;
import cn.dranevel.ai.repository.db.DaoMaster;
import cn.dranevel.ai.repository.db.DaoSession;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.repository.pref.OtherPref;
import cn.dranevel.ai.ui.ATMainActivity;
import cn.dranevel.ai.ui.ATMainActivity_MembersInjector;
import cn.dranevel.ai.ui.base.AHWebViewActivity;
import cn.dranevel.ai.ui.base.ATDownloadActivity;
import cn.dranevel.ai.ui.base.ATDownloadActivity_MembersInjector;
import cn.dranevel.ai.ui.base.ATMediaPreviewActivity;
import cn.dranevel.ai.ui.draw.detail.ATDrawDetailActivity;
import cn.dranevel.ai.ui.draw.my.MyDrawingListActivity;
import cn.dranevel.ai.ui.draw.my.MyDrawingListActivity_MembersInjector;
import cn.dranevel.ai.ui.home.volc.ATCartoonActivity;
import cn.dranevel.ai.ui.home.volc.ATCartoonActivity_MembersInjector;
import cn.dranevel.ai.ui.home.volc.ATCovertPhotoActivity;
import cn.dranevel.ai.ui.home.volc.ATCovertPhotoActivity_MembersInjector;
import cn.dranevel.ai.ui.home.volc.ATEmoticonEditActivity;
import cn.dranevel.ai.ui.home.volc.ATEmoticonEditActivity_MembersInjector;
import cn.dranevel.ai.ui.home.volc.ATEnhancePhotoActivity;
import cn.dranevel.ai.ui.home.volc.ATEnhancePhotoActivity_MembersInjector;
import cn.dranevel.ai.ui.home.volc.ATFaceFusionMovieActivity;
import cn.dranevel.ai.ui.home.volc.ATFaceFusionMovieActivity_MembersInjector;
import cn.dranevel.ai.ui.home.volc.ATFaceSwapActivity;
import cn.dranevel.ai.ui.home.volc.ATFaceSwapActivity_MembersInjector;
import cn.dranevel.ai.ui.home.volc.ATGoodsSegmentActivity;
import cn.dranevel.ai.ui.home.volc.ATGoodsSegmentActivity_MembersInjector;
import cn.dranevel.ai.ui.home.volc.ATImgToVideo3DActivity;
import cn.dranevel.ai.ui.home.volc.ATImgToVideo3DActivity_MembersInjector;
import cn.dranevel.ai.ui.home.volc.modeprview.ATImgToVideoModePreviewActivity;
import cn.dranevel.ai.ui.home.volc.template.ATTemplateListActivity;
import cn.dranevel.ai.ui.me.about.ATAboutActivity;
import cn.dranevel.ai.ui.me.login.ATLoginActivity;
import cn.dranevel.ai.ui.me.login.ATLoginActivity_MembersInjector;
import cn.dranevel.ai.ui.me.login.ATLoginPwdActivity;
import cn.dranevel.ai.ui.me.login.ATLoginPwdActivity_MembersInjector;
import cn.dranevel.ai.ui.me.pay.ATPointModesActivity;
import cn.dranevel.ai.ui.me.pay.ATPointModesActivity_MembersInjector;
import cn.dranevel.ai.ui.me.setting.ATSettingActivity;
import cn.dranevel.ai.ui.me.setting.ATSettingActivity_MembersInjector;
import cn.dranevel.ai.viewmodel.VMCommon;
import cn.dranevel.ai.viewmodel.VMCommon_Factory;
import cn.dranevel.ai.viewmodel.VMCommon_HiltModules_KeyModule_ProvideFactory;
import cn.dranevel.ai.viewmodel.VMCommon_MembersInjector;
import cn.dranevel.ai.viewmodel.VMPay;
import cn.dranevel.ai.viewmodel.VMPay_Factory;
import cn.dranevel.ai.viewmodel.VMPay_HiltModules_KeyModule_ProvideFactory;
import cn.dranevel.ai.viewmodel.VMPay_MembersInjector;
import cn.dranevel.ai.viewmodel.VMUser;
import cn.dranevel.ai.viewmodel.VMUser_Factory;
import cn.dranevel.ai.viewmodel.VMUser_HiltModules_KeyModule_ProvideFactory;
import cn.dranevel.ai.viewmodel.VMUser_MembersInjector;
import cn.dranevel.ai.viewmodel.VMVolc;
import cn.dranevel.ai.viewmodel.VMVolc_Factory;
import cn.dranevel.ai.viewmodel.VMVolc_HiltModules_KeyModule_ProvideFactory;
import cn.dranevel.ai.viewmodel.VMVolc_MembersInjector;
import cn.dranevel.ai.viewmodel.VMYj;
import cn.dranevel.ai.viewmodel.VMYj_Factory;
import cn.dranevel.ai.viewmodel.VMYj_HiltModules_KeyModule_ProvideFactory;
import cn.dranevel.ai.viewmodel.VMYj_MembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Root component. The child components are inner classes, so they reach these memoized fields
 * through DaggerAHApp_HiltComponents_SingletonC.this, which is how every activity and ViewModel
 * ends up holding the same preference, storage, DAO and HTTP objects.
 */
public final class DaggerAHApp_HiltComponents_SingletonC extends AHApp_HiltComponents.SingletonC {
    /**
     * Supplies the Application and Context used by ExternalStorageHelper, the DaoMaster factory
     * and the ViewModel factory. It is set once by the Builder and cannot be null once build() has
     * returned.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Each holder below starts as its own MemoizedSentinel and is replaced by the real object on
     * first access. Volatile makes that replacement visible to threads that read without locking.
     * Because every field has a separate sentinel, building one object never blocks the building
     * of another.
     */
    private volatile Object otherPref = new MemoizedSentinel();

    private volatile Object accountPref = new MemoizedSentinel();

    private volatile Object externalStorageHelper = new MemoizedSentinel();

    /**
     * The three DAO-related holders form a chain: aHAiDrawDao() needs daoSession(), which needs
     * daoMaster(). The first DAO request therefore fills all three fields.
     */
    private volatile Object daoMaster = new MemoizedSentinel();

    private volatile Object daoSession = new MemoizedSentinel();

    private volatile Object aHAiDrawDao = new MemoizedSentinel();

    /**
     * A single client shared by okHttpHandler() and by every HttpApi that httpApi() requests.
     */
    private volatile Object okHttpClient = new MemoizedSentinel();

    private volatile Object okHttpHandler = new MemoizedSentinel();

    /**
     * Reachable only through Builder.build(), which has already checked that the module is
     * present.
     */
    private DaggerAHApp_HiltComponents_SingletonC(
            ApplicationContextModule applicationContextModuleParam) {

        this.applicationContextModule = applicationContextModuleParam;
    }

    /**
     * Entry point for creating the root component; applicationContextModule(...) must be called
     * before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    private OtherPref otherPref() {
        Object local = otherPref;
        // Fast path: once the field holds an OtherPref rather than the sentinel, callers return it
        // without taking any lock.
        if (local instanceof MemoizedSentinel) {
            // Locks on the sentinel object itself. Threads racing on first access all read the
            // same sentinel, so they serialize here.
            synchronized (local) {
                // Re-read under the lock, because another thread may have finished creating the
                // object while this one waited.
                local = otherPref;
                if (local instanceof MemoizedSentinel) {
                    local = new OtherPref();
                    // reentrantCheck returns the new object, but throws IllegalStateException if
                    // creation re-entered this method and already stored a different instance.
                    otherPref = DoubleCheck.reentrantCheck(otherPref, local);
                }
            }
        }
        return (OtherPref) local;
    }

    /**
     * Same lazy pattern as otherPref(). AccountPref is injected into nearly every activity and
     * into all five ViewModels, so they all see one instance.
     */
    private AccountPref accountPref() {
        Object local = accountPref;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = accountPref;
                if (local instanceof MemoizedSentinel) {
                    local = new AccountPref();
                    accountPref = DoubleCheck.reentrantCheck(accountPref, local);
                }
            }
        }
        return (AccountPref) local;
    }

    /**
     * Lazily creates one ExternalStorageHelper, shared by the main, download, face-fusion and
     * image-to-video activities.
     */
    private ExternalStorageHelper externalStorageHelper() {
        Object local = externalStorageHelper;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = externalStorageHelper;
                if (local instanceof MemoizedSentinel) {
                    // Built from the module's application Context, so the helper is not tied to
                    // the lifetime of any single activity.
                    local = new ExternalStorageHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
                    externalStorageHelper = DoubleCheck.reentrantCheck(externalStorageHelper, local);
                }
            }
        }
        return (ExternalStorageHelper) local;
    }

    /**
     * Bottom of the DAO chain; the AppModule factory receives the Application taken from the
     * module.
     */
    private DaoMaster daoMaster() {
        Object local = daoMaster;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = daoMaster;
                if (local instanceof MemoizedSentinel) {
                    local = AppModule_ProvideDaoMasterFactory.provideDaoMaster(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
                    daoMaster = DoubleCheck.reentrantCheck(daoMaster, local);
                }
            }
        }
        return (DaoMaster) local;
    }

    /**
     * Middle of the DAO chain. It is built from the memoized DaoMaster, so every session request
     * resolves against the same master.
     */
    private DaoSession daoSession() {
        Object local = daoSession;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = daoSession;
                if (local instanceof MemoizedSentinel) {
                    // daoMaster() is called while this field's sentinel is locked, which nests
                    // locks in a fixed order (session, then master). A first call through
                    // aHAiDrawDao() takes them as DAO, then session, then master.
                    local = AppModule_ProvideDaoSessionFactory.provideDaoSession(daoMaster());
                    daoSession = DoubleCheck.reentrantCheck(daoSession, local);
                }
            }
        }
        return (DaoSession) local;
    }

    /**
     * Top of the DAO chain, injected into ATMainActivity and MyDrawingListActivity. Whichever of
     * them is injected first pays the cost of building the whole chain.
     */
    private AHAiDrawDao aHAiDrawDao() {
        Object local = aHAiDrawDao;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = aHAiDrawDao;
                if (local instanceof MemoizedSentinel) {
                    // Holding this lock while daoSession() runs means no other thread can build a
                    // second DAO from a half-built session.
                    local = AppModule_ProvideAHAiDrawDaoFactory.provideAHAiDrawDao(daoSession());
                    aHAiDrawDao = DoubleCheck.reentrantCheck(aHAiDrawDao, local);
                }
            }
        }
        return (AHAiDrawDao) local;
    }

    /**
     * Lazily created HTTP client; both okHttpHandler() and httpApi() depend on it.
     */
    private OkHttpClient okHttpClient() {
        Object local = okHttpClient;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = okHttpClient;
                if (local instanceof MemoizedSentinel) {
                    // AppModule builds the client without arguments, so its configuration lives
                    // entirely in that factory.
                    local = AppModule_ProvideOKHttpClientFactory.provideOKHttpClient();
                    okHttpClient = DoubleCheck.reentrantCheck(okHttpClient, local);
                }
            }
        }
        return (OkHttpClient) local;
    }

    /**
     * Lazily creates one OkHttpHandler, shared by ATDownloadActivity and
     * ATFaceFusionMovieActivity.
     */
    private OkHttpHandler okHttpHandler() {
        Object local = okHttpHandler;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = okHttpHandler;
                if (local instanceof MemoizedSentinel) {
                    // The handler is field-injected with the shared client before it is stored. No
                    // thread can read a handler from this field whose mHttpClient has not been
                    // set.
                    local = injectOkHttpHandler(OkHttpHandler_Factory.newInstance());
                    okHttpHandler = DoubleCheck.reentrantCheck(okHttpHandler, local);
                }
            }
        }
        return (OkHttpHandler) local;
    }

    /**
     * Not memoized: every call goes to AppModule with the shared client. Whether a new HttpApi
     * results each time depends on that factory. Each ViewModel injection calls this once.
     */
    private HttpApi httpApi() {
        return AppModule_ProvideHttpApiFactory.provideHttpApi(okHttpClient());
    }

    /**
     * AHApp has no injected members, so there is nothing to set.
     */
    @Override
    public void injectAHApp(AHApp aHApp) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Returns a new builder on each call. Each retained component it builds keeps its own
        // lifecycle object.
        return new ActivityRetainedCBuilder();
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // Returns a new builder on each call; the service components it yields carry no bindings
        // of their own.
        return new ServiceCBuilder();
    }

    /**
     * Sets mHttpClient from okHttpClient(). It is called only from okHttpHandler() under that
     * field's lock, so the first call may also take okHttpClient's lock while holding it.
     */
    private OkHttpHandler injectOkHttpHandler(OkHttpHandler instance) {
        OkHttpHandler_MembersInjector.injectMHttpClient(instance, okHttpClient());
        return instance;
    }

    /**
     * Collects the modules before the root component exists. Only ApplicationContextModule is
     * kept.
     */
    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        /**
         * Accepts an AppModule only to reject null, and stores nothing. The component reaches
         * AppModule's providers through static factory methods, so no instance is needed.
         */
        @Deprecated
        public Builder appModule(AppModule appModule) {
            Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder applicationContextModule(
                ApplicationContextModule applicationContextModule) {
            // A null module throws immediately here, not later at build().
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public AHApp_HiltComponents.SingletonC build() {
            // Throws IllegalStateException when applicationContextModule was never set; there is
            // no default.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new DaggerAHApp_HiltComponents_SingletonC(applicationContextModule);
        }
    }

    /**
     * Requires a Service before build(), but the resulting component has no use for it.
     */
    private final class ServiceCBuilder implements AHApp_HiltComponents.ServiceC.Builder {
        private Service service;

        @Override
        public ServiceCBuilder service(Service serviceParam) {
            this.service = Preconditions.checkNotNull(serviceParam);
            return this;
        }

        @Override
        public AHApp_HiltComponents.ServiceC build() {
            // Throws if service(...) was not called first.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(service);
        }
    }

    private final class ActivityRetainedCBuilder implements AHApp_HiltComponents.ActivityRetainedC.Builder {
        @Override
        public AHApp_HiltComponents.ActivityRetainedC build() {
            return new ActivityRetainedCImpl();
        }
    }

    /**
     * Service components receive no injections, so the service argument is not stored.
     */
    private final class ServiceCImpl extends AHApp_HiltComponents.ServiceC {
        private ServiceCImpl(Service serviceParam) {

        }
    }

    /**
     * One instance per activity-retained scope. Activity components are created from it and reach
     * the root through the enclosing classes.
     */
    private final class ActivityRetainedCImpl extends AHApp_HiltComponents.ActivityRetainedC {
        /**
         * Lazily holds the ActivityRetainedLifecycle, with the same sentinel-and-lock pattern as
         * the root fields. It is created at most once per retained component.
         */
        private volatile Object lifecycle = new MemoizedSentinel();

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder();
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast is needed because lifecycle() returns Object; the stored value always comes
            // from ActivityRetainedComponentManager_Lifecycle_Factory.
            return (ActivityRetainedLifecycle) lifecycle();
        }

        private Object lifecycle() {
            Object local = lifecycle;
            if (local instanceof MemoizedSentinel) {
                synchronized (local) {
                    local = lifecycle;
                    if (local instanceof MemoizedSentinel) {
                        local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        // If a reentrant call stored a different lifecycle object first,
                        // reentrantCheck throws instead of replacing it.
                        lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
                    }
                }
            }
            return local;
        }

        /**
         * Builds a ViewModel component for one creation request. A SavedStateHandle must be
         * supplied before build().
         */
        private final class ViewModelCBuilder implements AHApp_HiltComponents.ViewModelC.Builder {
            private SavedStateHandle savedStateHandle;

            @Override
            public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
                this.savedStateHandle = Preconditions.checkNotNull(handle);
                return this;
            }

            @Override
            public AHApp_HiltComponents.ViewModelC build() {
                // Throws IllegalStateException when savedStateHandle(...) was skipped.
                Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
                return new ViewModelCImpl(savedStateHandle);
            }
        }

        /**
         * Holds one provider per ViewModel type. The SavedStateHandle is not stored, because none
         * of the five ViewModels receives it.
         */
        private final class ViewModelCImpl extends AHApp_HiltComponents.ViewModelC {
            /**
             * These provider fields are filled lazily without a lock. Two threads may each create
             * one, but a SwitchingProvider holds only its id, so either one works the same.
             */
            private volatile Provider<VMCommon> vMCommonProvider;

            private volatile Provider<VMPay> vMPayProvider;

            private volatile Provider<VMUser> vMUserProvider;

            private volatile Provider<VMVolc> vMVolcProvider;

            private volatile Provider<VMYj> vMYjProvider;

            private ViewModelCImpl(SavedStateHandle savedStateHandleParam) {

            }

            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                // Keys are fully qualified class names and each value is a SwitchingProvider. For
                // example, the key cn.dranevel.ai.viewmodel.VMPay maps to SwitchingProvider(1),
                // whose get() calls vMPay() and returns a newly built VMPay.
                return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(5).put("cn.dranevel.ai.viewmodel.VMCommon", ((Provider) (vMCommonProvider()))).put("cn.dranevel.ai.viewmodel.VMPay", ((Provider) (vMPayProvider()))).put("cn.dranevel.ai.viewmodel.VMUser", ((Provider) (vMUserProvider()))).put("cn.dranevel.ai.viewmodel.VMVolc", ((Provider) (vMVolcProvider()))).put("cn.dranevel.ai.viewmodel.VMYj", ((Provider) (vMYjProvider()))).build();
            }

            /**
             * Each call creates a new VMCommon through its no-argument factory, then fills its
             * fields. Nothing here caches the result.
             */
            private VMCommon vMCommon() {
                return injectVMCommon(VMCommon_Factory.newInstance());
            }

            private VMPay vMPay() {
                return injectVMPay(VMPay_Factory.newInstance());
            }

            private VMUser vMUser() {
                return injectVMUser(VMUser_Factory.newInstance());
            }

            private VMVolc vMVolc() {
                return injectVMVolc(VMVolc_Factory.newInstance());
            }

            private VMYj vMYj() {
                return injectVMYj(VMYj_Factory.newInstance());
            }

            /**
             * Ids 0 to 4 must match the cases in SwitchingProvider.get(). A mismatch would return
             * the wrong ViewModel type behind the unchecked cast.
             */
            private Provider<VMCommon> vMCommonProvider() {
                Provider<VMCommon> provider = vMCommonProvider;
                if (provider == null) {
                    provider = new SwitchingProvider<>(0);
                    vMCommonProvider = provider;
                }
                return (Provider<VMCommon>) provider;
            }

            private Provider<VMPay> vMPayProvider() {
                Provider<VMPay> provider = vMPayProvider;
                if (provider == null) {
                    provider = new SwitchingProvider<>(1);
                    vMPayProvider = provider;
                }
                return (Provider<VMPay>) provider;
            }

            private Provider<VMUser> vMUserProvider() {
                Provider<VMUser> provider = vMUserProvider;
                if (provider == null) {
                    provider = new SwitchingProvider<>(2);
                    vMUserProvider = provider;
                }
                return (Provider<VMUser>) provider;
            }

            private Provider<VMVolc> vMVolcProvider() {
                Provider<VMVolc> provider = vMVolcProvider;
                if (provider == null) {
                    provider = new SwitchingProvider<>(3);
                    vMVolcProvider = provider;
                }
                return (Provider<VMVolc>) provider;
            }

            private Provider<VMYj> vMYjProvider() {
                Provider<VMYj> provider = vMYjProvider;
                if (provider == null) {
                    provider = new SwitchingProvider<>(4);
                    vMYjProvider = provider;
                }
                return (Provider<VMYj>) provider;
            }

            /**
             * Each injection makes its own httpApi() call but receives the single shared
             * AccountPref.
             */
            private VMCommon injectVMCommon(VMCommon instance) {
                VMCommon_MembersInjector.injectHttpApi(instance, DaggerAHApp_HiltComponents_SingletonC.this.httpApi());
                VMCommon_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                return instance;
            }

            /**
             * Same two injections as VMCommon: an HttpApi from httpApi() and the shared
             * AccountPref.
             */
            private VMPay injectVMPay(VMPay instance) {
                VMPay_MembersInjector.injectHttpApi(instance, DaggerAHApp_HiltComponents_SingletonC.this.httpApi());
                VMPay_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                return instance;
            }

            /**
             * Same two injections as VMCommon: an HttpApi from httpApi() and the shared
             * AccountPref.
             */
            private VMUser injectVMUser(VMUser instance) {
                VMUser_MembersInjector.injectHttpApi(instance, DaggerAHApp_HiltComponents_SingletonC.this.httpApi());
                VMUser_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                return instance;
            }

            /**
             * Same two injections as VMCommon: an HttpApi from httpApi() and the shared
             * AccountPref.
             */
            private VMVolc injectVMVolc(VMVolc instance) {
                VMVolc_MembersInjector.injectHttpApi(instance, DaggerAHApp_HiltComponents_SingletonC.this.httpApi());
                VMVolc_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                return instance;
            }

            /**
             * VMYj is the only ViewModel here that also receives OtherPref; its first injection
             * creates OtherPref if no activity has done so yet.
             */
            private VMYj injectVMYj(VMYj instance) {
                VMYj_MembersInjector.injectHttpApi(instance, DaggerAHApp_HiltComponents_SingletonC.this.httpApi());
                VMYj_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                VMYj_MembersInjector.injectOtherPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.otherPref());
                return instance;
            }

            /**
             * A single class serves all five ViewModel bindings by dispatching on id, rather than
             * using one Provider class per type.
             */
            private final class SwitchingProvider<T> implements Provider<T> {
                private final int id;

                SwitchingProvider(int id) {
                    this.id = id;
                }

                @Override
                @SuppressWarnings("unchecked")
                public T get() {
                    // Every get() goes back to the matching builder method in ViewModelCImpl, so
                    // each call yields a newly created ViewModel.
                    switch (id) {
                        case 0: // cn.dranevel.ai.viewmodel.VMCommon
                        return (T) ViewModelCImpl.this.vMCommon();

                        case 1: // cn.dranevel.ai.viewmodel.VMPay
                        return (T) ViewModelCImpl.this.vMPay();

                        case 2: // cn.dranevel.ai.viewmodel.VMUser
                        return (T) ViewModelCImpl.this.vMUser();

                        case 3: // cn.dranevel.ai.viewmodel.VMVolc
                        return (T) ViewModelCImpl.this.vMVolc();

                        case 4: // cn.dranevel.ai.viewmodel.VMYj
                        return (T) ViewModelCImpl.this.vMYj();

                        // Any id outside 0 to 4 ends here. Only the five provider methods above
                        // create SwitchingProviders, each with a fixed id.
                        default: throw new AssertionError(id);
                    }
                }
            }
        }

        /**
         * Requires the Activity before build(); a missing activity makes build() throw.
         */
        private final class ActivityCBuilder implements AHApp_HiltComponents.ActivityC.Builder {
            private Activity activity;

            @Override
            public ActivityCBuilder activity(Activity activityParam) {
                this.activity = Preconditions.checkNotNull(activityParam);
                return this;
            }

            @Override
            public AHApp_HiltComponents.ActivityC build() {
                Preconditions.checkBuilderRequirement(activity, Activity.class);
                return new ActivityCImpl(activity);
            }
        }

        /**
         * Activity component. The activity passed in is not stored, because every injection reads
         * its objects from the root component.
         */
        private final class ActivityCImpl extends AHApp_HiltComponents.ActivityC {
            private ActivityCImpl(Activity activityParam) {

            }

            /**
             * ATAboutActivity has no injected fields, so nothing happens here.
             */
            @Override
            public void injectATAboutActivity(ATAboutActivity aTAboutActivity) {
            }

            /**
             * Each non-empty public inject method delegates to a private helper whose name ends in
             * 2; that helper sets the fields through the activity's members injector.
             */
            @Override
            public void injectATCartoonActivity(ATCartoonActivity aTCartoonActivity) {
                injectATCartoonActivity2(aTCartoonActivity);
            }

            @Override
            public void injectATCovertPhotoActivity(ATCovertPhotoActivity aTCovertPhotoActivity) {
                injectATCovertPhotoActivity2(aTCovertPhotoActivity);
            }

            @Override
            public void injectATEmoticonEditActivity(ATEmoticonEditActivity aTEmoticonEditActivity) {
                injectATEmoticonEditActivity2(aTEmoticonEditActivity);
            }

            @Override
            public void injectATEnhancePhotoActivity(ATEnhancePhotoActivity aTEnhancePhotoActivity) {
                injectATEnhancePhotoActivity2(aTEnhancePhotoActivity);
            }

            @Override
            public void injectATFaceFusionMovieActivity(
                    ATFaceFusionMovieActivity aTFaceFusionMovieActivity) {
                injectATFaceFusionMovieActivity2(aTFaceFusionMovieActivity);
            }

            @Override
            public void injectATFaceSwapActivity(ATFaceSwapActivity aTFaceSwapActivity) {
                injectATFaceSwapActivity2(aTFaceSwapActivity);
            }

            @Override
            public void injectATGoodsSegmentActivity(
                    ATGoodsSegmentActivity aTGoodsSegmentActivity) {
                injectATGoodsSegmentActivity2(aTGoodsSegmentActivity);
            }

            @Override
            public void injectATImgToVideo3DActivity(
                    ATImgToVideo3DActivity aTImgToVideo3DActivity) {
                injectATImgToVideo3DActivity2(aTImgToVideo3DActivity);
            }

            /**
             * ATImgToVideoModePreviewActivity has no injected fields, so nothing happens here.
             */
            @Override
            public void injectATImgToVideoModePreviewActivity(
                    ATImgToVideoModePreviewActivity aTImgToVideoModePreviewActivity) {
            }

            @Override
            public void injectATLoginActivity(ATLoginActivity aTLoginActivity) {
                injectATLoginActivity2(aTLoginActivity);
            }

            @Override
            public void injectATLoginPwdActivity(ATLoginPwdActivity aTLoginPwdActivity) {
                injectATLoginPwdActivity2(aTLoginPwdActivity);
            }

            @Override
            public void injectATMainActivity(ATMainActivity aTMainActivity) {
                injectATMainActivity2(aTMainActivity);
            }

            /**
             * ATMediaPreviewActivity has no injected fields, so nothing happens here.
             */
            @Override
            public void injectATMediaPreviewActivity(ATMediaPreviewActivity aTMediaPreviewActivity) {
            }

            @Override
            public void injectATPointModesActivity(ATPointModesActivity aTPointModesActivity) {
                injectATPointModesActivity2(aTPointModesActivity);
            }

            @Override
            public void injectATSettingActivity(ATSettingActivity aTSettingActivity) {
                injectATSettingActivity2(aTSettingActivity);
            }

            /**
             * ATTemplateListActivity has no injected fields, so nothing happens here.
             */
            @Override
            public void injectATTemplateListActivity(ATTemplateListActivity aTTemplateListActivity) {
            }

            @Override
            public void injectATDownloadActivity(ATDownloadActivity aTDownloadActivity) {
                injectATDownloadActivity2(aTDownloadActivity);
            }

            /**
             * AHWebViewActivity has no injected fields, so nothing happens here.
             */
            @Override
            public void injectAHWebViewActivity(AHWebViewActivity aHWebViewActivity) {
            }

            @Override
            public void injectMyDrawingListActivity(MyDrawingListActivity myDrawingListActivity) {
                injectMyDrawingListActivity2(myDrawingListActivity);
            }

            /**
             * ATDrawDetailActivity has no injected fields, so nothing happens here.
             */
            @Override
            public void injectATDrawDetailActivity(ATDrawDetailActivity aTDrawDetailActivity) {
            }

            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory(
                    ) {
                // Each call builds a new key set and a new ViewModelCBuilder around the module's
                // Application; the last two arguments are always empty sets. Keys from
                // getViewModelKeys() mark which ViewModel classes this factory creates through the
                // ViewModel component.
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerAHApp_HiltComponents_SingletonC.this.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(), Collections.emptySet(), Collections.emptySet());
            }

            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                // Returns a new builder on each call; the fragment components it produces delegate
                // ViewModel creation back to this activity component.
                return new FragmentCBuilder();
            }

            @Override
            public ViewComponentBuilder viewComponentBuilder() {
                return new ViewCBuilder();
            }

            /**
             * A set of five keys, built fresh on every call. A key added here also needs an entry
             * in getHiltViewModelMap(), since that map is the only source of providers for the
             * ViewModel component.
             */
            private Set<String> getViewModelKeys() {
                return SetBuilder.<String>newSetBuilder(5).add(VMCommon_HiltModules_KeyModule_ProvideFactory.provide()).add(VMPay_HiltModules_KeyModule_ProvideFactory.provide()).add(VMUser_HiltModules_KeyModule_ProvideFactory.provide()).add(VMVolc_HiltModules_KeyModule_ProvideFactory.provide()).add(VMYj_HiltModules_KeyModule_ProvideFactory.provide()).build();
            }

            /**
             * Like most of the helpers below, this sets only the shared AccountPref; its first use
             * anywhere creates that object.
             */
            private ATCartoonActivity injectATCartoonActivity2(ATCartoonActivity instance) {
                ATCartoonActivity_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                return instance;
            }

            private ATCovertPhotoActivity injectATCovertPhotoActivity2(ATCovertPhotoActivity instance) {
                ATCovertPhotoActivity_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                return instance;
            }

            private ATEmoticonEditActivity injectATEmoticonEditActivity2(
                    ATEmoticonEditActivity instance) {
                ATEmoticonEditActivity_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                return instance;
            }

            private ATEnhancePhotoActivity injectATEnhancePhotoActivity2(
                    ATEnhancePhotoActivity instance) {
                ATEnhancePhotoActivity_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                return instance;
            }

            private ATFaceFusionMovieActivity injectATFaceFusionMovieActivity2(
                    ATFaceFusionMovieActivity instance) {
                // Needs three shared objects. The first okHttpHandler() request here also creates
                // the OkHttpClient if nothing else has done so yet.
                ATFaceFusionMovieActivity_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                ATFaceFusionMovieActivity_MembersInjector.injectStorageHelper(instance, DaggerAHApp_HiltComponents_SingletonC.this.externalStorageHelper());
                ATFaceFusionMovieActivity_MembersInjector.injectOkHttpHandler(instance, DaggerAHApp_HiltComponents_SingletonC.this.okHttpHandler());
                return instance;
            }

            private ATFaceSwapActivity injectATFaceSwapActivity2(ATFaceSwapActivity instance) {
                ATFaceSwapActivity_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                return instance;
            }

            private ATGoodsSegmentActivity injectATGoodsSegmentActivity2(
                    ATGoodsSegmentActivity instance) {
                ATGoodsSegmentActivity_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                return instance;
            }

            private ATImgToVideo3DActivity injectATImgToVideo3DActivity2(
                    ATImgToVideo3DActivity instance) {
                // This helper and the face-fusion one are the two places outside the main and
                // download activities that take ExternalStorageHelper.
                ATImgToVideo3DActivity_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                ATImgToVideo3DActivity_MembersInjector.injectStorageHelper(instance, DaggerAHApp_HiltComponents_SingletonC.this.externalStorageHelper());
                return instance;
            }

            private ATLoginActivity injectATLoginActivity2(ATLoginActivity instance) {
                ATLoginActivity_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                return instance;
            }

            private ATLoginPwdActivity injectATLoginPwdActivity2(ATLoginPwdActivity instance) {
                ATLoginPwdActivity_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                return instance;
            }

            private ATMainActivity injectATMainActivity2(ATMainActivity instance) {
                // The order of these calls sets the order in which first-time objects are created.
                // OtherPref, AccountPref and the storage helper come before the DAO chain.
                ATMainActivity_MembersInjector.injectOtherPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.otherPref());
                ATMainActivity_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                ATMainActivity_MembersInjector.injectExternalStorageHelper(instance, DaggerAHApp_HiltComponents_SingletonC.this.externalStorageHelper());
                // The first injection of ATMainActivity builds DaoMaster, DaoSession and
                // AHAiDrawDao during this call, unless MyDrawingListActivity was injected first.
                ATMainActivity_MembersInjector.injectAiDrawDao(instance, DaggerAHApp_HiltComponents_SingletonC.this.aHAiDrawDao());
                return instance;
            }

            private ATPointModesActivity injectATPointModesActivity2(ATPointModesActivity instance) {
                ATPointModesActivity_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                return instance;
            }

            private ATSettingActivity injectATSettingActivity2(ATSettingActivity instance) {
                // ATSettingActivity receives both preference objects; they are the same instances
                // that ATMainActivity and VMYj hold.
                ATSettingActivity_MembersInjector.injectAccountPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.accountPref());
                ATSettingActivity_MembersInjector.injectOtherPref(instance, DaggerAHApp_HiltComponents_SingletonC.this.otherPref());
                return instance;
            }

            private ATDownloadActivity injectATDownloadActivity2(ATDownloadActivity instance) {
                // Receives the same storage helper and OkHttpHandler as ATFaceFusionMovieActivity,
                // so downloads from both share one HTTP client.
                ATDownloadActivity_MembersInjector.injectMStorageHelper(instance, DaggerAHApp_HiltComponents_SingletonC.this.externalStorageHelper());
                ATDownloadActivity_MembersInjector.injectOkHttpHandler(instance, DaggerAHApp_HiltComponents_SingletonC.this.okHttpHandler());
                return instance;
            }

            private MyDrawingListActivity injectMyDrawingListActivity2(
                    MyDrawingListActivity instance) {
                // Shares the single AHAiDrawDao with ATMainActivity, so both activities work
                // through the same DAO and session.
                MyDrawingListActivity_MembersInjector.injectAiDrawDao(instance, DaggerAHApp_HiltComponents_SingletonC.this.aHAiDrawDao());
                return instance;
            }

            /**
             * Requires the Fragment before build(); a missing fragment makes build() throw.
             */
            private final class FragmentCBuilder implements AHApp_HiltComponents.FragmentC.Builder {
                private Fragment fragment;

                @Override
                public FragmentCBuilder fragment(Fragment fragmentParam) {
                    this.fragment = Preconditions.checkNotNull(fragmentParam);
                    return this;
                }

                @Override
                public AHApp_HiltComponents.FragmentC build() {
                    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
                    return new FragmentCImpl(fragment);
                }
            }

            /**
             * Fragment component. It stores nothing of its own and reuses the activity's ViewModel
             * factory setup.
             */
            private final class FragmentCImpl extends AHApp_HiltComponents.FragmentC {
                private FragmentCImpl(Fragment fragmentParam) {

                }

                @Override
                public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory(
                        ) {
                    // Delegating gives fragments the same five ViewModel keys and the same
                    // Application as their activity; the result is rebuilt on each call.
                    return ActivityCImpl.this.getHiltInternalFactoryFactory();
                }

                @Override
                public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
                    return new ViewWithFragmentCBuilder();
                }

                /**
                 * Requires the View before build(); the component it yields carries no bindings.
                 */
                private final class ViewWithFragmentCBuilder implements AHApp_HiltComponents.ViewWithFragmentC.Builder {
                    private View view;

                    @Override
                    public ViewWithFragmentCBuilder view(View viewParam) {
                        this.view = Preconditions.checkNotNull(viewParam);
                        return this;
                    }

                    @Override
                    public AHApp_HiltComponents.ViewWithFragmentC build() {
                        Preconditions.checkBuilderRequirement(view, View.class);
                        return new ViewWithFragmentCImpl(view);
                    }
                }

                /**
                 * View-with-fragment components receive no injections, so the view is not stored.
                 */
                private final class ViewWithFragmentCImpl extends AHApp_HiltComponents.ViewWithFragmentC {
                    private ViewWithFragmentCImpl(View viewParam) {

                    }
                }
            }

            /**
             * Requires the View before build(); a missing view makes build() throw.
             */
            private final class ViewCBuilder implements AHApp_HiltComponents.ViewC.Builder {
                private View view;

                @Override
                public ViewCBuilder view(View viewParam) {
                    this.view = Preconditions.checkNotNull(viewParam);
                    return this;
                }

                @Override
                public AHApp_HiltComponents.ViewC build() {
                    Preconditions.checkBuilderRequirement(view, View.class);
                    return new ViewCImpl(view);
                }
            }

            /**
             * View components receive no injections, so the view argument is not stored.
             */
            private final class ViewCImpl extends AHApp_HiltComponents.ViewC {
                private ViewCImpl(View viewParam) {

                }
            }
        }
    }
}
