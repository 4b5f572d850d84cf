/*
 * Keeps the app's local state in one lazily created singleton that wraps the cache store pService.
 * The state includes session and first-run flags, the logged-in User, course choices, answered and
 * collected questions, bookmarks, playback settings and purchase records. Simple values are stored
 * under fixed keys as strings or objects. Lists are turned into JSON text with JsonData on write
 * and parsed back on read, where duplicates are dropped. Collection setters read the current
 * value, merge in the new entry and write the whole value back. Purchase expiry lookups parse the
 * order config string held by the stored account.
 */
package com.bradador.eduol.util.data;

import android.text.TextUtils;

import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.entity.mine.APPSHARE;
import com.bradador.eduol.entity.other.Book;
import com.bradador.eduol.entity.other.Bookmarks;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.entity.video.VideoDown;
import com.bradador.eduol.util.data.json.JsonData;

import app.course.CourseNews;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * ==============================
 * @des 本地数据管理单例类
 *        ==============================
 */
@SuppressWarnings("unused")
public class LocalDataUtils {
    //单例设计模式
    private static volatile LocalDataUtils mInstance;
    //SP辅助类
    public ACache pService = null;

    //单例设计模式
    private LocalDataUtils() {
        //SP辅助类的初始化操作
        pService = ACache.get(BaseApplication.getInstance());
    }

