// STAND-IN for the OneTrust SDK (not served on Maven Central): only the members the app calls.
// Consent is kept per group id in SharedPreferences; the preference centre is a plain dialog with one
// checkbox per consent group the app has asked about, and Accept all / Reject all / Confirm my choices.
package com.onetrust.otpublishers.headless.Public;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.appcompat.app.AppCompatActivity;
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class OTPublishersHeadlessSDK {
    private static final String PREFS = "onetrust_standin";
    private static final String KEY_STARTED = "started";
    private static final String KEY_GROUPS = "groups";
    /** Strictly necessary cookies: always active, as in the real SDK. */
    private static final String ALWAYS_ACTIVE_GROUP = "C0001";

    private final SharedPreferences prefs;
    private final List<OTEventListener> listeners = new ArrayList<>();

    public OTPublishersHeadlessSDK(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Stands in for downloading the domain's consent configuration: succeeds when storage location,
     * domain id and language are given, otherwise fails (code 1). The callback runs before this returns.
     */
    public void startSDK(String storageLocation, String domainIdentifier, String languageCode, OTSdkParams params,
                         OTCallback callback) {
        // The storage location only has to be non-blank and is never used, whereas the real SDK
        // takes it as the CDN host it downloads the domain's data from.
        if (isBlank(storageLocation) || isBlank(domainIdentifier) || isBlank(languageCode)) {
            if (callback != null) callback.onFailure(new OTResponse("OneTrust", 1, "storage location, domain id and language are required", ""));
            return;
        }
        // The params argument is never read, so a theme set through OTUXParams does not change the
        // dialog, unlike the real SDK, which applies its UX parameters to its own views.
        prefs.edit().putBoolean(KEY_STARTED, true).putString("domain", domainIdentifier).apply();
        if (callback != null) callback.onSuccess(new OTResponse("OneTrust", 200, "Data fetched for domain " + domainIdentifier, ""));
    }

    /** 1 = consent given, 0 = not given, -1 = unknown (SDK never started). */
    public int getConsentStatusForGroupId(String groupId) {
        if (!prefs.getBoolean(KEY_STARTED, false)) return -1;
        rememberGroup(groupId);
        if (ALWAYS_ACTIVE_GROUP.equals(groupId)) return 1;
        return prefs.getInt("consent_" + groupId, 0);
    }

    public void addEventListener(OTEventListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /** The preference centre: a dialog listing the known consent groups with checkboxes. */
    public void showPreferenceCenterUI(AppCompatActivity activity) {
        final String[] groups = new TreeSet<>(prefs.getStringSet(KEY_GROUPS, new TreeSet<>())).toArray(new String[0]);
        final boolean[] checked = new boolean[groups.length];
        for (int i = 0; i < groups.length; i++) checked[i] = getConsentStatusForGroupId(groups[i]) == 1;
        for (OTEventListener l : new ArrayList<>(listeners)) l.onShowPreferenceCenter();
        new AlertDialog.Builder(activity)
                .setTitle("Privacy preference centre")
                .setMultiChoiceItems(groups, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("Accept all", (dialog, which) -> {
                    save(groups, all(groups.length, true));
                    for (OTEventListener l : new ArrayList<>(listeners)) l.onPreferenceCenterAcceptAll();
                    dismissed("preferenceCenterAcceptAll");
                })
                .setNegativeButton("Reject all", (dialog, which) -> {
                    save(groups, all(groups.length, false));
                    for (OTEventListener l : new ArrayList<>(listeners)) l.onPreferenceCenterRejectAll();
                    dismissed("preferenceCenterRejectAll");
                })
                .setNeutralButton("Confirm my choices", (dialog, which) -> {
                    save(groups, checked);
                    for (OTEventListener l : new ArrayList<>(listeners)) l.onPreferenceCenterConfirmChoices();
                    dismissed("preferenceCenterConfirmChoices");
                })
                .setOnCancelListener(dialog -> dismissed("preferenceCenterClose"))
                .show();
    }

    private void save(String[] groups, boolean[] consent) {
        SharedPreferences.Editor e = prefs.edit();
        List<int[]> changed = new ArrayList<>();
        for (int i = 0; i < groups.length; i++) {
            if (ALWAYS_ACTIVE_GROUP.equals(groups[i])) continue;
            int value = consent[i] ? 1 : 0;
            if (prefs.getInt("consent_" + groups[i], 0) != value) changed.add(new int[]{i, value});
            e.putInt("consent_" + groups[i], value);
        }
        e.apply();
        for (int[] c : changed) {
            for (OTEventListener l : new ArrayList<>(listeners)) l.onPreferenceCenterPurposeConsentChanged(groups[c[0]], c[1]);
        }
    }

    private void dismissed(String interaction) {
        for (OTEventListener l : new ArrayList<>(listeners)) l.onHidePreferenceCenter();
        for (OTEventListener l : new ArrayList<>(listeners)) l.allSDKViewsDismissed(interaction);
    }

    private void rememberGroup(String groupId) {
        TreeSet<String> groups = new TreeSet<>(prefs.getStringSet(KEY_GROUPS, new TreeSet<>()));
        if (groups.add(groupId)) prefs.edit().putStringSet(KEY_GROUPS, groups).apply();
    }

    private static boolean[] all(int n, boolean value) {
        boolean[] b = new boolean[n];
        java.util.Arrays.fill(b, value);
        return b;
    }

    private static boolean isBlank(String s) { return s == null || s.trim().isEmpty(); }
}
