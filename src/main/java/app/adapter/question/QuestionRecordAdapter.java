/*
 * Backs a numbered list of either paper reports or courses and opens question screens from a
 * tapped row. A non-null reports list takes precedence in every list method; otherwise courses
 * show as collection rows when they carry a collect count, or as wrong-question rows when they
 * don't. A report tap posts its record id, splits the reply into per-type maps inside a Filter and
 * opens one of two question activities. A course tap posts course and paper or chapter ids to one
 * of two endpoints, chosen by a static flag, then opens ZKZcollectionOrDelAct. Each request path
 * creates the shared loadingDialog before calling out, and its callbacks dismiss it.
 */
package app.adapter.question;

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
import com.bradador.eduol.network.TestBankApi;
import com.bradador.eduol.network.UserApi;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.testbank.Filter;
import com.bradador.eduol.entity.testbank.Inforproblem;
import com.bradador.eduol.entity.testbank.RecordGet;
import com.bradador.eduol.entity.testbank.Report;
import com.bradador.eduol.entity.testbank.WrongOrColltion;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.util.ui.TouchDark;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;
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
 * 做题记录Adapter
 */
public class QuestionRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    //试卷报告列表
    List<Report> reports;
    //错题或收藏 科目列表
    List<Course> courses;
    /**
     * Holds the latest non-empty course reply, sorted in place and then handed over as a
     * Serializable extra.
     */
    List<WrongOrColltion> wrongCollections;
    //进度加载框
    SpotsDialog loadingDialog;

    /**
     * Latest record reply, assigned before its fields are read to build the launch intent.
     */
    RecordGet record;

    /**
     * Pass null for reports to show courses; whenever reports is non-null it is the list shown.
     */
    public QuestionRecordAdapter(Activity context, List<Report> reports
            , List<Course> course) {
        activity = context;
        this.inflater = LayoutInflater.from(context);
        this.reports = reports;
        this.courses = course;
    }

    /**
     * Posts the values as the request body of getRecordQuestions; success builds a Filter and
     * launches a question screen, and failure only closes the dialog.
     */
    private void requestRecord(Map<String, Object> values) {
        RetrofitManager.getInstance()
                .create(TestBankApi.class).getRecordQuestions(
                RequestBodyBuilder.build(values))
                .compose(RxHelper.defaultTransformer())
                .subscribeWith(new ResponseCallback<RecordGet>() {
                    @Override
                    protected void onSuccess(RecordGet response) {
                        // Request code 1 lets the launching activity tell these results apart from
                        // the course screens, which return with 2.
                        int requestCode = 1;
                        if (null != response) {
                            record = response;
                            // Each row is a question id and a type id: rows [101,1] and [102,3]
                            // give tidanMap {101=1}, tipanMap {102=3} and the string "101,102,".
                            Integer[][] idTypes = response.getQuestionIdTypes();
                            Map<Integer, Integer> tidanMap = new HashMap<Integer, Integer>();
                            Map<Integer, Integer> tiduoMap = new HashMap<Integer, Integer>();
                            Map<Integer, Integer> tipanMap = new HashMap<Integer, Integer>();
                            Map<Integer, Integer> tibuMap = new HashMap<Integer, Integer>();
                            Map<Integer, Integer> tijianeMap = new HashMap<Integer, Integer>();
                            String questionstr = "";
                            Filter filter = new Filter();
                            for (int i = 0; i < idTypes.length; i++) {
                                int questionId = idTypes[i][0];
                                int typeId = idTypes[i][1];
                                questionstr += idTypes[i][0] + ",";

                                // Only type ids 1 to 5 get a map; a row with any other type still
                                // adds its id to the string but to no map.
                                if (typeId == 1) {
                                    tidanMap.put(questionId, typeId);
                                } else if (typeId == 2) {
                                    tiduoMap.put(questionId, typeId);
                                } else if (typeId == 3) {
                                    tipanMap.put(questionId, typeId);
                                } else if (typeId == 4) {
                                    tibuMap.put(questionId, typeId);
                                } else if (typeId == 5) {
                                    tijianeMap.put(questionId, typeId);
                                }
                            }
                            filter.setTidanMap(tidanMap);
                            filter.setTiduoMap(tiduoMap);
                            filter.setTipanMap(tipanMap);
                            filter.setTibuMap(tibuMap);
                            filter.setTijianeMap(tijianeMap);
                            // The chapter is optional and its id is set only when present, while
                            // the subcourse is always read for the Inforproblem.
                            if (record.getChapter() != null)
                                filter.setSubid(record.getChapter().getId());
                            filter.setInforprobm(new Inforproblem(record.getSubcourse().getId()));
                            Intent i = null;

                            // A doTypeId of 3 opens ZKQuestionTestInterfaceAct with the paper and
                            // the Filter; any other value opens ZKZproblemAct with the Filter
                            // under SelectMap and the joined ids.
                            if (record.getDoTypeId() == 3) {
                                i = new Intent(activity, ZKQuestionTestInterfaceAct.class);
                                i.putExtra("Paper", record.getPaper());
                                i.putExtra("Filter", filter);
                            } else {
                                // Drops the trailing comma, so "101,102," becomes "101,102".
                                String questionIds = questionstr.substring(0, questionstr.lastIndexOf(","));

                                i = new Intent(activity, ZKZproblemAct.class);
                                i.putExtra("SelectMap", filter);
                                i.putExtra("Questionstr", questionIds);
                            }
                            activity.startActivityForResult(i, requestCode);
                        }

                        // Runs after the launch and also when the reply is null, in which case no
                        // screen opens.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 根据做题记录id请求做题列表
     */
    public void startRecordQuiz(int recordId) {
        // The dialog is created before the request so the callbacks find it; each call replaces
        // the previous one in the shared field.
        loadingDialog = new SpotsDialog(activity, "正在出题...");
        loadingDialog.show();
        Map<String, Object> values = new HashMap<>();
        values.put("didRecordId", recordId + "");
        // Offline, the dialog closes at once and no request is made.
        if (EduolGetUtil.isNetWorkConnected(activity)) {
            requestRecord(values);
        } else {
            loadingDialog.dismiss();
        }
    }


    @Override
    public int getCount() {

        // Reports win whenever non-null; courses are used only when reports is null.
        return (reports == null ? courses : reports).size();
    }

    @Override
    public Object getItem(int position) {
        return (reports == null ? courses : reports).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReportViewHolder holder;
        if (convertView == null) {
            holder = new ReportViewHolder();
            convertView = inflater.inflate(
                    R.layout.question_record_item, parent, false);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.recod_name);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.recod_time);
            holder.redoView = (TextView) convertView
                    .findViewById(R.id.recod_redo);
            holder.leftImage = (ImageView) convertView.findViewById(R.id.recod_left_img);
            holder.bottomView = convertView.findViewById(R.id.recod_btmview);

            convertView.setTag(holder);
        } else {
            holder = (ReportViewHolder) convertView.getTag();
        }
        // Touch and click listeners are reattached on each bind, so a recycled row acts on the
        // item now at this position.
        convertView.setOnTouchListener(new TouchDark(R.color.edu_fbu_message));
        if (reports != null) {
            // Rows are numbered from 1, so position 0 with title T shows "1、T".
            holder.titleView.setText((position + 1) + "、" + reports.get(position).getReportTitle());
            holder.timeView.setText("【" + EduolGetUtil.TimeFormat(reports.get(position).getRecordTime()) + "】");
            holder.leftImage.setBackgroundResource(R.drawable.icon_item_jlhs);
            holder.timeView.setTextColor(activity.getResources().getColor(R.color.edu_fbu_message));
            convertView.setOnClickListener(new ReportClickListener(reports.get(position)));
        } else if (courses != null) {
            holder.titleView.setText((position + 1) + "、" + courses.get(position).getName());
            // A non-null collect count selects the collection style, showing the collect icon and
            // the total count; otherwise the time line shows the wrong-question count.
            if (courses.get(position).getCollectNum() != null) {
                holder.leftImage.setBackgroundResource(R.drawable.icon_item_sc);
                holder.redoView.setText("查看");
                holder.timeView.setTextColor(activity.getResources().getColor(R.color.edu_fbu_message));
                holder.timeView.setText("共" + courses.get(position).getCollectNum() + "题");
            } else {
                holder.timeView.setText("错：【" + courses.get(position).getWrongNum() + "题】");
            }

            convertView.setOnClickListener(new CourseClickListener(courses.get(position)));
        }
        return convertView;
    }

    public class ReportViewHolder {

        TextView titleView;

        TextView timeView;
        TextView redoView;

        ImageView leftImage;

        View bottomView;
    }

    /**
     * 报告item点击监听
     */
    class ReportClickListener implements View.OnClickListener {
        Report report;

        public ReportClickListener(Report report) {
            this.report = report;
        }

        @Override
        public void onClick(View v) {

            // Uses the report's didRecordId, which goes out as the didRecordId request value.
            startRecordQuiz(report.getDidRecordId());
        }
    }

    /**
     * 科目item点击监听
     */
    public class CourseClickListener implements View.OnClickListener {

        Course course;

        public CourseClickListener(Course course) {
            this.course = course;
        }

        /**
         * Posts the values to getWrongQuestions; success goes to startCollectionActivity, and
         * failure only closes the dialog.
         */
        private void loadWrongCollections(Map<String, Object> values) {

            RetrofitManager.getInstance()
                    .create(UserApi.class)
                    .getWrongQuestions(RequestBodyBuilder.build(
                            values))
                    .compose(RxHelper.defaultTransformer())
                    .subscribeWith(new ResponseCallback<List<WrongOrColltion>>() {
                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }

                        @Override
                        protected void onSuccess(List<WrongOrColltion> response) {


                            startCollectionActivity(response);
                        }
                    });

        }

        private void startCollectionActivity(List<WrongOrColltion> response) {
            Intent i = null;

            // A null or empty reply shows a toast instead of opening a screen; the dialog is
            // closed in both cases.
            if (response != null && response.size() > 0) {
                wrongCollections = response;

                // Sorts the reply in place by questionTypeId, ascending, so the id string below is
                // grouped by type.
                Collections.sort(wrongCollections, new Comparator<WrongOrColltion>() {
                    @Override
                    public int compare(WrongOrColltion lhs, WrongOrColltion rhs) {
                        return lhs.getQuestionTypeId().compareTo(rhs.getQuestionTypeId());
                    }
                });
                // For sorted ids 7 then 9 the string becomes "7,9,", keeping its trailing comma.
                String questionIds = "";
                for (int j = 0; j < wrongCollections.size(); j++) {
                    //将获得的错误集合，合并成字符串，然后传到另一个页面，重新获得
                    questionIds += wrongCollections.get(j).getQuestionLibId() + ",";
                }

                i = new Intent(activity, ZKZcollectionOrDelAct.class);
                i.putExtra("Questionstr", questionIds);
                i.putExtra("SubId", course.getPid());
                // PaperId is sent unless the course level is 4, matching the paperId request
                // key in onClick.
                if (course.getLevel() == null || !course.getLevel().equals(4))
                    i.putExtra("PaperId", course.getId());

                Bundle bundle = new Bundle();
                bundle.putSerializable("WrongOrColltion", (Serializable) wrongCollections);
                i.putExtras(bundle);
                // The question screen takes 2 as the collection (as main mode does); this list takes 0.
                i.putExtra("Litype", ZKQuestionCollectionOrDelAct.collectionType == 0 ? 2 : 0);
                // Request code 2 marks results from this screen, apart from the record screens' 1.
                activity.startActivityForResult(i, 2);
            } else {
                ToastUtil.showToast("访问失败！");
            }
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        /**
         * 加载收藏列表
         */
        private void loadCollections(Map<String, Object> values) {
            RetrofitManager.getInstance()
                    .create(UserApi.class)
                    .getCollectQuestions(RequestBodyBuilder.build(values))
                    .compose(RxHelper.defaultTransformer())
                    .subscribeWith(new ResponseCallback<List<WrongOrColltion>>() {
                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }

                        @Override
                        protected void onSuccess(List<WrongOrColltion> response) {
                            startCollectionActivity(response);
                        }
                    });
        }

        @Override
        public void onClick(View v) {
            // Returns before any dialog is shown when the application course id fails the check,
            // so there is nothing to dismiss.
            Integer couseId = EduolGetUtil.getCourseIdForApplication();
            if (!EduolGetUtil.CourseIdIsOk(couseId)) {
                return;
            }
            loadingDialog = new SpotsDialog(activity, "正在出题...");
            loadingDialog.show();
            Map<String, Object> values = new HashMap<>();
            values.put("courseId", couseId + "");
            values.put("subcourseId", course.getPid() + "");
            // A null level or any level but 4 sends paperId, and level 4 sends chapterId, both
            // taken from the course id: level 4 with id 55 sends chapterId "55".
            if (course.getLevel() == null) {
                values.put("paperId", course.getId() + "");
            } else {
                if (course.getLevel().equals(4)) {
                    values.put("chapterId",  course.getId() + "");
                } else {
                    values.put("paperId", course.getId() + "");
                }
            }
            if (EduolGetUtil.isNetWorkConnected(activity)) {
                // The static collectionType picks the source: 0 (the collection list) loads the
                // collected questions, anything else the wrong ones.
                if (ZKQuestionCollectionOrDelAct.collectionType == 0) {
                    loadCollections(values);
                } else {
                    loadWrongCollections(values);
                }
            } else {
                // Offline, the dialog is closed and neither list is requested.
                loadingDialog.dismiss();
            }
        }
    }
}
