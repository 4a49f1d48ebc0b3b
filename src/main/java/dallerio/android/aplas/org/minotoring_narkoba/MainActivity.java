/*
 * Builds the signed-in home screen: a navigation drawer and a bottom tab bar, both chosen by the
 * role flag stored in SaveSharedPreferences, plus one RecyclerView. That view shows whichever list
 * the selected tab last fetched. onCreate picks the drawer menu and the bottom bar by role, then
 * starts two background requests: one for the notification count and one for the user shown in the
 * drawer header. Each tab calls a loader that replaces its list and adapter and attaches that
 * adapter to the shared RecyclerView. pil records the tab so the search box filters the matching
 * list.
 */
package dallerio.android.aplas.org.minotoring_narkoba;

import dallerio.android.aplas.org.minotoring_narkoba.Adapters.AgendaAdapter;
import dallerio.android.aplas.org.minotoring_narkoba.Adapters.LaporanAdapter;
import dallerio.android.aplas.org.minotoring_narkoba.Adapters.MateriAdapter;
import dallerio.android.aplas.org.minotoring_narkoba.Adapters.TesUrinAdapter;
import dallerio.android.aplas.org.minotoring_narkoba.Agenda.AddAgenda;
import dallerio.android.aplas.org.minotoring_narkoba.Laporan.AddLaporan;
import dallerio.android.aplas.org.minotoring_narkoba.Model.Agenda;
import dallerio.android.aplas.org.minotoring_narkoba.Model.GetLogin;
import dallerio.android.aplas.org.minotoring_narkoba.Model.Laporan;
import dallerio.android.aplas.org.minotoring_narkoba.Model.Materi;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelAgenda;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelLaporan;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelMateri;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelTesUrin;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelUser;
import dallerio.android.aplas.org.minotoring_narkoba.Model.TesUrin;
import dallerio.android.aplas.org.minotoring_narkoba.Model.User;
import dallerio.android.aplas.org.minotoring_narkoba.Request.RequestMateri;
import dallerio.android.aplas.org.minotoring_narkoba.Request.TampilRequest;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiClient;
import dallerio.android.aplas.org.minotoring_narkoba.Rest.ApiInterface;
import dallerio.android.aplas.org.minotoring_narkoba.TesUrin.AddTestUrin;
import dallerio.android.aplas.org.minotoring_narkoba.Utils.SaveSharedPreferences;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps one list and one adapter per content kind, but only one adapter is attached to
 * recyclerView at a time; each loader swaps in its own pair when its response arrives.
 */
public class MainActivity extends AppCompatActivity {

