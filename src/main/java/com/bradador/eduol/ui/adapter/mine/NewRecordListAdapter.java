/*
 * Lists past practice records, each showing a title and time, and lets a row's redo button rebuild
 * that practice session. Tapping redo calls RecoListQlib with the row's record id. RecoListQlib
 * uses the shared spdialog as an in-flight guard and sends the request through redoQuestion. On
 * success the returned question ids are grouped by question type into a Filter. The app then opens
 * either the exam-paper screen or the chapter-exercise screen, both for result. The spinner is
 * dismissed in both the success and the failure callback, and recod keeps the most recent
 * response.
 */
package com.bradador.eduol.ui.adapter.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.api.TestBankApi;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.testbank.Filter;
import com.bradador.eduol.entity.testbank.Inforproblem;
import com.bradador.eduol.entity.testbank.RecordGet;
import com.bradador.eduol.entity.testbank.Report;
import com.bradador.eduol.ui.activity.testbank.ExamPreparationPageAct;
import com.bradador.eduol.ui.activity.testbank.problem.ChapterExercisesAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.CommonEncryptionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewRecordListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Report> reportlist;
    /**
     * Holds the last RecordGet received; each successful request overwrites it.
     */
    private RecordGet recod;
    /**
     * A new dialog is made on each redo tap; whether it is showing is what blocks a second
     * overlapping request.
     */
    private SpotsDialog spdialog;
    private Activity mcontext;
    /**
     * Passed on unchanged as the "subCourse" extra to whichever screen the redo opens.
     */
    private CourseLevelBean.SubCoursesBean mSubCoursesBean;

    public NewRecordListAdapter(Activity mcontext, List<Report> reportlist, CourseLevelBean.SubCoursesBean subCoursesBean) {
        this.mcontext = mcontext;
        this.inflater = LayoutInflater.from(mcontext);
        this.reportlist = reportlist;
        mSubCoursesBean = subCoursesBean;
    }

    @Override
    public int getCount() {
        return reportlist.size();
    }

    @Override
    public Object getItem(int position) {
        return reportlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates and caches the three views only for a fresh row; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.new_eduol_record_item, parent, false);
            viewHolder.recod_time = (TextView) convertView
                    .findViewById(R.id.item_tv_test_time);
            viewHolder.recod_redo = (TextView) convertView
                    .findViewById(R.id.item_tv_start);
            viewHolder.recod_name = (TextView) convertView
                    .findViewById(R.id.item_tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.recod_name.setText(reportlist.get(position).getReportTitle());
        viewHolder.recod_time.setText("时间：" + reportlist.get(position).getRecordTime());
        // A new listener is set on every bind, so a recycled row acts on the report now at this
        // position, not the one it showed before.
        viewHolder.recod_redo.setOnClickListener(new Recod_redoClick(reportlist.get(position)));

        return convertView;
    }

    public class ViewHolder {
        TextView recod_time;
        TextView recod_redo;
        TextView recod_name;

    }

    class Recod_redoClick implements View.OnClickListener {
        Report report;

        public Recod_redoClick(Report report) {
            this.report = report;
        }

        @Override
        public void onClick(View v) {
            RecoListQlib(report.getDidRecordId());
        }
    }

    /**
     * Entry point for a redo tap; only one request runs at a time, tracked through spdialog.
     */
    public void RecoListQlib(int didleId) {
        // While the previous request's dialog is still up, extra taps return here and send
        // nothing.
        if (spdialog != null && spdialog.isShowing()) {
            return;
        }
        spdialog = new SpotsDialog(mcontext, "正在出题...");

        Map<String, Object> param = new HashMap<>();
        // The id is sent as a string, e.g. 42 becomes "42".
        param.put("didRecordId", "" + didleId);
        // When offline the dialog is created but never shown and no request is made, so the tap
        // has no visible effect.
        if (EduolGetUtil.isNetWorkConnected(mcontext)) {
            spdialog.show();
            redoQuestion(param);
        }

    }

    /**
     * The parameter map is passed through CommonEncryptionUtils.getEncryptionMap before the call,
     * and the result arrives in one of the two callbacks below.
     */
    private void redoQuestion(Map<String, Object> param) {
        RetrofitFactory.getRetrofit()
                .create(TestBankApi.class)
                .getRedoQuestionIdTypes(CommonEncryptionUtils.getEncryptionMap(param))
                .compose(RxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<RecordGet>() {

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        // Failure only closes the spinner; no message is shown and nothing opens.
                        if (spdialog.isShowing()) {
                            spdialog.dismiss();
                        }
                    }

                    @Override
                    protected void onSuccess(RecordGet t) {
                        // A null result skips navigation but still falls through to the dismiss
                        // below.
                        if (t != null) {
                            recod = t;
                            // Each row is a pair: index 0 is the question id and index 1 is its
                            // type id.
                            Integer[][] questionIdTypes = recod.getQuestionIdTypes();
                            Map<Integer, Integer> tidanMap = new HashMap<Integer, Integer>();
                            Map<Integer, Integer> tiduoMap = new HashMap<Integer, Integer>();
                            Map<Integer, Integer> tipanMap = new HashMap<Integer, Integer>();

                            Map<Integer, Integer> tibuMap = new HashMap<Integer, Integer>();
                            Map<Integer, Integer> tijianeMap = new HashMap<Integer, Integer>();
                            Filter filter = new Filter();
                            String Questionstr = "";
                            // Example: [[11,1],[12,3],[13,9]] gives tidanMap {11=1} and tipanMap
                            // {12=3}. Type 9 matches no map but is still added to Questionstr,
                            // which ends as "11,12,13,".
                            for (int i = 0; i < questionIdTypes.length; i++) {
                                Integer[] integers = questionIdTypes[i];
                                int qid = integers[0];
                                int questionTypeId = integers[1];
                                Questionstr = Questionstr + integers[0] + ",";
                                if (questionTypeId == 1) {
                                    tidanMap.put(qid, questionTypeId);
                                } else if (questionTypeId == 2) {
                                    tiduoMap.put(qid, questionTypeId);
                                } else if (questionTypeId == 3) {
                                    tipanMap.put(qid, questionTypeId);
                                } else if (questionTypeId == 4) {
                                    tibuMap.put(qid, questionTypeId);

                                } else if (questionTypeId == 5) {
                                    tijianeMap.put(qid, questionTypeId);
                                }
                            }

                            filter.setTidanMap(tidanMap);
                            filter.setTiduoMap(tiduoMap);
                            filter.setTipanMap(tipanMap);
                            //补充题
                            filter.setTibuMap(tibuMap);
                            //简答题
                            filter.setTijianeMap(tijianeMap);
                            // The chapter is optional; with no chapter, subid is left unset.
                            if (recod.getChapter() != null) {
                                filter.setSubid(recod.getChapter().getId());
                            }
                            // Assumes every response carries a subcourse, since its id is read
                            // without a check.
                            filter.setInforprobm(new Inforproblem(recod.getSubcourse().getId()));
                            Intent intent = null;
                            // doTypeId 3 opens the paper screen with the paper and the Filter.
                            // Every other value opens chapter exercises with the Filter and the id
                            // list.
                            if (recod.getDoTypeId() == 3) {// 试卷
                                intent = new Intent(mcontext,
                                        ExamPreparationPageAct.class);
                                intent.putExtra("Paper", recod.getPaper());
                                intent.putExtra("Filter", filter);
                                intent.putExtra("subCourse", mSubCoursesBean);
                            } else {// 章节练习
                                // Drops the trailing comma, so "11,12,13," becomes "11,12,13"; an
                                // empty string is left empty.
                                if (Questionstr.length() != 0) {
                                    Questionstr = Questionstr.substring(0, Questionstr.lastIndexOf(","));
                                }
                                intent = new Intent(mcontext, ChapterExercisesAct.class);
                                intent.putExtra("SelectMap", filter);
                                intent.putExtra("Questionstr", Questionstr);
                                intent.putExtra("subCourse", mSubCoursesBean);
                            }
                            // Request code 1 lets the hosting activity recognise the result of the
                            // redone session.
                            mcontext.startActivityForResult(intent, 1);
                        }
                        // The spinner is closed only after the next screen has been launched.
                        if (spdialog.isShowing()) {
                            spdialog.dismiss();
                        }
                    }
                });
    }
}
