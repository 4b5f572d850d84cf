/*
 * Shows either a list of past answer reports or a list of courses with collected or wrong-question
 * counts, depending on which list the constructor receives non-null. Tapping a report asks the
 * test bank service for that record's question ids and types, sorts them into five per-type maps
 * in a Filter, and opens either the mock-paper screen or the practice screen. Tapping a course
 * requests its collected or wrong questions, chosen by the static litype of the collection
 * activity, sorts them by question type and opens the review screen. Both flows show a loading
 * dialog held in spdialog and close it when the request ends or when there is no network.
 */
package com.dalsarex.eduol.adapter.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.api.MineApi;
import com.bradador.eduol.api.TestBankApi;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.testbank.Filter;
import com.bradador.eduol.entity.testbank.Inforproblem;
import com.bradador.eduol.entity.testbank.RecordGet;
import com.bradador.eduol.entity.testbank.Report;
import com.bradador.eduol.entity.testbank.WrongOrColltion;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.util.ui.TouchDark;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.CommonEncryptionUtils;
import com.taltevan.base.util.ToastUtils;
import com.dalsarex.eduol.activity.question.ZKQuestionCollectionOrDelAct;
import com.dalsarex.eduol.activity.question.ZKQuestionTestInterfaceAct;
import com.dalsarex.eduol.activity.question.ZKZcollectionOrDelAct;
import com.dalsarex.eduol.activity.question.ZKZproblemAct;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 答题历史记录列表
 */

public class ZKRecordListAdapter extends BaseAdapter {
    private Activity mcontext;
    private LayoutInflater inflater;
    /**
     * When non-null, this list drives the adapter and coureslist is ignored.
     */
    List<Report> reportlist;
    /**
     * The list last loaded by the course flow, kept in its sorted order and passed to the review
     * screen.
     */
    List<WrongOrColltion> wrquList;
    List<Course> coureslist;
    /**
     * Shared by both tap flows. Each tap creates a new dialog and replaces this reference, and the
     * callbacks dismiss whichever dialog is current.
     */
    SpotsDialog spdialog;
    /**
     * The last redo response, set in onSuccess before the intent is built from it.
     */
    RecordGet recod;

    public ZKRecordListAdapter(Activity mcontext, List<Report> reportlist, List<Course> coureslist) {
        this.mcontext = mcontext;
        inflater = LayoutInflater.from(mcontext);
        this.reportlist = reportlist;
        this.coureslist = coureslist;
    }

    @Override
    public int getCount() {
        // Report mode wins. Only when reportlist is null does the course list supply the count and
        // the items, so at least one of the two lists must be non-null.
        return (reportlist == null ? coureslist : reportlist).size();
    }

