/*
 * Gson-mapped model holding one private field, id_agenda, with no accessor.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Model;

import com.google.gson.annotations.SerializedName;

public class video {

    @SerializedName("id_agenda")
    private String id_agenda;
}
