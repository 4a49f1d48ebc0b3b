/*
 * One TesUrin record parsed by Gson from the JSON keys in SerializedName, with getters only.
 * TesUrinAdapter shows nama with nomor_induk, institusi with role, alamat with kota and provinsi,
 * and hasil. kecamatan and kelurahan are parsed but not shown in its rows. id_tes names the record
 * for deleting and for EditTesUrin.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Model;

import com.google.gson.annotations.SerializedName;

public class TesUrin {
    @SerializedName("id_tes")
    private String id_tes;
    @SerializedName("nama")
    private String nama;
    @SerializedName("nomor_induk")
    private String nomor_induk;
    @SerializedName("institusi")
    private String institusi;
    @SerializedName("role")
    private String role;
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
    @SerializedName("hasil")
    private String hasil;

    public String getId_tes() {
        return id_tes;
    }

    public String getNama() {
        return nama;
    }

    public String getNomor_induk() {
        return nomor_induk;
    }

    public String getInstitusi() {
        return institusi;
    }

    public String getRole() {
        return role;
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

    public String getHasil() {
        return hasil;
    }
}
