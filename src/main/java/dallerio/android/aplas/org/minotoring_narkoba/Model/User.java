/*
 * One user record parsed by Gson, each private field filled from the JSON key named in its
 * SerializedName. There are no setters, so values are fixed once parsed, and a key missing from
 * the JSON leaves its field null. Every field is kept as a String exactly as sent, including dates
 * such as tgl_lahir, so callers must parse or format them. PostPutDelUser carries a list of these
 * records in its result.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Model;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("id_user")
    private String id_user;
    @SerializedName("username")
    private String username;
    @SerializedName("role")
    private String role;
    @SerializedName("nomor_induk")
    private String nomor_induk;
    @SerializedName("nama")
    private String nama;
    @SerializedName("alamat")
    private String alamat;
    @SerializedName("kelurahan")
    private String kelurahan;
    @SerializedName("kecamatan")
    private String kecamatan;
    @SerializedName("kota")
    private String kota;
    @SerializedName("provinsi")
    private String provinsi;
    @SerializedName("t_lahir")
    private String t_lahir;
    @SerializedName("tgl_lahir")
    private String tgl_lahir;
    @SerializedName("institusi")
    private String institusi;
    @SerializedName("email")
    private String email;
    @SerializedName("no_telp")
    private String no_telp;
    @SerializedName("foto")
    private String foto;

    public String getId_user() {
        return id_user;
    }

    public String getUsername() {
        return username;
    }

    public String getRole() {
        return role;
    }

    public String getNomor_induk() {
        return nomor_induk;
    }

    public String getNama() {
        return nama;
    }

    public String getAlamat() {
        return alamat;
    }

    public String getKelurahan() {
        return kelurahan;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public String getKota() {
        return kota;
    }

    public String getProvinsi() {
        return provinsi;
    }

    public String getT_lahir() {
        return t_lahir;
    }

    public String getTgl_lahir() {
        return tgl_lahir;
    }

    public String getInstitusi() {
        return institusi;
    }

    public String getEmail() {
        return email;
    }

    public String getNo_telp() {
        return no_telp;
    }

    public String getFoto() {
        return foto;
    }
}
