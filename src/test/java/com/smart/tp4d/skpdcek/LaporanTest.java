/*
 * Drives the progress-report screens against the backend that AppTest starts: the report list, a
 * report's detail, its photo gallery and the laporanproses form. Each test then checks both what
 * the screens show and the records the backend stored. The helpers chain: detail() logs in as user
 * 1 and follows the first report's Detail button, stage(i) follows row i of that detail, and fill
 * sets one form field. Expected strings are the visible TextView texts that texts() joins one per
 * line, so adding, hiding or reordering a view in a row layout changes them.
 */
package com.smart.tp4d.skpdcek;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.smart.tp4d.skpdcek.Activity.DetailGambarProgress;
import com.smart.tp4d.skpdcek.Activity.DetailProgressActivity;
import com.smart.tp4d.skpdcek.Activity.LaporanProgress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Progress reports, their detail, their photos, and sending a report. */
public class LaporanTest extends AppTest {

    /** The gallery: answers the file path of a picked picture. */
    public static class Galeri extends ContentProvider {
        /**
         * Static, so a test must set it before a pick is answered, and it stays set for later
         * tests; query returns it whatever URI is asked.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Picks only read from the provider, so the writing methods change nothing and report no
         * rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Logs in as user 1 and follows the first report's Detail button, which leads to sosialisasi
     * 101; opened() fails unless that click started DetailProgressActivity.
     */
    private DetailProgressActivity detail() {
        session("1", "Pekerjaan Umum");
        LaporanProgress list = open(LaporanProgress.class);
        row(list, R.id.rvmasalah, 0).findViewById(R.id.btnDetail).performClick();
        return opened(DetailProgressActivity.class);
    }

    /**
     * Rows 0 and 1 open stored reports, laporan_id 1 and 2, for update; rows 2 and 3 send a new
     * record, which the backend numbers 4 after its three seeded ones.
     */
    private laporanproses stage(int i) {
        row(detail(), R.id.rvDetailMasalah, i).performClick();
        return opened(laporanproses.class);
    }

