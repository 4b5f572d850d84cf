/*
 * Binds shop order records to list rows, showing the order number, the formatted order time, and
 * the title, price and picture. Type 0 orders read course data from getItems, and every other type
 * reads product data from getShopProduct. An isdel of 1 overrides the state; otherwise the state,
 * together with commentState for completed orders, chooses the status label and which action
 * buttons are visible. Dialing the service phone, opening the evaluation screen and showing the
 * express dialog are handled here. Pay, confirm, cancel and delete are passed to the optional
 * ItemOnClickInterface, and cancel and delete are first confirmed in a two-button dialog.
 */
package com.bradador.eduol.ui.activity.shop.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.ui.activity.shop.CourseEvaluateActivity;
import com.bradador.eduol.ui.activity.shop.dialog.CustomNornalDialog;
import com.bradador.eduol.ui.activity.shop.dialog.ShopExpressDialog;
import com.bradador.eduol.ui.activity.shop.entity.ShopOrderListBean;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.taltevan.base.util.ToastUtil;

import java.util.List;

public class MyIndentAdapter extends BaseListAdapter<ShopOrderListBean.RecordsBean> {

    /**
     * Optional; each handler null-checks it at click time, so without a listener the pay, confirm,
     * cancel and delete buttons do nothing.
     */
    private ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public MyIndentAdapter( @Nullable List<ShopOrderListBean.RecordsBean> data) {
        super(R.layout.item_my_indent_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderListBean.RecordsBean item) {
        // Captured as final for the cancel and delete dialog callbacks, which report this numeric
        // id rather than the string order number.
        final int id = item.getId();
        helper.setText(R.id.tv_order_number,"订单编号："+item.getOrderId());
        // getDtime is divided by 1000 before formatting, so it is treated as milliseconds while
        // timeStampToStr takes seconds; a value of 5000 becomes 5.
        helper.setText(R.id.tv_order_time,"下单时间："+EduolGetUtil.timeStampToStr(item.getDtime()/1000));
        // Courses and products use separate image views, and one is shown while the other is
        // hidden so a recycled row never shows both.
        if (item.getType() == 0){
            helper.getView(R.id.img_order_course).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_order_commodity).setVisibility(View.GONE);

            helper.setText(R.id.tv_order_title,item.getItems().getKcname());
            helper.setText(R.id.tv_order_money,item.getItems().getDisPrice()+"");
            GlideUtils.loadImage(mContext,"http://www.course-site.example/" + item.getItems().getBigPicUrl(), (ImageView) helper.getView(R.id.img_order_course));
        }else {
            helper.getView(R.id.img_order_course).setVisibility(View.GONE);
            helper.getView(R.id.img_order_commodity).setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_order_title,item.getShopProduct().getName());
            helper.setText(R.id.tv_order_money,item.getShopProduct().getDiscountPrice()+"");
            String imgUrl = "";
            // The scan runs over every photo without stopping, so when several are flagged as main
            // the last one wins; if none is flagged, only the getImageUrl base is loaded.
            for (int i = 0 ; i < item.getShopProduct().getShopProductPhotoList().size() ; i++){
                if (item.getShopProduct().getShopProductPhotoList().get(i).getIsMainPic() == 1){
                    imgUrl = item.getShopProduct().getShopProductPhotoList().get(i).getUrl();
                }
            }
            GlideUtils.loadImage(mContext,StringUtils.getImageUrl() + imgUrl, (ImageView) helper.getView(R.id.img_order_commodity));
        }
        // A closed order hides every action except scdd, whatever its state.
        if (item.getIsdel() == 1){
            helper.setText(R.id.tv_order_type,"已关闭");
            helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_connect_server).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_scdd).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
        }else {
            // Each case sets all eight action views explicitly because rows are recycled, and a
            // visibility left from an earlier binding would otherwise remain. State 0 shows qxdd
            // and qzf. State 1 shows only the service button. State 2 shows service, address and
            // confirm.
            switch (item.getState()){
                case 0:
                    //待付款
                    helper.setText(R.id.tv_order_type,"待付款");
                    helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_server).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qxdd).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_qzf).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
                    break;
                case 1:
                    //待发货
                    helper.setText(R.id.tv_order_type,"待发货");
                    helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_server).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
                    break;
                case 2:
                    //待收货
                    helper.setText(R.id.tv_order_type,"待收货");
                    helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_server).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_check_address).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_confirm).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
                    break;
                // Completed orders split on commentState: 0 shows the evaluation button and
                // buy_more with the pending-evaluation label, and 1 shows only the service button.
                case 4:
                    //已完成
                    if (item.getCommentState() == 0){
                        //待评价
                        helper.setText(R.id.tv_order_type,"待评价");
                        helper.getView(R.id.tv_order_connect_comment).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_order_connect_server).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_buy_more).setVisibility(View.VISIBLE);
                    }else if (item.getCommentState() == 1){
                        helper.setText(R.id.tv_order_type,"已完成");
                        helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_connect_server).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
                    }

                    break;
            }
        }
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call, and
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context.
        helper.getView(R.id.tv_order_connect_server).setOnClickListener(view->{
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getServicePhone()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });
        helper.getView(R.id.tv_order_connect_comment).setOnClickListener(view->{
            //跳转评价
            if (item.getType() == 0){
                // Course evaluations pass itemId, courseId and orderId extras, while product
                // evaluations pass productId and orderId.
                mContext.startActivity(new Intent(mContext , CourseEvaluateActivity.class).putExtra("itemId",item.getItems().getId()).putExtra("courseId",item.getItems().getCourseId()).putExtra("orderId",item.getOrderId()));
            }else {
                mContext.startActivity(new Intent(mContext , CourseEvaluateActivity.class).putExtra("productId",item.getShopProduct().getId()).putExtra("orderId",item.getOrderId()));
            }
        });
        // A null or empty express number stops with a toast, so the dialog is built only when a
        // tracking number exists.
        helper.getView(R.id.tv_order_check_address).setOnClickListener(view->{
            //查看地址
            if (item.getExpressNum() == null || item.getExpressNum().equals("")){
                ToastUtil.show("暂无快递信息,请稍后重试...");
            }else {
                // The image URL is rebuilt at click time with the same rules as the row image, so
                // for products the last main photo wins.
                String imgUrl = "";
                if (item.getType() == 0){
                    imgUrl = "http://www.course-site.example/" + item.getItems().getBigPicUrl();
                }else {
                    for (int i = 0 ; i < item.getShopProduct().getShopProductPhotoList().size() ; i++){
                        if (item.getShopProduct().getShopProductPhotoList().get(i).getIsMainPic() == 1){
                            imgUrl = StringUtils.getImageUrl() + item.getShopProduct().getShopProductPhotoList().get(i).getUrl();
                        }
                    }
                }
                new ShopExpressDialog(mContext,item.getExpressNum(),imgUrl).show();
            }
        });
        helper.getView(R.id.tv_order_buy_more).setOnClickListener(view->{
            //选择支付方式继续购买商品
            if (itemOnClickInterface != null){
                // buy_more reports onPay with type 1 and qzf reports it with type 0, following the
                // interface's own note; the whole record is passed in both cases.
                itemOnClickInterface.onPay(1,item);
            }
        });
        helper.getView(R.id.tv_order_confirm).setOnClickListener(view->{
            //确认收货
            if (itemOnClickInterface != null){
                // Confirm passes the string order number, unlike cancel and delete, which pass the
                // numeric id.
                itemOnClickInterface.onConfirm(item.getOrderId());
            }
        });
        helper.getView(R.id.tv_order_qxdd).setOnClickListener(view->{
            //取消订单
            CustomNornalDialog dialog = new CustomNornalDialog(mContext);
            // The left button only dismisses the dialog; only the right button reaches the
            // listener.
            dialog.setContentText("您是否要取消订单？");
            dialog.setLeftButtonText("取消");
            dialog.setRightButtonText("确认");
            dialog.setLeftButtonClickListener(view1 -> {
                dialog.dismiss();
            });
            dialog.setRightButtonClickListener(view1 -> {
                if (itemOnClickInterface != null){
                    itemOnClickInterface.onCancel(id);
                }
                dialog.dismiss();
            });
            dialog.show();
        });
        helper.getView(R.id.tv_order_qzf).setOnClickListener(view->{
            //去支付
            if (itemOnClickInterface != null){
                itemOnClickInterface.onPay(0,item);
            }
        });
        helper.getView(R.id.tv_order_scdd).setOnClickListener(view->{
            //删除订单
            CustomNornalDialog dialog = new CustomNornalDialog(mContext);
            dialog.setContentText("您是否要删除订单？");
            dialog.setLeftButtonText("取消");
            dialog.setRightButtonText("确认");
            dialog.setLeftButtonClickListener(view1 -> {
                dialog.dismiss();
            });
            dialog.setRightButtonClickListener(view1 -> {
                if (itemOnClickInterface != null){
                    // getLayoutPosition is read when the user confirms rather than when the row
                    // was bound, so it reflects any moves made in between.
                    itemOnClickInterface.onDelete(id,helper.getLayoutPosition());
                }
                dialog.dismiss();
            });
            dialog.show();
        });
    }

    /**
     * These are order actions the adapter delegates to its owner; each call site skips them when
     * no implementation is set.
     */
    public interface ItemOnClickInterface{
        /**
         * 支付
         * @param type 0直接支付 1去购买
         */
        public void onPay(int type,ShopOrderListBean.RecordsBean item);

        /**
         * 取消
         */
        public void onCancel(int id);

        /**
         * 确认收货
         */
        public void onConfirm(String orderId);

        /**
         * 删除
         */
        public void onDelete(int id , int position);
    }
}
