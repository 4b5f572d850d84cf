/*
 * Holds one test-bank question: its title, up to ten options, objective and subjective answers,
 * statistics and wrong-answer data. It is Serializable and can be stored through greenDAO, whose
 * two nested converters turn QuestionType and SituationData into JSON strings. Most string setters
 * trim their input. Several getters write their result back into the field: they strip HTML tags,
 * map true/false answers to A/B and fill in defaults. So the first read changes what later reads
 * and serialization see. When no QuestionType object was set, the question type is built lazily
 * from questionTypeId and questionTypeName.
 */
package com.bradador.eduol.entity.testbank;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

import org.greenrobot.greendao.converter.PropertyConverter;

public class QuestionLib implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -4037964050567606085L;

	/**
	 * A Long kept separate from the Integer id; get_id returns it with no default, while getId
	 * maps null to 0.
	 */
	private Long _id;
	// 题目表id
	private Integer id;
	// 试卷章节id
	private Integer chapterId;
	// 题目类型
	private QuestionType questionType;
	// 题目标题
	private String questionTitle;
	// 分值
	private Double score;
	// 材料题数据
	private SituationData situationData;
	// 选项A
	private String a;
	// 选项B
	private String b;
	/**
	 * Options C to J work like A and B: setters trim them, and getters strip tags from them in
	 * place.
	 */
	private String c;
	private String d;
	private String e;
	private String f;
	private String g;
	private String h;
	private String i;
	private String j;

	/**
	 * Read and written exactly as given, with no trimming or default.
	 */
	private String isSituation;
	// 客观题答案
	private String obAnswer;
	// 主观题答案
	private String subAnswer;

	// 难度
	private Integer difficulty;
	// 被答次数
	private Integer answeredCount;
	// 正确率
	private Integer correctRate;
	// 解析文字
	private String analyzeWord;
	// 解析视频
	private String analyzeVideoUrl;

	private Integer isPublic;
	// 收藏人次
	private Integer collectionCount;

	private String recordTime;

	private Integer state;

	// 收藏状态
	private Integer collectionState = 0;
	// 答错次数
	private Integer didWrongCount;
	// 最后答错时间
	private String wrongTime;

	/**
	 * Read only when questionType is null, to build the QuestionType object in getQuestionType.
	 */
	private Integer questionTypeId;
	private String questionTypeName;

	/**
	 * Sets only the wrong-answer count and time. Every other field stays null except
	 * collectionState, which starts at 0.
	 */
	public QuestionLib(Integer didWrongCount, String wrongTime) {
		this.didWrongCount = didWrongCount;
		this.wrongTime = wrongTime;
	}

	/**
	 * Cleans the field in place: <p>, </p> and <br/> are removed and &nbsp; becomes a space. For
	 * example "<p>5&nbsp;m</p>" becomes "5 m". Calling it again gives the same text. Null stays
	 * null. Options B to J follow the same rule.
	 */
	public String getA() {
		if (a != null) {
			a = a.replaceAll("\\<p>|</p>", "");
			a = a.replaceAll("<br/>", "");
			a = a.replaceAll("&nbsp;", " ");
		}
		return a;
	}

	public String getAnalyzeVideoUrl() {
		return analyzeVideoUrl;
	}

	/**
	 * A null value is replaced by the fixed text "略" and stored, so this getter never returns null
	 * and the stored text is what serialization sees. The three replacements match text that never
	 * overlaps, so their order here doesn't change the result.
	 */
	public String getAnalyzeWord() {
		if (analyzeWord != null) {
			analyzeWord = analyzeWord.replaceAll("\\<p>|</p>", "");
			analyzeWord = analyzeWord.replaceAll("&nbsp;", " ");
			analyzeWord = analyzeWord.replaceAll("<br/>", "");
		} else {
			analyzeWord = "略";
		}

		return analyzeWord;
	}

	public Integer getAnsweredCount() {
		return answeredCount;
	}

	public String getB() {
		if (b != null) {
			b = b.replaceAll("\\<p>|</p>", "");
			b = b.replaceAll("<br/>", "");
			b = b.replaceAll("&nbsp;", " ");
		}
		return b;
	}

	public String getC() {
		if (c != null) {
			c = c.replaceAll("\\<p>|</p>", "");
			c = c.replaceAll("<br/>", "");
			c = c.replaceAll("&nbsp;", " ");
		}
		return c;
	}

	public Integer getChapterId() {
		return chapterId;
	}

	public Integer getCollectionCount() {
		return collectionCount;
	}

	/**
	 * Null is replaced with 0 and kept, so callers can unbox the result safely;
	 * setCollectionState(null) is undone on the next read.
	 */
	public Integer getCollectionState() {
		if (collectionState == null) {
			collectionState = 0;
		}
		return collectionState;
	}

	public Integer getCorrectRate() {
		return correctRate;
	}

	public String getD() {
		if (d != null) {
			d = d.replaceAll("\\<p>|</p>", "");
			d = d.replaceAll("<br/>", "");
			d = d.replaceAll("&nbsp;", " ");
		}
		return d;
	}

	public Integer getDidWrongCount() {
		return didWrongCount;
	}

	public Integer getDifficulty() {
		return difficulty;
	}

	public String getE() {
		if (e != null) {
			e = e.replaceAll("\\<p>|</p>", "");
			e = e.replaceAll("<br/>", "");
			e = e.replaceAll("&nbsp;", " ");
		}
		return e;
	}

	public String getF() {
		if (f != null) {
			f = f.replaceAll("\\<p>|</p>", "");
			f = f.replaceAll("<br/>", "");
			f = f.replaceAll("&nbsp;", " ");
		}
		return f;
	}

	public String getG() {
		if (g != null) {
			g = g.replaceAll("\\<p>|</p>", "");
			g = g.replaceAll("<br/>", "");
			g = g.replaceAll("&nbsp;", " ");
		}
		return g;
	}

	public String getH() {
		if (h != null) {
			h = h.replaceAll("\\<p>|</p>", "");
			h = h.replaceAll("<br/>", "");
			h = h.replaceAll("&nbsp;", " ");
		}
		return h;
	}

	public String getI() {
		if (i != null) {
			i = i.replaceAll("\\<p>|</p>", "");
			i = i.replaceAll("<br/>", "");
			i = i.replaceAll("&nbsp;", " ");

		}
		return i;
	}

	public Integer getId() {
		// Null maps to 0 without touching the field, so the field itself stays null for
		// serialization.
		return (id != null) ? id : 0;
	}

	public Integer getIsPublic() {
		return isPublic;
	}

	public String getIsSituation() {
		return isSituation;
	}

	public String getJ() {
		if (j != null) {
			j = j.replaceAll("\\<p>|</p>", "");
			j = j.replaceAll("<br/>", "");
			j = j.replaceAll("&nbsp;", " ");
		}
		return j;
	}

	// 判断题的答案统一转换为选项A/B
	public String getObAnswer() {
		// Only exact whole-string matches are mapped, and setObAnswer has already trimmed the
		// value. For example "正确" becomes "A" and "错" becomes "B", while "AC" is left unchanged.
		// Null and empty values are returned as they are. Because the field is overwritten, a
		// second call sees "A" and leaves it alone.
		if (!TextUtils.isEmpty(obAnswer)) {
			if ("对".equals(obAnswer)) {
				obAnswer = "A";
			} else if ("错".equals(obAnswer)) {
				obAnswer = "B";
			} else if ("正确".equals(obAnswer)) {
				obAnswer = "A";
			} else if ("错误".equals(obAnswer)) {
				obAnswer = "B";
			}
		}
		return obAnswer;
	}

	/**
	 * Only paragraph tags are removed here. <br/> and &nbsp; stay in the title, unlike in the
	 * option getters.
	 */
	public String getQuestionTitle() {
		if (questionTitle != null) {
			questionTitle = questionTitle.replaceAll("\\<p>|</p>", "");
		}
		return questionTitle;
	}

	public QuestionType getQuestionType() {
		// The object is built once. Later changes to questionTypeId or questionTypeName don't
		// reach it. If both are null, the result is a QuestionType with null id and name, not
		// null.
		if (questionType==null){
			questionType = new QuestionType();
			questionType.setId(questionTypeId);
			questionType.setName(questionTypeName);
		}
		return questionType;
	}

	public Integer getQuestionTypeId() {
		return questionTypeId;
	}

	public String getQuestionTypeName() {
		return questionTypeName;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public Double getScore() {
		return score;
	}

	public SituationData getSituationData() {
		return situationData;
	}

	public Integer getState() {
		return state;
	}

	public String getSubAnswer() {
		// Null and empty strings are returned untouched. Unlike the option getters, only paragraph
		// tags are stripped here.
		if (subAnswer != null && !subAnswer.equals("")) {
			subAnswer = subAnswer.replaceAll("\\<p>|</p>", "");
		}
		return subAnswer;
	}

	public String getWrongTime() {
		// 未设置时使用固定的默认时间
		if (wrongTime == null) {
			// The default is written into the field, so it stays in the object after the first
			// read.
			wrongTime = "2017-09-21 08:52:21";
		}
		return wrongTime;
	}

	public Long get_id() {
		return this._id;
	}

	public void setA(String a) {

		// Cleaning happens on read, not on write, so raw tags stay in the field until getA runs.
		this.a = a == null ? null : a.trim();

	}

	public void setAnalyzeVideoUrl(String analyzeVideoUrl) {
		this.analyzeVideoUrl = analyzeVideoUrl == null ? null : analyzeVideoUrl.trim();
	}

	public void setAnalyzeWord(String analyzeWord) {
		// Stored without trimming, unlike most string setters.
		this.analyzeWord = analyzeWord;
	}

	public void setAnsweredCount(Integer answeredCount) {
		this.answeredCount = answeredCount;
	}

	public void setB(String b) {

		// A null argument clears the field to null, like setA and the other option setters.
		this.b = b == null ? null : b.trim();

	}

	public void setC(String c) {
		this.c = c == null ? null : c.trim();
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public void setCollectionCount(Integer collectionCount) {
		this.collectionCount = collectionCount;
	}

	public void setCollectionState(Integer collectionState) {
		this.collectionState = collectionState;
	}

	public void setCorrectRate(Integer correctRate) {
		this.correctRate = correctRate;
	}

	public void setD(String d) {
		this.d = d == null ? null : d.trim();
	}

	public void setDidWrongCount(Integer didWrongCount) {
		this.didWrongCount = didWrongCount;
	}

	public void setDifficulty(Integer difficulty) {
		this.difficulty = difficulty;
	}

	public void setE(String e) {
		this.e = e == null ? null : e.trim();
	}

	public void setF(String f) {
		this.f = f == null ? null : f.trim();
	}

	public void setG(String g) {
		this.g = g == null ? null : g.trim();
	}

	public void setH(String h) {
		this.h = h == null ? null : h.trim();
	}

	public void setI(String i) {
		this.i = i == null ? null : i.trim();
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIsPublic(Integer isPublic) {
		this.isPublic = isPublic;
	}

	public void setIsSituation(String isSituation) {
		this.isSituation = isSituation;
	}

	public void setJ(String j) {
		this.j = j == null ? null : j.trim();
	}

	public void setObAnswer(String obAnswer) {
		// Trimming here lets the exact comparisons in getObAnswer match an input such as " 对 ".
		this.obAnswer = obAnswer == null ? null : obAnswer.trim();
	}

	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle == null ? null : questionTitle.trim();
	}

	public void setQuestionType(QuestionType questionType) {
		this.questionType = questionType;
	}

	public void setQuestionTypeId(Integer questionTypeId) {
		this.questionTypeId = questionTypeId;
	}

	public void setQuestionTypeName(String questionTypeName) {
		this.questionTypeName = questionTypeName;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public void setSituationData(SituationData situationData) {
		this.situationData = situationData;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setSubAnswer(String subAnswer) {
		this.subAnswer = subAnswer == null ? null : subAnswer.trim();
	}

	public void setWrongTime(String wrongTime) {
		// Stored as given. getWrongTime fills in its default only while this is null.
		this.wrongTime = wrongTime;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	/**
	 * Assigns every field directly and bypasses setter trimming, though getters still clean values
	 * on read. A null collectionState overrides the 0 default until getCollectionState restores
	 * it.
	 */
	public QuestionLib(Long _id, Integer id, Integer chapterId,
			QuestionType questionType, String questionTitle, Double score,
			SituationData situationData, String a, String b,
			String c, String d, String e, String f,
			String g, String h, String i, String j,
			String isSituation, String obAnswer, String subAnswer,
			Integer difficulty, Integer answeredCount, Integer correctRate,
			String analyzeWord, String analyzeVideoUrl, Integer isPublic,
			Integer collectionCount, String recordTime, Integer state,
			Integer collectionState, Integer didWrongCount, String wrongTime,
			Integer questionTypeId, String questionTypeName) {
		this._id = _id;
		this.id = id;
		this.chapterId = chapterId;
		this.questionType = questionType;
		this.questionTitle = questionTitle;
		this.score = score;
		this.situationData = situationData;
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
		this.g = g;
		this.h = h;
		this.i = i;
		this.j = j;
		this.isSituation = isSituation;
		this.obAnswer = obAnswer;
		this.subAnswer = subAnswer;
		this.difficulty = difficulty;
		this.answeredCount = answeredCount;
		this.correctRate = correctRate;
		this.analyzeWord = analyzeWord;
		this.analyzeVideoUrl = analyzeVideoUrl;
		this.isPublic = isPublic;
		this.collectionCount = collectionCount;
		this.recordTime = recordTime;
		this.state = state;
		this.collectionState = collectionState;
		this.didWrongCount = didWrongCount;
		this.wrongTime = wrongTime;
		this.questionTypeId = questionTypeId;
		this.questionTypeName = questionTypeName;
	}

	public QuestionLib() {
	}

	/**
	 * Null maps to null in both directions. Any other QuestionType is kept as a string and rebuilt
	 * by Gson.
	 */
	public static class QuestionTypeConverter implements PropertyConverter<QuestionType, String> {
		@Override
		public QuestionType convertToEntityProperty(String databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			// A new Gson is built for each call. Text that is not valid JSON for QuestionType
			// makes fromJson throw JsonSyntaxException.
			return new Gson().fromJson(databaseValue, QuestionType.class);
		}

		@Override
		public String convertToDatabaseValue(QuestionType entityProperty) {
			if (entityProperty == null) {
				return null;
			}
			return new Gson().toJson(entityProperty);
		}
	}

	/**
	 * Uses the same null-to-null mapping and JSON round trip as QuestionTypeConverter, applied to
	 * SituationData.
	 */
	public static  class SituationDataConverter implements PropertyConverter<SituationData, String> {
		@Override
		public SituationData convertToEntityProperty(String databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			return new Gson().fromJson(databaseValue, SituationData.class);
		}

		@Override
		public String convertToDatabaseValue(SituationData entityProperty) {
			if (entityProperty == null) {
				return null;
			}
			return new Gson().toJson(entityProperty);
		}
	}
}
