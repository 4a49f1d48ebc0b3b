package dallerio.android.aplas.org.minotoring_narkoba;

import static dallerio.android.aplas.org.minotoring_narkoba.Utils.UploadUtility.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiClient;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiInterface;
import dallerio.android.aplas.org.minotoring_narkoba.Utils.SaveSharedPreferences;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;

/** Each test gets its own stand-in server on a free port, with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    ApiServer server;
    ApiInterface api;
    Context context;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0);
        System.setProperty("api.url", server.url());
        api = ApiClient.getClient().create(ApiInterface.class);
        context = RuntimeEnvironment.getApplication();
        SaveSharedPreferences.setId(context, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Registers an account with the username and password "role" and the name "Budi role". */
    String account(String role) throws Exception {
        return api.postUser(text(role), text(role), text(role), text("99" + role.length()), text("Budi " + role),
                text("Jl. Mawar"), text("Sukajadi"), text("Cidadap"), text("Bandung"), text("Jawa Barat"), text("Bandung"),
                text("2001-02-03"), text("SMA 1"), text(role + "@mail.id"), text("0812"), null)
                .execute().body().getResult().get(0).getId_user();
    }

    void materi(String jenis, String judul, String deskripsi) throws Exception {
        api.postMateriVideo(text(jenis), text(judul), text("https://video.example/penyuluhan"), text(deskripsi)).execute();
    }

    void laporan(String kasus, String kota) throws Exception {
        api.postLaporan(text("pelajar"), text(kasus), text("Ani"), text("Jl. Melati"), text("Coblong"), text("Dago"),
                text(kota), text("Jawa Barat"), text("2026-12-01"), null, null).execute();
    }

    void agenda(String nama, String kota) throws Exception {
        api.postAgenda(text(nama), text("2026-12-20"), text("Jl. Merdeka"), text("Sumur"), text("Braga"), text(kota),
                text("Jawa Barat"), text("Penyuluhan"), null, text("dr. Sari")).execute();
    }

    void tesUrin(String nama) throws Exception {
        api.postTestUrin(nama, "77", "SMA 1", "siswa", "Jl. Anggrek", "Lengkong", "Cikawao", "Bandung", "Jawa Barat",
                "Positif", "Budi guru").execute();
    }

    /** Points the app at a path that the stand-in server doesn't know, so it answers each call 404. */
    void answerWithErrors() {
        System.setProperty("api.url", server.url() + "unknown/");
    }

    /** Logs in through the login screen, waiting until the role, the id and the name are stored. */
    login loginAs(String role) {
        login screen = Robolectric.buildActivity(login.class).setup().get();
        type(screen, R.id.induk, role);
        type(screen, R.id.password, role);
        screen.login(null);
        waitFor(() -> screen.isFinishing() && ("Budi " + role).equals(SaveSharedPreferences.getUser(context)));
        return screen;
    }

    MainActivity mainAs(String role) throws Exception {
        account(role);
        loginAs(role);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Menu drawer(Activity main) {
        return ((NavigationView) main.findViewById(R.id.nav_siswa)).getMenu();
    }

    /** Taps the drawer item and gives the intent it starts. */
    static Intent drawerItem(Activity main, int item) {
        drawer(main).performIdentifierAction(item, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Waits for the form's message and checks that it went back to MainActivity. */
    static void savedAndBack(Activity form, String toast) {
        waitForToast(toast);
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    static String shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for half a second, for answers that change nothing on screen. */
    static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the list has that many rows and lays them out. */
    static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recy_feed);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** Taps the tab of that bottom bar and waits for the list it loads. */
    static RecyclerView tab(Activity main, int bar, int tab, int count) {
        RecyclerView list = main.findViewById(R.id.recy_feed);
        list.setAdapter(null);
        main.findViewById(bar).findViewById(tab).performClick();
        return rows(main, count);
    }

    static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Answers the activity's image pick with a PNG at content://gallery/images/name. */
    static void pickImage(Activity activity, String name) throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_photo_black_24dp.png"));
        Uri uri = Uri.parse("content://gallery/images/" + name);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
