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
	public static User LoginDate(String datestr) {
		// The raw string goes through EduolGetUtil.ReJsonVtr before it is mapped to User.
		String coures = EduolGetUtil.ReJsonVtr(datestr);
		return (User)new JsonData().jsonToBean(coures, User.class);
	}

	/**
	 * 木达考试题信息
	 *
	 * @param datestr
	 * @param iscoures
	 * @return
	 */
	public static List<AppChallenge> AppChangelist(String datestr, boolean iscoures) {
		String coures = "";
		// When iscoures is true, datestr passes through EduolGetUtil.ReJsonVtr first; when false,
		// it is parsed as given.
		if (iscoures) {
			coures = EduolGetUtil.ReJsonVtr(datestr);
		} else {
			coures = datestr;
		}

		JsonData jsonData = new JsonData();
		// The empty anonymous subclass is needed because only a subclass keeps List<AppChallenge>
		// as a runtime type argument; erasure drops it from a plain instance.
		Type type = new TypeToken<List<AppChallenge>>() {}.getType();
		return (List<AppChallenge>) jsonData.jsonToList(coures, type);
	}

	/**
	 * 专家建议
	 *
	 * @param datestr
	 * @param iscoures
	 * @return
	 */
	public static List<ExpertsSuggest> ExpertsSuggestList(String datestr, boolean iscoures) {
		String coures = "";
		if (iscoures) {
			coures = EduolGetUtil.ReJsonVtr(datestr);
		} else {
			coures = datestr;
		}

		JsonData jsonData = new JsonData();
		Type type = new TypeToken<List<ExpertsSuggest>>() {}.getType();
		return (List<ExpertsSuggest>) jsonData.jsonToList(coures, type);
	}

	// 试卷测评
	public static UserColligationScore getUserScores(String datestr) {
		// Parses datestr directly, with no ReJsonVtr step.
		return (UserColligationScore) new JsonData().jsonToBean(datestr, UserColligationScore.class);
	}

	/**
	 * List<课程>
	 * 
	 * @param datestr
	 * @param iscoures
	 *            是否带result
	 * @return
	 */
	public static List<Course> listCourseDate(String datestr, boolean iscoures) {
		String coures = "";
		if (iscoures) {
			coures = EduolGetUtil.ReJsonVtr(datestr);
		} else {
			coures = datestr;
		}

		JsonData jsonData = new JsonData();
		Type type = new TypeToken<List<Course>>() {
		}.getType();
		return (List<Course>) jsonData.jsonToList(coures, type);
	}

	public static PaperRepot PaperRepot(String datestr) {
		return (PaperRepot) new JsonData().jsonToBean(datestr, PaperRepot.class);
	}

	/**
	 * Parses datestr directly, with no ReJsonVtr step.
	 */
	public static List<Topic> GetTopicList(String datestr) {

		JsonData jsonData = new JsonData();
		Type type = new TypeToken<List<Topic>>() {
		}.getType();
		return (List<Topic>) jsonData.jsonToList(datestr, type);
	}

	public static JPush GetJpush(String datestr) {
		return (JPush) new JsonData().jsonToBean(datestr, JPush.class);
	}

	public static <T> T deserialize(String json, Class<T> clz) throws JsonSyntaxException {
		// Nothing is caught here, so a failure reaches the caller as the declared JsonSyntaxException.
		return new Gson().fromJson(json, clz);
	}
}
