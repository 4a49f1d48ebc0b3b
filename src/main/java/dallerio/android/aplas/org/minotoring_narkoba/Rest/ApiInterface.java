/*
 * Declares the Retrofit service contract the app's screens use to reach the server: each method
 * maps one endpoint path, relative to the Retrofit base URL, to a typed Call whose reply body is
 * read into one of the model wrappers. A screen gets an implementation with
 * ApiClient.getClient().create(ApiInterface.class), builds the arguments, and runs the Call with
 * enqueue so the reply arrives in a Callback. Methods marked FormUrlEncoded take plain String
 * fields. Methods marked Multipart take RequestBody values, and some also take file parts. Several
 * records have an edit method without a file and an edit...Foto twin that adds one.
 */
package dallerio.android.aplas.org.minotoring_narkoba.Rest;

import dallerio.android.aplas.org.minotoring_narkoba.Model.GetLogin;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelAgenda;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelLaporan;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelMateri;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelRequest;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelTesUrin;
import dallerio.android.aplas.org.minotoring_narkoba.Model.PostPutDelUser;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Five methods use GET with no parameters. Every other method uses POST. Each returned Call can be
 * executed or enqueued only once, so a retry needs call.clone().
 */
public interface ApiInterface {
    /**
     * Sends id_user as a form field and reads the reply into GetLogin, the same wrapper that the
     * login and notification endpoints use.
     */
    @FormUrlEncoded
    @POST("user/getName")
    Call<GetLogin> getNama(@Field("id_user") String id_user);

    /**
     * Credentials go out as form fields in the POST body, not in the URL. The reply shape is
     * GetLogin.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<GetLogin> loginUser(@Field("username") String username, @Field("password") String password);

    /**
     * Posts one id_user field and parses the reply as GetLogin.
     */
    @FormUrlEncoded
    @POST("notifikasi")
    Call<GetLogin> getNotif(@Field("id_user") String id);

    /**
     * Posts the same single id_user field as getNotif, but to a separate path. Both replies parse
     * as GetLogin.
     */
    @FormUrlEncoded
    @POST("notifikasi/ubah")
    Call<GetLogin> setNotif(@Field("id_user") String id);

    /**
     * Looks a user up by the nomor_induk field rather than by id_user. The reply is a
     * PostPutDelUser wrapper.
     */
    @FormUrlEncoded
    @POST("user/getUserbyInduk")
    Call<PostPutDelUser> getInduk(@Field("nomor_induk") String id);

    /**
     * getId and getUser below both send only id_user but go to different paths, so swapping one
     * for the other changes which server route answers.
     */
    @FormUrlEncoded
    @POST("user/getUserbyId")
    Call<PostPutDelUser> getId(@Field("id_user") String id);

    @FormUrlEncoded
    @POST("user/getUser")
    Call<PostPutDelUser> getUser(@Field("id_user") String id);

    /**
     * Creates a user. Every text value is a named RequestBody part, and the picture travels as the
     * unnamed MultipartBody.Part logo, which carries its own form name and file name in its
     * headers. This is the only user method that sends role.
     */
    @Multipart
    @POST("user")
    Call<PostPutDelUser> postUser(@Part("username") RequestBody USERNAME,
                                  @Part("password") RequestBody PASSWORD, @Part("role") RequestBody ROLE,
                                  @Part("nomor_induk") RequestBody NOMOR_INDUK, @Part("nama") RequestBody NAMA,
                                  @Part("alamat") RequestBody ALAMAT, @Part("kelurahan") RequestBody KELURAHAN,
                                  @Part("kecamatan") RequestBody KECAMATAN, @Part("kota") RequestBody KOTA, @Part("provinsi") RequestBody PROVINSI,
                                  @Part("t_lahir") RequestBody T_LAHIR, @Part("tgl_lahir") RequestBody TANGGAL_LAHIR,
                                  @Part("institusi") RequestBody INSTITUSI, @Part("email") RequestBody EMAIL,
                                  @Part("no_telp") RequestBody NOTELP, @Part MultipartBody.Part logo);


