/*
 * Drives the login screen through its name and password fields and its button. A known name and
 * password close the screen, open Dashboard and leave id 1 and unit Pekerjaan Umum in
 * SessionManager. Empty fields give a toast and start nothing. A wrong password gives a toast and
 * leaves the session id empty.
 */
package com.smart.tp4d.skpdcek;

import android.support.design.widget.TextInputLayout;
import android.widget.Button;

import com.smart.tp4d.skpdcek.Activity.Dashboard;
import com.smart.tp4d.skpdcek.Activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Logging in. */
public class LoginTest extends AppTest {

    /**
     * Opens a fresh LoginActivity, fills both TextInputLayout fields and clicks btMasuk, then
     * returns the activity so each test can wait on it or read its session.
     */
    private LoginActivity masuk(String nama, String sandi) {
        LoginActivity login = open(LoginActivity.class);
        ((TextInputLayout) login.findViewById(R.id.etNama)).getEditText().setText(nama);
        ((TextInputLayout) login.findViewById(R.id.etSandi)).getEditText().setText(sandi);
        ((Button) login.findViewById(R.id.btMasuk)).performClick();
        return login;
    }

    @Test
    public void goodNameAndPasswordOpenTheUnitsDashboard() {
        LoginActivity login = masuk("dinaspu", "rahasia");
        waitFor(login::isFinishing);
        Dashboard dashboard = opened(Dashboard.class);
        SessionManager session = new SessionManager(dashboard);
        assertEquals("1", session.ambilid());
        assertEquals("Pekerjaan Umum", session.ambilSatker());
    }

    @Test
    public void emptyFieldsAreRefused() {
        masuk("", "");
        // The expected text keeps its two trailing spaces, so it must match the app's toast
        // character for character.
        assertEquals("Silahkan Isi form dengan baik  ", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = masuk("dinaspu", "salah");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Maaf Nama dan Sandi tidak valid", ShadowToast.getTextOfLatestToast());
        assertEquals("", new SessionManager(login).ambilid());
    }
}
