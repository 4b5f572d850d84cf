/*
 * Wraps each shop, order, comment and payment request in an RxJava subscription and reduces the
 * server's reply to one of two callback outcomes. Each method builds a call from getEduolShopApi()
 * or getEduolServerApi() and hands it to toSubscribe for an Observable or to toSubscribeObject for
 * a Single, with an observer that also receives the callback. A reply whose isSuccess() is true
 * goes to onSuccess, as the whole BaseResponse or as its unwrapped getData() payload. Any other
 * reply goes to onFailure with the server's status. A transport or parsing error goes to onFailure
 * with the exception text and status 0. Several methods read the user id from LocalDataUtils at
 * call time instead of taking it from the caller.
 */
package com.bradador.eduol.ui.activity.shop.base.net;

import com.bradador.eduol.ui.activity.shop.entity.ShopBookDetailInfo;
import com.bradador.eduol.ui.activity.shop.entity.ShopBooksInfoBean;
import com.bradador.eduol.ui.activity.shop.entity.ShopCommentBean;
import com.bradador.eduol.ui.activity.shop.entity.ShopExpressInfo;
import com.bradador.eduol.ui.activity.shop.entity.ShopFilterInfoBean;
import com.bradador.eduol.ui.activity.shop.entity.ShopOrderListBean;
import com.bradador.eduol.ui.activity.shop.entity.UserOrderStateNumBean;
import com.bradador.eduol.ui.activity.shop.entity.WechatPayBean;
import com.bradador.eduol.util.data.LocalDataUtils;

import io.reactivex.annotations.NonNull;

import javax.security.auth.Destroyable;

/******
 * 网校服务类
 */
public class EduolServer extends BaseServer implements Destroyable {

