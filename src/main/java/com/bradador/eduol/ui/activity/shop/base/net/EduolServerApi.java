package com.bradador.eduol.ui.activity.shop.base.net;

import com.bradador.eduol.ui.activity.shop.entity.WechatPayBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/******
 * 商城支付与评论请求接口
 */
public interface EduolServerApi {

    /**
     * 获取微信支付参数
     * @param courseId 专业id
     * @param xkwMoney 支付金额
     * @param price 支付价格
     * @param userId 用户id
     */
    @POST("weixin/pay/toPayByUserId")
    Observable<BaseObjectResponse<WechatPayBean>> queryWechatPay(@Query("account")String account,
                                                                 @Query("itemsId")String itemsId,
                                                                 @Query("courseId")String courseId,
                                                                 @Query("kcname")String kcname,
                                                                 @Query("config")String config,
                                                                 @Query("xkwMoney")String xkwMoney,
                                                                 @Query("appTag")String appTag,
                                                                 @Query("address")String address,
                                                                 @Query("price")String price,
                                                                 @Query("userId")String userId);

    /**
     * 书籍微信支付
     * @param orderID 订单ID
     * @param courseId 专业id
     * @param xkwMoney 支付金额
     * @param price 支付价格
     * @param userId 用户Id
     * @param paySource 支付来源
     */
    @POST("app/bookcity/weixin/pay/toPayByUserId")
    Observable<BaseObjectResponse<WechatPayBean>> queryBooksWechatPay(@Query("account") String account,
                                                                      @Query("orderID") String orderID,
                                                                      @Query("itemsId") String itemsId,
                                                                      @Query("courseId") String courseId,
                                                                      @Query("kcname") String kcname,
                                                                      @Query("xkwMoney") String xkwMoney,
                                                                      @Query("appTag") String appTag,
                                                                      @Query("address") String address,
                                                                      @Query("price") String price,
                                                                      @Query("userId") String userId,
                                                                      @Query("paySource") String paySource);


    /**
     * 书籍支付宝支付接口
     * @param orderID 订单Id
     * @param courseId 专业id
     * @param xkwMoney 支付金额
     * @param price 支付价格
     * @param userId 用户Id
     * @param paySource 支付来源
     */
    @POST("app/bookcity/alipay/toPay")
    Observable<BaseObjectResponse<String>> queryBooksAliPay(@Query("appTag")String appTag,
                                                            @Query("account")String account,
                                                            @Query("orderID")String orderID,
                                                            @Query("itemsId")String itemsId,
                                                            @Query("courseId")String courseId,
                                                            @Query("kcname")String kcname,
                                                            @Query("xkwMoney")String xkwMoney,
                                                            @Query("address")String address,
                                                            @Query("price")String price,
                                                            @Query("userId")String userId,
                                                            @Query("paySource")String paySource);

    /**
     * 书籍支付完成评论
     * @param courseId 课程Id
     * @param content 评论内容
     * @param OrderID 订单ID
     * @param score 课程评分
     */
    @POST("app/tiku/item/submitAppCommentNew")
    Observable<BaseResponse> updateCourseComment(@Query("courseId") String courseId,
                                                  @Query("content") String content,
                                                  @Query("itemsId") String itemsId,
                                                  @Query("OrderID") String OrderID,
                                                  @Query("score") String score);


}
