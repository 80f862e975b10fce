/*
 * Checks the dashboard, its logout prompt and the notification screens against the test backend
 * and SessionManager. The dashboard shows unread validation and completion counts for the
 * session's unit and posts a system notification. It reloads when a swipe fires its refresh
 * listener. The validation and completion lists mark a tapped row read in the backend and reopen.
 * The notification list deletes a tapped row, shows an empty state and reports a failure once the
 * server stops. Tests edit backend records directly to set read or unread state before opening
 * screens.
 */
package com.smart.tp4d.skpdcek;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.smart.tp4d.skpdcek.Activity.DaftarNotifikasi;
import com.smart.tp4d.skpdcek.Activity.Dashboard;
import com.smart.tp4d.skpdcek.Activity.DetailKegiatanTerselesaikan;
import com.smart.tp4d.skpdcek.Activity.DetailNotifikasi;
import com.smart.tp4d.skpdcek.Activity.LoginActivity;
import com.smart.tp4d.skpdcek.Activity.ProgresPekerjaan;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dashboard counts, log out, validation notifications, completions, notification list. */
public class NotifikasiTest extends AppTest {

    /**
     * SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
     * reflection reads it and calls onRefresh as a finished pull would; if the support library
     * renames that field, this throws NoSuchFieldException.
     */
    private void swipe(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void dashboardShowsTheUnitAndItsNewCountsAndReloadsOnSwipe() throws Exception {
        session("1", "Pekerjaan Umum");
        Dashboard dashboard = open(Dashboard.class);
        TextView button = dashboard.findViewById(R.id.btnNnotifDashboard);
        TextView selesai = dashboard.findViewById(R.id.tvDaftarKegiatanDashboard);
        // The wait checks both labels together, expecting two unread validations and one unread
        // completion for unit 1, since either may be filled later than the other.
        waitFor(() -> button.getText().toString().equals("Ada Notifikasi Baru ! [2]") && selesai.getText().toString().equals("Ada Notif Baru (1)"));
        assertEquals(Color.RED, selesai.getCurrentTextColor());
        // For unit 1 the stored unit Pekerjaan Umum shows as Dinas Pekerjaan Umum, while unit 2 in
        // the next test keeps Dinas Kesehatan unchanged.
        assertEquals("Dinas Pekerjaan Umum", ((TextView) dashboard.findViewById(R.id.tv_NamaSatker)).getText().toString());
        Notification posted = shadowOf((NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Ada 2 Notifikasi baru", shadowOf(posted).getContentText().toString());

        // The backend counts a user's rows whose notifikasi is Y, so marking validation 101 as N
        // should lower the count from 2 to 1 once the swipe reloads it.
        record("validasi", "sosialisasi_id", "101").addProperty("notifikasi", "N");
        swipe(dashboard.findViewById(R.id.sr_dashboard));
        waitFor(() -> button.getText().toString().equals("Ada Notifikasi Baru ! [1]"));
    }

    @Test
    public void anotherUnitKeepsItsNameAndNoNewCompletionKeepsTheLabel() {
        // Marking completion 601 read first leaves unit 2 with no unread completion, which is what
        // keeps the plain label checked below.
        record("penyelesaian", "id_selesai", "601").addProperty("notifikasi", "N");
        session("2", "Dinas Kesehatan");
        Dashboard dashboard = open(Dashboard.class);
        TextView button = dashboard.findViewById(R.id.btnNnotifDashboard);
        waitFor(() -> button.getText().toString().equals("Ada Notifikasi Baru ! [1]"));
        assertEquals("Dinas Kesehatan", ((TextView) dashboard.findViewById(R.id.tv_NamaSatker)).getText().toString());
        assertEquals("Kegiatan Terselesaikan", ((TextView) dashboard.findViewById(R.id.tvDaftarKegiatanDashboard)).getText().toString());
    }

    private AlertDialog logoutDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Yakinki Mau Logout?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void logoutAsksAndIyaClearsTheSessionWhileTidakStays() {
        session("1", "Pekerjaan Umum");
        Dashboard dashboard = open(Dashboard.class);
        // The menu item and the back key both raise the same prompt: the negative button must
        // leave the session untouched, and the positive one must clear it and open LoginActivity.
        shadowOf(dashboard).clickMenuItem(R.id.logout);
        logoutDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(dashboard.isFinishing());
        assertEquals("1", new SessionManager(dashboard).ambilid());

        dashboard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        logoutDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(dashboard::isFinishing);
        assertEquals("", new SessionManager(dashboard).ambilid());
        opened(LoginActivity.class);
    }

    @Test
    public void validationNotificationsAreListedAndATapMarksOneRead() {
        session("1", "Pekerjaan Umum");
        DetailNotifikasi detail = open(DetailNotifikasi.class);
        View first = row(detail, R.id.rvDetailNotif, 0);
        assertEquals("Kegiatan Pembangunan Jembatan Sungai Tallo Telah Divalidasi oleh TP4D", texts(first).split("\n")[0]);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvNewDetailNotifikasi).getVisibility());
        assertEquals(View.INVISIBLE, row(detail, R.id.rvDetailNotif, 2).findViewById(R.id.tvNewDetailNotifikasi).getVisibility());
        // Rebinding the row view of position 2 to position 0 must make the marker visible again,
        // so the adapter has to set this visibility both ways on every bind.
        assertEquals(View.VISIBLE, recycled(detail, R.id.rvDetailNotif, 2, 0).findViewById(R.id.tvNewDetailNotifikasi).getVisibility());

        // Tapping a row marks its validation read in the backend, then the screen closes and a
        // fresh DetailNotifikasi opens with that row's marker hidden.
        first.performClick();
        waitFor(detail::isFinishing);
        assertEquals("Notifikasi berhasil di baca", ShadowToast.getTextOfLatestToast());
        assertEquals("N", record("validasi", "sosialisasi_id", "101").get("notifikasi").getAsString());
        DetailNotifikasi again = opened(DetailNotifikasi.class);
        assertEquals(View.INVISIBLE, row(again, R.id.rvDetailNotif, 0).findViewById(R.id.tvNewDetailNotifikasi).getVisibility());

        again.findViewById(R.id.btnLihatKegiatanDetailNotifikasi).performClick();
        opened(ProgresPekerjaan.class);
    }

    @Test
    public void completionsAreListedAndATapMarksOneReadAndReopensTheList() {
        session("1", "Pekerjaan Umum");
        DetailKegiatanTerselesaikan list = open(DetailKegiatanTerselesaikan.class);
        View second = row(list, R.id.rvDetailKegiatanTerselesaikan, 1);
        View first = row(list, R.id.rvDetailKegiatanTerselesaikan, 0);
        String shown = texts(first);
        assertTrue(shown, shown.contains("Kegiatan Normalisasi Saluran Drainase\nTanggal Selesai : 20-06-2025\nPrestasi : IYA"));
        assertTrue(shown, shown.contains("Tanpa Apresiasi"));
        assertTrue(texts(second).contains("Apresiasi"));
        assertEquals(View.INVISIBLE, second.findViewById(R.id.tvNewDetailPenyelesaian).getVisibility());
        assertEquals(View.VISIBLE, recycled(list, R.id.rvDetailKegiatanTerselesaikan, 1, 0).findViewById(R.id.tvNewDetailPenyelesaian).getVisibility());
        // Rebinding row 0's view to row 1 must show exactly row 1's text, so nothing from the
        // first completion may remain in it.
        assertEquals(texts(second), texts(recycled(list, R.id.rvDetailKegiatanTerselesaikan, 0, 1)));

        // Tapping completion 501 sets its notifikasi to N in the backend, then the list closes and
        // opens itself again.
        first.performClick();
        waitFor(list::isFinishing);
        assertEquals("N", record("penyelesaian", "id_selesai", "501").get("notifikasi").getAsString());
        opened(DetailKegiatanTerselesaikan.class);
    }

    @Test
    public void notificationListDeletesATappedOneAndShowsItsEmptyState() {
        session("1", "Pekerjaan Umum");
        DaftarNotifikasi list = open(DaftarNotifikasi.class);
        View second = row(list, R.id.rvnotif, 1);
        assertEquals("Rehabilitasi Jalan Poros\n", texts(second));
        assertEquals(View.GONE, list.findViewById(R.id.tvKosongNotifikasi).getVisibility());
        second.performClick();
        waitFor(() -> "Data berhasil dihapus".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting id 2 leaves two of the three rows, and the app then moves on to Dashboard.
        assertNull(record("notifikasi", "id", "2"));
        assertEquals(2, backend.table("notifikasi").size());
        opened(Dashboard.class);

        // The two remaining rows are removed straight from the table, so the reopened list gets an
        // empty array and must show both its empty label and image.
        backend.table("notifikasi").remove(0);
        backend.table("notifikasi").remove(0);
        DaftarNotifikasi empty = open(DaftarNotifikasi.class);
        waitFor(() -> empty.findViewById(R.id.tvKosongNotifikasi).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.imgEmptyNotifikasi).getVisibility());

        // With the server stopped the request fails, so the refresh spinner must stop and the
        // toast must start with onFailure.
        backend.stop();
        SwipeRefreshLayout offline = open(DaftarNotifikasi.class).findViewById(R.id.srnotifikasi);
        waitFor(() -> !offline.isRefreshing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onFailure"));
    }
}