    DrawerLayout mDrawerLayout;
    /**
     * Built in onCreate only after mDrawerLayout and toolbar are assigned, since setupDrawerToggle
     * reads both fields; onPostCreate syncs it.
     */
    ActionBarDrawerToggle drawerToggle;
    /**
     * Reassigned to a fresh service object by every request in this class; no call depends on an
     * earlier instance.
     */
    ApiInterface mApiInterface;
    RecyclerView recyclerView;
    /**
     * The four content lists are replaced whole by their loaders, never appended to, and serve as
     * the unfiltered source that onQueryTextChange searches.
     */
    List<Agenda> listAgenda = new ArrayList<>();
    List<Laporan> listLaporan = new ArrayList<>();
    List<TesUrin> listTest = new ArrayList<>();
    List<Materi> listMateri = new ArrayList<>();
    List<User> listUser = new ArrayList<>();
    /**
     * The adapters stay null until the first successful load for their tab, which is why the
     * search listener checks each one for null before filtering.
     */
    AgendaAdapter adapterAgenda;
    LaporanAdapter adapterLaporan;
    MateriAdapter materiAdapter;
    TesUrinAdapter tesUrinAdapter;
    Toolbar toolbar;
    /**
     * Holds whichever of the three bars in the layout matches the signed-in role; only that one is
     * made visible.
     */
    private BottomBar bottomBar;
    /**
     * Names the list the search box filters. It starts as "materi", so a search typed before any
     * other tab is chosen filters the materi list once that list has loaded.
     */
    String pil = "materi";
    /**
     * Raw notification count string from the server, "0" until it answers. It is handed to
     * TampilNotif as "jml" even when the badge is not shown.
     */
    String notify = "0";
    /**
     * The header views are filled in asynchronously by the user request started in onCreate.
     */
    TextView nama;
    TextView status;
    TextView sebagai;
    TextView notif;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Asta Osadha");
        // toolbar must be assigned before setupDrawerToggle runs, because the toggle is built from
        // the toolbar field.
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_menu);
        }
        // Menambahkan NavigationView
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Needs mDrawerLayout from the line above; called earlier, the toggle would get a null
        // drawer.
        drawerToggle = setupDrawerToggle();
        final NavigationView nvDrawerSiswa = (NavigationView) findViewById(R.id.nav_siswa);
        // The role checks run in order and the first set flag wins, so a siswa flag takes
        // precedence over all others; if no flag is set, the menu the layout declared is kept.
        if(SaveSharedPreferences.getLoggedStatusSiswa(getApplicationContext()) == true) {
            // inflateMenu adds items to whatever is already there, so each branch clears first to
            // avoid duplicate entries.
            nvDrawerSiswa.getMenu().clear();
            nvDrawerSiswa.inflateMenu(R.menu.menu_siswa);
        }
        else if(SaveSharedPreferences.getLoggedStatusLSM(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusMasyarakat(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusOrangTua(getApplicationContext()))
        {
            nvDrawerSiswa.getMenu().clear();
            nvDrawerSiswa.inflateMenu(R.menu.menu_lsm);
        }
        else if(SaveSharedPreferences.getLoggedStatusGuru(getApplicationContext()))
        {
            nvDrawerSiswa.getMenu().clear();
            nvDrawerSiswa.inflateMenu(R.menu.menu_guru);
        }
        else if(SaveSharedPreferences.getLoggedStatusBNM(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusPolisi(getApplicationContext()))
        {
            nvDrawerSiswa.getMenu().clear();
            nvDrawerSiswa.inflateMenu(R.menu.super_menu);
        }
        // The nav_notif item's action view serves as the count badge, so each menu inflated above
        // must contain that item with a TextView action view.
        notif = (TextView) MenuItemCompat.getActionView(nvDrawerSiswa.getMenu().findItem(R.id.nav_notif));
        notif.setGravity(Gravity.CENTER_VERTICAL);
        notif.setTypeface(null, Typeface.BOLD);
        notif.setTextColor(getResources().getColor(R.color.colorAccent));

        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Asks the server for the notification count of the stored user id; the answer arrives
        // later on the main thread through the callback.
        Call<GetLogin> loginCall = mApiInterface.getNotif(SaveSharedPreferences.getId(getApplicationContext()));
        loginCall.enqueue(new Callback<GetLogin>() {
            @Override
            public void onResponse(Call<GetLogin> call, Response<GetLogin> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                GetLogin result = response.body();
                // Stored even when zero so the notification screen always receives the latest
                // count.
                notify = result.getResult();
                // The count is parsed as an int and shown only when positive: "3" puts 3 in the
                // badge, while "0" leaves it empty.
                if(Integer.parseInt(result.getResult()) > 0) {
                    notif.setText(result.getResult());
                }
            }

            // On failure the badge stays empty and notify keeps its initial "0".
            @Override
            public void onFailure(Call<GetLogin> call, Throwable t) {

            }
        });
        //set untuk menampilkan data user

        View header = nvDrawerSiswa.getHeaderView(0);
        // The header views are looked up before the request returns, so the callback can write to
        // them directly.
        nama = (TextView)header.findViewById(R.id.nama);
        status = (TextView)header.findViewById(R.id.status);
        sebagai = (TextView)header.findViewById(R.id.as);
        imageView = (ImageView)header.findViewById(R.id.user);
        //set api nama
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PostPutDelUser> userCall = mApiInterface.getId(SaveSharedPreferences.getId(getApplicationContext()));
        userCall.enqueue(new Callback<PostPutDelUser>() {
            @Override
            public void onResponse(Call<PostPutDelUser> call, Response<PostPutDelUser> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                Log.d("Get User", response.body().getStatus());
                // Only the first user in the result is read; the request is made by id.
                listUser = response.body().getResult();
                // Shows the name followed by the nomor induk in parentheses, so nama "N" with
                // nomor induk "7" reads "N(7)".
                nama.setText(listUser.get(0).getNama()+"("+listUser.get(0).getNomor_induk()+")");
                status.setText(listUser.get(0).getEmail());
                sebagai.setText(listUser.get(0).getRole().toUpperCase());
                // An empty foto name falls back to a bundled drawable; otherwise the file name is
                // appended to the server's foto_user path and loaded with Glide.
                if(!"".equals(listUser.get(0).getFoto())) {
                    Glide.with(header.getContext())
                            .load("http://monitoring.example/foto_user/"+listUser.get(0).getFoto())
                            .into(imageView);
                }
                else
                {
                    Glide.with(header.getContext())
                            .load(R.drawable.ic_view_agenda_black_24dp)
                            .into(imageView);
                }
            }

            @Override
            public void onFailure(Call<PostPutDelUser> call, Throwable t) {

            }
        });

        // Registers the toggle so the toolbar indicator follows the drawer as it slides open or
        // shut.
        mDrawerLayout.addDrawerListener(drawerToggle);
        setupNavDrawer(nvDrawerSiswa);

        // Guru, polisi and BNM get bottomBar, orang tua gets bottomBar3, and every other case,
        // including siswa, LSM, masyarakat or no flag, gets bottomBar2.
        if(SaveSharedPreferences.getLoggedStatusGuru(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusPolisi(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusBNM(getApplicationContext())) {
            bottomBar = (BottomBar) findViewById(R.id.bottomBar);
        }
        else if(SaveSharedPreferences.getLoggedStatusOrangTua(getApplicationContext()))
        {
            bottomBar = (BottomBar) findViewById(R.id.bottomBar3);
        }
        else
        {
            bottomBar = (BottomBar) findViewById(R.id.bottomBar2);
        }
        // Only the chosen bar is shown; the other two keep whatever visibility the layout gives
        // them.
        bottomBar.setVisibility(View.VISIBLE);


        // The same RecyclerView and layout manager serve every tab; switching tabs only swaps the
        // adapter.
        recyclerView = (RecyclerView)findViewById(R.id.recy_feed);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);


        // Each branch starts an asynchronous load and sets pil at once, so pil can name a list
        // whose adapter is still null; the search then does nothing until the load lands.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onTabSelected(@IdRes int tabId) {

                if (tabId == R.id.tab_home) {
                    listMateri();
                    pil = "materi";

                }
                else if (tabId == R.id.tab_report) {
                    listLaporan();
                    pil = "laporan";
                }
                else if (tabId == R.id.tab_agenda) {
                    listAgenda();
                    pil = "agenda";
                }
                // The urine test tab is handled only for guru, polisi, BNM and orang tua; for
                // other roles that tab id starts no load and leaves pil unchanged.
                if(SaveSharedPreferences.getLoggedStatusGuru(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusPolisi(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusBNM(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusOrangTua(getApplicationContext())) {
                    if (tabId == R.id.tab_urin) {

                        listTest();
                        pil = "urin";
                    }
                }

            }
        });
    }

    /**
     * Links the drawer to the toolbar's home button; the two strings are the open and close
     * descriptions for accessibility.
     */
    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,  R.string.drawer_open,  R.string.drawer_close);
    }

    private void setupNavDrawer(NavigationView nav) {
        // Each item either opens another screen or logs out. Afterwards the item is checked, the
        // title is set from it and the drawer closes, and this also runs after logout.
        nav.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()){
                    case R.id.nav_agenda:
                        Intent intent = new Intent(MainActivity.this, AddAgenda.class);
                        startActivity(intent);
                        break;
                    case R.id.nav_akun:
                        Intent intent2 = new Intent(MainActivity.this, tampilAkun.class);
                        startActivity(intent2);
                        break;
                    case R.id.nav_laporan:
                        Intent intent3 = new Intent(MainActivity.this, AddLaporan.class);
                        startActivity(intent3);
                        break;
                    case R.id.nav_tesurin:
                        Intent intent4 = new Intent(MainActivity.this, AddTestUrin.class);
                        startActivity(intent4);
                        break;
                    case R.id.nav_materi:
                        Intent intent5 = new Intent(MainActivity.this, MenuPilihMateri.class);
                        startActivity(intent5);
                        break;
                    // Passes the count fetched in onCreate. It stays "0" if that request has not
                    // answered yet.
                    case R.id.nav_notif:
                        Intent intent6 = new Intent(MainActivity.this, TampilNotif.class);
                        intent6.putExtra("jml", notify);
                        startActivity(intent6);
                        break;
                    // The same menu entry opens the request list for guru, polisi and BNM, and the
                    // request form for every other role.
                    case R.id.nav_req:
                        if(SaveSharedPreferences.getLoggedStatusGuru(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusPolisi(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusBNM(getApplicationContext())) {

                            Intent intent7 = new Intent(MainActivity.this, TampilRequest.class);
                            startActivity(intent7);
                        }
                        else {
                            Intent intent7 = new Intent(MainActivity.this, RequestMateri.class);
                            startActivity(intent7);
                        }
                        break;
                    case R.id.nav_logout:
                        // Sends setNotif for the stored id without waiting for its answer; local
                        // sign-out goes ahead whether the call succeeds or fails.
                        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
                        Call<GetLogin> loginCall = mApiInterface.setNotif(SaveSharedPreferences.getId(getApplicationContext()));
                        loginCall.enqueue(new Callback<GetLogin>() {
                            @Override
                            public void onResponse(Call<GetLogin> call, Response<GetLogin> response) {

                            }

                            @Override
                            public void onFailure(Call<GetLogin> call, Throwable t) {

                            }
                        });
                        // Clears the stored id and all seven role flags, so the next onCreate
                        // finds no role set.
                        SaveSharedPreferences.setId(getApplicationContext(), null);
                        SaveSharedPreferences.setLoggedInOrangTua(getApplicationContext(), false);
                        SaveSharedPreferences.setLoggedInMasyarakat(getApplicationContext(), false);
                        SaveSharedPreferences.setLoggedInSiswa(getApplicationContext(), false);
                        SaveSharedPreferences.setLoggedInPolisi(getApplicationContext(), false);
                        SaveSharedPreferences.setLoggedInLSM(getApplicationContext(), false);
                        SaveSharedPreferences.setLoggedInGuru(getApplicationContext(), false);
                        SaveSharedPreferences.setLoggedInBNM(getApplicationContext(), false);
                        // Calling finish removes this screen from the back stack, so pressing back
                        // from login does not return here.
                        Intent intent8 = new Intent(MainActivity.this, login.class);
                        startActivity(intent8);
                        finish();
                        break;
                        default:
                        break;
                }
                getSupportFragmentManager();
                // Set the menu item clicked to true.
                item.setChecked(true);

                // The activity title follows the selected item's title, so the toolbar text
                // changes after any drawer choice.
                setTitle(item.getTitle());
                // Close the navigation drawer.
                mDrawerLayout.closeDrawers();
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menus, menu);
        MenuItem searchViewItem = menu.findItem(R.id.search_action);
        // The search view comes from the menu item defined in menus; query changes, not submits,
        // drive the filtering.
        final SearchView searchViewAndroidActionBar = (SearchView) searchViewItem.getActionView();
        searchViewAndroidActionBar.setQueryHint("Cari sesuatu....");
        searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling;
                // filtering has already happened on each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // pil picks which list to filter, and each branch needs its adapter to be
                // non-null, so searching before that tab has loaded changes nothing.
                if (pil == "materi" && materiAdapter != null) {
                    ArrayList<Materi> listSearch = new ArrayList<>();
                    for (Materi materi : listMateri) {
                        String title = materi.getJudul().toLowerCase();
                        String deskripsi = materi.getDeskripsi().toLowerCase();
                        // Matching is a case-insensitive substring test on two fields. Empty text
                        // matches every item, so clearing the box restores the full list. For
                        // example, "jak" matches a deskripsi that mentions "Jakarta".
                        if (title.contains(newText.toLowerCase()) || deskripsi.contains(newText.toLowerCase())) {
                            listSearch.add(materi);
                        }
                    }
                    // The filtered copy goes to the adapter while listMateri stays whole, so each
                    // new keystroke filters from the full list again.
                    materiAdapter.setFilter(listSearch);
                } else if (pil == "laporan" && adapterLaporan != null) {
                    ArrayList<Laporan> listSearch = new ArrayList<>();
                    for (Laporan laporan : listLaporan) {
                        String title = laporan.getKasus().toLowerCase();
                        String kota = laporan.getKota().toLowerCase();
                        if (title.contains(newText.toLowerCase()) || kota.contains(newText.toLowerCase())) {
                            listSearch.add(laporan);
                        }
                    }
                    adapterLaporan.setFilter(listSearch);
                } else if (pil == "agenda" && adapterAgenda != null) {
                    ArrayList<Agenda> listSearch = new ArrayList<>();
                    for (Agenda agenda : listAgenda) {
                        String title = agenda.getNama_event().toLowerCase();
                        String kota = agenda.getKota().toLowerCase();
                        if (title.contains(newText.toLowerCase()) || kota.contains(newText.toLowerCase())) {
                            listSearch.add(agenda);
                        }
                    }
                    adapterAgenda.setFilter(listSearch);
                }
                else if (pil == "urin" && tesUrinAdapter != null) {
                    ArrayList<TesUrin> listSearch = new ArrayList<>();
                    for (TesUrin tesUrin : listTest) {
                        String title = tesUrin.getNama().toLowerCase();
                        String nomorInduk = tesUrin.getNomor_induk().toLowerCase();
                        if (title.contains(newText.toLowerCase()) || nomorInduk.contains(newText.toLowerCase())) {
                            listSearch.add(tesUrin);
                        }
                    }
                    tesUrinAdapter.setFilter(listSearch);
                }
                // Returning true marks the text change as handled.
                return true;
            }
        });
        // Sets the same SearchView back as the item's action view after its listener is attached.
        searchViewItem.setActionView(searchViewAndroidActionBar);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home case opens the drawer from the start edge; any other item goes to the default
        // handling.
        switch (item.getItemId())  {
            case R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle after the activity state is restored, so the indicator matches whether
        // the drawer is already open.
        drawerToggle.syncState();
    }

    /**
     * Fetches all agenda entries and rebuilds adapterAgenda from them. Non-success HTTP codes
     * return silently, while a network failure shows a toast.
     */
    private void listAgenda() {
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PostPutDelAgenda> agendaCall = mApiInterface.getAgenda();
        agendaCall.enqueue(new Callback<PostPutDelAgenda>() {
            @Override
            public void onResponse(Call<PostPutDelAgenda> call, Response<PostPutDelAgenda> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                Log.d("Get agenda", response.body().getStatus());
                listAgenda = response.body().getResult();
                // Polisi, BNM and guru get the adapter in "edit" mode and every other role gets
                // "lihat"; what each mode allows is decided inside the adapter.
                if(SaveSharedPreferences.getLoggedStatusPolisi(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusBNM(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusGuru(getApplicationContext())) {
                    adapterAgenda = new AgendaAdapter(MainActivity.this, listAgenda, "edit");
                }
                else {
                    adapterAgenda = new AgendaAdapter(MainActivity.this, listAgenda, "lihat");
                }
                // Attaching this adapter replaces whatever tab's adapter the RecyclerView was
                // showing, even if the user has since switched tabs.
                recyclerView.setAdapter(adapterAgenda);
            }

            @Override
            public void onFailure(Call<PostPutDelAgenda> call, Throwable t) {
                // Only transport failures reach here; an error status from the server is dropped
                // in onResponse with no message.
                Toast.makeText(getApplicationContext(), "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as listAgenda for reports: it replaces listLaporan, builds adapterLaporan in a
     * mode chosen by role and attaches it.
     */
    private void listLaporan() {
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PostPutDelLaporan> laporanCall = mApiInterface.getLaporan();
        laporanCall.enqueue(new Callback<PostPutDelLaporan>() {
            @Override
            public void onResponse(Call<PostPutDelLaporan> call, Response<PostPutDelLaporan> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                listLaporan = response.body().getResult();
                if(SaveSharedPreferences.getLoggedStatusPolisi(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusBNM(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusGuru(getApplicationContext())) {
                    adapterLaporan = new LaporanAdapter(MainActivity.this, listLaporan, "edit");
                }
                else {
                    adapterLaporan = new LaporanAdapter(MainActivity.this, listLaporan, "lihat");
                }
                recyclerView.setAdapter(adapterLaporan);
            }

            @Override
            public void onFailure(Call<PostPutDelLaporan> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the materi list, which is also the default search target, since pil starts as
     * "materi".
     */
    private void listMateri() {
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PostPutDelMateri> materiCall = mApiInterface.getMateri();
        materiCall.enqueue(new Callback<PostPutDelMateri>() {
            @Override
            public void onResponse(Call<PostPutDelMateri> call, Response<PostPutDelMateri> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                listMateri = response.body().getResult();
                if(SaveSharedPreferences.getLoggedStatusPolisi(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusBNM(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusGuru(getApplicationContext())) {
                    materiAdapter = new MateriAdapter(MainActivity.this, listMateri, "edit");
                }
                else {
                    materiAdapter = new MateriAdapter(MainActivity.this, listMateri, "lihat");
                }
                recyclerView.setAdapter(materiAdapter);
            }

            @Override
            public void onFailure(Call<PostPutDelMateri> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Loads urine test results; it is reached only through the tab branch limited to guru, polisi,
     * BNM and orang tua.
     */
    private void listTest() {
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PostPutDelTesUrin> testurinCall = mApiInterface.getTesUrin();
        testurinCall.enqueue(new Callback<PostPutDelTesUrin>() {
            @Override
            public void onResponse(Call<PostPutDelTesUrin> call, Response<PostPutDelTesUrin> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                Log.d("Get Tes urin", response.body().getStatus());
                listTest = response.body().getResult();
                if(SaveSharedPreferences.getLoggedStatusPolisi(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusBNM(getApplicationContext()) || SaveSharedPreferences.getLoggedStatusGuru(getApplicationContext())) {
                    tesUrinAdapter = new TesUrinAdapter(MainActivity.this, listTest, "edit");

                }
                else {
                    tesUrinAdapter = new TesUrinAdapter(MainActivity.this, listTest, "lihat");
                }
                recyclerView.setAdapter(tesUrinAdapter);
            }

            @Override
            public void onFailure(Call<PostPutDelTesUrin> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Koneksi Internet bermasalah", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
