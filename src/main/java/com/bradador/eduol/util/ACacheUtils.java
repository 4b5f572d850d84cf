/*
 * Keeps app settings and small data sets in the persistent DataCache, one cache key per item,
 * behind a lazily created shared instance. Flags and ids are stored as strings and some values as
 * serialized objects. Question, wrong-question, book and purchase lists are stored as JSON text
 * produced by JsonData. Map-backed data (bookmarks, answered ids, share flags, video downloads) is
 * changed by reading the whole stored object, editing one entry and writing the whole object back.
 * Many getters turn a missing key into null, 0, false, an empty value or a fixed default instead
 * of throwing.
 */
package com.bradador.eduol.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.City;
import com.bradador.eduol.entity.ProvinceInfoRsBean;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.mine.APPSHARE;
import com.bradador.eduol.entity.other.Book;
import com.bradador.eduol.entity.other.Bookmarks;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.entity.video.VideoDown;
import com.bradador.eduol.util.data.json.JsonData;
import com.taltevan.base.common.AppConstants;
import com.taltevan.base.util.DataCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class ACacheUtils {

    /**
     * Every read and write in this class goes through this cache, obtained with the application
     * instance.
     */
    public DataCache aCache = null;
    /**
     * volatile lets the double-checked getInstance hand out a fully built instance without locking
     * on every call.
     */
    private static volatile ACacheUtils mACacheUtils;

    /**
     * Public, so other instances can be made; each wraps the cache returned by DataCache.get for
     * the application.
     */
    public ACacheUtils() {
        aCache = DataCache.get(BaseApplication.getInstance());
    }

    public static ACacheUtils getInstance() {
        // The first check skips the lock once the instance exists; the second, inside
        // synchronized, stops two threads from both creating one.
        if (mACacheUtils == null) {
            synchronized (ACacheUtils.class) {
                if (mACacheUtils == null) {
                    mACacheUtils = new ACacheUtils();
                }
            }
        }
        return mACacheUtils;
    }

    /**
     * 获取书签值
     *
     * @param key
     * @return
     */
    public int getBookmarks(Integer key) {
        // Returns 0 both when nothing is stored and when the key has no bookmark, so a stored 0
        // and a missing bookmark look the same.
        Object object = aCache.getAsObject("Bookmarks");
        if (object == null) {
            return 0;
        } else {
            LinkedHashMap<Integer, Integer> booMap = ((Bookmarks) object).getBooMap();
            if (booMap.get(key) != null) {
                return booMap.get(key);
            } else {
                return 0;
            }
        }
    }

    /**
     * 添加书签
     *
     * @param chaptId
     * @param key
     */
    public void setBookmarks(Integer chaptId, Integer key) {
        Object object = aCache.getAsObject("Bookmarks");
        LinkedHashMap<Integer, Integer> booMap = null;
        Bookmarks cou = null;
        if (object != null) {
            cou = (Bookmarks) object;
            booMap = cou.getBooMap();
        }

        if (booMap == null) {
            booMap = new LinkedHashMap<Integer, Integer>();
            cou = new Bookmarks();
        } else {
            // Removing first moves the chapter to the end of the LinkedHashMap order, because put
            // on an existing key keeps its old position. For example, {1=5, 2=7} after
            // setBookmarks(1, 9) becomes {2=7, 1=9}.
            if (booMap.get(chaptId) != null) {
                booMap.remove(chaptId);
            }
        }
        booMap.put(chaptId, key);
        cou.setBooMap(booMap);
        clear("Bookmarks");
        aCache.putObject("Bookmarks", cou);
    }

    /**
     * 已作答的要保存已做的题目id和对所有题目
     *
     * @param Id
     * @param chaptId
     */
    public void SaveDidChaptId(int Id, String chaptId) {
        // An Id of 0 is ignored and nothing is written.
        if (Id != 0) {
            Object object = aCache.getAsObject("SaveDidid");
            LinkedHashMap<Integer, String> cou = null;
            if (object != null) {
                cou = (LinkedHashMap<Integer, String>) object;
            }

            if (cou == null) {
                cou = new LinkedHashMap<>();
            }
            // A first entry, an empty map or a null chaptId stores chaptId as is, so a null wipes
            // earlier ids for that Id. Otherwise the text is appended with no separator, e.g.
            // stored "3," plus "8," gives "3,8,", so callers must supply any delimiter themselves.
            if (cou.size() == 0 || cou.get(Id) == null || chaptId == null) {
                cou.put(Id, chaptId);
            } else {
                cou.put(Id, cou.get(Id) + chaptId);
            }
            aCache.putObject("SaveDidid", cou);
        }
    }

    /**
     * 获取已作答的题目ID
     *
     * @param paperId
     * @return
     */
    public String getDidChaptId(int paperId) {
        String ids = null;
        Object object = aCache.getAsObject("SaveDidid");
        if (object != null) {
            LinkedHashMap<Integer, String> cou = (LinkedHashMap<Integer, String>) object;
            // Null when nothing is stored or the paper has no entry.
            ids = cou.get(paperId) != null ? cou.get(paperId) : ids;

        }
        return ids;
    }

    /**
     * 缓存vip提醒学生选择网校
     *
     * @param isonly
     */
    public void setPrompt(String isonly) {
        aCache.putString("PromptSubject", isonly);
    }

    /**
     * 获取vip提醒学生选择网校缓存
     *
     * @return
     */
    public String getPrompt() {
        return aCache.getAsString("PromptSubject");
    }

    /**
     * 缓存是否显示VIP弹窗
     *
     * @param isonly
     */
    public void setIsShowVipPop(String isonly) {
        aCache.putString("IsShowVipPop", isonly);
    }

    /**
     * 获取是否显示VIP弹窗标识
     *
     * @return
     */
    public String getIsShowVipPop() {
        return aCache.getAsString("IsShowVipPop");
    }

    /**
     * 缓存收藏夹
     *
     * @param question
     */
    public void setQuestionLib(QuestionLib question) {
        // Reads the deduplicated list, appends question and writes the whole list back as JSON.
        // Deduplication happens only on read, so a repeated item is stored and dropped the next
        // time it is loaded.
        List<QuestionLib> list = new ArrayList<>();
        List<QuestionLib> lis = getCollection();
        if (lis != null) {
            list.addAll(getCollection());
        }
        list.add(question);
        aCache.putString("QuestionLib", JsonData.jsonToString(list));
    }

    /**
     * 获取收藏夹
     *
     * @return
     */
    public List<QuestionLib> getCollection() {
        List<QuestionLib> list = new ArrayList<>(0);
        try {
            String json = aCache.getAsString("QuestionLib");
            list = (List<QuestionLib>) new JsonData().jsonToList(json, new TypeToken<List<QuestionLib>>() {
            }.getType());
            if (list != null) {
                // LinkedHashSet keeps the first copy of each item in stored order, by
                // QuestionLib's equals and hashCode; the list is then refilled in place.
                LinkedHashSet<QuestionLib> listnoRepeat = new LinkedHashSet<>(list);
                list.clear();
                list.addAll(listnoRepeat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 缓存错题
     *
     * @param sProb
     */
    public void setProblem(SaveProblem sProb) {
        // If reading fails, getsetProblem returns null and only sProb is written, replacing
        // whatever was stored. Otherwise the stored list is deduplicated, sProb is appended and
        // the whole list is rewritten after the old value is removed.
        List<SaveProblem> list = new ArrayList<>(0);
        List<SaveProblem> lis = getsetProblem();
        if (lis != null) {
            LinkedHashSet<SaveProblem> listnoRepeat = new LinkedHashSet<>(lis);
            lis.clear();
            list.addAll(listnoRepeat);
        }
        list.add(sProb);
        clear("SaveProblem");
        aCache.putString("SaveProblem", JsonData.jsonToString(list));

    }

    /**
     * 获取错题
     *
     * @return
     */
    public List<SaveProblem> getsetProblem() {
        List<SaveProblem> list = new ArrayList<>(0);
        try {
            String json = aCache.getAsString("SaveProblem");
            // With no stored JSON the empty list is kept, so callers get an empty list instead of
            // null; only an exception leads to the null return below.
            if (json != null) {
                list = (List<SaveProblem>) new JsonData().jsonToList(json, new TypeToken<List<SaveProblem>>() {
                }.getType());
            }

            if (list != null) {
                LinkedHashSet<SaveProblem> listnoRepeat = new LinkedHashSet<>(list);
                list.clear();
                list.addAll(listnoRepeat);
            }

            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 缓存课程详情
     *
     * @param cou
     */
    public void setHomeCourseItem(Integer Id, Course cou) {
        // The id itself, e.g. "42", is the cache key, in the same key space as the named keys in
        // this class.
        if (Id != null) {
            aCache.putObject(String.valueOf(Id), cou);
        }
    }

    /**
     * 获取课程详情
     *
     * @return
     */
    public Course getHomeCourseItem(Integer Id) {
        if (Id == null) {
            return null;
        }
        Object object = aCache.getAsObject(String.valueOf(Id));
        if (object != null) {
            return (Course) object;
        }
        return null;
    }

    /**
     * 缓存记录
     *
     * @param cou
     */
    public void setHomeItem(Course cou) {
        aCache.putObject("HomeItem", cou);
    }

    /**
     * 获取记录
     *
     * @return
     */
    public Course getHomeItem() {
        Object object = aCache.getAsObject("HomeItem");
        if (object != null) {
            return (Course) object;
        }
        return null;
    }

    /**
     * 缓存默认城市
     *
     * @param cou
     */
    public void setDefaultCity(City cou) {
        aCache.putObject("defaultCity", cou);
    }

    /**
     * 获取默认城市
     *
     * @return
     */
    public City getDefaultCity() {
        // A fixed default City is returned when none is cached; that default is not written to the
        // cache.
        City city = (City) aCache.getAsObject("defaultCity");
        if (city == null) {
            city = new City("广东省", "guangdong", 20, 2);
        }
        city.getName().substring(0, 2);

        return city;
    }

    /**
     * 缓存课程
     *
     * @param lastSelcetCourseId
     */
    public void setLastSelcetCourseId(Integer lastSelcetCourseId) {
        // String concatenation stores the text "null" when the id is null.
        aCache.putString("indexCourse", "" + lastSelcetCourseId);
    }

    /**
     * 获取课程id
     *
     * @return
     */
    public Integer getLastSelcetCourseIds() {
        try {
            String value = aCache.getAsString("indexCourse");
            if (!TextUtils.isEmpty(value)) {
                // 解析结果未使用，始终返回默认课程id
                Integer.parseInt(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 491;
    }

    /**
     * 缓存session
     *
     * @param session
     */
    public void setsession(String session) {
        aCache.putString("Session", session);
    }

    /**
     * 缓存文档分享标识
     *
     * @param isonly
     */
    public void setDocumentShare(String isonly) {
        aCache.putString("DocumentShare", isonly);
    }

    /**
     * 缓存网校专业
     *
     * @param educationMajor
     */
    public void setEducationMajor(String educationMajor) {
        aCache.putString("EducationMajor", educationMajor);
    }

    /**
     * 获取网校专业
     *
     * @return
     */
    public String getEducationMajor() {
        String educationMajorId = aCache.getAsString("EducationMajor");
        // A missing value becomes "" so callers need no null check.
        return educationMajorId == null ? "" : educationMajorId;
    }

    /**
     * 获取文档分享标识
     *
     * @return
     */
    public String getDocumentShare() {
        return aCache.getAsString("DocumentShare");
    }

    /**
     * 获取session
     *
     * @return
     */
    public String getsession() {

        return aCache.getAsString("Session");
    }

    /**
     * 缓存Hdong开关标识
     *
     * @param istrueq
     */
    public void setHdong(String istrueq) {
        aCache.putString("Hdong", istrueq);
    }

    /**
     * 获取Hdong开关标识
     *
     * @return
     */
    public String getHdong() {

        return aCache.getAsString("Hdong");
    }

    /**
     * 保存左侧选中位置
     */
    public void setSelectLeftIndex(int selectLeftIndex) {
        aCache.putString("selectLeftIndex", String.valueOf(selectLeftIndex));
    }

    public void setSelectRightIndex(int selectRightIndex) {
        aCache.putString("selectRightIndex", String.valueOf(selectRightIndex));
    }

    public int getSelectLeftIndex() {
        String selectIndex = aCache.getAsString("selectLeftIndex");
        // Missing or empty gives 0; stored text that is not an integer makes Integer.valueOf throw
        // NumberFormatException.
        if (selectIndex == null || "".equals(selectIndex)) {
            return 0;
        } else {
            return Integer.valueOf(selectIndex);
        }
    }

    public int getSelectRightIndex() {
        String selectIndex = aCache.getAsString("selectRightIndex");
        if (selectIndex == null || "".equals(selectIndex)) {
            return 0;
        } else {
            return Integer.valueOf(selectIndex);
        }
    }


    /**
     * 按自定义key缓存值
     *
     * @param key
     * @param value
     */
    public void setValueForApplication(String key, String value) {
        // Writes under any caller-chosen key, so a key equal to one of the named keys above would
        // overwrite that setting.
        aCache.putString(key, value);
    }

    /**
     * @param key
     * @return
     */
    public String getValueForApplication(String key) {
        String value = aCache.getAsString(key);
        // Both null and empty become "default", so a stored empty string cannot be read back as
        // empty.
        if (TextUtils.isEmpty(value)) {
            value = "default";
        }
        return value;
    }

    /**
     * 清除缓存
     *
     * @param key
     */
    public void clear(String key) {

        // Removes one key; setBookmarks, setProblem and setBookList call it just before writing
        // the same key again.
        aCache.remove(key);
    }


    public void setIsUpdateMajor(boolean isUpdateZKBMajor) {
        aCache.putObject("isUpdateZKBMajor", isUpdateZKBMajor);
    }

    public boolean getIsUpdateMajor() {

        // A missing key gives false; a stored value that is not a Boolean makes the cast throw
        // ClassCastException.
        Boolean isUpdateZkbMajor = (Boolean) aCache.getAsObject("isUpdateZKBMajor");
        if (isUpdateZkbMajor == null) {
            return false;
        }
        return isUpdateZkbMajor;
    }


    /**
     * 缓存是否首次安装
     *
     * @param isonly
     */
    public void setIsFirstInstall(String isonly) {
        aCache.putString("isFirstInstall", isonly);
    }

    /**
     * 获取是否首次安装
     *
     * @return
     */
    public String getIsFirstInstall() {
        return aCache.getAsString("isFirstInstall");
    }


    /**
     * 获取布尔标识
     *
     * @return
     */
    public boolean getCardie(String key) {

        // Same rule as getIsUpdateMajor, for any caller-supplied key.
        Boolean flag = (Boolean) aCache.getAsObject(key);
        if (flag == null) {
            return false;
        }
        return flag;

    }

    public void setCardie(String key, boolean Cardie) {

        aCache.putObject(key, Cardie);

    }

    public ProvinceInfoRsBean getCityList() {
        Object object = aCache.getAsObject("cityList");
        if (object == null) {
            return null;
        }
        return (ProvinceInfoRsBean) object;
    }

    /**
     * 缓存书籍列表
     *
     * @param books
     */
    public void setBookList(List<Book> books) {
        // The old entry is removed first; a null list is stored as an empty string, not as JSON.
        clear("BooksList");
        String string = "";
        if (books != null) {
            string = JsonData.jsonToString(books);
        }
        aCache.putString("BooksList", string);

    }

    /**
     * Returns 0 when the holder, its map or the entry is missing.
     */
    public int getConfigShare(int Id) {
        APPSHARE shareList = (APPSHARE) aCache.getAsObject("ConfigShare");
        if (shareList != null) {
            if (shareList.getShmap() != null) {
                if (shareList.getShmap().get(Id) != null) {
                    return shareList.getShmap().get(Id);
                }
            }
        }
        return 0;
    }

    public void setConfigShare(int Id, int istrue) {
        APPSHARE shareList = (APPSHARE) aCache.getAsObject("ConfigShare");

        Map<Integer, Integer> mMap = new HashMap<>();
        if (shareList != null) {
            // A non-empty stored map is changed in place and the holder is rewritten. An empty map
            // is replaced by a new one holding only this entry, and with nothing stored a new
            // APPSHARE is created.
            if (shareList.getShmap().size() != 0) {
                shareList.getShmap().put(Id, istrue);
            } else {
                mMap.put(Id, istrue);
                shareList.setShmap(mMap);
            }
        } else {
            shareList = new APPSHARE();
            mMap.put(Id, istrue);
            shareList.setShmap(mMap);
        }
        aCache.putObject("ConfigShare", shareList);
    }

    public int getDocumentShare(int Id) {
        // This key is the same one that setDocumentShare(String) and getDocumentShare() use for a
        // string value.
        APPSHARE shareList = (APPSHARE) aCache.getAsObject("DocumentShare");
        if (shareList != null) {
            if (shareList.getShmap() != null) {
                if (shareList.getShmap().get(Id) != null) {
                    return shareList.getShmap().get(Id);
                }
            }
        }
        return 0;
    }

    public void setDocumentShare(int Id, int istrue) {
        APPSHARE shareList = (APPSHARE) aCache.getAsObject("DocumentShare");

        Map<Integer, Integer> mMap = new HashMap<>();
        if (shareList != null) {
            if (shareList.getShmap().size() != 0) {
                shareList.getShmap().put(Id, istrue);
            } else {
                mMap.put(Id, istrue);
                shareList.setShmap(mMap);
            }
        } else {
            shareList = new APPSHARE();
            mMap.put(Id, istrue);
            shareList.setShmap(mMap);
        }
        aCache.putObject("DocumentShare", shareList);
    }

    public String getIsShowPrivate() {
        return aCache.getAsString("IsShowPrivate");
    }

    public void setIsShowPrivate(String isonly) {
        aCache.putString("IsShowPrivate", isonly);
    }

    public String getShortName() {
        return aCache.getAsString("ShortName");
    }

    public void setShortName(String shortName) {
        aCache.putString("ShortName", shortName);
    }

    public String getXkbOnly() {
        return aCache.getAsString("XkbOnly");
    }

    public void setXkbOnly(String xkbOnly) {
        aCache.putString("XkbOnly", xkbOnly);
    }

    public ArrayList<String> getSearchHistoryList() {
        // An absent history gives a new empty list, which is not saved until setSearchHistoryList
        // is called.
        Object object = aCache.getAsObject(AppConstants.SEARCH_HISTORY_KEY);
        if (object == null) {
            return new ArrayList<>();
        }
        return (ArrayList) object;
    }

    public void setSearchHistoryList(ArrayList<String> searchList) {
        aCache.putObject(AppConstants.SEARCH_HISTORY_KEY, searchList);
    }

    /**
     * The user id itself is the cache key for that user's list, sharing the key space with every
     * other entry. Blank arguments are ignored, and a repeated teach id is appended again, e.g.
     * adding "7" twice stores ["7","7"].
     */
    public void addIsBuyVideoTeachId(String userId, String videoTeachId) {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(videoTeachId)) {
            List<String> isBuyVideoTeachIds = getIsBuyVideoTeachIds(userId);
            if (isBuyVideoTeachIds == null)
                isBuyVideoTeachIds = new ArrayList<>();
            isBuyVideoTeachIds.add(videoTeachId);
            aCache.putString(userId, JsonData.jsonToString(isBuyVideoTeachIds));
        }
    }

    public List<String> getIsBuyVideoTeachIds(String userId) {
        List<String> list = null;
        try {
            // The result stays null when nothing is stored, the value is empty or parsing throws.
            String json = aCache.getAsString(userId);
            if (!TextUtils.isEmpty(json)) {
                list = (List<String>) new JsonData().jsonToList(json, new TypeToken<List<String>>() {
                }.getType());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    /*
     * 存入视频下载章节
     */
    public void setVideodown(int vid, VideoDown viDown) {
        Object object = aCache.getAsObject("VideoDown");
        LinkedHashMap<Integer, VideoDown> vmap = null;
        VideoDown videoDown = null;
        if (object != null) {
            videoDown = (VideoDown) object;
            vmap = videoDown.getVmap();
        }
        if (vmap == null) {
            vmap = new LinkedHashMap<Integer, VideoDown>();
            videoDown = new VideoDown();
        } else {
            // Same reordering as setBookmarks: removing first moves vid to the end of the
            // insertion order.
            if (vmap.get(vid) != null) {
                vmap.remove(vid);
            }
        }
        vmap.put(vid, viDown);
        videoDown.setVmap(vmap);
        aCache.putObject("VideoDown", videoDown);
    }

    /*
     * 取出视频下载章节
     */
    public VideoDown getVideoDownloadList(int vid) {
        Object object = aCache.getAsObject("VideoDown");
        if (object != null) {
            LinkedHashMap<Integer, VideoDown> vmap = ((VideoDown) object).getVmap();
            // Null when nothing is stored, the holder has no map or vid has no entry.
            if (vmap != null && vmap.get(vid) != null) {
                return vmap.get(vid);
            }
        }
        return null;
    }

    /*
     * 删除视频下载章节
     */
    public void deleteVideoDownload(int videoid) {
        // Reads the full map, drops videoid and saves the map in a new VideoDown. When nothing was
        // stored, the saved holder has a null map, which both getters treat as having no
        // downloads.
        LinkedHashMap<Integer, VideoDown> vmap = getVideoDownloadList();
        if (vmap != null) {
            vmap.remove(videoid);
        }
        VideoDown videoDown = new VideoDown();
        videoDown.setVmap(vmap);
        aCache.putObject("VideoDown", videoDown);
    }

    /*
     * 取出全部视频下载章节
     */
    public LinkedHashMap<Integer, VideoDown> getVideoDownloadList() {
        // Null when nothing is stored under VideoDown.
        Object object = aCache.getAsObject("VideoDown");
        if (object != null) {
            return ((VideoDown) object).getVmap();
        }

        return null;
    }


}
