/*
 * Response wrapper for TesUrin calls. TesUrinAdapter counts a delete as done only when status
 * equals "success", and result holds TesUrin records.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostPutDelTesUrin {
    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private List<TesUrin> result;

    public String getStatus() {
        return status;
    }

    public List<TesUrin> getResult() {
        return result;
    }
}
