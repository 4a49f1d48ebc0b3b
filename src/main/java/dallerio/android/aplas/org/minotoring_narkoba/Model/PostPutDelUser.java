/*
 * Response wrapper with a status string and a list of User records in result, filled by Gson from
 * the named JSON keys.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostPutDelUser {
    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private List<User> result;

    public String getStatus() {
        return status;
    }

    public List<User> getResult() {
        return result;
    }
}
