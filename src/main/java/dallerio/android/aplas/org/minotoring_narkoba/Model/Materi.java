/*
 * Holds one materi record parsed by Gson from the JSON keys named in SerializedName, with getters
 * only. jenis holds the kind that the materi form sends. That form treats "video" as the link
 * kind, which uses link, and every other value as the image kind, which uses foto.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Model;

import com.google.gson.annotations.SerializedName;

public class Materi {
    @SerializedName("id_materi")
    private String id_materi;
    @SerializedName("jenis")
    private String jenis;
    @SerializedName("judul")
    private String judul;
    @SerializedName("link")
    private String link;
    @SerializedName("deskripsi")
    private String deskripsi;
    @SerializedName("foto")
    private String foto;
    @SerializedName("tgl")
    private String tgl;

    public String getId_materi() {
        return id_materi;
    }

    public String getJenis() {
        return jenis;
    }

    public String getJudul() {
        return judul;
    }

    public String getLink() {
        return link;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public String getFoto() {
        return foto;
    }

    public String getTgl() {
        return tgl;
    }
}
