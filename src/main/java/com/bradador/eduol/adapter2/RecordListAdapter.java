/*
 * Lists past test records, and each row shows a title, a time and a start button. Tapping the
 * button makes generateExam show a progress dialog and call requestExam, which asks the server for
 * that record's questions. Its callback sorts the returned question ids by type into a Filter,
 * then picks the exam paper page or the chapter exercise page from the record's do type. It starts
 * that page for a result on the hosting activity. The loading dialog and the last response are
 * kept in fields shared by every row.
 */
package com.bradador.eduol.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.testbank.Filter;
import com.bradador.eduol.entity.testbank.Inforproblem;
import com.bradador.eduol.entity.testbank.RecordGet;
import com.bradador.eduol.entity.testbank.Report;
import com.bradador.eduol.network.TestBankApi;
import com.bradador.eduol.ui.activity.testbank.ExamPreparationPageAct;
import com.bradador.eduol.ui.activity.testbank.problem.ChapterExercisesAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.taltevan.base.util.RequestBodyBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecordListAdapter extends BaseAdapter {

    /**
     * Host activity: it builds the dialog and intents and receives the started page's result.
     */
    private Activity activity;
    private LayoutInflater inflater;

    private List<Report> reports;
    private RecordGet record;
    private CourseLevelBean.SubCoursesBean subCourse;
    /**
     * Only one loading dialog is held at a time; generateExam replaces it and the request
     * callbacks dismiss it.
     */
    private SpotsDialog loadingDialog;

    public RecordListAdapter(Activity context, List<Report> reports, CourseLevelBean.SubCoursesBean mSubCoursesBean) {
        super();
        activity = context;
        inflater = LayoutInflater.from(context);
        this.reports = reports;
        this.subCourse = mSubCoursesBean;
    }

    /**
     * Captures one row's report so that a tap asks for that report's record id.
     */
    class ExamClickListener implements View.OnClickListener {

        Report report;

        public ExamClickListener(Report report) {
            super();
            this.report = report;
        }

        @Override
        public void onClick(View v) {
            generateExam(report.getDidRecordId());
        }
    }


    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever the report list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        RecordViewHolder holder;
        // A row is inflated only when no recycled view is given; its views are found once and kept
        // in the tag, so later binds skip the lookups.
        if (convertView == null) {
            holder = new RecordViewHolder();
            rowView = inflater.inflate(R.layout.new_eduol_record_item, parent, false);
            holder.testTime = (TextView)rowView.findViewById(R.id.item_tv_test_time);
            holder.start =(TextView)rowView.findViewById(R.id.item_tv_start);
            holder.title = (TextView)rowView.findViewById(R.id.item_tv_title);
            rowView.setTag(holder);
        } else {
            holder = (RecordViewHolder) rowView.getTag();
        }
        holder.title.setText( reports.get(position).getReportTitle());
        holder.testTime.setText("时间："+reports.get(position).getRecordTime());
        // A fresh listener on every bind keeps a recycled row from starting the exam of the report
        // it showed before.
        holder.start.setOnClickListener(new ExamClickListener(reports.get(position)));
        return rowView;
    }

    public class RecordViewHolder {
        TextView title;
        TextView testTime;
        TextView start;
    }

    /**
     * Shows the loading dialog first, then sends the request only when a network is available. The
     * dialog is dismissed from the response callbacks, or at once when no network is available.
     */
    public void generateExam(int didrecid) {
        // A dialog still showing from an earlier tap is closed first so two never stack.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new SpotsDialog(activity,"正在出题...");
        loadingDialog.show();

        Map<String,Object> map = new HashMap<>();
        // The record id travels as a string in the request body.
        map.put("didRecordId",didrecid+"");
        if (EduolGetUtil.isNetWorkConnected(activity)) {
            requestExam(map);
        } else {
            loadingDialog.dismiss();
        }
    }

    private void requestExam(Map<String,Object> map) {
        RetrofitManager.getInstance().create(TestBankApi.class).getRedoQuestionIdTypes(RequestBodyBuilder.build(map))
                .compose(RxHelper.defaultTransformer())
                .subscribeWith(new ResponseCallback<RecordGet>() {
                    @Override
                    protected void onSuccess(RecordGet response) {
                        // A null response opens nothing but still reaches the dismissal below.
                        if (response != null) {
                            record = response;
                            Integer[][] questionIdTypes =record.getQuestionIdTypes();
                            Map<Integer,Integer> mapT1 = new HashMap<Integer,Integer>();
                            Map<Integer,Integer> mapT2 = new HashMap<Integer,Integer>();
                            Map<Integer,Integer> mapT3 = new HashMap<Integer,Integer>();
                            Map<Integer,Integer> mapT4 = new HashMap<Integer,Integer>();
                            Map<Integer,Integer> mapT5 = new HashMap<Integer,Integer>();
                            Map<Integer,Integer> all = new LinkedHashMap<Integer,Integer>(); // the paper page loads these
                            Filter filter = new Filter();
                            int idt = 0;
                            int typeid = 0;
                            String idstrtid ="";
                            // Each pair is [question id, type id]. Every id is appended to the id
                            // string and to the map of all, but only type ids 1 to 5 go into a type
                            // map. A repeated id within one type keeps one map entry.
                            for (int i = 0; i < questionIdTypes.length; i++) {
                                Integer[] pair = questionIdTypes[i];
                                idt = pair[0];
                                typeid = pair[1];
                                // For pairs [11,1], [12,3], [13,7] this builds "11,12,13,", puts
                                // 11 into the first type map and 12 into the third, and leaves 13
                                // only in the map of all.
                                idstrtid+=pair[0]+",";
                                // The map of all keeps first-seen order, so a repeated id keeps
                                // its first position but takes its last type.
                                all.put(idt, typeid);
                                if(typeid==1){
                                    mapT1.put(idt, typeid);
                                }else if(typeid==2){
                                    mapT2.put(idt, typeid);
                                }else if(typeid==3){
                                    mapT3.put(idt, typeid);
                                }else if(typeid==4){
                                    mapT4.put(idt, typeid);
                                }else if(typeid==5){
                                    mapT5.put(idt, typeid);
                                }
                            }
                            filter.setTidanMap(mapT1);
                            filter.setTiduoMap(mapT2);
                            filter.setTipanMap(mapT3);
                            filter.setTibuMap(mapT4);
                            filter.setTijianeMap(mapT5);
                            filter.setSecrenmap(all);

                            // The chapter is optional and sets the sub id only when present.
                            if(record.getChapter() != null){
                                filter.setSubid(record.getChapter().getId());
                            }
                            filter.setInforprobm(new Inforproblem(record.getSubcourse().getId()));
                            Intent mIntent = null;
                            // Do type 3 opens the paper page, which takes the paper and the
                            // Filter; every other type opens chapter exercises, which also get the
                            // id string.
                            if(record.getDoTypeId() == 3){
                                mIntent = new Intent(activity,ExamPreparationPageAct.class);
                                mIntent.putExtra("Paper", record.getPaper());
                                mIntent.putExtra("Filter",filter);
                                mIntent.putExtra("subCourse",subCourse);
                            }else{
                                // Removes the trailing comma, so "11,12,13," becomes "11,12,13";
                                // with no pairs the string stays empty.
                                if(idstrtid.length() != 0){
                                    idstrtid = idstrtid.substring(0,idstrtid.lastIndexOf(","));
                                }
                                mIntent = new Intent(activity,ChapterExercisesAct.class);
                                mIntent.putExtra("SelectMap",filter);
                                mIntent.putExtra("Questionstr",idstrtid);
                                mIntent.putExtra("subCourse",subCourse);
                            }
                            // Request code 1 routes the page's result to the host activity's
                            // result handler.
                            activity.startActivityForResult(mIntent,1);
                        }

                        // Both callbacks close the dialog once the request ends.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        // A failed request only closes the dialog; nothing is opened and no
                        // message is shown here.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }
}
