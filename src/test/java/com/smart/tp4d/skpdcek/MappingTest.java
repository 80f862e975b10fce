/*
 * Exercises the mapping screens against the test backend. Unit 1's mapped-activity list opens the
 * uraian list of schedule 11, and an uraian card opens its detail form. That form uploads a picked
 * PDF, or refuses to send without one or without loaded data. The schedule list shows rows or its
 * empty state and opens schedule input. Tests wait for text loaded over HTTP, then check views,
 * toasts and the backend records that the app changed.
 */
package com.smart.tp4d.skpdcek;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.smart.tp4d.skpdcek.Activity.InputJadwal;
import com.smart.tp4d.skpdcek.Activity.InputUraian;
import com.smart.tp4d.skpdcek.Activity.JadwalKegiatan;
import com.smart.tp4d.skpdcek.Activity.MappingKegiatan;
import com.smart.tp4d.skpdcek.Activity.UraianKegiatan;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Activity mapping, uraian, the uraian PDF, schedules and their input. */
public class MappingTest extends AppTest {

    @Test
    public void mappedActivitiesAreListedAndACardOpensItsUraian() {
        session("1", "Pekerjaan Umum");
        MappingKegiatan list = open(MappingKegiatan.class);
        assertEquals("Rehabilitasi Jalan Poros\n", texts(row(list, R.id.rvmapping, 1)));
        // Tapping the first card both toasts its schedule id and starts UraianKegiatan, whose
        // second row must then match the one shown when that list is opened with JadwalID 11
        // directly.
        row(list, R.id.rvmapping, 0).performClick();
        assertEquals("Jadwal ID adalah 11", ShadowToast.getTextOfLatestToast());
        UraianKegiatan uraian = opened(UraianKegiatan.class);
        assertEquals("Pemasangan gelagar\n", texts(row(uraian, R.id.rvuraian, 1)));
    }

    @Test
    public void anUraianCardOpensItsDetail() {
        UraianKegiatan list = open(UraianKegiatan.class, new Intent().putExtra("JadwalID", "11"));
        row(list, R.id.rvuraian, 1).performClick();
        InputUraian input = opened(InputUraian.class);
        waitForText(input.findViewById(R.id.analisamasalah), "Akses alat berat sempit");
        assertEquals("Pelebaran jalan kerja", ((TextView) input.findViewById(R.id.langkahpenyelesaian)).getText().toString());
    }

    @Test
    public void thePickedPdfOfAnUraianIsStored() throws Exception {
        File pdf = File.createTempFile("analisa", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 analisa pondasi".getBytes());
        InputUraian input = open(InputUraian.class, new Intent().putExtra("UraianID", "1"));
        waitForText(input.findViewById(R.id.analisamasalah), "Tanah lunak di sisi timur");
        input.findViewById(R.id.imgPdf).performClick();
        // Answers the file picker that the image click started with the temp file's Uri, as if the
        // user had chosen it, so the next click sends that file.
        shadowOf(input).receiveResult(shadowOf(input).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        input.findViewById(R.id.btkirimuraian).performClick();
        // The backend names an uploaded uraian PDF uraian_, the uraian id, an underscore and the
        // sent file name, so a temp file analisa123.pdf for uraian 1 becomes
        // uraian_1_analisa123.pdf; the expected toast has no space before dan.
        String name = "uraian_1_" + pdf.getName();
        waitFor(() -> ShadowToast.showedToast("Hasil API : " + name + "dan 1"));
        JsonObject uraian = record("uraian", "uraian_id", "1");
        assertEquals(name, uraian.get("file_pdf").getAsString());
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), backend.file(name));
    }

    @Test
    public void anUraianIsNotSentWithoutItsPdfOrItsDetail() throws Exception {
        // Dropping langkah_penyelesaian from uraian 1 in the backend's record makes the detail
        // answer lack it, so the field checked below stays empty.
        record("uraian", "uraian_id", "1").remove("langkah_penyelesaian");
        InputUraian input = open(InputUraian.class, new Intent().putExtra("UraianID", "1"));
        waitForText(input.findViewById(R.id.analisamasalah), "Tanah lunak di sisi timur");
        assertEquals("", ((TextView) input.findViewById(R.id.langkahpenyelesaian)).getText().toString());
        input.findViewById(R.id.btkirimuraian).performClick();
        // The toast is read right after the click without waiting, so this refusal must come
        // before any network answer.
        assertEquals("Harap Pilih File PDF terlebih dahulu", ShadowToast.getTextOfLatestToast());

        // With the server stopped the second form never receives its uraian, so even with a PDF
        // picked the send is refused with a different toast.
        backend.stop();
        InputUraian offline = open(InputUraian.class, new Intent().putExtra("UraianID", "1"));
        offline.findViewById(R.id.imgPdf).performClick();
        shadowOf(offline).receiveResult(shadowOf(offline).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(File.createTempFile("analisa", ".pdf"))));
        offline.findViewById(R.id.btkirimuraian).performClick();
        assertEquals("Maaf data belum termuat", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void schedulesAreListedWithTheirEmptyState() {
        JadwalKegiatan list = open(JadwalKegiatan.class);
        assertEquals("2\n25\n2026\n", texts(row(list, R.id.rv_jadwalkegiatan, 1)));
        assertEquals(View.GONE, list.findViewById(R.id.tvKosongJadwalKegiatan).getVisibility());

        // These three removals at index 0 are expected to empty the jadwalkegiatan table that the
        // backend serves for this list, so the reopened screen must show its empty label.
        backend.table("jadwalkegiatan").remove(0);
        backend.table("jadwalkegiatan").remove(0);
        backend.table("jadwalkegiatan").remove(0);
        JadwalKegiatan empty = open(JadwalKegiatan.class);
        waitFor(() -> empty.findViewById(R.id.tvKosongJadwalKegiatan).getVisibility() == View.VISIBLE);
    }

    @Test
    public void scheduleInputShowsItsLayout() {
        open(JadwalKegiatan.class).findViewById(R.id.btnTambahJadwalKegiatan).performClick();
        InputJadwal input = opened(InputJadwal.class);
        // A single child under android.R.id.content shows that the activity set its layout, and it
        // must not close itself right away.
        assertEquals(1, ((ViewGroup) input.findViewById(android.R.id.content)).getChildCount());
        assertFalse(input.isFinishing());
    }
}
