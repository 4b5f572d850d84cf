/*
 * Shows one subject's sub-courses as a question-bank list and sends taps on to the practice,
 * record, wrong-question and collection screens. The subject arrives as the serialized "chaCourse"
 * argument, which onCreate reads. onCreateView binds the views, registers with EventBus and wraps
 * ll_view in a LoadSir container, then fills the list through loadSubCourses. That method runs
 * again on a LoadSir reload and on an "ISlOGIN" event. A row tap by a logged-in user first fetches
 * the collection list, then opens the paper screen with it; EventBus and the view bindings are
 * released in onDestroyView.
 */
package com.dalsarex.eduol.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.testbank.Filter;
import com.bradador.eduol.entity.testbank.Inforproblem;
import com.bradador.eduol.entity.testbank.WrongOrColltion;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.widget.list.MyListView;
import com.bradador.eduol.widget.pedant.iconbottomtab.BaseFragment;

import app.adapter.question.QuestionListAdapter;
import app.course.CourseNews;

import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be created through newInstance, because onCreate dereferences getArguments() with no null
 * check.
 */
public class ZKQuestionChildFragmemt extends BaseFragment {
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.question_child_my_listview)
    MyListView question_child_my_listview;
    /**
     * Created in initView, so it exists only after onCreateView; it switches the ll_view area
     * between the loading, error and success layouts.
     */
    private LoadService loadService;
    private View rootView;
    private CourseNews subject;
    private Course course;
    private List<CourseNews> subCourses;
    private Map<String, String> requestParams = null;
    private List<Filter> filters;
    private Unbinder unbinder;
    private Map<Integer, Integer> pageCountMap;
    private List<Inforproblem> problems;
    private SpotsDialog loadingDialog;
    /**
     * Sent as the PaperStart extra; nothing in this class changes it from 0.
     */
    private int paperStart = 0;
    private int questionCount = 0;
    private String questionStr = "";
    /**
     * Holds the last non-empty collection list from the server and is shared with
     * startPaperActivity, which serializes it into the intent.
     */
    private List<WrongOrColltion> collectionList;

    /**
     * Used by every action that needs an account when LocalDataUtils has none.
     */
    private void showLoginTip() {
        EduolGetUtil.Toastpop(getActivity(), getResources().getString(R.string.person_course));
    }

    /**
     * Runs after initView in onCreateView, so loadService exists before loadSubCourses uses it.
     */
    private void initData() {
        course = LocalDataUtils.getInstance().getDeftCourse();
        loadSubCourses();
    }

    private void initView() {
        // The guard is needed because initView runs on every onCreateView, and EventBus throws
        // when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // LoadSir puts a container in place of ll_view; tapping a status layout shows loading and
        // rebuilds the list.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                loadSubCourses();
            }
        });
    }

    /**
     * Stores the subject under "chaCourse", the key onCreate reads back.
     */
    public static ZKQuestionChildFragmemt newInstance(CourseNews qcourse) {
        ZKQuestionChildFragmemt fragmemt = new ZKQuestionChildFragmemt();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chaCourse", qcourse);
        fragmemt.setArguments(bundle);
        return fragmemt;
    }

    /**
     * Zuotinum is the size of the filter's secrenmap, and Txnum and TryAgain are fixed at 0. The
     * cast needs collectionList to be Serializable; the fallback list in loadCollectionList is an
     * ArrayList.
     */
    private void startPaperActivity(Filter filter, String questionIdStr) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("WrongOrColltionList", (Serializable) collectionList);
        Intent intent = new Intent(getActivity(), ZKZgroupsAct.class);
        intent.putExtras(bundle);
        intent.putExtra("Zuotinum", filter.getSecrenmap().size());
        intent.putExtra("Txnum", 0);
        intent.putExtra("PaperStart", paperStart);
        intent.putExtra("Questionstr", questionIdStr);
        intent.putExtra("SelectMap", filter);
        intent.putExtra("TryAgain", 0);
        // Uses request code 0; onActivityResult only forwards the result to super.
        startActivityForResult(intent, 0);
    }

    /**
     * Every button needs an account. History also needs a subject, and wrong and collection need
     * the default course. Wrong and collection open the same activity and differ only in Litype, 2
     * for wrong and 0 for collection.
     */
    @OnClick({R.id.question_child_history, R.id.question_child_wrong, R.id.question_child_collection})
    void Clicked(View view) {
        // The account is read on each click, so a login that finishes later takes effect on the
        // next tap.
        User account = LocalDataUtils.getInstance().getAccount();
        switch (view.getId()) {
            case R.id.question_child_history:
                if (account != null) {
                    if (subject != null) {
                        Intent intent = new Intent(getActivity(), ZKQuestionRecordAct.class);
                        intent.putExtra("SubId", subject.getId());
                        intent.putExtra("Dotypeid", 3);
                        intent.putExtra("chaCourse", subject);
                        // Here selectSubId is the subject id as a String, while the other two
                        // buttons put the id value itself.
                        intent.putExtra("selectSubId", String.valueOf(subject.getId()));
                        startActivity(intent);
                    }
                } else {
                    showLoginTip();
                }
                break;
            case R.id.question_child_wrong:
                if (account != null) {
                    if (course != null) {
                        startActivity(new Intent(getActivity(), ZKQuestionCollectionOrDelAct.class)
                                .putExtra("CourseId", course.getId())
                                .putExtra("chaCourse", subject)
                                .putExtra("Litype", 2)
                                .putExtra("selectSubId", subject.getId()));
                    }
                } else {
                    showLoginTip();
                }
                break;
            case R.id.question_child_collection:
                if (account != null) {
                    if (course != null) {
                        startActivity(new Intent(getActivity(), ZKQuestionCollectionOrDelAct.class)
                                .putExtra("CourseId", course.getId())
                                .putExtra("chaCourse", subject)
                                .putExtra("Litype", 0)
                                .putExtra("selectSubId", subject.getId()));
                    }
                } else {
                    showLoginTip();
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, so loadSubCourses can touch views directly; only the "ISlOGIN"
     * type rebuilds the list and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() != null) {
            String eventType = messageEvent.getEventType();
            if ("ISlOGIN".equals(eventType)) {
                loadSubCourses();
            }
        }
    }

    /**
     * Builds a new adapter from the subject's sub-courses on every call. A null or empty list
     * shows ErrorCallback, and tapping it calls this method again. It reads subject, so onCreate
     * must have stored it first.
     */
    public void loadSubCourses() {
        subCourses = subject.getSubCourses();
        if (subCourses != null && subCourses.size() != 0) {
            QuestionListAdapter adapter = new QuestionListAdapter(getActivity(),
                    subCourses, problems, subject);
            adapter.setChildClickListener(new QuestionListAdapter.ChildClickListener() {
                @Override
                public void onChildClick(View view, int position) {
                    if (LocalDataUtils.getInstance().getAccount() != null) {
                        // The row position indexes filters, and the question id string is null on
                        // this path.
                        loadCollectionList(filters.get(position), null);
                    } else {
                        showLoginTip();
                    }
                }
            });
            // The list is fetched through rootView, and the bound field for the same id is
            // null-checked separately before it is made visible.
            MyListView list = (MyListView) rootView
                    .findViewById(R.id.question_child_my_listview);
            list.setAdapter(adapter);
            loadService.showSuccess();
            if (question_child_my_listview != null) {
                question_child_my_listview.setVisibility(View.VISIBLE);
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Returns without a dialog when the application course id is not valid. questionIdStr may be
     * null, which is what the row click passes. Each call makes a new dialog, and both callbacks
     * dismiss it after the paper screen is started.
     */
    public void loadCollectionList(final Filter filter, final String questionIdStr) {
        // An invalid id ends the call with no toast and no paper screen.
        final Integer courseId = EduolGetUtil.getCourseIdForApplication();
        if (!EduolGetUtil.CourseIdIsOk(courseId)) {
            return;
        }
        // The field holds the dialog that both callbacks dismiss.
        loadingDialog = new SpotsDialog(getActivity(), getString(R.string.mian_out_of_question));
        loadingDialog.show();
        // Asks for the collection list of this course, the subject and the filter's sub id; the
        // trailing 0 is passed as given.
        EduolGetUtil.GetCollectionList(getActivity(), courseId, subject.getId(), filter.getSubid(), 0,
                new ResponseCallback<List<WrongOrColltion>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        // code 2000: nothing collected yet, open the paper anyway
                        if (code == 2000) {
                            startPaperActivity(filter, questionIdStr);
                        } else {
                            // Any other failure, from the network or not, only shows a toast and
                            // does not open the paper screen.
                            ToastUtil.showToast(getString(R.string.crash_toast));
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onSuccess(List<WrongOrColltion> data) {
                        // A null or empty response keeps the earlier list. For example, if the
                        // first call returns 3 items and the second returns none, the second paper
                        // still gets those 3.
                        if (data != null && data.size() > 0) {
                            collectionList = data;
                        }
                        // Ensures startPaperActivity never gets a null list.
                        if (collectionList == null) collectionList = new ArrayList<>();
                        startPaperActivity(filter, questionIdStr);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Results from ZKZgroupsAct come here but are only passed to super, so the list is not
     * reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws NullPointerException if the fragment was made without newInstance, because
        // getArguments() would then be null.
        subject = (CourseNews) getArguments().getSerializable("chaCourse");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fgmt_question_child, container, false);
        // Binding must come before initView, which registers LoadSir on the bound ll_view.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, tied to the view, lets the next onCreateView register again without
        // a duplicate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the bound views and click listeners; a second unbind throws
        // IllegalStateException, as the binding class shows.
        unbinder.unbind();
    }
}
