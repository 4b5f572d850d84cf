package com.bradador.eduol.ui.activity.shop.base.net;

import com.bradador.eduol.ui.activity.shop.entity.ShopBookDetailInfo;
import com.bradador.eduol.ui.activity.shop.entity.ShopBooksInfoBean;
import com.bradador.eduol.ui.activity.shop.entity.ShopCommentBean;
import com.bradador.eduol.ui.activity.shop.entity.ShopExpressInfo;
import com.bradador.eduol.ui.activity.shop.entity.ShopFilterInfoBean;
import com.bradador.eduol.ui.activity.shop.entity.ShopOrderListBean;
import com.bradador.eduol.ui.activity.shop.entity.UserOrderStateNumBean;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/***
 * 商城服务器请求接口类
 */
public interface EduolShopApi {

    /**
     * 删除订单信息
     *
     * @param id 订单id
     */
    @GET("app/openShopOrderApi/deleteOrder")
    Observable<BaseResponse> deleteOrder(@Query("orderId") int id);

    /**
     * 确认订单
     *
     * @param id     订单ID
     * @param userId 用户Id
     */
    @GET("app/openShopOrderApi/confirmReceipt")
    Observable<BaseResponse> updateConfireState(@Query("orderId") String id,
                                                @Query("userId") String userId);

    /**
     * 取消订单
     */
    @GET("app/openShopOrderApi/CancelThePayment")
    Observable<BaseResponse> cancelThePayment(@Query("orderId") int id,
                                              @Query("userId") String userId);

    /**
     * 添加评论
     *
     * @param content   评论内容
     * @param orderId   订单Id
     * @param productId 产品Id
     * @param score     评分
     */
    @GET("app/shopComment/addComment")
    Observable<BaseResponse> addShopComment(@Query("content") String content,
                                            @Query("orderId") String orderId,
                                            @Query("productId") String productId,
                                            @Query("score") Integer score,
                                            @Query("userId") String userId);


    /**
     * 获取用户不同状态订单数量， >唯一参数 userId
     */
    @GET("app/openShopOrderApi/getUserOrderStateNum")
    Observable<BaseObjectResponse<UserOrderStateNumBean>> getUserOrderStateNum(@Query("userId") String userId);

    /**
     * 查询快递信息
     */
    @GET("app/logistics/getLogistics")
    Single<BaseObjectResponse<ShopExpressInfo>> queryExpressInfo(@Query("no") String no);


    /**
     * 获取订单列表
     *
     * @param type       订单类型
     * @param keyword    关键词
     * @param pageCurrent    当前页面
     * @param pageSize   页面大小
     * @param userId     用户id
     */
    @GET("app/openShopOrderApi/getOrderListByType")
    Observable<BaseObjectResponse<ShopOrderListBean>> getOrderListByType(@Query("type") int type,
                                                                         @Query("keyWord") String keyword,
                                                                         @Query("pageCurrent") int pageCurrent,
                                                                         @Query("pageSize") int pageSize,
                                                                         @Query("userId") String userId);

    /**
     * 商城商品列表
     *
     * @param courseId   专业id
     * @param keywords   关键词
     * @param sort       排序方式
     * @param topOrDown  排序方向
     * @param level1     一级目录
     * @param level2     二级目录
     * @param pageCurrent    当前页面
     * @param pageSize   页面大小
     */
    @GET("app/shop/getShopProductList")
    Observable<BaseObjectResponse<ShopBooksInfoBean>> queryShopBooksList(@Query("courseId") String courseId,
                                                                         @Query("keyWord") String keywords,
                                                                         @Query("sort") int sort,
                                                                         @Query("topOrDown") boolean topOrDown,
                                                                         @Query("majorId") int level1,
                                                                         @Query("subCourseId") int level2,
                                                                         @Query("pageCurrent") int pageCurrent,
                                                                         @Query("pageSize") int pageSize);


    /**
     * 获取商品评论列表
     */
    @GET("app/shopComment/getCommentByShopProductId")
    Single<BaseObjectResponse<ShopCommentBean>> queryShopCommentList(@Query("id") String id,
                                                                     @Query("pageCurrent") Integer pageCurrent,
                                                                     @Query("pageSize") Integer pageSize,
                                                                     @Query("userId") String userId);

    /***
     * 获取商城商品的目录  唯一参数 courseId 商品专业id
     */
    @GET("app/shop/getShopCourseLevelByCourseId")
    Observable<BaseObjectResponse<ShopFilterInfoBean>> queryShopFilter(@Query("courseId") String courseId);


    /****
     * 评论点赞或取消点赞
     */
    @GET("app/shopCommentLikeRecord/likeCommentOrCancel")
    Observable<BaseResponse> updateCommentLike(@Query("id") String id,
                                               @Query("userId") String userId);


    /**
     * 商城书籍详情
     *
     * @param id         书籍id
     * @param flag       标记
     * @param pageCurrent    当前页面
     * @param pageSize   页面大小
     */
    @GET("app/shop/getShopDetailsByIdToZkb")
    Observable<BaseObjectResponse<ShopBookDetailInfo>> queryShopBookDetail(@Query("id") String id,
                                                                                 @Query("flag") Integer flag,
                                                                                 @Query("pageCurrent") Integer pageCurrent,
                                                                                 @Query("pageSize") Integer pageSize);


}
