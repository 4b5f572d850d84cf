/*
 * Bottom popup that lets the user pick a material and one of its subcourses, then hands both to a
 * confirm listener. onCreate binds the views and calls loadCourseSets, which requests the list for
 * the application's course and itemsId. On success, bindCourseSets builds one chip for each
 * distinct subcourse and each distinct material. Building the preselected material chip runs its
 * MaterialClickListener, which rebuilds the subject chips from that material's subcourses. The
 * click listeners share the selected* fields, and the confirm button reads them.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseSetList;
import com.bradador.eduol.network.MainApi;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.widget.group.WordWrapView;
import com.lxj.xpopup.core.BottomPopupView;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailsCatalogPopup extends BottomPopupView {

    private Context context;
    /**
     * Sent as the "itemsId" request parameter. String.valueOf turns a null value into the text
     * "null".
     */
    private Integer itemsId;

    private CourseDetailsCatalogPopup.OnConfirmListener confirmListener;
    private TextView confirmView;
    private WordWrapView classGrid;
    private WordWrapView subjectGrid;
    private boolean isFirstSelect;
    private Course selectedCourse;
    /**
     * 0 stands for no material chosen. In that case loadCourseSets omits materiaProper and confirm
     * does nothing.
     */
    private int selectedMaterialId=0;
    private View selectedView;

    /**
     * Positions inside the current subject and material chip rows. setSelection sets them before
     * data arrives, and the click listeners update them.
     */
    private int selectedCourseIndex = 0;
    private int selectedBxtypeIndex = 0;
    Map<String, String> requestParams = null;
    List<CourseSetList> courseSetList;
    View selectedMaterialView;


    /**
     * The LinkedHashMaps keep ids in first-seen order while dropping duplicates, so each subcourse
     * and each material gets one chip, in server order.
     */
    Map<Integer, String> subcourseNames = new LinkedHashMap<>();
    Map<String, String> materiaNames = new LinkedHashMap<>();

    public CourseDetailsCatalogPopup(@NonNull Context context, Integer itemsId, boolean isFirstSelect) {
        super(context);
        this.context = context;
        this.itemsId = itemsId;
        this.isFirstSelect = isFirstSelect;
    }

    private void bindCourseSets(List<CourseSetList> courseSetLists) {
        // A null or empty response leaves both grids untouched.
        if (courseSetLists != null && courseSetLists.size() > 0) {
            this.courseSetList = courseSetLists;
            for (CourseSetList course : courseSetLists) {
                subcourseNames.put(course.getSubcourseId(), course.getSubcourseName());
                materiaNames.put(course.getMateriaProper(), course.getMateriaProperName());
            }
            int i = 0;
            for (Map.Entry<Integer, String> strings : subcourseNames.entrySet()) {
                // context must be an Activity, since it is cast to get the inflater; any other
                // Context throws ClassCastException.
                View v = ((Activity) context).getLayoutInflater().inflate(R.layout.course_tv, null);
                TextView textView = (TextView) v.findViewById(R.id.channel_zhi_gridview_item);
                textView.setText(strings.getValue());
                Course subcourse = new Course(strings.getKey(), strings.getValue());

                textView.setOnClickListener(new CourseClickListener(subcourse, i));
                if (i == selectedCourseIndex) {
                    textView.setSelected(true);
                    selectedCourse = subcourse;
                    selectedView = textView;
                }
                subjectGrid.addView(v);
                i++;
            }
            int j = 0;
            for (Map.Entry<String, String> strings : materiaNames.entrySet()) {
                View v = ((Activity) context).getLayoutInflater().inflate(R.layout.course_tv, null);
                TextView textView = (TextView) v.findViewById(R.id.channel_zhi_gridview_item);
                textView.setText(strings.getValue());
                // Material keys must be decimal integer strings, because Integer.valueOf parses
                // them.
                textView.setOnClickListener(new MaterialClickListener(Integer.valueOf(strings.getKey()), j));
                if (j == selectedBxtypeIndex) {
                    textView.setSelected(true);
                    // Calling the listener directly applies the preselected material: it clears
                    // the subject chips built above and rebuilds them from that material's
                    // subcourses only. Example: rows (sub 1, mat 2), (sub 3, mat 5) and (sub 4,
                    // mat 2), with material index 0 and course index 1, pick material 2. The
                    // subjects are rebuilt as sub 1 and sub 4, and sub 4 is selected.
                    new MaterialClickListener(Integer.valueOf(strings.getKey()), j).onClick(textView);
                    selectedMaterialId = Integer.valueOf(strings.getKey());
                    selectedMaterialView = textView;
                }
                classGrid.addView(v);
                j++;
            }
        }
    }


    public void loadCourseSets() {
        // Nothing is requested without a default course, a valid course id or a network
        // connection, and a failed request is ignored, so in those cases the grids stay empty.
        if (LocalDataUtils.getInstance().getDeftCourse() != null) {
            final Integer courseId = EduolGetUtil.getCourseIdForApplication();
            if (!EduolGetUtil.CourseIdIsOk(courseId)) {
                return;
            }
            requestParams = new HashMap<>();
            requestParams.put("courseId", courseId + "");
            requestParams.put("itemsId", String.valueOf(itemsId));
            if (selectedMaterialId != 0) requestParams.put("materiaProper", selectedMaterialId + "");
            if (EduolGetUtil.isNetWorkConnected(context)) {
                RetrofitManager.getRetrofit()
                        .create(MainApi.class)
                        .getSubcourseAndMateriaList(requestParams).compose(RxHelper.defaultTransformer()).subscribeWith(new ResponseCallback<List<CourseSetList>>() {
                    @Override
                    protected void onSuccess(List<CourseSetList> data) {
                        bindCourseSets(data);
                    }

                    @Override
                    protected void onFail(String message, int errorCode, boolean isNetError) {
                    }
                });
            }
        }
    }


    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 60 percent of the window height; for example, a 2000-pixel window
        // gives 1200.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getWindowHeight(getContext()) * .6f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        confirmView = (TextView) findViewById(R.id.rtv_ppw_course_details_catalog_confirm);
        classGrid = (WordWrapView) findViewById(R.id.wwv_ppw_course_details_catalog_class);
        subjectGrid = (WordWrapView) findViewById(R.id.wwv_ppw_course_details_catalog_subject);
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both a subcourse and a material must be chosen. selectedCourse is null after a
                // material switch whose subject row has no chip at selectedCourseIndex.
                // setOnConfirmListener must have been called, since the listener is used directly.
                if (selectedCourse != null && selectedMaterialId != 0 ) {
                    confirmListener.onConfirm(selectedCourse, selectedMaterialId, selectedCourseIndex, selectedBxtypeIndex);
                    dismiss();
                }
            }
        });

        loadCourseSets();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * Takes effect only if called before the response is bound, since the indices are read when
     * the chips are built.
     */
    public void setSelection(int selectedCourseIndex, int selectedBxtypeIndex) {
        this.selectedCourseIndex = selectedCourseIndex;
        this.selectedBxtypeIndex = selectedBxtypeIndex;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirm) {
        this.confirmListener = onConfirm;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.course_details_catalog_ppw;
    }

    @Override
    protected void onDismiss() {

    }

    public interface OnConfirmListener {
        void onConfirm(Course course, int materialId, int selectedCourseIndex, int selectedBxtypeIndex);
    }

    public class CourseClickListener implements View.OnClickListener {
        Course course;
        int index;

        public CourseClickListener(Course course, int index) {
            this.course = course;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // index counts within the current subject row, so after a material switch it refers to
            // the filtered list.
            selectedCourseIndex = index;
            v.setSelected(true);
            selectedCourse = course;
            if (selectedView != null && selectedView != v) {
                selectedView.setSelected(false);
            }
            selectedView = v;
        }
    }

    public class MaterialClickListener implements View.OnClickListener {
        int materiaId;
        int index;

        public MaterialClickListener(int materiaId, int index) {
            this.materiaId = materiaId;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            selectedBxtypeIndex = index;
            v.setSelected(true);
            if (null != selectedMaterialView && selectedMaterialView != v) {
                selectedMaterialView.setSelected(false);
            }
            selectedMaterialId = materiaId;
            selectedMaterialView = v;
            // Counting restarts at 0 over the filtered subjects while the previous
            // selectedCourseIndex is kept, so switching material keeps the same position when that
            // material has enough subcourses.
            int materialSubcourseIndex = 0;
            subjectGrid.removeAllViews();
            // Cleared so that confirm stays disabled until the rebuilt row supplies a chip at the
            // kept index or the user taps one.
            selectedCourse=null;
            // Rebuild the subject list with only the subcourses of the chosen material
            for (CourseSetList course : courseSetList) {
                if (Integer.valueOf(course.getMateriaProper()).equals(materiaId)){
                    View view = ((Activity) context).getLayoutInflater().inflate(R.layout.course_tv, null);
                    TextView textView = (TextView) view.findViewById(R.id.channel_zhi_gridview_item);
                    textView.setText(course.getSubcourseName());
                    Course subcourse = new Course(course.getSubcourseId(), course.getSubcourseName());

                    textView.setOnClickListener(new CourseClickListener(subcourse, materialSubcourseIndex));
                    if (materialSubcourseIndex == selectedCourseIndex) {
                        textView.setSelected(true);
                        selectedCourse = subcourse;
                        selectedView = textView;
                    }
                    subjectGrid.addView(view);
                    materialSubcourseIndex++;
                }
            }
        }
    }

}
