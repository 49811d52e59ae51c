/*
 * Stores and reads small app settings and counters as static key-value accessors over an Android
 * SharedPreferences file, opened privately by name on each call, so this class keeps no instance
 * or cached state. Getters return a fixed fallback (an empty string, false or 0) when a key was
 * never written, and setters write with apply(). The unread-message count is kept in step with the
 * launcher icon badge through ShortcutBadger. One setting is read from the app's default
 * preferences instead of the named file.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import me.leolin.shortcutbadger.ShortcutBadger;

import ir.hamrazravan.baronseiscaleexam.R;

public class PreferenceStore {

    /**
     * Every accessor except getShowHelpExamSetting passes this file name to getSharedPreferences,
     * so changing it makes all previously stored values unreachable.
     */
    private static String preferencesFileName = "BaronsEIPREF";
    private static String hasNewMessageKey = "HAS_NEWMESSAGE";
    private static String regIdKey = "regId";
    private static String flagChangeTokenKey = "flagChangeToken";
    private static String appVersionKey = "AppVersion";
    private static String activationCodeKey = "activationCode";
    private static String showHelpKey = "flag_showhelp";
    private static String pendingActivateAppKey = "flag_PendingActivateApp";
    private static String userUpdateRegistrationKey = "flag_UserUpdate_Registeration";

    /**
     * Yields an empty string when the key was never written, so callers cannot tell an unset code
     * from one stored as an empty string.
     */
    public static String getActivationCode(Context context) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        String activationCode = "";
        if (sp.contains(activationCodeKey)) {
            activationCode = sp.getString(activationCodeKey, "");
        }
        return activationCode;
    }

    public static String getAppVersion(Context context) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        String appVersion = "";
        if (sp.contains(appVersionKey)) {
            appVersion = sp.getString(appVersionKey, "");
        }
        return appVersion;
    }

    /**
     * Returns a boxed Boolean that is false when the key is absent, never null.
     */
    public static Boolean getFlagChangeToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        Boolean flagChangeToken = false;
        if (sp.contains(flagChangeTokenKey)) {
            flagChangeToken = sp.getBoolean(flagChangeTokenKey, false);
        }
        return flagChangeToken;
    }

    /**
     * Reads the same key that setHasNewMessage writes, and is false until that setter has stored
     * true.
     */
    public static Boolean getHasNewMessage(Context context) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        Boolean hasNewMessage = false;
        if (sp.contains(hasNewMessageKey)) {
            hasNewMessage = sp.getBoolean(hasNewMessageKey, false);
        }
        return hasNewMessage;
    }

    /**
     * The key is the literal LSEH rather than a field, and setLseh repeats it, so both literals
     * must change together; the result is 0 when the key is absent.
     */
    public static int getLseh(Context context) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        int lseh = 0;
        if (sp.contains("LSEH")) {
            lseh = sp.getInt("LSEH", 0);
        }
        return lseh;
    }

    /**
     * As with getLseh, the literal key here must match the one in setRsa; the result is an empty
     * string when the key is absent.
     */
    public static String getRsa(Context context) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        String rsa = "";
        if (sp.contains("RSA")) {
            rsa = sp.getString("RSA", "");
        }
        return rsa;
    }

    public static String getRegId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        String regId = "";
        if (sp.contains(regIdKey)) {
            regId = sp.getString(regIdKey, "");
        }
        return regId;
    }

    /**
     * Private helper for incrementUnreadMessageBadge; its literal key is shared with
     * setUnreadMessageBadge, and the count is 0 when it was never stored.
     */
    private static int getUnreadMessageBadge(Context context) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        int unreadMessageBadge = 0;
        if (sp.contains("UNREADMESSAGEBADGE")) {
            unreadMessageBadge = sp.getInt("UNREADMESSAGEBADGE", 0);
        }
        return unreadMessageBadge;
    }

    /**
     * Adds one to the stored count and shows the new total on the launcher badge: a stored 3
     * becomes 4 and the badge shows 4, while an absent key counts as 0 and yields 1.
     */
    public static void incrementUnreadMessageBadge(Context context) {

        try {
            SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor_ = sp.edit();

            // The count comes from a separate lookup before the edit is applied, so the new value
            // is based on what the in-memory preferences hold at this moment.
            int unreadMessageBadge = getUnreadMessageBadge(context);

            editor_.putInt("UNREADMESSAGEBADGE", unreadMessageBadge + 1);
            editor_.apply();

            ShortcutBadger.applyCount(context, unreadMessageBadge + 1);


        } catch (Exception e) {
            // Any failure, including one from ShortcutBadger after the new count was stored, is only
            // printed, so callers never see an exception.
            e.printStackTrace();
        }
    }

    public static Boolean getShowHelp(Context context) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        Boolean showHelp = false;
        if (sp.contains(showHelpKey)) {
            showHelp = sp.getBoolean(showHelpKey, false);
        }
        return showHelp;
    }

    /**
     * Unlike every other getter here, this reads the app's default preferences file under a key
     * taken from a string resource, and it returns true when the setting was never saved.
     */
    public static Boolean getShowHelpExamSetting(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        return sp.getBoolean(context.getString(R.string.Switch_ShowHelpExam), true);
    }

    /**
     * Each setter opens the named file and writes with apply(), which updates the in-memory values
     * at once so a following getter sees the new value; the disk write happens in the background
     * with no result reported.
     */
    public static void setActivationCode(Context context, String activationCode) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor_ = sp.edit();

        editor_.putString(activationCodeKey, activationCode);
        editor_.apply();
    }

    public static void setAppVersion(Context context, String appVersion) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor_ = sp.edit();

        editor_.putString(appVersionKey, appVersion);
        editor_.apply();
    }

    public static void setFlagChangeToken(Context context, Boolean flag) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor_ = sp.edit();

        editor_.putBoolean(flagChangeTokenKey, flag);
        editor_.apply();
    }

    /**
     * The boolean parameter named hasAlert is stored under the pending-activation key.
     */
    public static void setPendingActivateApp(Context context, boolean hasAlert) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor_ = sp.edit();

        editor_.putBoolean(pendingActivateAppKey, hasAlert);
        editor_.apply();
    }

    public static void setShowHelp(Context context, boolean showHelp) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor_ = sp.edit();

        editor_.putBoolean(showHelpKey, showHelp);
        editor_.apply();
    }

    public static void setUserUpdateRegistration(Context context, boolean userUpdateRegistration) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_ = sp.edit();
        editor_.putBoolean(userUpdateRegistrationKey, userUpdateRegistration);
        editor_.apply();
    }

    public static void setHasNewMessage(Context context, boolean hasNewMessage) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor_ = sp.edit();

        editor_.putBoolean(hasNewMessageKey, hasNewMessage);
        editor_.apply();
    }

    /**
     * Writes the same literal key that getLseh reads.
     */
    public static void setLseh(Context context, int lseh) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor_ = sp.edit();

        editor_.putInt("LSEH", lseh);
        editor_.apply();
    }

    /**
     * Writes the same literal key that getRsa reads.
     */
    public static void setRsa(Context context, String rsa) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor_ = sp.edit();

        editor_.putString("RSA", rsa);
        editor_.apply();
    }

    public static void setRegId(Context context, String regId) {
        SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor_ = sp.edit();

        editor_.putString(regIdKey, regId);
        editor_.apply();
    }

    /**
     * Replaces the count instead of adding to it: a stored 4 followed by
     * setUnreadMessageBadge(context, 0) stores 0, and the next incrementUnreadMessageBadge then
     * stores and shows 1.
     */
    public static void setUnreadMessageBadge(Context context, int badgeValue) {

        try {
            SharedPreferences sp = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor_ = sp.edit();

            editor_.putInt("UNREADMESSAGEBADGE", badgeValue);
            editor_.apply();

            // The value is stored before the badge is updated, so if ShortcutBadger throws, the
            // stored count already equals badgeValue.
            ShortcutBadger.applyCount(context, badgeValue);


        } catch (Exception e) {
            // As in incrementUnreadMessageBadge, a failure is only printed and never reaches the
            // caller.
            e.printStackTrace();
        }
    }
}