    @Override
    public Object getItem(int position) {
        return (reportlist == null ? coureslist : reportlist).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder = null;
        if (contentView == null) {
            holder = new ViewHolder();
            contentView = inflater.inflate(R.layout.question_record_item, parent, false);
            holder.recod_name = (TextView) contentView.findViewById(R.id.recod_name);
            holder.recod_time = (TextView) contentView.findViewById(R.id.recod_time);
            holder.recod_redo = (TextView) contentView.findViewById(R.id.recod_redo);
            holder.recod_left_img = (ImageView) contentView.findViewById(R.id.recod_left_img);
            holder.recod_btmview = contentView.findViewById(R.id.recod_btmview);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        contentView.setOnTouchListener(new TouchDark(R.color.edu_fbu_message));

        if (reportlist != null) {
            // Rows are numbered from 1, so position 0 shows "1、" followed by the report title.
            holder.recod_name.setText((position + 1) + "、" + reportlist.get(position).getReportTitle());
            holder.recod_time.setText("【" + EduolGetUtil.TimeFormat(reportlist.get(position).getRecordTime()) + "】");
            holder.recod_left_img.setBackgroundResource(R.drawable.icon_item_jlhs);
            holder.recod_time.setTextColor(mcontext.getResources().getColor(R.color.edu_fbu_message));
            // Each bind installs a new listener that holds this row's report.
            contentView.setOnClickListener(new Recod_redoClick(reportlist.get(position)));
        } else if (coureslist != null) {
            holder.recod_name.setText((position + 1) + "、" + coureslist.get(position).getName());
            // A non-null collected count marks a collection row: it gets the collection icon, the
            // "查看" label and the total count. Otherwise the row shows only the wrong-question
            // count.
            if (coureslist.get(position).getCollectNum() != null) {
                holder.recod_left_img.setBackgroundResource(R.drawable.icon_item_sc);
                holder.recod_redo.setText("查看");
                holder.recod_time.setTextColor(mcontext.getResources().getColor(R.color.edu_fbu_message));
                holder.recod_time.setText("共" + coureslist.get(position).getCollectNum() + "题");
            } else {
                holder.recod_time.setText("错：【" + coureslist.get(position).getWrongNum() + "题】");
            }

            // Each bind installs a new listener that holds this row's course.
            contentView.setOnClickListener(new Colltionlist(coureslist.get(position)));
        }
        return contentView;
    }

    class Recod_redoClick implements View.OnClickListener {
        Report report;

        public Recod_redoClick(Report report) {
            this.report = report;
        }

        @Override
        public void onClick(View v) {
            // The report's record id is the only input to the redo request.
            RecoListQlib(report.getDidRecordId());
        }
    }

    /**
     * The loading dialog is shown first. With no network it is dismissed at once and no request is
     * sent.
     */
    public void RecoListQlib(int id) {
        spdialog = new SpotsDialog(mcontext, "正在出题...");
        spdialog.show();
        Map<String, Object> params = new HashMap<String, Object>();
        // The id is sent as a string, like every parameter built in this class.
        params.put("didRecordId", id + "");
        if (EduolGetUtil.isNetWorkConnected(mcontext)) {
            redoQuestion(params);
        } else {
            spdialog.dismiss();
        }
    }


    private void redoQuestion(Map<String, Object> params) {
        TestBankApi testBankApi = RetrofitFactory.getRetrofit().create(TestBankApi.class);
        testBankApi.getRedoQuestionIdTypes(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(RxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<RecordGet>() {
                    // On failure the dialog is closed, and no message or navigation follows.
                    @Override
                    protected void onFail(String errorMsg, int errorType, boolean isNetWorkError) {
                        if (spdialog.isShowing()) {
                            spdialog.dismiss();
                        }
                    }

                    @Override
                    protected void onSuccess(RecordGet o) {
                        if (o != null) {
                            recod = o;
                            // Each entry is a pair of question id and type id. Types 1 to 5 go to
                            // the single-choice, multiple-choice, true/false, blank and answer
                            // maps; other types stay out of the maps but are still added to
                            // Questionstr.
                            Integer[][] integ = recod.getQuestionIdTypes();
                            Map<Integer, Integer> radioQuestion = new HashMap<Integer, Integer>();
                            Map<Integer, Integer> multiQuestion = new HashMap<Integer, Integer>();
                            Map<Integer, Integer> TOFQuestion = new HashMap<Integer, Integer>();
                            Map<Integer, Integer> blankQuestion = new HashMap<Integer, Integer>();
                            Map<Integer, Integer> answerQuestion = new HashMap<Integer, Integer>();
                            Filter filter = new Filter();
                            String Questionstr = "";
                            for (int j = 0; j < integ.length; j++) {
                                Integer[] ba = integ[j];
                                int id = ba[0];
                                int Tyun = ba[1];
                                // Ids are joined with a trailing comma, so the pairs [12,1] and
                                // [15,3] give "12,15,".
                                Questionstr += integ[j][0] + ",";
                                if (Tyun == 1) {
                                    radioQuestion.put(id, Tyun);
                                } else if (Tyun == 2) {
                                    multiQuestion.put(id, Tyun);
                                } else if (Tyun == 3) {
                                    TOFQuestion.put(id, Tyun);
                                } else if (Tyun == 4) {
                                    blankQuestion.put(id, Tyun);
                                } else if (Tyun == 5) {
                                    answerQuestion.put(id, Tyun);
                                }
                            }
                            filter.setTidanMap(radioQuestion);
                            filter.setTiduoMap(multiQuestion);
                            filter.setTipanMap(TOFQuestion);
                            filter.setTibuMap(blankQuestion);
                            filter.setTijianeMap(answerQuestion);
                            // The chapter id is set only when the record has a chapter, but the
                            // subcourse is read without a null check.
                            if (recod.getChapter() != null) {
                                filter.setSubid(recod.getChapter().getId());
                            }
                            filter.setInforprobm(new Inforproblem(recod.getSubcourse().getId()));


                            Intent intent = null;
                            // doTypeId 3 opens the mock-paper screen with the paper and the
                            // filter. Every other type opens the practice screen with the filter
                            // and the id string.
                            if (recod.getDoTypeId() == 3) {//模考卷
                                intent = new Intent(mcontext, ZKQuestionTestInterfaceAct.class);
                                intent.putExtra("Paper", recod.getPaper());
                                intent.putExtra("Filter", filter);
                            } else {
                                // The trailing comma is cut off here, so "12,15," becomes "12,15".
                                // The mock-paper branch does not use this string.
                                String Questionstrs = Questionstr.substring(0, Questionstr.lastIndexOf(","));
                                intent = new Intent(mcontext, ZKZproblemAct.class);
                                intent.putExtra("SelectMap", filter);
                                intent.putExtra("Questionstr", Questionstrs);
                            }
                            // Request code 1 marks this launch; the course review flow uses 2.
                            mcontext.startActivityForResult(intent, 1);
                        }

                        // Runs after every success, including a null response, so the dialog never
                        // stays open after a reply.
                        if (spdialog.isShowing()) {
                            spdialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Click handler for a course row. The course's pid, id and level decide the request parameters
     * and the extras sent to the review screen.
     */
    public class Colltionlist implements View.OnClickListener {
        Course course;

        public Colltionlist(Course course) {
            this.course = course;
        }

        @Override
        public void onClick(View v) {
            // If the application's course id fails CourseIdIsOk, the tap does nothing and no
            // dialog is shown.
            Integer courseid = EduolGetUtil.getCourseIdForApplication();
            if (EduolGetUtil.CourseIdIsOk(courseid)) {
                spdialog = new SpotsDialog(mcontext, "正在出题...");
                spdialog.show();
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("courseId", courseid + "");
                // The course's pid is sent as the subcourse id.
                params.put("subcourseId", course.getPid() + "");
                // The course id is sent as chapterId only when level equals 4. A null level or any
                // other level sends it as paperId.
                if (course.getLevel() == null) {
                    params.put("paperId", course.getId() + "");
                } else {
                    if (course.getLevel().equals(4)) {
                        params.put("chapterId", course.getId() + "");
                    } else {
                        params.put("paperId", course.getId() + "");
                    }
                }
                if (EduolGetUtil.isNetWorkConnected(mcontext)) {
                    // litype 0 loads collected questions, and any other value loads wrong
                    // questions. Both requests hand their list to result.
                    if (ZKQuestionCollectionOrDelAct.litype == 0) {
                        // 问题收藏列表试题（可用该api）
                        collection(params);
                    } else {
                        // 错题复习
                        wrongReview(params);
                    }
                } else {
                    spdialog.dismiss();
                }
            }
        }

        /**
         * Failure only closes the dialog. Success goes to result, which decides between navigating
         * and showing a toast.
         */
        private void collection(Map<String, Object> params) {
            MineApi testBankApi = RetrofitFactory.getRetrofit().create(MineApi.class);
            testBankApi.getSubcourseCount1(CommonEncryptionUtils.getEncryptionMap(params))
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                        @Override
                        protected void onFail(String errorMsg, int errorType, boolean isNetWorkError) {
                            if (spdialog.isShowing()) {
                                spdialog.dismiss();
                            }
                        }

                        @Override
                        protected void onSuccess(List<WrongOrColltion> o) {
                            result(o);
                        }
                    });
        }

        /**
         * Same flow as collection, using the wrong-question endpoint with the same parameters.
         */
        private void wrongReview(Map<String, Object> params) {
            MineApi testBankApi = RetrofitFactory.getRetrofit().create(MineApi.class);
            testBankApi.wrongGetSubcourseCount1(CommonEncryptionUtils.getEncryptionMap(params))
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                        @Override
                        protected void onFail(String errorMsg, int errorType, boolean isNetWorkError) {
                            if (spdialog.isShowing()) {
                                spdialog.dismiss();
                            }
                        }

                        @Override
                        protected void onSuccess(List<WrongOrColltion> o) {
                            result(o);
                        }
                    });
        }

        /**
         * A null or empty list shows the "访问失败！" toast and starts nothing. The dialog is closed in
         * both cases.
         */
        private void result(List<WrongOrColltion> wrquList) {
            if (wrquList != null && wrquList.size() > 0) {
                ZKRecordListAdapter.this.wrquList = wrquList;
                // Sorts by question type id in ascending order, so questions of one type sit
                // together; types 3, 1, 1 become 1, 1, 3.
                Collections.sort(ZKRecordListAdapter.this.wrquList, new Comparator<WrongOrColltion>() {
                    @Override
                    public int compare(WrongOrColltion o1, WrongOrColltion o2) {
                        return o1.getQuestionTypeId().compareTo(o2.getQuestionTypeId());
                    }
                });
                String Questionstr = "";
                for (int j = 0; j < ZKRecordListAdapter.this.wrquList.size(); j++) {
                    // Unlike the redo flow, this string keeps its trailing comma, so ids 12 and 15
                    // give "12,15,".
                    Questionstr += ZKRecordListAdapter.this.wrquList.get(j).getQuestionLibId() + ",";
                }
                Intent intent = new Intent(mcontext, ZKZcollectionOrDelAct.class);
                intent.putExtra("Questionstr", Questionstr);
                intent.putExtra("SubId", course.getPid());
                // PaperId is added only when level is null. A course with a level sends just
                // SubId, even when the request used paperId.
                if (course.getLevel() == null) {
                    intent.putExtra("PaperId", course.getId());
                }
                Bundle bundle = new Bundle();
                // The whole sorted list is passed under "WrongOrColltion" along with the id string
                // built from it.
                bundle.putSerializable("WrongOrColltion", (Serializable) ZKRecordListAdapter.this.wrquList);
                intent.putExtras(bundle);
                // The same litype that chose the request is passed on as Litype.
                intent.putExtra("Litype", ZKQuestionCollectionOrDelAct.litype);
                // Request code 2 separates this launch from the redo flow's code 1.
                mcontext.startActivityForResult(intent, 2);
            } else {
                ToastUtils.showShort("访问失败！");
            }
            if (spdialog.isShowing()) {
                spdialog.dismiss();
            }
        }
    }

    public class ViewHolder {
        TextView recod_name, recod_time, recod_redo;
        ImageView recod_left_img;
        View recod_btmview;
    }
}
