/*
 * Fills the injected aiDrawDao field of MyDrawingListActivity. injectMembers asks the provider for
 * a value on each call and hands it to the static injectAiDrawDao, which writes the field
 * directly. That direct write is why aiDrawDao must stay non-private and in the same package.
 */
package cn.dranevel.ai.ui.draw.my;

import cn.dranevel.ai.repository.db.AHAiDrawDao;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyDrawingListActivity_MembersInjector implements MembersInjector<MyDrawingListActivity> {
  private final Provider<AHAiDrawDao> aiDrawDaoProvider;

  // The provider is kept rather than the dao, so the lookup happens at injection time.
  public MyDrawingListActivity_MembersInjector(Provider<AHAiDrawDao> aiDrawDaoProvider) {
    this.aiDrawDaoProvider = aiDrawDaoProvider;
  }

  public static MembersInjector<MyDrawingListActivity> create(
      Provider<AHAiDrawDao> aiDrawDaoProvider) {
    return new MyDrawingListActivity_MembersInjector(aiDrawDaoProvider);
  }

  @Override
  public void injectMembers(MyDrawingListActivity instance) {
    injectAiDrawDao(instance, aiDrawDaoProvider.get());
  }

  @InjectedFieldSignature("cn.dranevel.ai.ui.draw.my.MyDrawingListActivity.aiDrawDao")
  public static void injectAiDrawDao(MyDrawingListActivity instance, AHAiDrawDao aiDrawDao) {
    instance.aiDrawDao = aiDrawDao;
  }
}