    /**
     * 删除订单
     *
     * @param orderId  订单Id
     * @param callback 回调
     */
    public void deleteOrder(int orderId, final BaseResponseCallback<BaseResponse> callback) {
        // Only the order id is sent for a delete. No user id is attached, unlike confirmOrderState
        // and cancelThePayment.
        toSubscribe(getEduolShopApi().deleteOrder(orderId), new BaseDisposableObserver<BaseResponse>(callback) {
            @Override
            public void onNext(BaseResponse response) {
                // Success is decided by the flag inside the reply body, not by the HTTP status. A
                // reply that arrives but reports failure still lands in onFailure, carrying the
                // server's own message and status code.
                if (response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base observer's onError runs before the callback, so its own error handling
                // happens first. The status is always 0 here because no server status exists when
                // the request itself failed.
                super.onError(e);
                // Throwable.toString() gives the exception class name followed by its message, for
                // example "java.net.SocketTimeoutException: timeout". That whole text is what the
                // caller receives as the failure message.
                String msg = e.toString();
                callback.onFailure(msg, 0);
            }
        });
    }

    /**
     * 确认订单
     *
     * @param orderID  订单ID
     * @param callback 回调
     */
    public void confirmOrderState(String orderID, final BaseResponseCallback<BaseResponse> callback) {
        // String concatenation turns the stored user id into text, because the API sends every
        // user id as a String query parameter.
        String userId = "" + LocalDataUtils.getInstance().getUserId();
        // Here the order id is a String, while deleteOrder and cancelThePayment pass it as an int.
        // Both end up as an "orderId" query parameter.
        toSubscribe(getEduolShopApi().updateConfireState(orderID, userId), new BaseDisposableObserver<BaseResponse>(callback) {
            @Override
            public void onNext(BaseResponse response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String msg = e.toString();
                callback.onFailure(msg, 0);
            }
        });
    }

    /**
     * 取消订单
     *
     * @param orderId  订单Id
     * @param callback 回调
     */
    public void cancelThePayment(int orderId, final BaseResponseCallback<BaseResponse> callback) {
        // The cancel request is scoped to the locally stored user, read fresh on each call, so a
        // user change takes effect on the next call.
        String userId = "" + LocalDataUtils.getInstance().getUserId();
        toSubscribe(getEduolShopApi().cancelThePayment(orderId, userId), new BaseDisposableObserver<BaseResponse>(callback) {
            @Override
            public void onNext(BaseResponse response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String msg = e.toString();
                callback.onFailure(msg, 0);
            }
        });
    }

    /**
     * 添加评论
     *
     * @param content    评论内容
     * @param orderId    订单id
     * @param productId  商品id
     * @param score      评分
     * @param callback   回调
     */
    public void addShopComment(String content, String orderId, String productId, int score, final BaseResponseCallback<BaseResponse> callback) {
        // The int score is autoboxed to the Integer query parameter. The user id comes from local
        // storage, not from the caller.
        String userId = "" + LocalDataUtils.getInstance().getUserId();
        toSubscribe(getEduolShopApi().addShopComment(content, orderId, productId, score, userId), new BaseDisposableObserver<BaseResponse>(callback) {
            @Override
            public void onNext(BaseResponse response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String msg = e.toString();
                callback.onFailure(msg, 0);
            }
        });
    }

    /**
     * 获取用户各类订单的数量
     *
     * @param courseId 专业id
     * @param callback 回调
     */
    public void getUserOrderStateNum(String courseId, final BaseResponseCallback<UserOrderStateNumBean> callback) {
        String userId = "" + LocalDataUtils.getInstance().getUserId();
        // The counts request sends only the stored user id as its query parameter.
        toSubscribe(getEduolShopApi().getUserOrderStateNum(userId), new BaseDisposableObserver<BaseObjectResponse<UserOrderStateNumBean>>(callback) {
            @Override
            public void onNext(BaseObjectResponse<UserOrderStateNumBean> response) {
                if (response.isSuccess()) {
                    // Only the payload inside the response envelope is handed on. The caller never
                    // sees the message or status of a successful reply.
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String msg = e.toString();
                callback.onFailure(msg, 0);
            }
        });
    }

    /**
     * 获取订单列表
     *
     * @param courseId   专业id
     * @param type       订单类型
     * @param keyWord    关键词
     * @param pageCurrent    当前页面
     * @param pageSize   每页大小
     * @param userId     用户id
     * @param callback   回调
     */
    public void getOrderListByType(int courseId, int type, String keyWord, int pageCurrent, int pageSize, String userId, final BaseResponseCallback<ShopOrderListBean> callback) {
        // The id actually placed in the request is read from LocalDataUtils when the call is made.
        String userId2 = "" + LocalDataUtils.getInstance().getUserId();
        // Only type, keyWord, pageCurrent, pageSize and the stored user id reach the query string.
        toSubscribe(getEduolShopApi().getOrderListByType(type, keyWord, pageCurrent, pageSize, userId2), new BaseDisposableObserver<BaseObjectResponse<ShopOrderListBean>>(callback) {
            @Override
            public void onNext(BaseObjectResponse<ShopOrderListBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String msg = e.toString();
                callback.onFailure(msg, 0);
            }
        });
    }

    /**
     * 查询快递信息
     *
     * @param number   快递单号
     * @param callback 回调
     */
    public void queryExpressInfo(String number, final BaseResponseCallback<ShopExpressInfo> callback) {
        // The express lookup is a Single, so it yields exactly one value or one error. The result
        // therefore arrives in onSuccess rather than onNext, and toSubscribeObject is used instead
        // of toSubscribe.
        toSubscribeObject(getEduolShopApi().queryExpressInfo(number), new BaseSingleObserver<BaseObjectResponse<ShopExpressInfo>>(callback) {
            @Override
            public void onSuccess(@NonNull BaseObjectResponse<ShopExpressInfo> model) {
                // A Single's success only means a reply was parsed. The body's own isSuccess flag
                // still decides which callback runs.
                if (model.isSuccess()) {
                    callback.onSuccess(model.getData());
                } else {
                    callback.onFailure(model.getMsg(), model.getStatus());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                String msg = e.toString();
                callback.onFailure(msg, 0);
            }
        });
    }

    /**
     * 获取商城课程列表
     *
     * @param courseId    专业id
     * @param keyWord     关键词
     * @param firstLevel  排序方式
     * @param secondLevel 一级目录
     * @param thirdLevel  二级目录
     * @param pageCurrent 当前页面
     * @param pageSize    页面大小
     * @param callback    回调
     */
    public void queryShopBooksList(String courseId, String keyWord, int firstLevel, int secondLevel, int thirdLevel,
                                   int pageCurrent, int pageSize, final BaseResponseCallback<ShopBooksInfoBean> callback) {
        // The arguments are remapped onto the API's query names: firstLevel goes out as "sort",
        // secondLevel as "majorId" and thirdLevel as "subCourseId", while "topOrDown" is always
        // false. For example, calling with ("5", "", 1, 2, 3, 1, 10) sends courseId=5, sort=1,
        // topOrDown=false, majorId=2, subCourseId=3, pageCurrent=1 and pageSize=10.
        toSubscribe(getEduolShopApi().queryShopBooksList(courseId, keyWord, firstLevel, false, secondLevel, thirdLevel, pageCurrent, pageSize), new BaseDisposableObserver<BaseObjectResponse<ShopBooksInfoBean>>(callback) {
            @Override
            public void onNext(BaseObjectResponse<ShopBooksInfoBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String msg = e.toString();
                callback.onFailure(msg, 0);
            }
        });
    }

    /**
     * 获取商城评论列表
     *
     * @param id          书籍id
     * @param pageCurrent 当前页面
     * @param pageSize    页面大小
     * @param userId      用户id
     * @param callback    回调
     */
    public void queryShopCommentList(String id, int pageCurrent, int pageSize, String userId,
                                     final BaseResponseCallback<ShopCommentBean> callback) {
        // Unlike most methods here, the comment list takes its user id from the caller. The page
        // numbers are boxed to the Integer query parameters, and the call is a Single handled
        // through toSubscribeObject.
        toSubscribeObject(getEduolShopApi().queryShopCommentList(id, pageCurrent, pageSize, userId),
                new BaseSingleObserver<BaseObjectResponse<ShopCommentBean>>(callback) {
                    @Override
                    public void onSuccess(@NonNull BaseObjectResponse<ShopCommentBean> model) {
                        if (model.isSuccess()) {
                            callback.onSuccess(model.getData());
                        } else {
                            callback.onFailure(model.getMsg(), model.getStatus());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        String msg = e.toString();
                        callback.onFailure(msg, 0);
                    }
                });
    }

    /**
     * 获取商城课程目录列表
     *
     * @param courseId 专业id
     * @param callback 回调
     */
    public void queryShopFilterInfo(String courseId, final BaseResponseCallback<ShopFilterInfoBean> callback) {
        // The category tree used to filter the product list is requested with the course id as its
        // only query parameter.
        toSubscribe(getEduolShopApi().queryShopFilter(courseId), new BaseDisposableObserver<BaseObjectResponse<ShopFilterInfoBean>>(callback) {
            @Override
            public void onNext(BaseObjectResponse<ShopFilterInfoBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String msg = e.toString();
                callback.onFailure(msg, 0);
            }
        });
    }


    /**
     * 获取书籍详情
     *
     * @param id       书籍id
     * @param flag     标记
     * @param pageCurrent  当前页面
     * @param pageSize 页面大小
     * @param callback 回调
     */
    public void queryShopBookDetail(String id, int flag, int pageCurrent, int pageSize, final BaseResponseCallback<ShopBookDetailInfo> callback) {
        // flag, pageCurrent and pageSize are boxed to Integer query parameters. The reply's
        // payload is handed to the caller unchanged.
        toSubscribe(getEduolShopApi().queryShopBookDetail(id, flag, pageCurrent, pageSize), new BaseDisposableObserver<BaseObjectResponse<ShopBookDetailInfo>>(callback) {
            @Override
            public void onNext(BaseObjectResponse<ShopBookDetailInfo> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String msg = e.toString();
                callback.onFailure(msg, 0);
            }
        });
    }

    /**
     * 获取微信支付参数
     *
     * @param courseId 专业id
     * @param xkwMoney 支付金额
     * @param price    支付价格
     * @param userId   用户id
     * @param callback 回调
     */
    public void queryWchatPay(String account, String itemsId, String courseId, String kcname, String config, String xkwMoney, String appTag, String address, String price, String userId, final BaseResponseCallback<WechatPayBean> callback) {
        // Payment calls go through the POST payment API rather than the shop API. All ten
        // arguments are Strings passed by position, so swapping two of them still compiles but
        // sends each value under the wrong query name.
        toSubscribe(getEduolServerApi().queryWechatPay(account, itemsId, courseId, kcname, config, xkwMoney, appTag, address, price, userId), new BaseDisposableObserver<BaseObjectResponse<WechatPayBean>>(callback) {
            @Override
            public void onNext(BaseObjectResponse<WechatPayBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    // On a reply that reports failure, only the status is forwarded and the
                    // message is passed as an empty string. Callers must therefore rely on the
                    // status code here.
                    callback.onFailure("", response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String msg = e.toString();
                callback.onFailure(msg, 0);
            }
        });
    }

    /**
     * 书籍微信支付
     *
     * @param orderId  订单ID
     * @param courseId 专业id
     * @param xkwMoney 支付金额
     * @param price    支付价格
     * @param userId   用户Id
     * @param callback 回调
     */
    public void queryBooksWechatPay(String account, String orderId, String itemsId, String courseId, String name, String xkwMoney, String appTag, String address, String price, String userId, final BaseResponseCallback<WechatPayBean> callback) {
        // The name argument is sent as "kcname" and orderId as "orderID". The "paySource" query
        // parameter is always "1" for book payments.
        toSubscribe(getEduolServerApi().queryBooksWechatPay(account, orderId, itemsId, courseId, name, xkwMoney, appTag, address, price, userId, "1"), new BaseDisposableObserver<BaseObjectResponse<WechatPayBean>>(callback) {
            @Override
            public void onNext(BaseObjectResponse<WechatPayBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure("", response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String msg = e.toString();
                callback.onFailure(msg, 0);
            }
        });
    }

    /**
     * 书籍支付宝支付
     *
     * @param orderId   订单ID
     * @param courseId  专业id
     * @param xkwMoney  支付金额
     * @param price     支付价格
     * @param userId    用户Id
     * @param callback  回调
     */
    public void queryBooksAliPay(String account, String orderId, String itemsId, String courseId, String kcname,
                                 String xkwMoney, String address, String price, String userId, final BaseResponseCallback<String> callback) {
        // The leading "0" fills the "appTag" query parameter and "paySource" is fixed to "1". The
        // payload is a plain String rather than a parameter object.
        toSubscribe(getEduolServerApi().queryBooksAliPay("0", account, orderId, itemsId, courseId, kcname, xkwMoney, address, price, userId, "1"), new BaseDisposableObserver<BaseObjectResponse<String>>(callback) {
            @Override
            public void onNext(BaseObjectResponse<String> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    // As with the WeChat calls, the failure message is empty and only the server
                    // status reaches the caller.
                    callback.onFailure("", response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String msg = e.toString();
                callback.onFailure(msg, 0);
            }
        });
    }

    /**
     * 书籍支付完成评论
     *
     * @param courseId 课程Id
     * @param content  评论
     * @param orderId  订单ID
     * @param score    评论分数
     * @param callback 回调
     */
    public void updateCourseCommentNew(String courseId, String content, String itemsId, String orderId, String score,
                                       final BaseResponseCallback<BaseResponse> callback) {
        // The score travels as a String, and orderId goes out under the capitalised "OrderID"
        // query name. No user id is attached to this request.
        toSubscribe(getEduolServerApi().updateCourseComment(courseId, content, itemsId, orderId, score), new BaseDisposableObserver<BaseResponse>(callback) {
            @Override
            public void onNext(BaseResponse response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String msg = e.toString();
                callback.onFailure(msg, 0);
            }
        });
    }

    /**
     * 评论点赞或者取消点赞
     *
     * @param id       评论ID
     * @param callback 回调
     */
    public void updateCommentLike(String id, final BaseResponseCallback<BaseResponse> callback) {
        String userId = "" + LocalDataUtils.getInstance().getUserId();
        // The like toggle sends the comment id together with the locally stored user id.
        toSubscribe(getEduolShopApi().updateCommentLike(id, userId), new BaseDisposableObserver<BaseResponse>(callback) {
            @Override
            public void onNext(BaseResponse response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String msg = e.toString();
                callback.onFailure(msg, 0);
            }
        });
    }

}
