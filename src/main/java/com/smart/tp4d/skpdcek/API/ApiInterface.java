/*
 * Declares the Retrofit endpoints the app calls. Each method returns a Call that sends nothing
 * until it is executed or enqueued, and Retrofit's converter turns the reply body into one of the
 * Resp response classes. Methods with a fixed path resolve it against the client's base URL, while
 * methods with an @Url argument take their address from the caller at call time. Form-encoded
 * methods send named fields, and multipart methods send named parts plus, where declared, a file
 * part.
 */
package com.smart.tp4d.skpdcek.API;

import com.smart.tp4d.skpdcek.Respons.RespDataDelete;
import com.smart.tp4d.skpdcek.Respons.RespDataDetailNotifikasi;
import com.smart.tp4d.skpdcek.Respons.RespDataDetailPenyelesaian;
import com.smart.tp4d.skpdcek.Respons.RespDataDetailProgress;
import com.smart.tp4d.skpdcek.Respons.RespDataDetailProgressPekerjaan;
import com.smart.tp4d.skpdcek.Respons.RespDataDetailUraian;
import com.smart.tp4d.skpdcek.Respons.RespDataFormDetailPekerjaan;
import com.smart.tp4d.skpdcek.Respons.RespDataInsertProgress;
import com.smart.tp4d.skpdcek.Respons.RespDataInsertUraian;
import com.smart.tp4d.skpdcek.Respons.RespDataJadwalKegiatan;
import com.smart.tp4d.skpdcek.Respons.RespDataLaporanProgress;
import com.smart.tp4d.skpdcek.Respons.RespDataMappingKegiatan;
import com.smart.tp4d.skpdcek.Respons.RespDataNotifDashboard;
import com.smart.tp4d.skpdcek.Respons.RespDataNotifikasi;
import com.smart.tp4d.skpdcek.Respons.RespDataNotifikasi2;
import com.smart.tp4d.skpdcek.Respons.RespDataProsesPekerjaan;
import com.smart.tp4d.skpdcek.Respons.RespDataUraianMapping;
import com.smart.tp4d.skpdcek.Respons.RespLogin;
import com.smart.tp4d.skpdcek.Respons.RespShowDetail;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Callers get an implementation by passing this interface to Retrofit's create, as the activity
 * below does through ApiClient.getClient(); the interface itself holds no state.
 */
public interface ApiInterface {
        /**
         * Sends the credentials as two form fields to the relative path login and hands the parsed
         * RespLogin back through the Call.
         */
        @FormUrlEncoded
        @POST("login")
        Call<RespLogin> postLogin(
                @Field("username") String username,
                @Field("password") String password
        );

        @GET
        Call<RespDataNotifikasi> ambilNotifikasi(@Url String uri);

        @GET
        Call<RespDataNotifikasi2> ambilNotifikasi2(@Url String uri);

        @GET
        Call<RespDataMappingKegiatan> mappingKegiatan(@Url String uri);

        @GET
        Call<RespDataUraianMapping> uraianKegiatan(@Url String uri);

        /**
         * The DELETE target, including any id in it, is whatever address the caller builds.
         */
        @DELETE
        Call<RespDataDelete> deleteNotif(@Url String uri);

        @Multipart
        @POST("skpd/walpam/insertlaporanprogres")
        Call<RespDataInsertProgress> postDataProgressNew(
                @Part("statusrecord") RequestBody statusrecord,
                @Part("persen_anggaran") RequestBody persen_anggaran,
                @Part("jumlah_penyerapan") RequestBody jumlah_penyerapan,
                @Part("keterangan") RequestBody keterangan,
                @Part("masalah") RequestBody masalah,
                @Part("persen_foto") RequestBody persen_foto,
                @Part("laporan_id") int laporan_id,
                @Part("sosialisasi_id") RequestBody sosialisasi_id,
                @Part MultipartBody.Part file
        );

        /**
         * Same endpoint and named parts as postDataProgressNew but without the file part, for a
         * report sent with no attachment.
         */
        @Multipart
        @POST("skpd/walpam/insertlaporanprogres")
        Call<RespDataInsertProgress> postDataProgressNew1(
                @Part("statusrecord") RequestBody statusrecord,
                @Part("persen_anggaran") RequestBody persen_anggaran,
                @Part("jumlah_penyerapan") RequestBody jumlah_penyerapan,
                @Part("keterangan") RequestBody keterangan,
                @Part("masalah") RequestBody masalah,
                @Part("persen_foto") RequestBody persen_foto,
                @Part("laporan_id") int laporan_id,
                @Part("sosialisasi_id") RequestBody sosialisasi_id
        );

        /**
         * Uploads a file for one uraian record, identified by uraian_id, with a status part
         * alongside it.
         */
        @Multipart
        @POST("skpd/mapping/uploadpdfuraian")
        Call<RespDataInsertUraian> postDataUraian(
                @Part("uraian_id") RequestBody uraian_id,
                @Part("statusupload") RequestBody statusupload,
                @Part MultipartBody.Part file
        );

