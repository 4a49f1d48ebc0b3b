/*
 * Response wrapper for agenda calls, holding a status that the callers compare with "success" and
 * the Agenda records in result.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostPutDelAgenda {
    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private List<Agenda> result;

    public String getStatus() {
        return status;
    }

    public List<Agenda> getResult() {
        return result;
    }
}
