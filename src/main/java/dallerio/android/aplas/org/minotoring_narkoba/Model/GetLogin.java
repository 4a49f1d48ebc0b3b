/*
 * Login response read by Gson: a status string and a result that is a single string, not a list.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Model;

import com.google.gson.annotations.SerializedName;

public class GetLogin {
    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private String result;

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
