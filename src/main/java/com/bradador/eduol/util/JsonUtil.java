package com.bradador.eduol.util;

import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.mine.UserColligationScore;
import com.bradador.eduol.entity.other.JPush;
import com.bradador.eduol.entity.testbank.AppChallenge;
import com.bradador.eduol.entity.testbank.ExpertsSuggest;
import com.bradador.eduol.entity.testbank.PaperRepot;
import com.bradador.eduol.entity.testbank.Topic;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.json.JsonData;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtil {
	public static User LoginDate(String dataStr) {
		// The raw string goes through EduolGetUtil.ReJsonVtr before it is mapped to User.
		String json = EduolGetUtil.ReJsonVtr(dataStr);
		return (User)new JsonData().jsonToBean(json, User.class);
	}

	/**
	 * 木达考试题信息
	 *
	 * @param dataStr
	 * @param hasResult
	 * @return
	 */
	public static List<AppChallenge> AppChangelist(String dataStr, boolean hasResult) {
		String json = "";
		// When hasResult is true, dataStr passes through EduolGetUtil.ReJsonVtr first; when false,
		// it is parsed as given.
		if (hasResult) {
			json = EduolGetUtil.ReJsonVtr(dataStr);
		} else {
			json = dataStr;
		}

		JsonData jsonData = new JsonData();
		// The empty anonymous subclass is needed because only a subclass keeps List<AppChallenge>
		// as a runtime type argument; erasure drops it from a plain instance.
		Type type = new TypeToken<List<AppChallenge>>() {}.getType();
		return (List<AppChallenge>) jsonData.jsonToList(json, type);
	}

	/**
	 * 专家建议
	 *
	 * @param dataStr
	 * @param hasResult
	 * @return
	 */
	public static List<ExpertsSuggest> ExpertsSuggestList(String dataStr, boolean hasResult) {
		String json = "";
		if (hasResult) {
			json = EduolGetUtil.ReJsonVtr(dataStr);
		} else {
			json = dataStr;
		}

		JsonData jsonData = new JsonData();
		Type type = new TypeToken<List<ExpertsSuggest>>() {}.getType();
		return (List<ExpertsSuggest>) jsonData.jsonToList(json, type);
	}

	// 试卷测评
	public static UserColligationScore getUserScores(String dataStr) {
		// Parses dataStr directly, with no ReJsonVtr step.
		return (UserColligationScore) new JsonData().jsonToBean(dataStr, UserColligationScore.class);
	}

	/**
	 * List<课程>
	 * 
	 * @param dataStr
	 * @param hasResult
	 *            是否带result
	 * @return
	 */
	public static List<Course> listCourseDate(String dataStr, boolean hasResult) {
		String json = "";
		if (hasResult) {
			json = EduolGetUtil.ReJsonVtr(dataStr);
		} else {
			json = dataStr;
		}

		JsonData jsonData = new JsonData();
		Type type = new TypeToken<List<Course>>() {
		}.getType();
		return (List<Course>) jsonData.jsonToList(json, type);
	}

	public static PaperRepot PaperRepot(String dataStr) {
		return (PaperRepot) new JsonData().jsonToBean(dataStr, PaperRepot.class);
	}

	/**
	 * Parses dataStr directly, with no ReJsonVtr step.
	 */
	public static List<Topic> GetTopicList(String dataStr) {

		JsonData jsonData = new JsonData();
		Type type = new TypeToken<List<Topic>>() {
		}.getType();
		return (List<Topic>) jsonData.jsonToList(dataStr, type);
	}

	public static JPush GetJpush(String dataStr) {
		return (JPush) new JsonData().jsonToBean(dataStr, JPush.class);
	}

	public static <T> T deserialize(String json, Class<T> clz) throws JsonSyntaxException {
		// Nothing is caught here, so a failure reaches the caller as the declared JsonSyntaxException.
		return new Gson().fromJson(json, clz);
	}
}
