/*
 * Covers the request flow from both sides. A siswa opens RequestMateri from the drawer and sends
 * one. A guru opens TampilRequest from the same drawer item, sees each request with its
 * requester's name and description, and checks one off, which deletes it. Both tests also make
 * calls fail and check that the screen keeps its state.
 */
package dallerio.android.aplas.org.minotoring_narkoba;

import static dallerio.android.aplas.org.minotoring_narkoba.Utils.UploadUtility.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import dallerio.android.aplas.org.minotoring_narkoba.Model.Request;
import dallerio.android.aplas.org.minotoring_narkoba.Request.RequestMateri;
import dallerio.android.aplas.org.minotoring_narkoba.Request.TampilRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RequestTest extends Harness {

    @Test
    public void nonStaffSendsARequest() throws Exception {
        String siswa = account("siswa");
        // The same drawer item opens a different activity by role; for siswa it must be
        // RequestMateri.
        Intent open = drawerItem(mainAs("siswa"), R.id.nav_req);
        assertEquals(RequestMateri.class.getName(), open.getComponent().getClassName());
        RequestMateri form = Robolectric.buildActivity(RequestMateri.class, open).setup().get();
        type(form, R.id.judul, "Narkoba sintetis");
        type(form, R.id.deskripsi, "Jenis dan bahayanya");
        answerWithErrors();
        form.request(null);
        settle();
        // After a failed send the form must stay open so the user can press again.
        assertFalse(form.isFinishing());
        // Pointing api.url back at the server's address lets the second press reach it.
        System.setProperty("api.url", server.url());
        form.request(null);
        savedAndBack(form, "Request berhasil ditambahkan !");
        Request request = api.getRequest().execute().body().getResult().get(0);
        // The request carries the id of the siswa account created at the start.
        assertEquals(siswa, request.getId_user());
        assertEquals("Narkoba sintetis", request.getJudul_req());
    }

    @Test
    public void staffListsRequestsWithRequesterAndChecksThemOff() throws Exception {
        String siswa = account("siswa");
        // Two requests are posted straight through the API in this order; the list shows the first
        // one at row 0.
        api.postRequest(text(siswa), text("Narkoba sintetis"), text("Jenis dan bahayanya")).execute();
        api.postRequest(text(siswa), text("Rehabilitasi"), text("Cara dan tempatnya")).execute();
        Intent open = drawerItem(mainAs("guru"), R.id.nav_req);
        assertEquals(TampilRequest.class.getName(), open.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(TampilRequest.class, open).setup().get();
        RecyclerView rows = rows(list, 2);
        // Row 0 shows the requester's name rather than the id, alongside the request's
        // description.
        assertEquals("Budi siswa", shown(row(rows, 0, R.id.nama), R.id.nama));
        assertEquals("Jenis dan bahayanya", shown(row(rows, 0, R.id.desc), R.id.desc));
        // Checking off row 0 deletes Narkoba sintetis, leaving only Rehabilitasi both on screen
        // and on the server.
        row(rows, 0, R.id.oke).performClick();
        waitForToast("Data berhasil dihapus");
        assertEquals("Rehabilitasi", shown(row(rows(list, 1), 0, R.id.judul), R.id.judul));
        assertEquals("Rehabilitasi", api.getRequest().execute().body().getResult().get(0).getJudul_req());

        answerWithErrors();
        // rows still points at the same RecyclerView; a click whose call fails must leave its
        // single row in place.
        row(rows, 0, R.id.oke).performClick();
        settle();
        assertEquals(1, rows.getAdapter().getItemCount());
        Activity failed = Robolectric.buildActivity(TampilRequest.class, open).setup().get();
        settle();
        // A list opened while calls fail is expected to leave recy_feed with no adapter at all.
        assertNull(((RecyclerView) failed.findViewById(R.id.recy_feed)).getAdapter());
    }
}
