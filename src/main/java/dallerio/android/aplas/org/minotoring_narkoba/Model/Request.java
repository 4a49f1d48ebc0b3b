/*
 * Mutable model for one material request as exchanged with the server. Gson fills it through the
 * empty constructor, and the setters let code change fields afterwards. All values, including ids,
 * status and date, are Strings with no checks, so status comparisons elsewhere must match the
 * exact text the server sends.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Model;

import com.google.gson.annotations.SerializedName;

public class Request {
    /**
     * The field name differs from its JSON key "id_req". Renaming the field has no effect on
     * decoding, but changing the annotation changes which key the server must send.
     */
    @SerializedName("id_req")
    private String id_request;
    @SerializedName("id_user")
    private String id_user;
    @SerializedName("judul_req")
    private String judul_req;
    @SerializedName("deskripsi_req")
    private String deskripsi_req;
    @SerializedName("status_req")
    private String status_req;
    @SerializedName("tgl_req")
    private String tgl_req;
    @SerializedName("nama")
    private String nama;
    @SerializedName("foto")
    private String foto;


    /**
     * Gson uses this no-argument constructor before setting fields by reflection.
     */
    public Request() {
    }

    /**
     * The argument order matches the field order; all eight are Strings, so a swap is not caught
     * at compile time.
     */
    public Request(String id_request, String id_user, String judul_req, String deskripsi_req, String status_req, String tgl_req, String nama, String foto) {
        this.id_request = id_request;
        this.id_user = id_user;
        this.judul_req = judul_req;
        this.deskripsi_req = deskripsi_req;
        this.status_req = status_req;
        this.tgl_req = tgl_req;
        this.nama = nama;
        this.foto = foto;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getId_request() {
        return id_request;
    }

    public void setId_request(String id_request) {
        this.id_request = id_request;
    }

    public String getId_user() {
        return id_user;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public String getJudul_req() {
        return judul_req;
    }

    public void setJudul_req(String judul_req) {
        this.judul_req = judul_req;
    }

    public String getDeskripsi_req() {
        return deskripsi_req;
    }

    public void setDeskripsi_req(String deskripsi_req) {
        this.deskripsi_req = deskripsi_req;
    }

    public String getStatus_req() {
        return status_req;
    }

    public void setStatus_req(String status_req) {
        this.status_req = status_req;
    }

    public String getTgl_req() {
        return tgl_req;
    }

    public void setTgl_req(String tgl_req) {
        this.tgl_req = tgl_req;
    }
}