    private void fill(laporanproses form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    @Test
    public void reportsOfTheUserAreListedAndARowOpensItsDetail() {
        session("1", "Pekerjaan Umum");
        LaporanProgress list = open(LaporanProgress.class);
        // The expected text lists each visible TextView of the row top-down, ending with the
        // Detail button's own label.
        assertEquals("Pembangunan Jembatan Sungai Tallo\n20-05-2026\n50\nRp 340000000\n(45% )\n: Material terlambat\nGanti pemasok\nDetail\n",
                texts(row(list, R.id.rvmasalah, 0)));
        assertTrue(texts(row(list, R.id.rvmasalah, 1)).startsWith("Rehabilitasi Jalan Poros\n05-03-2026\n"));
        // A click on the row itself, not only its Detail button, starts a screen, carrying the
        // second report's sosialisasi id and name as extras.
        row(list, R.id.rvmasalah, 1).performClick();
        Intent intent = started();
        assertEquals("102", intent.getStringExtra("sosialisasi_id"));
        assertEquals("Rehabilitasi Jalan Poros", intent.getStringExtra("nama_kegiatan"));
    }

    @Test
    public void aUserWithoutReportsSeesTheEmptyState() {
        // User 9 owns no report, so the list stays empty and the empty-state text must turn
        // visible.
        session("9", "Dinas Lain");
        LaporanProgress list = open(LaporanProgress.class);
        waitFor(() -> list.findViewById(R.id.tvKosong).getVisibility() == TextView.VISIBLE);
    }

    @Test
    public void detailShowsTheStagesAndAStageOpensTheForm() {
        DetailProgressActivity detail = detail();
        assertEquals("Pembangunan Jembatan Sungai Tallo", ((TextView) detail.findViewById(R.id.tvjudulKegiatan)).getText().toString());
        assertEquals("25\n15-04-2026\nRp 150000000\n [20]\n: Pondasi selesai\n: Hujan deras\n: Tambah jam kerja\n: Awasi jadwal\n",
                texts(row(detail, R.id.rvDetailMasalah, 0)));
        assertTrue(texts(row(detail, R.id.rvDetailMasalah, 1)).startsWith("50\n20-05-2026\n"));
        row(detail, R.id.rvDetailMasalah, 1).performClick();
        // The form gets status update and laporanid as an int, while detail() has by now stored
        // sosialisasi 101 in the session.
        Intent form = started();
        assertEquals("update", form.getStringExtra("status"));
        assertEquals(2, form.getIntExtra("laporanid", 0));
        assertEquals("50", form.getStringExtra("persen"));
        assertEquals("101", new SessionManager(detail).ambilsosial());

        // With the backend stopped the call fails, and the test passes only once the failure path
        // ends the refresh indicator.
        backend.stop();
        SwipeRefreshLayout offline = open(DetailProgressActivity.class, new Intent().putExtra("sosialisasi_id", "101")).findViewById(R.id.srdetail_progress);
        waitFor(() -> !offline.isRefreshing());
    }

    @Test
    public void photosOfTheStagesLoadFromTheBackend() {
        DetailProgressActivity detail = detail();
        detail.findViewById(R.id.btnLihatGambar).performClick();
        DetailGambarProgress photos = opened(DetailGambarProgress.class);
        ImageView first = (ImageView) row(photos, R.id.rvGambarPersen, 0);
        ImageView second = (ImageView) row(photos, R.id.rvGambarPersen, 1);
        // Both pictures are fetched over the network after their rows appear, so the wait covers
        // the image loads too.
        waitFor(() -> first.getDrawable() != null && second.getDrawable() != null);

        // Storing null removes the key, so the session holds no activity name and the screen must
        // load from the nama_kegiatan extra alone.
        new SessionManager(photos).tambahnamakegiatan(null);
        DetailGambarProgress again = open(DetailGambarProgress.class, new Intent().putExtra("nama_kegiatan", "Pembangunan Jembatan Sungai Tallo"));
        ImageView photo = (ImageView) row(again, R.id.rvGambarPersen, 0);
        waitFor(() -> photo.getDrawable() != null);
    }

    @Test
    public void aStoredStageOpensFilledAndIsSentWithoutAPhoto() {
        laporanproses form = stage(0);
        EditText masalah = form.findViewById(R.id.etMasalah);
        // Stage 0 is laporan 1, whose stored values the form fetches; the wait lets them arrive
        // before the test edits the fields.
        waitFor(() -> masalah.getText().toString().equals("Hujan deras"));
        assertEquals("150000000", ((EditText) form.findViewById(R.id.etJumlahPenyerapan)).getText().toString());
        ((CheckBox) form.findViewById(R.id.cbMasalah)).setChecked(true);
        fill(form, R.id.etPersenAnggaran, "25");
        fill(form, R.id.etKeterangan, "Pondasi dan abutmen selesai");
        fill(form, R.id.etMasalah, "Hujan reda");
        form.findViewById(R.id.btKirim).performClick();

        // The toast joins the stored file name and the new description; foto stays foto1.png, so a
        // send without a new picture keeps the old one.
        waitFor(() -> ShadowToast.showedToast("Hasil API : foto1.pngdan Pondasi dan abutmen selesai"));
        JsonObject stored = record("laporan", "laporan_id", "1");
        assertEquals("Pondasi dan abutmen selesai", stored.get("keterangan").getAsString());
        assertEquals("foto1.png", stored.get("foto").getAsString());
        // After the send the form starts the detail screen again, whose row 0 now shows the edited
        // description and problem.
        DetailProgressActivity detail = opened(DetailProgressActivity.class);
        assertEquals("Pembangunan Jembatan Sungai Tallo", ((TextView) detail.findViewById(R.id.tvjudulKegiatan)).getText().toString());
        assertTrue(texts(row(detail, R.id.rvDetailMasalah, 0)).contains(": Pondasi dan abutmen selesai\n: Hujan reda\n"));
    }

    @Test
    public void aNewStageIsSentWithThePickedPhoto() throws Exception {
        // The picked file holds the bytes of the backend's foto2.png, so the stored upload can be
        // compared byte for byte.
        File photo = File.createTempFile("jembatan", ".png");
        Files.write(photo.toPath(), backend.file("foto2.png"));
        Galeri.path = photo.getPath();
        Robolectric.setupContentProvider(Galeri.class, "galeri");
        laporanproses form = stage(2);
        form.findViewById(R.id.btKamera).performClick();
        // The picker answers a content URI, which the form turns into the temp file's path through
        // Galeri.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://galeri/images/7")));
        ((CheckBox) form.findViewById(R.id.cbMasalah)).setChecked(true);
        fill(form, R.id.etPersenAnggaran, "70");
        fill(form, R.id.etJumlahPenyerapan, "520000000");
        fill(form, R.id.etKeterangan, "Lantai jembatan dicor");
        fill(form, R.id.etMasalah, "Tidak ada");
        form.findViewById(R.id.btKirim).performClick();
        waitFor(form::isFinishing);

        JsonObject stored = record("laporan", "laporan_id", "4");
        // persen is the stage's own 75, not the 70 typed into etPersenAnggaran, which the detail
        // row shows in brackets.
        assertEquals("75", stored.get("persen").getAsString());
        assertEquals("101", stored.get("sosialisasi_id").getAsString());
        assertArrayEquals(backend.file("foto2.png"), backend.file(stored.get("foto").getAsString()));
        DetailProgressActivity detail = open(DetailProgressActivity.class, new Intent().putExtra("sosialisasi_id", "101"));
        // Row 2 of the detail now shows the new record with the date the backend stamped on it.
        assertTrue(texts(row(detail, R.id.rvDetailMasalah, 2)).startsWith("75\n" + stored.get("tanggal").getAsString() + "\nRp 520000000\n [70]\n: Lantai jembatan dicor\n"));
    }

    @Test
    public void aCameraPhotoIsSentAndAPickWithoutAFileIsRefused() {
        laporanproses form = stage(2);
        form.findViewById(R.id.btKamera).performClick();
        // A result with neither a data URI nor a bitmap gives the refusal toast and sets no photo.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        assertEquals("Unable to Chose image ", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.imgFoto).performClick();
        // This result carries a bitmap in the data extra, as a camera thumbnail returns, and the
        // form uploads it as a file.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        fill(form, R.id.etJumlahPenyerapan, "520000000");
        fill(form, R.id.etKeterangan, "Lantai jembatan dicor");
        form.findViewById(R.id.btKirim).performClick();
        waitFor(form::isFinishing);
        // Only a non-empty stored file is checked, since its bytes come from encoding the bitmap.
        assertTrue(backend.file(record("laporan", "laporan_id", "4").get("foto").getAsString()).length > 0);
    }

    @Test
    public void anEmptyFieldSendsNothingWhileNoProblemNeedsNoText() {
        laporanproses form = stage(3);
        fill(form, R.id.etJumlahPenyerapan, "1000");
        fill(form, R.id.etPersenAnggaran, "95");
        form.findViewById(R.id.btKirim).performClick();
        // etKeterangan is still empty, so the form refuses and the backend keeps its three
        // records.
        assertEquals("Maaf Masih ada isian kosong", ShadowToast.getTextOfLatestToast());
        assertEquals(3, backend.table("laporan").size());

        // With cbMasalah left unchecked, etMasalah may stay empty, and the send goes through as a
        // fourth record.
        fill(form, R.id.etKeterangan, "Selesai");
        form.findViewById(R.id.btKirim).performClick();
        waitFor(() -> backend.table("laporan").size() == 4);
    }
}
