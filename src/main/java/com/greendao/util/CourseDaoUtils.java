/*
 * Reads and writes course subject rows through greenDAO and turns them into Course trees. The DAO
 * comes from DaoManager's shared session at construction, so the object must be built after
 * DaoManager.init. Otherwise the field stays null and each method that uses it fails into its
 * catch block. convertToCourses reverses the JSON layout that CourseEntity.setDataToDB writes: one
 * map from chapter id to name, and one from chapter id to question id and type pairs.
 */
package com.greendao.util;

import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.greendao.dao.CourseEntityDao;
import com.greendao.dao.DaoManager;
import com.greendao.dao.DaoSession;
import com.greendao.entity.CourseEntity;
import com.bradador.eduol.entity.course.Course;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 从本地数据库拿取章节数据
 */
public class CourseDaoUtils {

	private static final String TAG = CourseDaoUtils.class.getSimpleName();
	private CourseEntityDao courseEntityDao;
	/**
	 * Selects each distinct subject id stored in the course table; read by listEName.
	 */
	private String SQL_DISTINCT_ENAME = "SELECT DISTINCT " + CourseEntityDao.Properties.Km.columnName + " FROM COURSE_ENTITY";

	public CourseDaoUtils() {
		if (DaoManager.getDaoSession() != null) {
			courseEntityDao = DaoManager.getDaoSession().getCourseEntityDao();
		}
	}

	/**
	 * 批量插入课程数据
	 */
	public boolean insert(final List<CourseEntity> courseEntities) {
		try {
			if (courseEntities == null || courseEntities.isEmpty()) {
				return false;
			}
			// runInTx on an AsyncSession queues the work, so true means the transaction was
			// queued, not that the rows are written; rows with an existing key are replaced.
			AsyncSession session = courseEntityDao.getSession().startAsyncSession();
			session.runInTx(new Runnable() {
				@Override
				public void run() {
					courseEntityDao.insertOrReplaceInTx(courseEntities);
				}
			});
			return true;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			return false;
		}
	}

	/**
	 * 课程数据转换
	 */
	public List<Course> convertToCourses(List<CourseEntity> courseEntities) {
		if (courseEntities == null || courseEntities.size() == 0) {
			return null;
		}
		try {
			List<Course> courses = new ArrayList<>();
			for (CourseEntity entity : courseEntities) {
				if (entity == null) {
					continue;
				}
				Course course = new Course();
				course.setPid(entity.getZs());
				course.setId(entity.getKm());
				course.setName(entity.getKmName());
				// zjsJson maps chapter id to name; a null or empty object leaves the Course with
				// no chapters set.
				String json = entity.getZjsJson();
				Gson gson = new Gson();
				JsonObject jsonObject = gson.fromJson(json, new TypeToken<JsonObject>() {
				}.getType());
				if (jsonObject != null && jsonObject.size() != 0) {
					List<Course> zjList = new ArrayList<>();
					Set<Map.Entry<String, JsonElement>> set = jsonObject.entrySet();
					for (Map.Entry<String, JsonElement> entry : set) {
						String zjId = entry.getKey();
						String zjName = entry.getValue().getAsString();
						Course zjCourse = new Course();
						zjCourse.setId(Integer.valueOf(zjId));
						zjCourse.setName(zjName);

						// questionsJson is parsed again for each chapter, and only this chapter's
						// key is read from it.
						json = entity.getQuestionsJson();
						JsonObject qIT = gson.fromJson(json, new TypeToken<JsonObject>() {}.getType());
						Integer[][] qIdTypes = null;
						if (qIT != null && qIT.size() != 0) {
							JsonElement jsonElement = qIT.get(zjId);
							JsonArray jsonArray = null;
							if (jsonElement != null) {
								jsonArray = jsonElement.getAsJsonArray();
							}
							if (jsonArray != null && jsonArray.size() > 0) {
								// Row i receives the pair from the i-th array element, so
								// {"101":"1"} becomes {101, 1}; if an element has several entries,
								// the last one wins, and rows for null or empty elements keep
								// their initial allocation.
								qIdTypes = new Integer[jsonArray.size()][jsonArray.size()];
								for (int i = 0; i < jsonArray.size(); i++) {
									JsonElement je = jsonArray.get(i);
									JsonObject jsonObject1 = null;
									if (je != null) {
										jsonObject1 = je.getAsJsonObject();
									}
									if (jsonObject1 != null && jsonObject1.size() > 0) {
										Set<Map.Entry<String, JsonElement>> jeSet = jsonObject1.entrySet();
										for (Map.Entry<String, JsonElement> jeEntry : jeSet) {
											String qId = jeEntry.getKey();
											String qType = jeEntry.getValue().getAsString();
											Integer[] qIdType = new Integer[]{Integer.valueOf(qId), Integer.valueOf(qType)};
											qIdTypes[i] = qIdType;
										}
									}
								}

							}
						}
						// Null when the chapter has no question array.
						zjCourse.setQuestionIdTypes(qIdTypes);

						zjList.add(zjCourse);
					}
					course.setChapters(zjList);
				}
				courses.add(course);
			}

			return courses;
		} catch (Throwable t) {
			// Any parse or number failure, such as a non-numeric chapter id, discards the partial
			// list and returns null.
			t.printStackTrace();
		}

		return null;
	}


	/**
	 * 插入或更新某科目的对象
	 */
	public boolean insertOrReplace(CourseEntity courseEntity) {
		long flag = -1;
		boolean flag2 = false;
		try {
			//当进行插入时，若该主键（实体类属性中用@Id声明）已经存在，则会进行替换操作
			flag = courseEntityDao.insertOrReplace(courseEntity);
			// greenDAO returns the row id, and any id other than -1 counts as success.
			if (flag != -1) {
				flag2 = true;
			} else {
				flag2 = false;
			}
			Log.i(TAG, "insertOrReplace courseEntity :" + flag2 + "-->" + courseEntity.toString());
		} catch (Throwable t) {
			Log.i(TAG, "insertOrReplace courseEntity error:" + t);
		}
		return flag2;
	}

	/**
	 * 按证书id查询课程数据
	 */
	public List<CourseEntity> queryByZsId(int id) {
		try {
			// Returns every row for the certificate id; null only when the query throws.
			QueryBuilder<CourseEntity> builder = courseEntityDao.queryBuilder();
			builder.where(CourseEntityDao.Properties.Zs.eq(id));
			return builder.list();
		} catch (Throwable t) {
			Log.i(TAG, "query courseEntity error:" + t);
		}
		return null;
	}

	/**
	 * 取出课程所有科目ID
	 */
	public List<String> listEName(DaoSession session) {
		// Uses the session passed in rather than the field DAO; the cursor is closed even if
		// reading throws, and each value is returned as text.
		List<String> list = new ArrayList<String>();
		Cursor c = session.getDatabase().rawQuery(SQL_DISTINCT_ENAME, null);
		try {
			if (c.moveToFirst()) {
				do {
					list.add(c.getString(0));
				} while (c.moveToNext());
			}
		} finally {
			c.close();
		}
		return list;
	}


}
