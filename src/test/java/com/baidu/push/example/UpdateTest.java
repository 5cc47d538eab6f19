/*
 * Tests of the update flow against a local UpdateService. Before each test a 3000-byte APK is
 * written to a temp folder. The service is then built with port 0, offering version 1019, forced,
 * with the notes 修复问题, and BeanFactory's service URL property points at its port. After each test
 * the service stops and the property is cleared. The tests cover the version check, the
 * NewUpdateDialog download and buttons, and the settings screen that stores the update mode.
 */
package com.baidu.push.example;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.push.example.common.Config;
import com.baidu.push.example.common.Constant;
import com.baidu.push.example.service.MobileService;
import com.baidu.push.example.ui.MainActivity;
import com.tisson.android.bdp.BeanFactory;
import com.zenvania.android.R;
import com.zenvania.app.update.valueobj.UpdateVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import updateservice.UpdateService;

public class UpdateTest extends AppTestCase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final byte[] apkBytes = new byte[3000];
    private UpdateService service;

    @Before
    public void startUpdateService() throws Exception {
        for (int i = 0; i < apkBytes.length; i++) {
            // Fills the file with varied bytes, so a truncated or reordered download would fail
            // the byte comparison.
            apkBytes[i] = (byte) (i * 31);
        }
        File apk = folder.newFile("app.apk");
        Files.write(apk.toPath(), apkBytes);
        service = new UpdateService(0, "1019", true, "修复问题", apk);
        System.setProperty(BeanFactory.SERVICE_URL_PROPERTY,
                "http://localhost:" + service.getPort() + "/");
    }

    @After
    public void stopUpdateService() {
        service.stop();
        System.clearProperty(BeanFactory.SERVICE_URL_PROPERTY);
    }

    /** The dialog as MainClinetAcivity's update check opens it. */
    private static NewUpdateDialog openDialog(UpdateVO update) {
        // The four extras carry the UpdateVO fields the dialog reads: url, detail, version and
        // size.
        Intent intent = new Intent().putExtra("url", update.getUrl())
                .putExtra("detail", update.getDetail()).putExtra("version", update.getVersion())
                .putExtra("size", update.getSize());
        return Robolectric.buildActivity(NewUpdateDialog.class, intent).setup().get();
    }

    @Test
    public void checkUpdateAsksTheServiceForANewerVersion() {
        // 1018 is below the served 1019, so an update is needed; size is the APK's byte count as
        // text.
        UpdateVO update = MobileService.getInstance().checkUpdate("1018");
        assertTrue(update.isNeedUpdate());
        assertTrue(update.isForceUpdate());
        assertEquals("1019", update.getVersion());
        assertEquals("修复问题", update.getDetail());
        assertEquals("3000", update.getSize());

        // The same version needs no update. With the service stopped, the check returns null
        // instead of throwing.
        assertFalse(MobileService.getInstance().checkUpdate("1019").isNeedUpdate());
        service.stop();
        assertNull(MobileService.getInstance().checkUpdate("1018"));
    }

    @Test
    public void downloadSavesApkShowsProgressAndOpensInstaller() throws Exception {
        NewUpdateDialog dialog = openDialog(MobileService.getInstance().checkUpdate("1018"));
        // 3000 bytes shows as 2.93KB, which is 3000 / 1024 rounded to two places.
        assertEquals("发现新版本 ,大小:2.93KB",
                ((TextView) dialog.findViewById(R.id.new_update_tip)).getText());
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.new_update_info)).getText());

        // Download shows the progress bar and the cancel button, then starts the installer and
        // finishes once the file is saved.
        dialog.findViewById(R.id.new_btn_update_down).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.new_update_progress).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.new_btn_update_cancel).getVisibility());
        Intent install = null;
        // Polls up to 100 times every 50 ms, 5 s in all, idling the looper so the download's
        // main-thread callbacks run.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(dialog.getMainLooper()).idle();
            install = shadowOf(dialog).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file name is fixed under Constant.UPDATE_SAVED_PATH and does not depend on the
        // version.
        File saved = new File(Constant.UPDATE_SAVED_PATH + "3G-10000.apk");
        assertEquals(saved.getPath(), install.getData().getPath());
        assertArrayEquals(apkBytes, Files.readAllBytes(saved.toPath()));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void laterAndCancelCloseTheDialog() {
        UpdateVO update = MobileService.getInstance().checkUpdate("1018");
        NewUpdateDialog later = openDialog(update);
        later.findViewById(R.id.new_btn_update_after).performClick();
        assertTrue(later.isFinishing());

        NewUpdateDialog cancelled = openDialog(update);
        cancelled.findViewById(R.id.new_btn_update_down).performClick();
        // Cancel is only shown once a download runs, so download is pressed first.
        cancelled.findViewById(R.id.new_btn_update_cancel).performClick();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void settingsScreenFromHeadBarStoresUpdateMode() {
        MainActivity main = MainActivityTest.start(new Intent());
        // The setting button in the head bar opens PushDemoActivity, as the next started activity
        // shows.
        main.findViewById(R.id.head_ctrl_panel_setting).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PushDemoActivity.class.getName(), settings.getComponent().getClassName());

        PushDemoActivity screen = Robolectric.buildActivity(PushDemoActivity.class, settings)
                .setup().get();
        // With nothing stored, the auto button starts checked.
        assertTrue(((RadioButton) screen.findViewById(R.id.btn_init)).isChecked());
        screen.findViewById(R.id.btn_initAK).performClick();
        assertEquals("manual", Config.getUpdateSetting(screen));

        // A new screen reads the stored choice back, so manual is checked now.
        screen = Robolectric.buildActivity(PushDemoActivity.class, settings).setup().get();
        assertTrue(((RadioButton) screen.findViewById(R.id.btn_initAK)).isChecked());
        screen.findViewById(R.id.btn_init).performClick();
        assertEquals("auto", Config.getUpdateSetting(screen));
    }

    @Test
    public void updateSettingWorksWherePlatformRejectsWorldReadableFiles() {
        Context app = RuntimeEnvironment.getApplication();
        // Targets N, where world-readable preference modes throw; Config must still read and write
        // the setting there.
        app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
        assertEquals("", Config.getUpdateSetting(app));
        Config.setUpdateSetting(app, "manual");
        assertEquals("manual", Config.getUpdateSetting(app));
    }
}
