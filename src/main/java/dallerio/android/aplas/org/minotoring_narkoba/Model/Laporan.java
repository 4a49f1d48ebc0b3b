/*
 * Holds one report record as decoded by Gson, with each field bound to a JSON key through
 * @SerializedName. Every value, including the id and the date, is kept as a String, so no parsing
 * or checking happens here. An instance is filled either by Gson through the no-argument
 * constructor or by the full constructor, and read back only through getters.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Model;

import com.google.gson.annotations.SerializedName;

public class Laporan {
    @SerializedName("id_laporan")
    private String id_laporan;
    @SerializedName("pelapor")
    private String pelapor;
    @SerializedName("kasus")
    private String kasus;
    @SerializedName("terlapor")
    private String terlapor;
    @SerializedName("alamat")
    private String alamat;
    @SerializedName("kecamatan")
    private String kecamatan;
    @SerializedName("kelurahan")
    private String kelurahan;
    @SerializedName("kota")
    private String kota;
    @SerializedName("provinsi")
    private String provinsi;
    @SerializedName("tgl")
    private String tgl;
    @SerializedName("foto")
    private String foto;
    @SerializedName("foto_ktp")
    private String foto_ktp;

    /**
     * Gson can build the object through this constructor and then set the private fields by
     * reflection.
     */
    public Laporan() {
    }

    /**
     * The parameters follow the field order. Because all twelve are Strings, passing two of them
     * in swapped order still compiles and silently stores wrong values.
     */
    public Laporan(String id_laporan, String pelapor, String kasus, String terlapor, String alamat, String kecamatan, String kelurahan, String kota, String provinsi, String tgl, String foto, String foto_ktp) {
        this.id_laporan = id_laporan;
        this.pelapor = pelapor;
        this.kasus = kasus;
        this.terlapor = terlapor;
        this.alamat = alamat;
        this.kecamatan = kecamatan;
        this.kelurahan = kelurahan;
        this.kota = kota;
        this.provinsi = provinsi;
        this.tgl = tgl;
        this.foto = foto;
        this.foto_ktp = foto_ktp;
    }

    public String getId_laporan() {
        return id_laporan;
    }

    public String getPelapor() {
        return pelapor;
    }

    public String getKasus() {
        return kasus;
    }

    public String getTerlapor() {
        return terlapor;
    }

    public String getAlamat() {
        return alamat;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public String getKelurahan() {
        return kelurahan;
    }

    public String getKota() {
        return kota;
    }

    public String getProvinsi() {
        return provinsi;
    }

    public String getTgl() {
        return tgl;
    }

    public String getFoto() {
        return foto;
    }

    public String getFoto_ktp() {
        return foto_ktp;
    }
}
