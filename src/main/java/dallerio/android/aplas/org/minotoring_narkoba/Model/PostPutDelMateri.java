/*
 * Response wrapper for materi calls, holding a status that AddMateri's callback checks for
 * "success" and any Materi records in result.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostPutDelMateri {
    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private List<Materi> result;

    public String getStatus() {
        return status;
    }

    public List<Materi> getResult() {
        return result;
    }
}
