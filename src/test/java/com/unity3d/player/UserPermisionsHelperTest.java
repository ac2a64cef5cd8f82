package com.unity3d.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class UserPermisionsHelperTest extends GameHost {

    @Test
    public void permissionsAreCheckedAndRequestedFromTheSystem() {
        UserPermisionsHelper helper = activity.userPermisionsHelper;
        // Permissions start denied; granting one to the application makes only that check true
        assertFalse(helper.CheckIfUserPermmisionGranted(UserPermisionsHelper.sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(helper.CheckIfUserPermmisionGranted(UserPermisionsHelper.sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST));
        assertFalse(helper.CheckIfUserPermmisionGranted(UserPermisionsHelper.sPERMISSIONS_MICROPHONE_REQUEST_CONST));

        // The request code is the constant itself, and the microphone asks for RECORD_AUDIO alone
        helper.RequestUserPermission(UserPermisionsHelper.sPERMISSIONS_MICROPHONE_REQUEST_CONST);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(UserPermisionsHelper.sPERMISSIONS_MICROPHONE_REQUEST_CONST, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);

        helper.PozoviPermisijuExternalStorage("");
        assertEquals(UserPermisionsHelper.sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The settings page opens for a result under the same request code, for this app's package
        helper.GoToSettingsMicrophone("");
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.calvanix.virtualpet", settings.intent.getDataString());
        assertEquals(UserPermisionsHelper.sPERMISSIONS_MICROPHONE_REQUEST_CONST, settings.requestCode);
    }

    @Test
    public void refusedPermissionShowsTheGamesExplanationDialogs() {
        UserPermisionsHelper helper = activity.userPermisionsHelper;
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        // With a rationale due, the game shows its first dialog and the system is not asked
        helper.RequestUserPermission(UserPermisionsHelper.sPERMISSIONS_MICROPHONE_REQUEST_CONST);
        assertEquals("Comunication.PrikaziPrviDijalog(microphone)", String.join(",", toGame()));
        assertNull(shadowOf(activity).getLastRequestedPermission());

        clearLogs();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        // A first request with no rationale asks the system, but after a rationale has been shown,
        // no rationale means the second dialog and no system request
        helper.RequestUserPermission(UserPermisionsHelper.sPERMISSIONS_MICROPHONE_REQUEST_CONST);
        assertEquals("refused before, no rationale", "Comunication.PrikaziDrugiDijalog(microphone)", String.join(",", toGame()));
        assertNull(shadowOf(activity).getLastRequestedPermission());

        clearLogs();
        // An unknown code asks nothing and tells the game nothing
        helper.RequestUserPermission(1234);
        assertTrue(toGame().isEmpty());
        assertNull("an unknown request asks nothing", shadowOf(activity).getLastRequestedPermission());
    }
}