    /**
     * 单例设计模式
     */
    public static LocalDataUtils getInstance() {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock, and the second null test stops two threads that
        // both passed the first test from each building one.
        if (mInstance == null) {
            synchronized (LocalDataUtils.class) {
                if (mInstance == null) {
                    mInstance = new LocalDataUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 清楚本地数据
     */
    public void Clearn(String key) {
        pService.remove(key);
    }

    /**
     * 保存已做的章节对应的题目
     */
    public void SaveDidChaptId(int chaptid, String queId) {
        // Chapter id 0 is ignored, so nothing is recorded for it.
        if (chaptid != 0) {
            LinkedHashMap<Integer, String> getmap = null;// 获取本地存储的对象
            Object SaveDid = pService.getAsObject("SaveDidid");
            if (SaveDid != null) {
                // All chapters share one map stored under "SaveDidid", keyed by chapter id.
                getmap = (LinkedHashMap<Integer, String>) SaveDid;
            }
            if (getmap == null) {
                getmap = new LinkedHashMap<>();
            }
            // A chapter seen for the first time, or a null queId, replaces the entry. Otherwise
            // queId is appended to the existing string with no separator, so callers must supply
            // their own delimiter, e.g. "12," then "15," gives "12,15,".
            if (getmap.size() == 0 || getmap.get(chaptid) == null
                    || queId == null)
                getmap.put(chaptid, queId);
            else {
                getmap.put(chaptid, getmap.get(chaptid) + queId);
            }

            // The whole map is written back on each call.
            pService.put("SaveDidid", getmap);
        }
    }

    /**
     * 获取已做的章节对应的题目
     */
    public String getDidChaptId(int chaptid) {
        Object SaveDid = pService.getAsObject("SaveDidid");
        if (SaveDid != null) {
            LinkedHashMap<Integer, String> getmap = (LinkedHashMap<Integer, String>) SaveDid;
            // Returns null both for an unknown chapter and for a chapter whose entry was set to
            // null.
            if (getmap.get(chaptid) != null) {
                return getmap.get(chaptid);
            }
        }
        return null;
    }

    /**
     * 获取项目入口标记
     */
    public String getsession() {
        return pService.getAsString("Session");
    }

    /**
     * 设置项目入口
     */
    public void setsession(String session) {
        pService.put("Session", session);
    }

    /**
     * 获取是否初次安装APP
     */
    public String getIsOnly() {
        return pService.getAsString("IsFirst");
    }

    /**
     * 设置是否初次安装APP
     */
    public void setIsOnly(String isonly) {
        pService.put("IsFirst", isonly);
    }

    /**
     * 获取是否显示特权弹出框
     */
    public String getIsShowPrivate() {
        return pService.getAsString("IsShowPrivate");
    }

    /**
     * 设置是否显示特权弹出框
     */
    public void setIsShowPrivate(String isonly) {
        pService.put("IsShowPrivate", isonly);
    }


    /**
     * 获取是否接收远程配置消息
     */
    public String getIsFirstLocation() {
        return pService.getAsString("isFirstLocation");
    }

    /**
     * 设置是否接收远程配置消息
     */
    public void setIsFirstLocation(String isfirst) {
        pService.put("isFirstLocation", isfirst);
    }

    /**
     * 保存已做题目ID
     */
    public void setProblem(SaveProblem sProb) {
        List<SaveProblem> res = new ArrayList<SaveProblem>(0);
        // getsetProblem has already deduplicated this list. A null here means the stored JSON
        // failed to parse, and the old entries are then replaced by just sProb.
        List<SaveProblem> dbres = getsetProblem();
        if (dbres != null) {
            // 去重复
            LinkedHashSet<SaveProblem> set = new LinkedHashSet<SaveProblem>(
                    dbres);
            // Duplicates are judged by SaveProblem's equals and hashCode, and the LinkedHashSet
            // keeps first-seen order.
            dbres.clear();
            res.addAll(set);
        }
        // sProb is appended even if an equal entry is already stored; the duplicate is dropped on
        // the next read.
        res.add(sProb);
        Clearn("SaveProblem");
        pService.put("SaveProblem", JsonData.jsonToString(res));
    }

    /**
     * 获取已做题目ID
     */
    public List<SaveProblem> getsetProblem() {
        // Starts as an empty list, so a missing key yields an empty list rather than null.
        List<SaveProblem> dbres = new ArrayList<SaveProblem>(0);
        try {
            String str = pService.getAsString("SaveProblem");
            if (str != null) {
                dbres = (List<SaveProblem>) new JsonData().jsonToList(str,
                        new TypeToken<List<SaveProblem>>() {
                        }.getType());
            }

            // 去重复
            if (dbres != null) {
                LinkedHashSet<SaveProblem> set = new LinkedHashSet<SaveProblem>(
                        dbres);
                dbres.clear();
                dbres.addAll(set);
            }
            return dbres;
        } catch (Exception e) {
            // A parse failure falls through to return null, unlike the empty list returned for a
            // missing key.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置收藏的题目
     */
    public void setQuestionLib(QuestionLib question) {
        List<QuestionLib> res = new ArrayList<>();
        // getCollection parses the stored JSON on each call, so this reads it twice.
        if (getCollection() != null) {
            res.addAll(getCollection());
        }
        // No dedup on write; getCollection drops equal entries when it reads.
        res.add(question);
        pService.put("QuestionLib", JsonData.jsonToString(res));
    }

    /**
     * 获取收藏的题目集合
     */
    public List<QuestionLib> getCollection() {
        List<QuestionLib> dbres = new ArrayList<>(0);
        try {
            String str = pService.getAsString("QuestionLib");
            // str is not null-checked here. If jsonToList throws, the catch keeps the empty list
            // set above, so the caller gets an empty list.
            dbres = (List<QuestionLib>) new JsonData().jsonToList(str,
                    new TypeToken<List<QuestionLib>>() {
                    }.getType());
            // 去重复
            if (dbres != null) {
                LinkedHashSet<QuestionLib> set = new LinkedHashSet<>(
                        dbres);
                dbres.clear();
                dbres.addAll(set);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dbres;
    }


    /**
     * 设置某一章节的设置做的题目id
     */
    public void setChapterProblem(Integer ChapterId, SaveProblem sProb) {
        // A null problem is ignored, leaving the chapter's list unchanged.
        if (sProb == null) {
            return;
        }
        List<SaveProblem> res = new ArrayList<>(0);
        // Each chapter has its own key, "ChapterSaveProblem" followed by the id, e.g. 7 gives
        // "ChapterSaveProblem7".
        List<SaveProblem> dbres = getChapterProblem(ChapterId);
        if (dbres != null) {
            LinkedHashSet<SaveProblem> set = new LinkedHashSet<SaveProblem>(
                    dbres);
            dbres.clear();
            dbres.addAll(set);
        }
        if (dbres != null && !dbres.isEmpty()) {
            // Any earlier record with the same didQuestionId is skipped, so answering a question
            // again replaces its entry and moves it to the end of the list.
            for (SaveProblem problem : dbres) {
                if (problem != null)
                    if (!problem.getDidQuestionId().equals(
                            sProb.getDidQuestionId())) {
                        res.add(problem);
                    }
            }
        }
        res.add(sProb);
        Clearn("ChapterSaveProblem" + ChapterId);
        pService.put("ChapterSaveProblem" + ChapterId, JsonData.jsonToString(res));
    }

    /**
     * 获取某一章节做的题目id
     */
    public List<SaveProblem> getChapterProblem(Integer ChapterId) {
        List<SaveProblem> dbres = new ArrayList<SaveProblem>(0);
        try {
            String str = pService.getAsString("ChapterSaveProblem" + ChapterId);
            if (str != null) {
                dbres = (List<SaveProblem>) new JsonData().jsonToList(str,
                        new TypeToken<List<SaveProblem>>() {
                        }.getType());
            }
            // 去重复
            if (dbres != null) {
                LinkedHashSet<SaveProblem> set = new LinkedHashSet<SaveProblem>(
                        dbres);
                dbres.clear();
                dbres.addAll(set);
            }

            // Same contract as getsetProblem: an empty list when nothing is stored, null on a
            // parse failure.
            return dbres;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置某一章节的页码
     */
    public void setChapterPageIndex(Integer ChapterId, String index) {
        // Null ids and empty indexes are ignored rather than stored.
        if (ChapterId == null || TextUtils.isEmpty(index)) {
            return;
        }
        pService.put("ChapterPageIndex" + ChapterId, index);
    }

    /**
     * 获取当前登录的用户对象实体
     */
    public User getAccount() {
        // Null when no user is stored; getUserId and getMateriaBuy test for this.
        return (User) pService.getAsObject("Emaccount");
    }

    /**
     * 设置当前登录的用户
     */
    public void setAccount(User account) {
        pService.put("Emaccount", account);
    }

    /**
     * 设置视频试听的文档下载列表
     */
    public void setBookList(List<Book> books) {
        Clearn("BooksList");
        String str = "";
        if (books != null) {
            str = JsonData.jsonToString(books);
        }
        // A null list is stored as an empty string, so the key stays present after this call.
        pService.put("BooksList", str);
    }

    /**
     * 设置一倍速还是1.5倍
     */
    public void setVideodown(int vid, VideoDown viDown) {
        LinkedHashMap<Integer, VideoDown> dlist = null;
        VideoDown vdwon = null;
        // One VideoDown object under "VideoDown" acts as a holder whose vmap maps each video id to
        // that video's own VideoDown setting.
        Object obj = pService.getAsObject("VideoDown");
        if (obj != null) {
            vdwon = (VideoDown) obj;
            dlist = vdwon.getVmap();
        }
        if (dlist == null) {
            dlist = new LinkedHashMap<>();
            vdwon = new VideoDown();
        } else {
            // Removing before the put moves the id to the end of the LinkedHashMap's insertion
            // order; a plain put would keep its old position.
            if (dlist.get(vid) != null) {
                dlist.remove(vid);
            }
        }
        dlist.put(vid, viDown);
        vdwon.setVmap(dlist);
        pService.put("VideoDown", vdwon);
    }

    /**
     * 获取一倍速还是1.5倍速
     */
    @SuppressWarnings("unchecked")
    public VideoDown getVideodown(int vid) {
        Object obj = pService.getAsObject("VideoDown");
        if (obj != null) {
            VideoDown vdwon = (VideoDown) obj;
            LinkedHashMap<Integer, VideoDown> dlist = vdwon.getVmap();
            // Null both for an unknown video and for an empty store.
            if (dlist != null && dlist.get(vid) != null) {
                return dlist.get(vid);
            } else {
                return null;
            }
        } else {
            return null;
        }

    }


    /**
     * 设置首次定位
     */
    public void setXkbOnly(String isonly) {
        pService.put("XkbOnly", isonly);
    }

    /**
     * 获取首次定位
     */

    public String getXkbOnly() {
        return pService.getAsString("XkbOnly");
    }



    /**
     * 保存首页视频列表的单个对象
     */
    public void setHomeCourseItem(Integer id, HomeVideoBean item) {
        // The key is just the id in decimal, e.g. 42 becomes "42", so it shares one key space with
        // every other entry in pService.
        if (id == null) {
            return;
        }
        pService.put(String.valueOf(id), item);
    }

    /**
     * 获取首页视频列表的单个对象
     */
    public HomeVideoBean getHomeCourseItem(Integer id) {
        if (id == null) {
            return null;
        }
        Object obj = pService.getAsObject(String.valueOf(id));
        if (obj != null) {
            return (HomeVideoBean) obj;
        } else {
            return null;
        }
    }

    /**
     * 设置默认科目班型
     */
    public void setDeftCourse(Course course) {
        pService.put("DeftCourse", course);
    }

    /**
     * 获取默认科目班型（废弃对象Course 使用CourseLevelBean对象）
     */
    public Course getDeftCourse() {
        return (Course) pService.getAsObject("DeftCourse");
    }

    /**
     * 获取选择科目班型
     */
    public CourseNews getSelectCourse() {
        return (CourseNews) pService.getAsObject("SelectCourse");
    }

    /**
     * 设置首页科目列表数据
     */
    public void setCouseList(List<Course> courses) {
        String str = "";
        if (courses != null) {
            // Clearn runs only for a non-null list. For null, the put below still replaces the
            // value with an empty string, which getCouseList reads back as null.
            Clearn("indexCouselist");
            str = JsonData.jsonToString(courses);
        }
        pService.put("indexCouselist", str);
    }

    /**
     * 获取首页科目列表数据
     */
    public List<Course> getCouseList() {
        List<Course> dbres = null;
        try {
            String str = pService.getAsString("indexCouselist");
            // Empty or missing text yields null; a parse failure is printed and also yields null.
            if (str != null && !str.equals(""))
                dbres = (List<Course>) new JsonData().jsonToList(str,
                        new TypeToken<List<Course>>() {
                        }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dbres;

    }

    /**
     * 设置记录用户首次选择是什么课程（可废弃）
     */
    public void setCouseNewList(List<CourseNews> courseNewsList) {
        String str = "";
        if (courseNewsList != null) {
            // Same scheme as setCouseList: a null list is stored as an empty string and read back
            // as null.
            Clearn("couseNewList");
            str = JsonData.jsonToString(courseNewsList);
        }
        pService.put("couseNewList", str);
    }

    /**
     * 获取记录用户首次选择是什么课程（可废弃）
     */
    public List<CourseNews> getCouseNewList() {
        List<CourseNews> dbres = null;
        try {
            String str = pService.getAsString("couseNewList");
            if (str != null && !str.equals(""))
                dbres = (List<CourseNews>) new JsonData().jsonToList(str,
                        new TypeToken<List<CourseNews>>() {
                        }.getType());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dbres;

    }

    /**
     * 保存科目班型对象
     */
    public void setCourseLevel(CourseLevelBean courseLevel) {
        pService.put("CourseLevel", courseLevel);
    }

    /**
     * 获取科目班型对象
     */
    public CourseLevelBean getCourseLevel() {
        return (CourseLevelBean) pService.getAsObject("CourseLevel");
    }

    /**
     * @Description:用户ID
     */
    public Integer getUserId() {
        // Falls back to id 1 when no user is logged in.
        return this.getAccount() != null ? this.getAccount().getId() : Integer.valueOf(1);
    }

    /**
     * 从订单配置中取出与所给科目ID匹配的配置项内容
     */
    public String getBuyMateriaProper(OrderDetial odId, String string) {
        try {
            // The config holds pipe-separated entries of three comma-separated fields, and string
            // is a comma-separated list of candidate ids. E.g. config "3,abc,5|8,xyz,9" with
            // string "8,10" returns "xyz", the middle field of the first entry whose id matches
            // any candidate. A null config, or an entry without two commas, throws inside the try
            // and yields null.
            if (odId == null || odId.getConfig().equals(""))
                return null;
            String str = odId.getConfig();
            String[] mstr = str.split("\\|");
            String[] xwers = string.split(",");
            if (mstr == null) {
                return null;
            }
            for (int l = 0; l < mstr.length; l++) {
                String id = mstr[l].substring(0, mstr[l].indexOf(","));
                for (int m = 0; m < xwers.length; m++) {
                    if (id != null && xwers[m].equals(id)) {
                        return mstr[l].substring(mstr[l].indexOf(",") + 1,
                                mstr[l].lastIndexOf(","));
                    }
                }
            }
            // No matching id gives null.
            return null;
        } catch (Throwable e) {
        }
        return null;

    }

    /**
     * 科目班型过期的时间
     */
    public Map<String, Integer> getMateriaBuy(int mId) {
        Map<String, Integer> map = new HashMap<>();
        // Needs both a stored account and a stored default course; if either is missing the result
        // is null.
        if (this.getAccount() == null) {
            return null;
        }
        if (this.getDeftCourse() != null) {
            OrderDetial odId = this.getAccount().getOrderDetial();
            if (odId == null || odId.getConfig().equals("")) {
                return null;
            }
            String str = odId.getConfig();
            String[] mstr = str.split("\\|");
            if (mstr == null) {
                return null;
            }
            for (int l = 0; l < mstr.length; l++) {
                // Uses the same entry format as getBuyMateriaProper, but compares the id as an
                // integer. The result maps the middle field to the last field parsed as an
                // integer, e.g. entry "3,abc,5" with mId 3 gives {"abc"=5}. Parse errors are not
                // caught here and reach the caller.
                String id = mstr[l].substring(0, mstr[l].indexOf(","));
                if (id != null && Integer.valueOf(id).equals(mId)) {
                    map.put(mstr[l].substring(mstr[l].indexOf(",") + 1,
                            mstr[l].lastIndexOf(",")),
                            Integer.valueOf(mstr[l].substring(
                                    mstr[l].lastIndexOf(",") + 1,
                                    mstr[l].length())));
                    return map;
                }
            }
            // No matching entry gives null rather than an empty map.
            return null;
        }
        return null;

    }

    /**
     * 科目班型过期的时间
     */
    public Map<String, Integer> getConfigBuy(int mId, String config) {
        Map<String, Integer> map = new HashMap<>();
        // Applies getMateriaBuy's parsing to a config passed in rather than the stored account's;
        // a null or empty config gives null.
        if (config == null || config.equals("")) {
            return null;
        }
        String[] mstr = config.split("\\|");
        for (int l = 0; l < mstr.length; l++) {
            String id = mstr[l].substring(0, mstr[l].indexOf(","));
            if (Integer.valueOf(id).equals(mId)) {
                map.put(mstr[l].substring(mstr[l].indexOf(",") + 1,
                        mstr[l].lastIndexOf(",")),
                        Integer.valueOf(mstr[l].substring(
                                mstr[l].lastIndexOf(",") + 1,
                                mstr[l].length())));
                return map;
            }
        }
        return null;

    }

    /**
     * 保存答案讲解收藏
     */
    public void setBookmarks(Integer mId, Integer seting) {
        LinkedHashMap<Integer, Integer> getmap = null;
        Bookmarks sbs = null;
        // A single Bookmarks holder under "Bookmarks" carries a map from item id to its setting.
        Object stored = pService.getAsObject("Bookmarks");// 获取本地存储的对象
        if (stored != null) {
            sbs = (Bookmarks) stored;
            getmap = sbs.getBooMap();
        }
        if (getmap == null) {
            getmap = new LinkedHashMap<>();
            sbs = new Bookmarks();
        } else {
            // Removing then putting moves an existing id to the end of the insertion order.
            if (getmap.get(mId) != null) {
                getmap.remove(mId);
            }
        }

        getmap.put(mId, seting);
        sbs.setBooMap(getmap);
        Clearn("Bookmarks");
        pService.put("Bookmarks", sbs);
    }

    /**
     * 获取答案讲解收藏
     */
    public int getBookmarks(Integer mId) {
        Object stored = pService.getAsObject("Bookmarks");// 获取本地存储的对象
        if (stored == null) {
            // 0 means no setting is stored, both when the holder is absent and when the id has no
            // entry.
            return 0;
        }
        Bookmarks sbs = (Bookmarks) stored;
        LinkedHashMap<Integer, Integer> getmap = sbs.getBooMap();
        if (getmap.get(mId) != null) {
            return getmap.get(mId);
        }
        return 0;
    }

    /**
     * 保存应用配置信息到本地
     */
    public void setConfigShare(int id, int IsFirst) {
        Object stored = pService.getAsObject("ConfigShare");// 获取本地存储的对象
        APPSHARE sh = null;
        Map<Integer, Integer> shmap = new HashMap<>();
        if (stored != null) {
            sh = (APPSHARE) stored;
            // If the stored map has entries, the new value is added to it in place; an empty
            // stored map is replaced by a fresh one holding just this entry.
            if (sh.getShmap().size() != 0)
                sh.getShmap().put(id, IsFirst);
            else {
                shmap.put(id, IsFirst);
                sh.setShmap(shmap);
            }
        } else {
            sh = new APPSHARE();
            shmap.put(id, IsFirst);
            sh.setShmap(shmap);
        }

        // The holder is written back in every case, so the in-place change is persisted.
        pService.put("ConfigShare", sh);
    }

    /**
     * 获取应用配置信息
     */
    public int getConfigShare(int Id) {
        APPSHARE sh = null;
        Object stored = pService.getAsObject("ConfigShare");// 获取本地存储的对象
        if (stored != null) {
            sh = (APPSHARE) stored;
            if (sh.getShmap() != null) {
                if (sh.getShmap().get(Id) != null) {
                    return sh.getShmap().get(Id);
                }
            }
        }
        // 0 is the default for an unknown id or an empty store.
        return 0;
    }

    /**
     * 设置视频购买后id
     */
    public void addIsBuyVideoTeachId(String account, String teacherId) {
        // An empty account or teacher id is ignored.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(teacherId)) {
            return;
        }
        // 在原有的基础上追加
        List<String> requestTeacherId;
        requestTeacherId = getIsBuyVideoTeachIds(account);
        if (requestTeacherId == null) {
            requestTeacherId = new ArrayList<>();
        }
        // Ids are appended without a duplicate check, and the list is stored with the account
        // string itself as the key.
        requestTeacherId.add(teacherId);
        pService.put(account, JsonData.jsonToString(requestTeacherId));
    }


    /**
     * 获取当前登录账号下所有购买过视频的老师
     */
    public List<String> getIsBuyVideoTeachIds(String account) {
        List<String> dbres = null;
        try {
            String str = pService.getAsString(account);
            // Returns null when nothing is stored. It also returns null when parsing fails, since
            // dbres is still null in the catch.
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            dbres = (List<String>) new JsonData().jsonToList(str,
                    new TypeToken<List<String>>() {
                    }.getType());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return dbres;
    }

    /**
     * 设置偏好的文档id
     */
    public void setDocumentShare(String id) {
        pService.put("DocumentShare", id);
    }

    /**
     * 获取偏好的文档id
     */
    public String getDocumentShare() {
        return pService.getAsString("DocumentShare");
    }


    /**
     * 根据key值保存数据
     */
    public void setValueForApplication(String key, String value) {
        pService.put(key, value);
    }


    /**
     * 获取存储的数据
     */
    public String getValueForApplication(String key) {
        String value = pService.getAsString(key);
        // Missing or empty values read as the literal "default", so a stored empty string cannot
        // be told apart from no value.
        return TextUtils.isEmpty(value) ? "default" : value;
    }
}
