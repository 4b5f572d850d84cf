package com.bradador.eduol.ui.activity.work.api;

import com.bradador.eduol.entity.work.BaseResponse;
import com.bradador.eduol.entity.work.CompanyDetailsInfo;
import com.bradador.eduol.entity.work.CompanyDetailsTypeBean;
import com.bradador.eduol.entity.work.FindVideoInfo;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CompanyApi {


    /**
     * app/company/getCompany.todo 获取公司资料
     *
     * @term id 根据id查询数据
     * @term userId 用户id
     **/
    @GET("app/company/getCompany.todo")
    Flowable<BaseResponse<CompanyDetailsInfo>> getCompanyDetailsInfo(@Query("id") Integer id , @Query("userId") int userId);
    /**
     * app/company/getCompanyByType.todo 根据类型获取公司资料
     *
     * @term num
     * @term size 页面大小
     * @term id 查询的id
     * @term type 查询类型
     **/
    @GET("app/company/getCompanyByType.todo")
    Flowable<BaseResponse<CompanyDetailsTypeBean>> getCompanyDetailsTypeInfo(@Query("num") Integer num , @Query("size") Integer size
            , @Query("id") Integer id , @Query("type") Integer type);
    /**
     * company/findVideo/getList.todo
     * 公司查找视频相关
     *
     * @term pageNum 页码
     * @term pageSize 页面大小
     * @term userId 用户id
     * @term type 查询数据返回的type
     **/
    @GET("company/findVideo/getList.todo")
    Flowable<BaseResponse<FindVideoInfo>> getPersonalVideoList(@Query("pageNum") Integer pageNum , @Query("pageSize") Integer pageSize
            , @Query("userId") Integer userId, @Query("type") int type );

    /**
     * 不看指定公司
     */
    @POST("app/shield/insert.todo")
    Flowable<BaseResponse<String>> shieldCompany(@Query("inputerId") Integer inputerId , @Query("tableId") Integer tableId
            , @Query("type") Integer type);


}
