/*
 * Shows an intro screen for the mock-exam paper passed in the intent, loads its questions, and on
 * a button press launches the test screen. initData reads the Paper and Filter extras, fills the
 * text views, then calls loadQuestionLibs, which joins the filter map's keys into questionIds and
 * requests the questions. questionLibs is set only when that request succeeds, and clicked ignores
 * presses until then. On a press, clicked disables both buttons and builds an intent carrying the
 * ids, the paper, the questions and an IsAnwer flag. It then requests the collection list and
 * starts the test with it attached.
 */
package com.dalsarex.eduol.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.testbank.Filter;
import com.bradador.eduol.entity.testbank.Paper;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.WrongOrColltion;
import com.bradador.eduol.network.TestBankApi;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.util.ui.TouchDark;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ZKQuestionTestInterfaceAct extends BaseActivity {
    /**
     * Read from the "Paper" extra and forwarded to the test screen; its subCourseId is also sent
     * with the collection request.
     */
    private Paper paper;
    /**
     * Read from the "Filter" extra; the keys of its secrenmap are the question ids, and its subid
     * is sent with the collection request.
     */
    private Filter filter;
    /**
     * Stays null until the question request returns a non-null list, so button presses do nothing
     * before that.
     */
    private List<QuestionLib> questionLibs;
    /**
     * Created in loadQuestionLibs only when the filter and its map are non-null, and dismissed by
     * the request callbacks.
     */
    private SpotsDialog loadingDialog;
    private String loadingText = "正在加载……";
    private EduolGetUtil eduolGetUtil = new EduolGetUtil();

    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.tif_back)
    TextView tif_back;
    @BindView(R.id.tif_num)
    TextView tif_num;
    @BindView(R.id.tif_time)
    TextView tif_time;
    @BindView(R.id.tif_standard)
    TextView tif_standard;
    @BindView(R.id.tif_instructions)
    TextView tif_instructions;
    @BindView(R.id.tif_name)
    TextView tif_name;
    @BindView(R.id.tif_istest)
    TextView tif_istest;
    @BindView(R.id.tif_btstart)
    TextView tif_btstart;

    /**
     * Handles three ids: the top back view closes the screen, and both test buttons share the
     * launch path below.
     */
    @OnClick({R.id.main_top_back, R.id.tif_btstart, R.id.tif_istest})
    void clicked(View view) {
        if (view.getId() == R.id.main_top_back) {
            this.finish();
        } else if (view.getId() == R.id.tif_btstart || view.getId() == R.id.tif_istest) {
            if (questionLibs == null) {
                return;
            }
            // The original labels are saved so the failure branch can put them back.
            final CharSequence btstartText = tif_btstart.getText();
            final CharSequence istestText = tif_istest.getText();
            // Both buttons are disabled so a second press cannot send another collection request
            // while one is pending.
            tif_btstart.setEnabled(false);
            tif_istest.setEnabled(false);
            // The pressed button shows the loading text and the other one is hidden.
            if (view.getId() == R.id.tif_istest) {
                tif_btstart.setVisibility(View.GONE);
                tif_istest.setText(BaseApplication.getInstance().getString(R.string.question_content_interface_load));
            } else {
                tif_istest.setVisibility(View.GONE);
                tif_btstart.setText(BaseApplication.getInstance().getString(R.string.question_content_interface_load));
            }
            if (questionLibs != null) {
                Intent intent = new Intent(this, ZKQuestionTheTestAct.class);
                intent.putExtra("Questionstr", questionIds);
                intent.putExtra("Paper", paper);
                Bundle bundle = new Bundle();
                bundle.putSerializable("QuestionLibList", (Serializable) questionLibs);
                intent.putExtras(bundle);
                // IsAnwer is 1 when tif_istest was pressed and 0 when tif_btstart was pressed.
                if (view.getId() == R.id.tif_istest) {
                    intent.putExtra("IsAnwer", 1);
                } else {
                    intent.putExtra("IsAnwer", 0);
                }
                // The request passes the application course id, the paper's subCourseId, the
                // filter's subid and 0.
                EduolGetUtil.GetCollectionList(this, EduolGetUtil.getCourseIdForApplication(), paper.getSubCourseId(), filter.getSubid(), 0, new ResponseCallback<List<WrongOrColltion>>() {
                    @Override
                    protected void onFail(String msg, int errorCode, boolean isNetWork) {
                        // With error code 2000 the test still starts, but without a
                        // WrongOrColltionList extra, and this screen is not finished.
                        if (errorCode == 2000) {
                            startActivity(intent);
                        } else {
                            // On any other failure both buttons get back their saved text,
                            // visibility and enabled state, so the user can press again.
                            ToastUtil.show(getString(R.string.crash_toast));
                            tif_btstart.setText(btstartText);
                            tif_istest.setText(istestText);
                            tif_btstart.setVisibility(View.VISIBLE);
                            tif_istest.setVisibility(View.VISIBLE);
                            tif_btstart.setEnabled(true);
                            tif_istest.setEnabled(true);
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onSuccess(List<WrongOrColltion> collList) {
                        // An empty list is set to null and then replaced by a new empty list, so
                        // the extra is always a non-null list, empty when nothing came back.
                        if (collList != null && collList.size() <= 0) {
                            collList = null;
                        }
                        if (collList == null) {
                            collList = new ArrayList<WrongOrColltion>();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("WrongOrColltionList", (Serializable) collList);
                        intent.putExtras(bundle);
                        loadingDialog.dismiss();
                        // This screen finishes after starting the test, so going back from the
                        // test skips it.
                        startActivity(intent);
                        ZKQuestionTestInterfaceAct.this.finish();
                    }
                });

            }
        }
    }

    // comma-separated ids of the selected questions
    String questionIds = "";

    /**
     * Builds questionIds by appending each map key and a comma, e.g. keys 12 and 7 give "12,7," in
     * the map's iteration order. When the filter or its map is null, nothing is requested and
     * questionLibs stays null.
     */
    public void loadQuestionLibs() {
       if (null != filter && null != filter.getSecrenmap()) {
            Iterator<Map.Entry<Integer, Integer>> iter = filter.getSecrenmap().entrySet().iterator();
            Map.Entry<Integer, Integer> entry;
            while (iter.hasNext()) {
                entry = iter.next();
                questionIds += entry.getKey() + ",";
            }
            loadingDialog = new SpotsDialog(this, loadingText);
            Map<String, Object> params = new HashMap<>();
            params.put("questionIds", questionIds);
            // Without a network connection it returns before the dialog is shown or a request is
            // made, so questionLibs stays null.
            if (!EduolGetUtil.isNetWorkConnected(this)) {
                return;
            }
            loadingDialog.show();
            // The ids go out as the "questionIds" entry of a request body built from the params
            // map.
            RetrofitManager.getRetrofit().create(TestBankApi.class).getQuestionLibs(RequestBodyBuilder.build(params))
                    .compose(RxHelper.defaultTransformer())
                    .subscribeWith(new ResponseCallback<List<QuestionLib>>() {
                        @Override
                        protected void onFail(String msg, int errorCode, boolean isNetWork) {
                            // A failed load shows a toast and closes the screen, because there is
                            // nothing to test with.
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            ToastUtil.show("亲>_<,加载失败！");
                            finish();
                        }

                        @Override
                        protected void onSuccess(List<QuestionLib> questionLibs_tem) {
                            // questionLibs is replaced only by a non-null result.
                            if (questionLibs_tem != null && !questionLibs_tem.equals("")) {
                                questionLibs = questionLibs_tem;
                            }
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                        }
                    });
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both extras are cast directly, so they must hold a Paper and a Filter, or be absent.
        paper = (Paper) getIntent().getSerializableExtra("Paper");
        filter = (Filter) getIntent().getSerializableExtra("Filter");
        main_top_title.setText(BaseApplication.getInstance().getString(R.string.question_study_mock_exams));
        // With no paper, the paper-specific text views keep their layout text.
        if (paper != null) {
            tif_name.setText(paper.getPaperName());
            tif_time.setText(paper.getAnswerTime() + "分钟", TextView.BufferType.SPANNABLE);
            tif_standard.setText(paper.getPassingScore() + "分及格", TextView.BufferType.SPANNABLE);
            tif_instructions.setText(paper.getIntroduction());
            // the shown participant count is offset by 4800
            tif_num.setText((paper.getDidUserCount() + 4800) + "人", TextView.BufferType.SPANNABLE);
            // The number passed to SetSpann is the start of the view's text, e.g. a count of 200
            // shows "5000人" and passes "5000" with start 0.
            EduolGetUtil.SetSpann(this, tif_num, 0, (paper.getDidUserCount() + 4800) + "", R.color.edu_text_solid, 14);
            EduolGetUtil.SetSpann(this, tif_standard, 0, paper.getPassingScore() + "", R.color.edu_text_solid, 14);
        }

        tif_btstart.setOnTouchListener(new TouchDark(R.color.personal_report_analysis));
        tif_istest.setOnTouchListener(new TouchDark(R.color.personal_report_analysis));

        // Loading starts last, after the views are filled and the touch listeners are set.
        loadQuestionLibs();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected int getResViewId() {
        return R.layout.zk_eduol_textinterface;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }
}
