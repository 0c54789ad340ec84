/*
 * Declares one operation that saves a user's questionnaire answers and returns a QuestionnaireRpc.
 */
package com.zenvatro.ring.question;

public interface QuestionnaireDao {

	/**
	 *用户回答问卷调查
	 *@param questionnaire
	 */
	public QuestionnaireRpc AddQue(Questionnaire questionnaire);
}
