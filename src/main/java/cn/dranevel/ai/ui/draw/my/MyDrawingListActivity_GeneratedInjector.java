/*
 * Hilt entry point in the activity component through which MyDrawingListActivity receives its
 * @Inject field aiDrawDao.
 */
package cn.dranevel.ai.ui.draw.my;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyDrawingListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MyDrawingListActivity_GeneratedInjector {
  void injectMyDrawingListActivity(MyDrawingListActivity myDrawingListActivity);
}
