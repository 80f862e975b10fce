/*
 * Covers the work-progress flow for unit 1. The activity list passes an activity's id, year, start
 * month and length to the month list. Each month card shows plan against realised and turns green
 * or red. A month's form sends the accumulated realisation, with or without a picked PDF, to the
 * backend's progres table. The helpers chain these steps so a test reaches a given month's form in
 * one call.
 */
package com.smart.tp4d.skpdcek;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.smart.tp4d.skpdcek.Activity.DetailProgresPekerjaan;
import com.smart.tp4d.skpdcek.Activity.FormDetailPekerjaan;
import com.smart.tp4d.skpdcek.Activity.ProgresPekerjaan;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Work progress, monthly progress, and the monthly form. */
public class PekerjaanTest extends AppTest {

    private DetailProgresPekerjaan months() {
        session("1", "Pekerjaan Umum");
        ProgresPekerjaan list = open(ProgresPekerjaan.class);
        row(list, R.id.rv_progresPekerjaan, 0).performClick();
        return opened(DetailProgresPekerjaan.class);
    }

    /**
     * The month index counts from the first card: with start month 3, index 2 is May and 3 is
     * June; the wait holds off edits until the month field is filled.
     */
    private FormDetailPekerjaan form(int month) {
        row(months(), R.id.rv_detailprogrespekerjaan, month).findViewById(R.id.btnEditProgressPekerjaan).performClick();
        FormDetailPekerjaan form = opened(FormDetailPekerjaan.class);
        waitFor(() -> ((EditText) form.findViewById(R.id.etBulanDetailPekerjaan)).getText().length() > 0);
        return form;
    }

    /**
     * Sending needs the confirmation dialog's positive button; the wait uses showedToast, so a
     * later toast cannot hide the success one, whose trailing space must match.
     */
    private void send(FormDetailPekerjaan form, String akumulasi) {
        ((EditText) form.findViewById(R.id.etAkumulasiRealisasi)).setText(akumulasi);
        ((EditText) form.findViewById(R.id.etKeterangan)).setText("Bulan " + akumulasi);
        form.findViewById(R.id.btkirimuraian).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.showedToast("Berhasilmi input ta' "));
    }

    private int colour(View card) {
        // CardView gives its background as a ColorStateList, so its default colour is what the
        // checks compare.
        return ((CardView) card).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void activitiesOfTheUserAreListedAndACardOpensItsMonths() {
        session("1", "Pekerjaan Umum");
        ProgresPekerjaan list = open(ProgresPekerjaan.class);
        assertEquals("Rehabilitasi Jalan Poros\n2026\n11\n3\n", texts(row(list, R.id.rv_progresPekerjaan, 1)));
        row(list, R.id.rv_progresPekerjaan, 0).performClick();
        // The tap's intent must carry activity K1, year 2026, start month 3 and a length of 4,
        // which spans March to June.
        Intent intent = started();
        assertEquals("K1", intent.getStringExtra("Kegiatan_ID"));
        assertEquals("2026", intent.getStringExtra("Tahun_Anggaran"));
        assertEquals("3", intent.getStringExtra("Mulai_Bulan"));
        assertEquals("4", intent.getStringExtra("Lama_Bulan"));

        session("9", "Dinas Lain");
        ProgresPekerjaan empty = open(ProgresPekerjaan.class);
        waitFor(() -> empty.findViewById(R.id.tvKosongProgressPekerjaan).getVisibility() == View.VISIBLE);
    }

    @Test
    public void monthsShowGreenWhenTheRealisedReachesThePlanAndTambahWhereNoRecordIs() {
        DetailProgresPekerjaan months = months();
        View march = row(months, R.id.rv_detailprogrespekerjaan, 0);
        View may = row(months, R.id.rv_detailprogrespekerjaan, 2);
        // Cards read year, month with its place in the activity, planned and realised; March has
        // 15 realised against 10 planned, so it is green and hides its edit button.
        assertEquals("2026\n3 (Bulan Ke 1)\n10\n15\n", texts(march));
        assertEquals(0xFF008577, colour(march));
        assertEquals(View.INVISIBLE, march.findViewById(R.id.btnEditProgressPekerjaan).getVisibility());
        // May has 60 planned and 0 realised, so it is red and offers Tambah; rebinding the March
        // view to May must show that button again.
        assertEquals("2026\n5 (Bulan Ke 3)\n60\n0\nTambah\n", texts(may));
        assertEquals(0xFFFF4C4C, colour(may));
        View recycled = recycled(months, R.id.rv_detailprogrespekerjaan, 0, 2);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.btnEditProgressPekerjaan).getVisibility());
    }

    @Test
    public void aMonthIsStoredWithoutAPdfAndThenShowsItsRecord() {
        FormDetailPekerjaan form = form(2);
        assertEquals("5", ((EditText) form.findViewById(R.id.etBulanDetailPekerjaan)).getText().toString());
        assertEquals("2026", ((EditText) form.findViewById(R.id.etTahunDetailPekerjaan)).getText().toString());
        // 62 reaches May's plan of 60, so May's card turns green after the send; no PDF was
        // picked, so the stored file name stays empty.
        send(form, "62");
        JsonObject stored = record("progres", "jadwal_id", "33");
        assertEquals("62", stored.get("bobot").getAsString());
        assertEquals("", stored.get("file").getAsString());

        View may = row(months(), R.id.rv_detailprogrespekerjaan, 2);
        assertEquals("2026\n5 (Bulan Ke 3)\n60\n62\n", texts(may));
        assertEquals(0xFF008577, colour(may));
    }

    @Test
    public void aMonthIsStoredWithThePickedPdf() throws Exception {
        File pdf = File.createTempFile("laporan", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 laporan juni".getBytes());
        FormDetailPekerjaan form = form(3);
        form.findViewById(R.id.imgPdfDetailPekerjaan).performClick();
        // The picker result carries the temp file's Uri, and the bytes stored under the record's
        // file name are compared with the file byte for byte below.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        send(form, "100");
        JsonObject stored = record("progres", "jadwal_id", "34");
        assertEquals("100", stored.get("bobot").getAsString());
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), backend.file(stored.get("file").getAsString()));
    }

    @Test
    public void anEmptyAccumulationSendsNothing() {
        FormDetailPekerjaan form = form(2);
        form.findViewById(R.id.btkirimuraian).performClick();
        assertEquals("Harap Lengkapi Kolom Akumulasi Realisais terlebih dahulu", ShadowToast.getTextOfLatestToast());
        // An empty accumulation is refused before the confirmation dialog, so no dialog exists and
        // schedule 33 gets no record.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(record("progres", "jadwal_id", "33"));

        // This form is opened directly with the extras the month list would pass; with the server
        // stopped its data never arrives, so sending gives the not-loaded toast instead.
        backend.stop();
        FormDetailPekerjaan offline = open(FormDetailPekerjaan.class, new Intent().putExtra("Jadwal_Id", "33").putExtra("Bulan", "5").putExtra("Tahun", "2026"));
        ((EditText) offline.findViewById(R.id.etAkumulasiRealisasi)).setText("62");
        offline.findViewById(R.id.btkirimuraian).performClick();
        assertEquals("Maaf data belum termuat", ShadowToast.getTextOfLatestToast());
    }
}
