/*
 * Models a guide questionnaire as a tree in which each question holds options and each option can
 * hold follow-up questions. isAllAnswered walks up to three levels and requires a selected option
 * on every question reached through selected options. buildAnswerParams walks the same three
 * levels and flattens the selected option texts into one map keyed by questionCode. Selection
 * state is changed through OptionListBean.setSelect before either static method reads it.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BabyGuideQuestionMO extends BaseReqModel {
	private String title;
	private String subtitle;
	/**
	 * 题目列表
	 */
	private List<QuestionListBean> questionList;

	public List<QuestionListBean> getQuestionList() {
		return questionList;
	}


	public static boolean isAllAnswered(List<QuestionListBean> questionList) {
		// A null or empty list counts as fully answered.
		if (questionList == null || questionList.size() == 0) return true;

		for (int i = 0; i < questionList.size(); ++i) {
			boolean isSelected = false;
			QuestionListBean question = questionList.get(i);
			// A question with no options leaves isSelected false, so it fails the check.
			if (question.getOptionList() != null && question.getOptionList().size() > 0) {
				for (QuestionListBean.OptionListBean opt : question.getOptionList()) {
					if (opt.isSelect()) {
						isSelected = true;
						// Follow-up questions are checked only under selected options; those under
						// unselected options are ignored.
						if (opt.getQuestionList() != null && opt.getQuestionList().size() > 0) {
							for (QuestionListBean question2 : opt.getQuestionList()) {
								boolean isSelected2 = false;
								if (question2.getOptionList() != null && question2.getOptionList().size() > 0) {
									for (QuestionListBean.OptionListBean opt2 : question2.getOptionList()) {
										if (opt2.isSelect()) {
											isSelected2 = true;
											if (opt2.getQuestionList() != null && opt2.getQuestionList().size() > 0) {
												for (QuestionListBean question3 : opt2.getQuestionList()) {
													boolean isSelected3 = false;
													if (question3.getOptionList() != null && question3.getOptionList().size() > 0) {
														for (QuestionListBean.OptionListBean opt3 : question3.getOptionList()) {
															if (opt3.isSelect) {
																isSelected3 = true;
															}
														}
													}
													if (!isSelected3) return false;
												}
											}
										}
									}
								}

								if (!isSelected2) return false;
							}
						}
					}
				}
			}

			if (!isSelected) return false;
		}

		// Reaching here means every question visited had at least one selected option; multiSelect
		// is not consulted, so a single selection is enough.
		return true;
	}

	public static Map<String, Object> buildAnswerParams(List<QuestionListBean> questionList, String babyId, boolean skip) {
		Map<String, Object> jsonBody = new HashMap<>();
		// A null, empty or literal "null" babyId is sent as empty text.
		jsonBody.put("babyId", TextUtils.isEmpty(babyId) || TextUtils.equals(babyId, "null") ? "" : babyId);
		// With skip set, the map carries only babyId and no answers.
		if (skip) return jsonBody;
		if (questionList == null || questionList.size() == 0) return jsonBody;

		for (int i = 0; i < questionList.size(); ++i) {
			//第一层
			QuestionListBean question = questionList.get(i);
			String q1key = question.questionCode;
			List<String> q1ans = new ArrayList<>();
			// Unlike isAllAnswered, a question with no options is skipped here rather than treated
			// as a failure.
			if (question.getOptionList() == null) continue;
			for (QuestionListBean.OptionListBean op : question.getOptionList()) {
				if (!op.isSelect()) continue;
				q1ans.add(op.text);

				if (op.getQuestionList() == null || op.getQuestionList().size() <= 0) continue;

				//第二层
				for (QuestionListBean question2 : op.getQuestionList()) {
					// Second-level answers go into the same flat map under their own questionCode,
					// not nested under the parent question.
					String q2key = question2.questionCode;
					List<String> q2ans = new ArrayList<>();
					if (question2.getOptionList() == null || question2.getOptionList().size() <= 0) continue;

					for (QuestionListBean.OptionListBean op2 : question2.getOptionList()) {
						if (!op2.isSelect()) continue;
						q2ans.add(op2.text);

						if (op2.getQuestionList() == null || op2.getQuestionList().size() == 0) continue;

						//第三层
						for (QuestionListBean question3 : op2.getQuestionList()) {
							String q3key = question3.questionCode;
							List<String> q3ans = new ArrayList<>();
							if (question3.getOptionList() == null || question3.getOptionList().size() <= 0) continue;

							for (QuestionListBean.OptionListBean op3 : question3.getOptionList()) {
								if (!op3.isSelect) continue;
								q3ans.add(op3.text);
							}
							// Only non-empty answer lists are added, and a questionCode repeated
							// anywhere in the tree overwrites the earlier HashMap entry.
							if (q3ans.size() > 0) jsonBody.put(q3key, q3ans);
						}
					}
					if (q2ans.size() > 0) jsonBody.put(q2key, q2ans);
				}

			}
			// Example: question code A with option x selected, whose follow-up question B has
			// option y selected, yields babyId, A mapped to [x] and B mapped to [y].
			if (q1ans.size() > 0) jsonBody.put(q1key, q1ans);


		}

		return jsonBody;
	}

	/**
	 * One question node; its code becomes the answer key, and both static methods walk its
	 * options.
	 */
	public static class QuestionListBean extends BaseReqModel {
		private String question;
		private boolean multiSelect;//	是否为多选，0-不是；1-是
		private boolean isSelect;//是否已选择
		private String questionCode;
		/**
		 * 选项列表
		 */
		private List<OptionListBean> optionList;
		private List<QuestionListBean> questionList;

		public boolean isSelect() {
			return isSelect;
		}

		public String getQuestion() {
			return question;
		}

		public boolean isMultiSelect() {
			return multiSelect;
		}

		public List<OptionListBean> getOptionList() {
			return optionList;
		}

		public static class OptionListBean extends BaseReqModel {
			private String text;
			private boolean isSelect;
			/**
			 * 问题列表，递归
			 */
			private List<QuestionListBean> questionList;

			public boolean isSelect() {
				return isSelect;
			}

			/**
			 * The only setter in this model, so selection state is changed here before
			 * isAllAnswered or buildAnswerParams read it.
			 */
			public void setSelect(boolean select) {
				isSelect = select;
			}

			public String getText() {
				return text;
			}

			public List<QuestionListBean> getQuestionList() {
				return questionList;
			}
		}
	}
}
