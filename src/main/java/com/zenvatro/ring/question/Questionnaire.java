package com.zenvatro.ring.question;

import java.io.Serializable;

/**
 * One user's answers to the questionnaire.
 */
public class Questionnaire implements Serializable {
	public int user;
	public String answers;
}
