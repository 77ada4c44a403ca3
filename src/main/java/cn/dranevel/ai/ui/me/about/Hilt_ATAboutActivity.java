package cn.dranevel.ai.ui.me.about;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import cn.dranevel.ai.databinding.AtAboutActivityBinding;
import cn.dranevel.ai.ui.base.AHBaseBindActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for ATAboutActivity. Fields are injected when the context becomes
 * available, before the binding is inflated and the subclass's onCreate body runs.
 */
public abstract class Hilt_ATAboutActivity extends AHBaseBindActivity<AtAboutActivityBinding>
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_ATAboutActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // ComponentActivity.onCreate dispatches this before anything else in the onCreate chain.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Safe: ATAboutActivity is the only subclass.
      ((ATAboutActivity_GeneratedInjector) this.generatedComponent())
          .injectATAboutActivity(UnsafeCasts.<ATAboutActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models come from the activity component's factory; others fall back to a
    // SavedStateViewModelFactory inside it.
    return DefaultViewModelFactories.getActivityFactory(this);
  }
}
