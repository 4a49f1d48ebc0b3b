/*
 * Holds one agenda record as Gson reads it from JSON, each field filled from the key named in its
 * SerializedName. There are getters only, so a record is read-only after parsing. A key missing
 * from the JSON leaves its field null. EditAgenda copies these fields into its form field by
 * field.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Model;

import com.google.gson.annotations.SerializedName;

public class Agenda {
    @SerializedName("id_agenda")
    private String id_agenda;
    @SerializedName("nama_event")
    private String nama_event;
    @SerializedName("tgl")
    private String tgl;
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
    @SerializedName("deskripsi")
    private String deskripsi;
    @SerializedName("pemateri")
    private String pemateri;
    /**
     * Holds only a file name, which EditAgenda appends to a fixed base path; an empty value there
     * means no image is shown.
     */
    @SerializedName("foto")
    private String foto;

    public String getId_agenda() {
        return id_agenda;
    }

    public String getNama_event() {
        return nama_event;
    }

    public String getTgl() {
        return tgl;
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

    public String getDeskripsi() {
        return deskripsi;
    }

    public String getPemateri() {
        return pemateri;
    }

    public String getFoto() {
        return foto;
    }
}
