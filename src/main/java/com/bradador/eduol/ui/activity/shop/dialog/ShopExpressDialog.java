/*
 * Shows the shipping progress for one tracking number in a centered, cancelable dialog. onCreate
 * inflates the layout, sizes the window and binds the view fields with ButterKnife. It then calls
 * initView, which wires up the timeline list, the close button, the copy button and the retry
 * action, and then queryExpressInfo. The query shows the loading view and asks the server. On
 * success it hides the loader, fills the timeline and text lines and shows the copy button. On
 * failure it shows the error view, and tapping that view runs the same query again.
 */
package com.bradador.eduol.ui.activity.shop.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.shop.adapter.ShopExpressRvAdapter;
import com.bradador.eduol.ui.activity.shop.base.net.BaseResponseCallback;
import com.bradador.eduol.ui.activity.shop.base.net.HttpManager;
import com.bradador.eduol.ui.activity.shop.entity.ShopExpressInfo;
import com.bradador.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.bradador.eduol.util.img.glide.GlideUtils;

import java.util.ArrayList;

public class ShopExpressDialog extends Dialog {




    /**
     * The tracking number is the key sent to the server, the value shown on the id line, and the
     * text the copy button puts on the clipboard.
     */
    private String expressNumber;
    private String headUrl;

    private ShopExpressRvAdapter adapter;
    private Context mContext;


    @BindView(R.id.shop_express_title)
    TextView mExpressTitle;
    @BindView(R.id.shop_express_head)
    ImageView mExpressHead;
    @BindView(R.id.shop_express_name)
    TextView mExpressName;
    @BindView(R.id.shop_express_id)
    TextView mExpressId;
    @BindView(R.id.shop_express_copy)
    TextView mExpressCopy;
    @BindView(R.id.shop_express_address)
    TextView mExpressAddress;
    @BindView(R.id.shop_express_orderId)
    TextView mExpressOrderId;
    @BindView(R.id.shop_express_loading)
    CustomLoadingView loadingView;
    @BindView(R.id.shop_express_rv)
    RecyclerView mExpressRv;
    @BindView(R.id.shop_express_close)
    ImageView mExpressClose;

    /**
     * The constructor only keeps its arguments; the view fields exist only after onCreate has
     * inflated the layout and bound them.
     */
    public ShopExpressDialog(@NonNull Context context, String expressNumber, String headUrl) {
        super(context, R.style.custom_share_dialog_theme);
        this.mContext = context;
        this.headUrl = headUrl;
        this.expressNumber = expressNumber;
    }

    private void initView() {
        //加载物流公司的logo图标
        GlideUtils.loadRoundCircleImage(mContext, headUrl, mExpressHead);
        //设置物流信息
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mExpressRv.setLayoutManager(manager);
        //设置物流时间轴的adapter
        adapter = new ShopExpressRvAdapter(R.layout.item_shop_express_rv, new ArrayList<>());
        mExpressRv.setAdapter(adapter);

        mExpressClose.setOnClickListener(view -> dismiss());

        //复制快递单号
        mExpressCopy.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is the tracking number given to the constructor, not text read back
            // from the screen.
            ClipData clip = ClipData.newPlainText("Label", expressNumber);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(mContext, "内容已复制到粘贴板", Toast.LENGTH_SHORT).show();
        });

        // Tapping the error view reruns the whole query, which first puts the loading view back
        // into its loading state.
        loadingView.setErrorListener(view -> queryExpressInfo());

    }


    /**
     * Each call sends a new request for the same tracking number; the two callbacks decide whether
     * the loader turns into the error view or gives way to the filled-in content.
     */
    private void queryExpressInfo() {
        loadingView.setShowLoading();
        HttpManager.getIns().getEduolServer().queryExpressInfo(expressNumber, new BaseResponseCallback<ShopExpressInfo>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                loadingView.setShowErrorView();
            }

            @Override
            public void onSuccess(ShopExpressInfo response) {
                loadingView.setVisibility(View.GONE);
                adapter.setNewData(response.getList());
                mExpressName.setText(response.getExpName());
                // This line shows the tracking number passed in, while the order id and address
                // come from the response.
                mExpressId.setText("快递单号：" + expressNumber);
                mExpressOrderId.setText("订单编号：" + response.getOrderId());
                mExpressAddress.setText("收货地址：" + response.getReceivingAddress());
                // The copy action is made visible only once data has arrived.
                mExpressCopy.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.view_shop_express_dialog, null);
        setContentView(dialogView);
        if (getWindow() != null) {
            // getWindow can return null, hence the check; the window is sized to its content and
            // centered.
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
        }
        // Binding must come after setContentView, because the binding searches the window's view
        // tree. It must also come before initView and queryExpressInfo, which both use the bound
        // fields.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        initView();
        // The request starts as soon as the dialog is created, so opening the dialog always
        // triggers a fresh lookup.
        queryExpressInfo();
    }
}
