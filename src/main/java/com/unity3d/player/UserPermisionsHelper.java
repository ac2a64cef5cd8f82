/*
 * Decides how to obtain storage-write or microphone permission for the activity it wraps, and
 * hands the user-facing explanation dialogs off to Unity. Callers pass one of the two request
 * constants; each mapping method turns it into an Android permission and treats any other value as
 * unknown. RequestUserPermission chooses between the system prompt and two Unity messages. It
 * bases that choice on the platform's rationale flag plus a per-request flag kept in default
 * shared preferences. The Pozovi and GoToSettings methods let the Unity side trigger the system
 * prompt or the app settings screen directly.
 */
package com.unity3d.player;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class UserPermisionsHelper {
    /**
     * Sentinel for an unmapped request constant; it never equals a real permission name.
     */
    private final String userPermissionNotFound = "USER_PERMISSION_NOT_FOUND";
    private Activity activityInstance;
    boolean explanationDialogShown = false;

    public boolean isExplanationDialogShown() {
        return explanationDialogShown;
    }

    public void setExplanationDialogShown(boolean explanationDialogShown) {
        this.explanationDialogShown = explanationDialogShown;
    }

    public UserPermisionsHelper(Activity mainActivity) {
        this.activityInstance = mainActivity;
        sp = PreferenceManager.getDefaultSharedPreferences(activityInstance);
    }

    SharedPreferences sp;
    private String SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX = "SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX";

    /**
     * Returns false both for a denied permission and for any constant other than 2000 or 2001.
     */
    public boolean CheckIfUserPermmisionGranted(int sPermissionRequestConst) {
        String permissionToRequest = userPermissionNotFound;

        if (sPermissionRequestConst == sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST) {
            permissionToRequest = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        } else if (sPermissionRequestConst == sPERMISSIONS_MICROPHONE_REQUEST_CONST) {
            permissionToRequest = Manifest.permission.RECORD_AUDIO;
        }

        if (permissionToRequest.equals(userPermissionNotFound)) {
            return false;
        }

        return ContextCompat.checkSelfPermission(activityInstance, permissionToRequest) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Also passed as request codes to requestPermissions and startActivityForResult, so the
     * activity's result callbacks can tell the two permissions apart.
     */
    public static final int sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST = 2000;
    public static final int sPERMISSIONS_MICROPHONE_REQUEST_CONST = 2001;


    public void RequestUserPermission(int sPermissionRequestConst) {
        String permmisionToRequest = userPermissionNotFound;

        if (sPermissionRequestConst == sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST) {
            permmisionToRequest = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        } else if (sPermissionRequestConst == sPERMISSIONS_MICROPHONE_REQUEST_CONST) {
            permmisionToRequest = Manifest.permission.RECORD_AUDIO;
        }

        if (permmisionToRequest.equals(userPermissionNotFound)) {
            return;
        }

        // The platform asks for a rationale after an earlier denial. That fact is saved under the
        // prefix plus the constant, such as the key ending in "2001" for the microphone, before
        // Unity is told to show its first dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activityInstance, permmisionToRequest)) {
            sp.edit().putBoolean(SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX + Integer.toString(sPermissionRequestConst), true).apply();

            ShowBackupDialogIfUserRefused(permmisionToRequest, sPermissionRequestConst);

        } else if (sp.getBoolean(SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX + Integer.toString(sPermissionRequestConst), false) == false) {
            ShowSystemDialogForPermission(permmisionToRequest, sPermissionRequestConst);

        } else {
            ShowBackupDialogIfNotShownAgainChoosen(sPermissionRequestConst);
        }
    }

    /**
     * The outcome arrives in the activity's onRequestPermissionsResult, with the constant as
     * request code.
     */
    private void ShowSystemDialogForPermission(String permmisionToRequest, int sPermissionRequestConst) {
        ActivityCompat.requestPermissions(activityInstance, new String[]{permmisionToRequest}, sPermissionRequestConst);
    }

    /**
     * Sends PrikaziPrviDijalog to the Unity object "Comunication" with a label naming the
     * permission; an unknown constant sends nothing.
     */
    private void ShowBackupDialogIfUserRefused(String permissionToRequest, int sPermissionRequestConst) {
        if (sPermissionRequestConst == sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST) {
            UnityPlayer.UnitySendMessage("Comunication", "PrikaziPrviDijalog", "writeExternal");

        } else if (sPermissionRequestConst == sPERMISSIONS_MICROPHONE_REQUEST_CONST) {
            UnityPlayer.UnitySendMessage("Comunication", "PrikaziPrviDijalog", "microphone");
        }
    }

    /**
     * Skips the rationale and preference checks and shows the system prompt directly.
     */
    public void PozoviPermisijuExternalStorage(String path) {
        Log.i("Unity", "dev: " + " PozoviPermisijuExternalStorage");
        ShowSystemDialogForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST);
    }

    public void PozoviPermisijuMicrophone(String path) {
        Log.i("Unity", "dev: " + " PozoviPermisijuMicrophone");
        ShowSystemDialogForPermission(Manifest.permission.RECORD_AUDIO, sPERMISSIONS_MICROPHONE_REQUEST_CONST);
    }

    /**
     * Mirrors the first-dialog path, but sends PrikaziDrugiDijalog for the refused-before state.
     */
    private void ShowBackupDialogIfNotShownAgainChoosen(int sPermissionRequestConst) {
        if (sPermissionRequestConst == sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST) {
            UnityPlayer.UnitySendMessage("Comunication", "PrikaziDrugiDijalog", "writeExternal");

        } else if (sPermissionRequestConst == sPERMISSIONS_MICROPHONE_REQUEST_CONST) {
            UnityPlayer.UnitySendMessage("Comunication", "PrikaziDrugiDijalog", "microphone");
        }
    }

    /**
     * Opens this app's details screen in system settings; the request code tells onActivityResult
     * which permission the visit was for.
     */
    public void GoToSettingsExternalStorage(String path) {
        Log.i("Unity", "dev: " + " GoToSettingsExternalStorage");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activityInstance.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        activityInstance.startActivityForResult(intent, sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST);
    }

    public void GoToSettingsMicrophone(String path) {
        Log.i("Unity", "dev: " + " GoToSettingsMicrophone");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activityInstance.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        activityInstance.startActivityForResult(intent, sPERMISSIONS_MICROPHONE_REQUEST_CONST);
    }
}
