/*
 * Tests the splash IkkLaunchView, which is built and set up as a field in every test, so its
 * delayed launch counts from the created time. The splash shows an image, starts MainGameActivity
 * after three seconds and finishes, and it launches nothing if it is destroyed first. The
 * permission tests enter the check by replaying a result from the settings screen, then feed
 * permission answers to see the splash ask again, or offer the app's settings page once a denial
 * has no rationale left.
 */
package com.ky.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.Manifest.permission.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.*;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class LaunchTest extends GameTest {

    private static final String[] PERMS = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION};
    /**
     * Read before the splash is built; the first test relies on the launch delay starting at this
     * same uptime.
     */
    private final long created = SystemClock.uptimeMillis();
    private final ActivityController<IkkLaunchView> launch = Robolectric.buildActivity(IkkLaunchView.class).setup();
    private final IkkLaunchView splash = launch.get();

    @Test
    public void splashShowsThreeSecondsThenOpensTheGame() {
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof ImageView);
        // Advances the clock to 1 ms before three seconds after created, subtracting time already
        // spent: if 5 ms have passed, it idles 2994 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // This last millisecond reaches three seconds, and the game starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertGameStarted();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashCancelsTheGame() {
        // Destroying the splash before the delay ends must leave no started activity, even after
        // three full seconds.
        launch.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void permissionCheckWithAllGrantedOpensTheGame() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        // Replaying the settings result starts the permission check; with all four permissions
        // granted it goes straight to the game.
        settingsReturned();
        assertGameStarted();
    }

    @Test
    public void plainDenialsAskAgainThenDontAskAgainOffersTheSettings() {
        settingsReturned();
        // The first request asks for all four PERMS, in order, with request code 809077700.
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        assertEquals(809077700, first.requestCode);
        assertArrayEquals(PERMS, first.requestedPermissions);
        for (String perm : PERMS) {
            // != compares references, which works here because the same array elements are passed;
            // rationale is true for the first three permissions and false for the last.
            shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(perm, perm != PERMS[3]);
        }
        // Three denials that still have a rationale make the splash ask again, without showing a
        // dialog.
        splash.onRequestPermissionsResult(809077700, PERMS, new int[]{-1, -1, -1, 0});
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Index 3 is now denied with no rationale, so instead of asking again the splash shows a
        // dialog that offers the settings, with a 离开 button.
        splash.onRequestPermissionsResult(809077700, PERMS, new int[]{0, 0, -1, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("离开", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The looper is idled so that anything the click posted runs before the started activity
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(809077799, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The settings intent targets this app's own package through its package: URI.
        assertEquals("package:com.melmetor.elvatix", settings.intent.getDataString());
        assertFalse(splash.isFinishing());
    }

    private void settingsReturned() {
        // Called through reflection with result code 0 and no data, just as a return from the
        // settings screen would arrive.
        ReflectionHelpers.callInstanceMethod(splash, "onActivityResult", ClassParameter.from(int.class, 809077799),
                ClassParameter.from(int.class, 0), ClassParameter.from(Intent.class, null));
    }

    private void assertGameStarted() {
        assertEquals(MainGameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