    /**
     * Updates a user without sending a picture. Unlike postUser, it sends id_user to pick the
     * record and has no role part.
     */
    @Multipart
    @POST("user/editUser")
    Call<PostPutDelUser> editUser(@Part("id_user") RequestBody ID_USER,
                                  @Part("username") RequestBody USERNAME,
                                  @Part("password") RequestBody PASSWORD,
                                  @Part("nomor_induk") RequestBody NOMOR_INDUK,
                                  @Part("nama") RequestBody NAMA,
                                  @Part("alamat") RequestBody ALAMAT, @Part("kelurahan") RequestBody KELURAHAN,
                                  @Part("kecamatan") RequestBody KECAMATAN, @Part("kota") RequestBody KOTA, @Part("provinsi") RequestBody PROVINSI,
                                  @Part("t_lahir") RequestBody LAHIR, @Part("tgl_lahir") RequestBody TGL_LAHIR, @Part("institusi") RequestBody INSTITUSI,
                                  @Part("email") RequestBody EMAIL, @Part("no_telp") RequestBody NO_TELP
    );

    /**
     * Sends the same parts as editUser, followed by the logo file part, to its own path.
     */
    @Multipart
    @POST("user/editUserFoto")
    Call<PostPutDelUser> editUserFoto(@Part("id_user") RequestBody ID_USER,
                                      @Part("username") RequestBody USERNAME,
                                      @Part("password") RequestBody PASSWORD,
                                      @Part("nomor_induk") RequestBody NOMOR_INDUK,
                                      @Part("nama") RequestBody NAMA,
                                      @Part("alamat") RequestBody ALAMAT, @Part("kelurahan") RequestBody KELURAHAN,
                                      @Part("kecamatan") RequestBody KECAMATAN, @Part("kota") RequestBody KOTA, @Part("provinsi") RequestBody PROVINSI,
                                      @Part("t_lahir") RequestBody LAHIR, @Part("tgl_lahir") RequestBody TGL_LAHIR, @Part("institusi") RequestBody INSTITUSI,
                                      @Part("email") RequestBody EMAIL, @Part("no_telp") RequestBody NO_TELP,
                                      @Part MultipartBody.Part logo);


    /**
     * Creates an agenda entry. Parts are written in parameter order, so the logo file part sits
     * between deskripsi and pemateri in the body.
     */
    @Multipart
    @POST("agenda")
    Call<PostPutDelAgenda> postAgenda(@Part("nama_event") RequestBody nama_event, @Part("tgl") RequestBody tgl,
                                      @Part("alamat") RequestBody ALAMAT, @Part("kecamatan") RequestBody KECAMATAN,
                                      @Part("kelurahan") RequestBody KELURAHAN, @Part("kota") RequestBody KOTA, @Part("provinsi") RequestBody PROVINSI,
                                      @Part("deskripsi") RequestBody DESKRIPSI, @Part MultipartBody.Part logo,
                                      @Part("pemateri") RequestBody PEMATERI);

    /**
     * Returns the whole agenda list in one PostPutDelAgenda wrapper.
     */
    @GET("agenda")
    Call<PostPutDelAgenda> getAgenda();

    /**
     * Even a single id is sent as a multipart part here, so the caller must wrap it in a
     * RequestBody first.
     */
    @Multipart
    @POST("agenda/agendaId")
    Call<PostPutDelAgenda> agendaId(@Part("id_agenda") RequestBody ID_AGENDA);


    /**
     * Edits an agenda by id_agenda with text parts only. editAgendaFoto below adds the logo file
     * part.
     */
    @Multipart
    @POST("agenda/editAgenda")
    Call<PostPutDelAgenda> editAgenda(@Part("id_agenda") RequestBody id_agenda, @Part("nama_event") RequestBody nama_event, @Part("tgl") RequestBody tgl,
                                      @Part("alamat") RequestBody ALAMAT, @Part("kecamatan") RequestBody KECAMATAN,
                                      @Part("kelurahan") RequestBody KELURAHAN, @Part("kota") RequestBody KOTA, @Part("provinsi") RequestBody PROVINSI,
                                      @Part("deskripsi") RequestBody DESKRIPSI, @Part("pemateri") RequestBody PEMATERI);

