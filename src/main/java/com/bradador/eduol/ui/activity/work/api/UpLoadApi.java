package com.bradador.eduol.ui.activity.work.api;

import com.bradador.eduol.entity.work.BaseResponse;
import com.bradador.eduol.entity.work.ImageUploadBean;
import com.bradador.eduol.entity.work.VideoUploadBean;

import f.a.l_2;

import j.y;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Multipart POST endpoints, each sending exactly one part per call. Video and photo uploads differ
 * only in path and response type.
 */
public interface UpLoadApi {

    /**
     * app/file/uploadVideo.todo 上传单个视频
     * @term file 视频
     **/
    @Multipart
    @POST("app/file/uploadVideo.todo")
    l_2<BaseResponse<VideoUploadBean>> uploadFindVideo(@Part y.b_2 file);

    /**
     * app/file/uploadPhoto.todo 上传单张图片
     * @term file 上传图片
     **/
    @Multipart
    @POST("app/file/uploadPhoto.todo")
    l_2<BaseResponse<ImageUploadBean>> uploadSingleImage(@Part y.b_2 file);

}
