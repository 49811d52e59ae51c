/*
 * Tests PreferenceStore under Robolectric, which gives each test a fresh application whose
 * preferences start out empty. The tests call PreferenceStore's static getters and setters with
 * the application Context. Where no getter is used for a value, they read the raw entry straight
 * from the BaronsEIPREF file, which fixes the key names PreferenceStore must write under.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ir.hamrazravan.baronseiscaleexam.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies an Android Context on the JVM, so the SharedPreferences calls work without
 * a device.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    private Context app;
    private SharedPreferences file;

    @Before
    public void openPreferences() {
        app = RuntimeEnvironment.getApplication();
        // Opens the same file name and mode as PreferenceStore; if PreferenceStore changes its
        // file name, the direct reads below find only defaults and fail.
        file = app.getSharedPreferences("BaronsEIPREF", Context.MODE_PRIVATE);
    }

    @Test
    public void preferencesReadBackWhatWasSetAndDefaultsBefore() {
        // Defaults before any write: false, an empty token and 0.
        assertFalse(PreferenceStore.getHasNewMessage(app));
        assertEquals("", PreferenceStore.getRegId(app));
        assertEquals(0, PreferenceStore.getLseh(app));

        PreferenceStore.setHasNewMessage(app, true);
        PreferenceStore.setRegId(app, "token-1");
        PreferenceStore.setFlagChangeToken(app, true);
        PreferenceStore.setAppVersion(app, "1.0");
        PreferenceStore.setShowHelp(app, true);
        PreferenceStore.setPendingActivateApp(app, true);
        PreferenceStore.setUserUpdateRegistration(app, true);
        PreferenceStore.setLseh(app, 7);
        PreferenceStore.setRsa(app, "rsa-key");

        assertTrue(PreferenceStore.getHasNewMessage(app));
        assertEquals("token-1", PreferenceStore.getRegId(app));
        assertTrue(PreferenceStore.getFlagChangeToken(app));
        assertEquals("1.0", PreferenceStore.getAppVersion(app));
        assertTrue(PreferenceStore.getShowHelp(app));
        // Read straight from the file under exact key names, so renaming either key in
        // PreferenceStore breaks these two asserts.
        assertTrue(file.getBoolean("flag_PendingActivateApp", false));
        assertTrue(file.getBoolean("flag_UserUpdate_Registeration", false));
        assertEquals(7, PreferenceStore.getLseh(app));
        assertEquals("rsa-key", PreferenceStore.getRsa(app));
    }

    @Test
    public void showHelpExamSettingIsTrueUntilTheDefaultPreferencesTurnItOff() {
        // True while nothing is stored, showing that the default is true.
        assertTrue(PreferenceStore.getShowHelpExamSetting(app));

        // Written to the default preferences rather than BaronsEIPREF, under a key taken from a
        // string resource, so this setting lives in a different file from the others; commit
        // writes it before the next read.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.Switch_ShowHelpExam), false).commit();
        assertFalse(PreferenceStore.getShowHelpExamSetting(app));
    }

    @Test
    public void theUnreadMessageBadgeCountIsSetAndIncremented() {
        PreferenceStore.setUnreadMessageBadge(app, 3);
        // -1 as the fallback makes a missing key fail the assert instead of matching a default of
        // 0.
        assertEquals(3, file.getInt("UNREADMESSAGEBADGE", -1));

        // Two increments starting from 3 give 5, showing that each call adds exactly one to the
        // stored count.
        PreferenceStore.incrementUnreadMessageBadge(app);
        PreferenceStore.incrementUnreadMessageBadge(app);
        assertEquals(5, file.getInt("UNREADMESSAGEBADGE", -1));
    }
}
