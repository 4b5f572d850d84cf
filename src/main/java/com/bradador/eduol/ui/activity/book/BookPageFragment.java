/*
 * Shows one page of a book in a custom WebView, chosen by the book, course and page number passed
 * in the fragment arguments. onCreate reads those arguments and builds a gesture detector, and
 * onCreateView then sets up the WebView and loads the page HTML from a URL made of the course pid,
 * course id, book id and page number. A single tap calls the static EbooksAct.togglePanels, so the
 * hosting activity's static panel views must already be assigned when the user taps. Links the
 * page opens are loaded in the same WebView.
 */
package com.bradador.eduol.ui.activity.book;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.other.Book;
import com.bradador.eduol.widget.group.MyWebview;

/**
 * 课本里面的全部内容为这里，这里去请求的全部课本内容<br>
 * 重写了WebViewClient的方法
 */

@SuppressLint("SetJavaScriptEnabled")
public class BookPageFragment extends Fragment {
    /**
     * Defaults only; onCreate overwrites all three from the arguments before onCreateView reads
     * them.
     */
    int pageNum = 0;
    Course course = null;
    Book book = null;
    MyWebview webView;


    /**
     * The keys written here must match the ones onCreate reads, including the "Couresid" key for
     * the course.
     */
    public static BookPageFragment newInstance(Book book, Course subcourse, int pageNum,
                                               EbooksAct ebooksAct) {
        BookPageFragment fragment = new BookPageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Book", book);
        bundle.putSerializable("Couresid", subcourse);
        bundle.putInt("PageNum", pageNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A retained fragment keeps this instance, with its fields and detector, across
        // configuration changes instead of being rebuilt from the arguments.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        pageNum = args.getInt("PageNum");
        course = (Course) args.getSerializable("Couresid");
        book = (Book) args.getSerializable("Book");

        // Must exist before onCreateView installs the touch listener that feeds every event to it.
        gestureDetector = new GestureDetector(getActivity(), new TapGestureListener());

    }

    private GestureDetector gestureDetector;

    /**
     * 单击
     */
    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Returning true marks the tap as handled, and the touch listener then consumes that
            // event.
            if (e.getAction() == MotionEvent.ACTION_UP) {
                EbooksAct.togglePanels();
            }
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new MyWebview(getActivity());
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new PageChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // A cached copy is used whenever one exists, even a stale one, and the network is only
        // tried when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDomStorageEnabled(true);// 设置适应Html5 //一些API
        webView.getSettings().setDatabaseEnabled(true);
        String databasePath = getActivity().getFilesDir().getAbsolutePath()
                + "/webcache";
        webView.getSettings().setDatabasePath(databasePath);
        webView.getSettings().setAppCachePath(databasePath);// 设置 Application
        // Caches
        // 缓存目录
        webView.getSettings().setAppCacheEnabled(true);
        webView.setLongClickable(false);
        // 设置排版引擎
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // For example, pid 12, course id 34, book id 5 and page 3 give .../books/12/34/5/3.html;
        // course and book must be non-null here.
        String url = "http://books.example/static/books/" + course.getPid() + "/" + course.getId()
                + "/" + book.getId() + "/" + pageNum + ".html";
        webView.loadUrl(url);
        // 设置忽略touch事件
        webView.ignoreTouchCancel(true);
        // Returning true consumes every long press so it goes no further.
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Events the detector does not claim return false, so the WebView still handles
                // them itself, such as scrolling.
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return webView;
    }

    class PageChromeClient extends WebChromeClient {
        //加载进度回调
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }


    class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigated URL is loaded in this same view, and returning true stops the system
            // from handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
