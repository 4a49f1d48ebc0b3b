/*
 * Response wrapper for laporan calls, holding a status string that AddLaporan checks for "success"
 * and the Laporan records in result.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostPutDelLaporan {
    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private List<Laporan> result;

    public String getStatus() {
        return status;
    }

    public List<Laporan> getResult() {
        return result;
    }
}