    /**
     * Same parts as editAgenda, with logo placed before pemateri, matching the order used by
     * postAgenda.
     */
    @Multipart
    @POST("agenda/editAgendaFoto")
    Call<PostPutDelAgenda> editAgendaFoto(@Part("id_agenda") RequestBody id_agenda, @Part("nama_event") RequestBody nama_event, @Part("tgl") RequestBody tgl,
                                          @Part("alamat") RequestBody ALAMAT, @Part("kecamatan") RequestBody KECAMATAN,
                                          @Part("kelurahan") RequestBody KELURAHAN, @Part("kota") RequestBody KOTA, @Part("provinsi") RequestBody PROVINSI,
                                          @Part("deskripsi") RequestBody DESKRIPSI, @Part MultipartBody.Part logo,
                                          @Part("pemateri") RequestBody PEMATERI);


    /**
     * Deletes by id alone, wrapped as a multipart part like agendaId.
     */
    @Multipart
    @POST("agenda/deleteAgenda")
    Call<PostPutDelAgenda> deleteAgenda(@Part("id_agenda") RequestBody ID_AGENDA);

    @GET("materi")
    Call<PostPutDelMateri> getMateri();

    /**
     * Creates a materi entry with a file part. postMateriVideo below sends the same text parts but
     * no file, to materi/video.
     */
    @Multipart
    @POST("materi")
    Call<PostPutDelMateri> postMateri(@Part("jenis") RequestBody jenis, @Part("judul") RequestBody judul, @Part("link") RequestBody link, @Part MultipartBody.Part logo, @Part("deskripsi") RequestBody DESKRIPSI);

    @Multipart
    @POST("materi/video")
    Call<PostPutDelMateri> postMateriVideo(@Part("jenis") RequestBody jenis, @Part("judul") RequestBody judul, @Part("link") RequestBody link, @Part("deskripsi") RequestBody DESKRIPSI);

    /**
     * Edits by id_materi without a file. editMateriFoto adds the logo part before deskripsi.
     */
    @Multipart
    @POST("materi/editMateri")
    Call<PostPutDelMateri> editMateri(@Part("id_materi") RequestBody id_materi, @Part("jenis") RequestBody jenis, @Part("judul") RequestBody judul, @Part("link") RequestBody link, @Part("deskripsi") RequestBody DESKRIPSI);

    @Multipart
    @POST("materi/editMateriFoto")
    Call<PostPutDelMateri> editMateriFoto(@Part("id_materi") RequestBody id_materi, @Part("jenis") RequestBody jenis, @Part("judul") RequestBody judul, @Part("link") RequestBody link, @Part MultipartBody.Part logo, @Part("deskripsi") RequestBody DESKRIPSI);

    /**
     * Deletes a materi entry. id_materi is its only part.
     */
    @Multipart
    @POST("materi/hapusMateri")
    Call<PostPutDelMateri> delMateri(@Part("id_materi") RequestBody id_materi);

    @GET("testurin")
    Call<PostPutDelTesUrin> getTesUrin();

    /**
     * Creates a urine-test record from form fields. penginput is the last field; the other fields
     * mirror the form fields.
     */
    @FormUrlEncoded
    @POST("testurin")
    Call<PostPutDelTesUrin> postTestUrin(@Field("nama") String nama, @Field("nomor_induk") String nomor_induk,
                                         @Field("institusi") String institusi, @Field("role") String role,
                                         @Field("alamat") String alamat, @Field("kecamatan") String kecamatan,
                                         @Field("kelurahan") String kelurahan, @Field("kota") String kota, @Field("provinsi") String provinsi,
                                         @Field("hasil") String hasil, @Field("penginput") String penginput);

    /**
     * Carries id_tes first and has no penginput field. Because every argument is a String, a
     * caller that swaps two arguments still compiles.
     */
    @FormUrlEncoded
    @POST("testurin/editTes")
    Call<PostPutDelTesUrin> editTestUrin(@Field("id_tes") String id_tes, @Field("nama") String nama, @Field("nomor_induk") String nomor_induk,
                                         @Field("institusi") String institusi, @Field("role") String role,
                                         @Field("alamat") String alamat, @Field("kecamatan") String kecamatan,
                                         @Field("kelurahan") String kelurahan, @Field("kota") String kota, @Field("provinsi") String provinsi,
                                         @Field("hasil") String hasil);

