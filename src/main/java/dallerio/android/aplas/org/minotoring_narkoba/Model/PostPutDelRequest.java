/*
 * Response wrapper with a status string and a list of Request records in result, both filled by
 * Gson from the named JSON keys.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostPutDelRequest {
    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private List<Request> result;

    public String getStatus() {
        return status;
    }

    public List<Request> getResult() {
        return result;
    }
}
