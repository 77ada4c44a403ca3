/*
 * Runs the app's main screen under Robolectric with native graphics and checks a first launch and
 * a database upgrade. The first test runs ATMainActivity to visible, then checks its set fields,
 * the showing consent dialog and the pager's pages, and hands the screen to dumpScreen. dumpScreen
 * prints the texts that collect gathers from the activity's view tree and the latest dialog's view
 * tree, and draws the activity's decor view into a PNG.
 */
package cn.dranevel.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import cn.dranevel.ai.AHApp;
import cn.dranevel.ai.AppTestBase;
import cn.dranevel.ai.R;
import cn.dranevel.ai.repository.db.DaoMaster;
import cn.dranevel.ai.ui.draw.ATDrawingFragment;
import cn.dranevel.ai.ui.home.ATToolFragment;
import cn.dranevel.ai.ui.me.ATUserFragment;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app starts: the component is built, the main screen injected, consent asked, three tabs. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void firstLaunchShowsConsentAndThreeTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AHApp);
        // setup() drives create, start, postCreate, resume and visible, so everything the screen
        // does on first display has run before the asserts.
        ActivityController<ATMainActivity> controller = Robolectric.buildActivity(ATMainActivity.class).setup();
        ATMainActivity activity = controller.get();

        // The test never assigns these four fields, so they are non-null only if the screen's own
        // setup filled them.
        assertNotNull(activity.accountPref);
        assertNotNull(activity.otherPref);
        assertNotNull(activity.aiDrawDao);
        assertNotNull(activity.vmCommon);

        // No consent is stored in a fresh app, so the latest dialog is the consent one, recognised
        // by its agreement link view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tvAgreement));

        // Page order is fixed: 0 tools, 1 drawing, 2 me; page 0 is current, so its fragment is the
        // resumed one.
        ATMainAdapter adapter = (ATMainAdapter) activity.vb.vpPager.getAdapter();
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof ATToolFragment);
        assertTrue(adapter.getItem(1) instanceof ATDrawingFragment);
        assertTrue(adapter.getItem(2) instanceof ATUserFragment);
        assertEquals("我的", adapter.getPageTitle(2));
        assertTrue(adapter.getItem(0).isResumed());
        dumpScreen(activity);
    }

    @Test
    public void aSchemaUpgradeKeepsTheStoredRows() {
        // Builds the database the app opens itself, at the current schema, then lowers its version
        // by one so the app's open runs the upgrade path on it.
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("PDZNV1.db", Context.MODE_PRIVATE, null);
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        old.execSQL("INSERT INTO AHAI_DRAW (USER_ID, TIME, STATUS) VALUES (7, 1, 0)");
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        ATMainActivity activity = Robolectric.buildActivity(ATMainActivity.class).setup().get();
        // A count of 1 means the row inserted before the upgrade is still there.
        assertEquals(1, activity.aiDrawDao.count());
    }

    /**
     * Prints the texts the main screen shows and saves it as target/main-screen.png (native
     * graphics), for the README's start command.
     */
    static void dumpScreen(ATMainActivity activity) {
        StringBuilder out = new StringBuilder("Main screen:");
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog has its own window, so its views are not under the activity's decor view and
        // are walked separately.
        if (dialog != null && dialog.isShowing()) {
            out.append("\nDialog:");
            collect(dialog.getWindow().getDecorView(), out);
        }
        System.out.println(out);
        android.view.View root = activity.getWindow().getDecorView();
        // Needs the decor view laid out: createBitmap rejects a zero width or height.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory; if target is missing the stream cannot
        // open and the IOException fails the test as a RuntimeException.
        try (java.io.FileOutputStream f = new java.io.FileOutputStream("target/main-screen.png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, f);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Depth-first walk that skips any view that is not VISIBLE together with its subtree and
     * appends each non-empty text as " [text]", so a tab labelled 我的 adds " [我的]".
     */
    private static void collect(android.view.View view, StringBuilder out) {
        if (view.getVisibility() != android.view.View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
