/*
 * Shows one interview's details in a centered popup and reports the user's taps as integer codes.
 * The constructor stores the bean and the interview type. When the popup library calls onCreate,
 * bindViews fills the views from the bean and uses the type to pick the status text and whether
 * the button row shows. onClick maps each tappable view to a code and passes it to the listener
 * set with setOnConfirmClick. Every call to that listener is null-checked, so it can be set at any
 * time before a tap.
 */
package com.bradador.eduol.ui.dialog.work;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.InterviewWindowsBean;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 面试邀请弹窗
 **/
public class AcceptInterviewPopupWindow extends CenterPopupView implements View.OnClickListener {

    /**
     * Codes handed to OnInterviewActionListener.onAction are refuse 1, accept 2, image 3, close 4
     * and phone 5, and the listener must match on these values.
     */
    private static int refuseCode = 1;
    private static int acceptCode = 2;
    private static int imageCode = 3;
    private static int closeCode = 4;
    private static int phoneCode = 5;

    Context context;
    InterviewWindowsBean interviewBean;
    OnInterviewActionListener interviewListener;
    private TextView companyNameView, phoneView, interviewTimeView, salaryView, remarksView, addressView, refuseView, acceptView;

    private ImageView imageView, closeView;
    /**
     * Interview status: bindViews handles values 1 to 9, and any other value leaves the layout's
     * default status text and button row untouched.
     */
    private int interviewType;
    private TextView typeView;
    private TextView reportLabelView;


    /**
     * The bean must be non-null by the time the popup is created, because bindViews reads it
     * without checks.
     */
    public AcceptInterviewPopupWindow(@NonNull Context context, InterviewWindowsBean bean,int interviewType) {
        super(context);
        this.interviewBean = bean;
        this.interviewType=interviewType;
        this.context = context;
    }

    private void bindViews() {
        companyNameView = findViewById(R.id.tv_company_name);
        phoneView = findViewById(R.id.tv_phone);
        interviewTimeView = findViewById(R.id.tv_interview_time);
        salaryView = findViewById(R.id.tv_interview_job_salary);
        addressView = findViewById(R.id.tv_interview_address);
        remarksView = findViewById(R.id.tv_interview_remarks);
        refuseView = findViewById(R.id.tv_refuse);
        acceptView = findViewById(R.id.tv_accept);
        closeView = findViewById(R.id.iv_close);
        imageView = findViewById(R.id.iv_image);
        typeView=findViewById(R.id.tv_interview_type);
        reportLabelView=findViewById(R.id.tv3);

        // Only types 1 and 2 show the refuse/accept button row, and every other handled type hides
        // it. For example, type 4 reads 待面试 with no buttons.
        switch (interviewType){
            case 1:
            case 2:
                typeView.setText("面试待接受");
                findViewById(R.id.layout_button).setVisibility(VISIBLE);
                break;
            case 3:
            case 8:
                typeView.setText("面试已拒绝");
                findViewById(R.id.layout_button).setVisibility(GONE);
                break;
            case 4:
                typeView.setText("待面试");
                findViewById(R.id.layout_button).setVisibility(GONE);
                break;
            case 5:
            case 7:
                typeView.setText("面试已结束");
                findViewById(R.id.layout_button).setVisibility(GONE);
                break;
            case 6:
                typeView.setText("面试成功");
                // Type 6 relabels the time row so that it can hold the report time set further
                // down.
                reportLabelView.setText("到岗时间");
                findViewById(R.id.layout_button).setVisibility(GONE);
                break;
            case 9:
                typeView.setText("面试已过期");
                findViewById(R.id.layout_button).setVisibility(GONE);
                break;
        }

        companyNameView.setText(interviewBean.getCompanyName() + "面试邀请");
        phoneView.setText(interviewBean.getPhone());
        interviewTimeView.setText(interviewBean.getInterviewTime());

        // Post name and salary range share one line, separated by a tab.
        salaryView.setText(interviewBean.getPostName() + "\t" + interviewBean.getSalaryRange());


        addressView.setText(interviewBean.getPostLocation());
        remarksView.setText(interviewBean.getRemark());

        // This runs after the generic fills, so for type 6 the offer reason and report time
        // overwrite the remarks and interview time just set. Moving it above those lines would
        // lose the override.
        if(interviewType==6){
            remarksView.setText(interviewBean.getOfferReason());
            interviewTimeView.setText(interviewBean.getReportTime());
        }
        // The address image name from the bean is appended to a fixed base URL and loaded into the
        // image view by Glide.
        Glide.with(context).load("https://upload.example/" + interviewBean.getAddressImg()).into(imageView);

        refuseView.setOnClickListener(this);
        acceptView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        phoneView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Refuse, accept and close notify the listener and then dismiss. Image and phone only
        // notify, so the popup stays open.
        if (v.getId() == R.id.tv_refuse) {
            if (interviewListener != null)
                interviewListener.onAction(refuseCode);
            this.dismiss();

        } else if (v.getId() == R.id.tv_accept) {

            if (interviewListener != null)
                interviewListener.onAction(acceptCode);
            this.dismiss();

        } else if (v.getId() == R.id.iv_close) {
            if (interviewListener != null)
                interviewListener.onAction(closeCode);
            this.dismiss();

        } else if (v.getId() == R.id.iv_image) {
            if (interviewListener != null)
                interviewListener.onAction(imageCode);
        }else if (v.getId() == R.id.tv_phone) {
            if (interviewListener != null)
                interviewListener.onAction(phoneCode);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        bindViews();

    }

    /**
     * Stores the listener that receives every action code, not only the accept code.
     */
    public void setOnConfirmClick(OnInterviewActionListener onConfirmClick) {
        interviewListener = onConfirmClick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.accept_interview_popup;
    }

    public interface OnInterviewActionListener {

        void onAction(int code);
    }
}
