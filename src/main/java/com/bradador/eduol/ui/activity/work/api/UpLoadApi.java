/*
 * Declares Retrofit multipart upload calls: each method posts one MultipartBody.Part to a relative
 * path and returns a Flowable of BaseResponse carrying the server's upload result.
 */
package com.bradador.eduol.ui.activity.work.api;

import com.bradador.eduol.entity.work.BaseResponse;
import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.VideoUploadBean;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UpLoadApi {

    /**
     * app/file/uploadVideo.todo 上传单个视频
     * @term file 视频
     **/
    @Multipart
    @POST("app/file/uploadVideo.todo")
    Flowable<BaseResponse<VideoUploadBean>> uploadFindVideo(@Part MultipartBody.Part file);

    /**
     * app/file/uploadPhoto.todo 上传单张图片
     * @term file 上传图片
     **/
    @Multipart
    @POST("app/file/uploadPhoto.todo")
    Flowable<BaseResponse<ImageUploadBean>> uploadSingleImage(@Part MultipartBody.Part file);

}
