/*
 * Specializes ListRpcSerializable to Questionnaire elements, adding no members of its own.
 */
package com.zenvatro.ring.question;

import com.velrinix.rpc.ListRpcSerializable;

public class QuestionnaireRpc extends ListRpcSerializable<Questionnaire>{
}
