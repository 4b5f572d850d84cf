/*
 * Shows a centered popup with the details of one interview invitation and reports the user's taps
 * through OnConfirmClick. The constructor stores the bean and a status code. onCreate then calls
 * initView, which binds the views, chooses the status label and button row visibility from the
 * code, fills the texts from the bean and registers this class as the click listener. onClick
 * turns the tapped view into one of the WHICH_ codes; refuse, accept and close also dismiss the
 * popup, while the address image and phone only notify.
 */
package com.bradador.eduol.ui.activity.work.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.InterviewWindowsBean;
import com.lxj.xpopup.core.CenterPopupView;

public class AcceptInterviewPopupWindow extends CenterPopupView implements View.OnClickListener {
    private TextView   tv_company_name;
    private TextView   tv_phone;
    private ImageView iv_close;
    private ImageView iv_image;
    private TextView   tv_interview_time;
    private TextView   tv_interview_job_salary;
    private TextView   tv_interview_address;
    private TextView   tv_interview_remarks;

    private TextView   tv_refuse;
    private TextView   tv_accept;
    private TextView   tv_interview_type;
    /**
     * Supplies every value shown; initView reads it, so it must be non-null before the popup is
     * created.
     */
    InterviewWindowsBean bean;
    Context mContext;
    /**
     * Status code that chooses the label and the button row; see the switch in initView.
     */
    private int interview_type;

    public AcceptInterviewPopupWindow(@NonNull Context context, InterviewWindowsBean bean,int interview_type) {
        super(context);
        this.bean=bean;
        this.interview_type=interview_type;
        this.mContext=context;
    }

    /**
     * Codes passed to OnConfirmClick.onClick: 1 refuse, 2 accept, 3 address image, 4 close, 5
     * phone.
     */
    private static int WHICH_RESUFE=1;
    private static int WHICH_ACCEPT=2;
    private static int WHICH_ADDRESS=3;
    private static int WHICH_CLOSE=4;
    private static int WHICH_PHONE=5;

    private void initView() {

        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_interview_time = (TextView) findViewById(R.id.tv_interview_time);

        tv_interview_job_salary = (TextView) findViewById(R.id.tv_interview_job_salary);
        tv_interview_address = (TextView) findViewById(R.id.tv_interview_address);
        tv_interview_remarks = (TextView) findViewById(R.id.tv_interview_remarks);
        tv_refuse = (TextView) findViewById(R.id.tv_refuse);
        tv_accept = (TextView) findViewById(R.id.tv_accept);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_interview_type = (TextView) findViewById(R.id.tv_interview_type);
        // tv3 changes only for status 6, where its caption becomes the arrival-time label.
        tv3=findViewById(R.id.tv3);
        // Only codes 1 and 2 show the accept/refuse button row; 3 and 8, 4, 5 and 7, 6, and 9 hide
        // it, each with its own label. A code outside 1 to 9 matches no case and keeps the
        // layout's default label and visibility.
        switch (interview_type){
            case 1:
            case 2:
                tv_interview_type.setText("面试待接受");
                findViewById(R.id.layout_button).setVisibility(View.VISIBLE);
                break;
            case 3:
            case 8:
                tv_interview_type.setText("面试已拒绝");
                findViewById(R.id.layout_button).setVisibility(View.GONE);
                break;
            case 4:
                tv_interview_type.setText("待面试");
                findViewById(R.id.layout_button).setVisibility(View.GONE);
                break;
            case 5:
            case 7:
                tv_interview_type.setText("面试已结束");
                findViewById(R.id.layout_button).setVisibility(View.GONE);
                break;
            case 6:
                tv_interview_type.setText("面试成功");
                tv3.setText("到岗时间");
                findViewById(R.id.layout_button).setVisibility(View.GONE);
                break;
            case 9:
                tv_interview_type.setText("面试已过期");
                findViewById(R.id.layout_button).setVisibility(View.GONE);
                break;
        }
        // The company name gets the invitation suffix appended, and the salary row joins the post
        // name and salary range with a tab.
        tv_company_name.setText(bean.getCompanyName()+"面试邀请");
        tv_phone.setText(bean.getPhone());
        tv_interview_time.setText(bean.getInterviewTime());
        tv_interview_job_salary.setText(bean.getPostName()+"\t"+bean.getSalaryRange());
        tv_interview_address.setText(bean.getPostLocation());
        tv_interview_remarks.setText(bean.getRemark());


        //判断面试成功时特殊处理
        if(interview_type==6){
            // Overwrites the remarks and time rows set just above with the offer reason and report
            // time, so this block must stay after the generic assignments.
            tv_interview_remarks.setText(bean.getOfferReason());
            tv_interview_time.setText(bean.getReportTime());
        }
        // Loads the address image from a fixed upload host with the bean's address image path
        // appended.
        Glide.with(mContext).load("https://upload.jobs.example/"+bean.getAddressImg()).into(iv_image);
        tv_refuse.setOnClickListener(this);
        tv_accept.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_image.setOnClickListener(this);
        tv_phone.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each branch checks for a null listener first, so taps still work when setOnConfirmClick
        // was never called; the dismissing branches close the popup either way.
        if(v.getId()==R.id.tv_refuse){
            if (onConfirmClick != null) {
                onConfirmClick.onClick(WHICH_RESUFE);
            }
            dismiss();
        }else if(v.getId()==R.id.tv_accept){
            if (onConfirmClick != null) {
                onConfirmClick.onClick(WHICH_ACCEPT);
            }
            dismiss();
        }else if(v.getId()==R.id.iv_close){
            if (onConfirmClick != null) {
                onConfirmClick.onClick(WHICH_CLOSE);
            }
            dismiss();
        }else if(v.getId()==R.id.iv_image){
            if (onConfirmClick != null) {
                onConfirmClick.onClick(WHICH_ADDRESS);
            }
        }else if(v.getId()==R.id.tv_phone){
            if (onConfirmClick != null) {
                onConfirmClick.onClick(WHICH_PHONE);
            }
        }
    }

    private TextView tv3;

    @Override
    protected int getImplLayoutId() {
        return R.layout.accept_interview_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    public interface OnConfirmClick {
        void onClick(int which);
    }

    /**
     * Optional callback read at tap time, so it can be set before or after the popup is shown.
     */
    OnConfirmClick onConfirmClick;

    public void setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
    }

}