    /**
     * Fetches one record by id_tes, which is sent as a multipart part.
     */
    @Multipart
    @POST("testurin/tesurinId")
    Call<PostPutDelTesUrin> tesurinId(@Part("id_tes") RequestBody ID_TES);

    @Multipart
    @POST("testurin/deleteTes")
    Call<PostPutDelTesUrin> deleteTes(@Part("id_tes") RequestBody ID_TES);

    /**
     * Creates a request. id_user ties it to its sender.
     */
    @Multipart
    @POST("request")
    Call<PostPutDelRequest> postRequest(@Part("id_user") RequestBody id_user,
                                        @Part("judul_req") RequestBody judul_req, @Part("deskripsi_req") RequestBody deskripsi_req);

    @GET("request")
    Call<PostPutDelRequest> getRequest();

    /**
     * Unlike the other delete methods, this one sends its id as a form-encoded String field rather
     * than a multipart part.
     */
    @FormUrlEncoded
    @POST("request/deleteRequest")
    Call<PostPutDelRequest> delRequest(@Field("id_req") String ID_REQ);

    @GET("laporan")
    Call<PostPutDelLaporan> getLaporan();

    @Multipart
    @POST("laporan/laporanId")
    Call<PostPutDelLaporan> laporanId(@Part("id_laporan") RequestBody ID_LAPORAN);

    /**
     * Creates a report with two separate file parts, logo and lampiran.
     */
    @Multipart
    @POST("laporan")
    Call<PostPutDelLaporan> postLaporan(@Part("terlapor") RequestBody terlapor,
                                        @Part("kasus") RequestBody kasus, @Part("pelapor") RequestBody pelapor,
                                        @Part("alamat") RequestBody ALAMAT, @Part("kecamatan") RequestBody KECAMATAN,
                                        @Part("kelurahan") RequestBody KELURAHAN, @Part("kota") RequestBody KOTA, @Part("provinsi") RequestBody PROVINSI,
                                        @Part("tgl") RequestBody tgl, @Part MultipartBody.Part logo, @Part MultipartBody.Part lampiran);

    /**
     * Edits a report by id_laporan with text parts only.
     */
    @Multipart
    @POST("laporan/editLaporan")
    Call<PostPutDelLaporan> edittLaporan(@Part("id_laporan") RequestBody id_lapor, @Part("terlapor") RequestBody terlapor,
                                         @Part("kasus") RequestBody kasus,
                                         @Part("pelapor") RequestBody pelapor, @Part("alamat") RequestBody ALAMAT,
                                         @Part("kecamatan") RequestBody KECAMATAN, @Part("kelurahan") RequestBody KELURAHAN,
                                         @Part("kota") RequestBody KOTA, @Part("provinsi") RequestBody PROVINSI, @Part("tgl") RequestBody TGL
    );

    /**
     * Adds only the logo file part. No lampiran part is sent when editing.
     */
    @Multipart
    @POST("laporan/editLaporanFoto")
    Call<PostPutDelLaporan> editLaporanFoto(@Part("id_laporan") RequestBody id_lapor, @Part("terlapor") RequestBody terlapor,
                                            @Part("kasus") RequestBody kasus,
                                            @Part("pelapor") RequestBody pelapor, @Part("alamat") RequestBody ALAMAT,
                                            @Part("kecamatan") RequestBody KECAMATAN, @Part("kelurahan") RequestBody KELURAHAN,
                                            @Part("kota") RequestBody KOTA, @Part("provinsi") RequestBody PROVINSI, @Part("tgl") RequestBody tgl,
                                            @Part MultipartBody.Part logo
    );

    /**
     * Deletes a report by its id, wrapped as a multipart part.
     */
    @Multipart
    @POST("laporan/deleteLaporan")
    Call<PostPutDelLaporan> deleteLaporan(@Part("id_laporan") RequestBody ID_LAPORAN);

    /**
     * Sends its argument as the id_materi part, whatever the parameter is called.
     */
    @Multipart
    @POST("materi/getMateriId")
    Call<PostPutDelMateri> materiId(@Part("id_materi") RequestBody id_lapor);

    /**
     * Posts a single jml part to materi/get and parses the reply as PostPutDelMateri.
     */
    @Multipart
    @POST("materi/get")
    Call<PostPutDelMateri> getMateriJml(@Part("jml") RequestBody jml);

}