        @GET
        Call<RespDataJadwalKegiatan> jadwalKegiatan(@Url String uri);

        @GET
        Call<RespDataDetailUraian> detaiUraian(@Url String uri);

        /**
         * Posts the six form parts to a caller-chosen address. postDataDetailPekerjaanpakepdf
         * below sends the same parts plus a file part.
         */
        @Multipart
        @POST
        Call<RespDataFormDetailPekerjaan> postDataDetailPekerjaannopdf(
                @Part("bobot") RequestBody bobot,
                @Part("keterangan") RequestBody keterangan,
                @Part("statusrecord") RequestBody statusrecord,
                @Part("jadwal_id") RequestBody jadwal_id,
                @Part("bulan") RequestBody bulan,
                @Part("tahun") RequestBody tahun,
                @Url String uri);

        @Multipart
        @POST
        Call<RespDataFormDetailPekerjaan> postDataDetailPekerjaanpakepdf(
                @Part("bobot") RequestBody bobot,
                @Part("keterangan") RequestBody keterangan,
                @Part("statusrecord") RequestBody statusrecord,
                @Part("jadwal_id") RequestBody jadwal_id,
                @Part("bulan") RequestBody bulan,
                @Part("tahun") RequestBody tahun,
                @Part MultipartBody.Part file,
                @Url String uri
        );

        @GET
        Call<RespDataProsesPekerjaan> ambilProsesPekerjaan(@Url String uri);

        /**
         * Returns the same response type as the two detail-pekerjaan posts, so one model class
         * serves both fetching and submitting that form.
         */
        @GET
        Call<RespDataFormDetailPekerjaan> ambilDetailFormProsesPekerjaan(@Url String uri);

        @GET
        Call<RespDataDetailProgressPekerjaan> ambildetailprosesPekerjaan(@Url String uri);

        //Notif

        @GET
        Call<RespDataDetailNotifikasi> LihatDetailNotif(@Url String uri);

        /**
         * Posts sosialisasi_id as a form field to a caller-chosen address and reads the reply as
         * RespDataDetailNotifikasi.
         */
        @FormUrlEncoded
        @POST
        Call<RespDataDetailNotifikasi> GantiStatusDetailNotif(@Url String url, @Field("sosialisasi_id") String sosialisasi_id);

        @GET
        Call<RespDataDetailPenyelesaian> DetailJumlahPenyelesaian(@Url String uri);
        //End Notif

        @GET
        Call<RespDataNotifDashboard> AmbilNotifDashboard(@Url String uri);

        /**
         * Shares RespDataNotifDashboard with AmbilNotifDashboard; the two differ only in the
         * address the caller passes.
         */
        @GET
        Call<RespDataNotifDashboard> AmbilJumlahPenyelesaian(@Url String uri);

        /**
         * The Java parameter id_status goes out under the form field name id_selesai, because the
         * annotation and not the parameter name sets the wire name.
         */
        @FormUrlEncoded
        @POST
        Call<RespDataDetailNotifikasi> GantiStatusDetailPenyelesaian(@Url String url, @Field("id_selesai") String id_status);


        // PUNYA WALPAM
        @Multipart
        @POST("showdetaillaporanprogress")
        Call<ResponseBody> postDataProses(
                @Part("persen_anggaran") String persen_anggaran,
                @Part("jumlah_penyerapan") String jumlah_penyerapan,
                @Part("keterangan") String keterangan,
                @Part("masalah") String masalah
        );

        /**
         * Unlike the multipart insert methods above, this sends the two amounts as int form
         * fields. It posts to the relative path insertlaporanprogres, without the skpd/walpam
         * prefix.
         */
        @FormUrlEncoded
        @POST("insertlaporanprogres")
        Call<RespDataInsertProgress> postDataProgress(
                @Field("persen_anggaran") int persen_anggaran,
                @Field("jumlah_penyerapan") int jumlah_penyerapan,
                @Field("keterangan") String keterangan,
                @Field("masalah") String masalah
        );

        /**
         * Selects one report by laporan_id and sends statusrecord and persen as form fields with
         * it.
         */
        @FormUrlEncoded
        @POST("skpd/walpam/showdetaillaporanprogress")
        Call<RespShowDetail> getDataShowDetail(
                @Field("statusrecord") String statusrecord,
                @Field("laporan_id") int laporan_id,
                @Field("persen") String persen
        );

        /**
         * Requests the progress detail for a single sosialisasi_id sent as a form field.
         */
        @FormUrlEncoded
        @POST("skpd/walpam/laporanprogresperid")
        Call<RespDataDetailProgress> getDataDetail(
                @Field("sosialisasi_id") String sosialisasi_id
        );

        /**
         * Requests the progress report list, sending only an id form field.
         */
        @FormUrlEncoded
        @POST("skpd/walpam/laporanprogres")
        Call<RespDataLaporanProgress> getDataProgress(
                @Field("id") String id
        );
    }
