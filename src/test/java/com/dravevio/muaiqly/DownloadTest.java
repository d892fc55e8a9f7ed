/*
 * Drives the two download paths end to end. The first requests files from the surah list, and
 * those files must land where the downloaded list and the player look. The second runs the
 * downloaded list, which reads, plays and deletes files that Host created. Both tests build the
 * list screens from the intents the player screen starts, so the real button wiring is exercised.
 */
package com.dravevio.muaiqly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own player screen and
     * service.
     */
    private final Host host = new Host();

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadRequestsTheFileWhereItIsReadAndNotifiesOnCompletion() throws Exception {
        host.screen.findViewById(R.id.btn_list).performClick();
        UsersActivity list = Robolectric.buildActivity(UsersActivity.class, shadowOf(host.screen).getNextStartedActivity()).setup().get();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) host.app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Without the permission a tap only asks for it; here the request is cancelled.
        Host.row(list, 4).findViewById(R.id.btn_playlist_downoad).performClick();
        assertEquals(0, downloads.getRequestCount());
        // Empty arrays are what a cancelled permission dialog returns; the test then grants the
        // permission directly.
        list.onRequestPermissionsResult(1, new String[0], new int[0]);
        shadowOf(host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Host.row(list, 4).findViewById(R.id.btn_playlist_downoad).performClick();
        // Row 113 is the last surah, so this request names 114.
        Host.row(list, 113).findViewById(R.id.btn_playlist_downoad).performClick();
        assertEquals(2, downloads.getRequestCount());
        // The download manager numbers its requests from 0.
        String[] names = {"005", "114"};
        for (int id = 0; id < 2; id++) {
            DownloadManager.Request request = downloads.getRequest(id);
            assertEquals(Host.URL + names[id] + ".mp3", shadowOf(request).getUri().toString());
            File where = new File(shadowOf(request).getDestination().getPath());
            // Host.download writes the file where the downloaded list and the player read it.
            assertEquals(Host.download(names[id]).getCanonicalPath(), where.getCanonicalPath());
        }
        assertEquals("جاري تحميل الملف على الجهاز", ShadowToast.getTextOfLatestToast());

        // The loop above called Host.download, which created 005.mp3. So this tap finds the file,
        // adds no request and shows a different toast.
        Host.row(list, 4).findViewById(R.id.btn_playlist_downoad).performClick();
        assertEquals(2, downloads.getRequestCount());
        assertEquals("لقد قمت بتحميل الملف سابقا", ShadowToast.getTextOfLatestToast());

        // Download id 1 is the second request. pass(0) runs the receiver, which posts notification
        // 455.
        host.app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        host.pass(0);
        Notification notice = shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(455);
        assertEquals("تم تحميل الملف بنجاح", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void downloadedListShowsPlaysAndDeletesTheFiles() throws Exception {
        // Three files, one of them with a name that is not a number. The list still shows a row
        // for each, and opening it shows the warning of showBrokenSongsWarning.
        File first = Host.download("001");
        Host.download("003");
        Host.download("abc");
        // Gives surah 3's online source a 60 s duration for the play at the end of this test.
        Host.media(Host.url(3), 60000);
        host.screen.findViewById(R.id.btn_downloaded).performClick();
        UsersActivityDownloaded list = Robolectric.buildActivity(UsersActivityDownloaded.class, shadowOf(host.screen).getNextStartedActivity()).setup().get();
        assertEquals("بعض الملفات المحملة تالفة", ShadowToast.getTextOfLatestToast());

        assertEquals(3, Host.rows(list).getChildCount());
        View row = Host.row(list, 1);
        assertEquals("003", text(row, R.id.verset_number));
        assertEquals("Al-Imran", text(row, R.id.verset_Fr));
        assertEquals("MEDINOISE - 200 VERSETS", text(row, R.id.verset_type));
        assertEquals("MECQUOISE - 7 VERSETS", text(Host.row(list, 0), R.id.verset_type));

        // The list rebinds its rows: 003 moves up into the deleted row's view.
        Host.row(list, 0).findViewById(R.id.btn_playlist_delete).performClick();
        assertFalse(first.exists());
        assertTrue(ShadowToast.showedToast("تم حذف الملف بنجاح"));
        assertEquals(2, Host.rows(list).getChildCount());
        row = Host.row(list, 0);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("003", text(row, R.id.verset_number));

        // Tapping 003 sets currentIndex to 2, its zero-based playlist index, and closes the list.
        // pass(100) then lets the service start, so the title appears.
        row.performClick();
        assertEquals(2, PlayerService.currentIndex);
        assertTrue(list.isFinishing());
        host.pass(100);
        assertEquals("سورة آل عمران", ((TextView) host.screen.findViewById(R.id.song_title)).getText().toString());
    }
}
