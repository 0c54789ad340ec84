package com.aldaza.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.velrinix.dao.SpecialDao;
import com.velrinix.rpc.SpecialRpc;
import com.velrinix.stub.RpcService;
import com.zenvatro.ring.question.Questionnaire;
import com.zenvatro.ring.question.QuestionnaireDao;
import com.zenvatro.ring.question.QuestionnaireRpc;

public class RpcUtilsTest {
	private RpcService service;

	@Before
	public void startService() throws Exception {
		service = RpcService.start(0);
		RpcUtils.url = "http://127.0.0.1:" + service.port() + "/service/v1";
	}

	@After
	public void stopService() {
		service.stop();
	}

	@Test
	public void proxiesReachTheService() {
		SpecialDao specials = RpcUtils.getDao("SpecialDao", SpecialDao.class);
		QuestionnaireDao questions = RpcUtils.getDao("QuestionnaireDao", QuestionnaireDao.class);
		assertTrue(Proxy.isProxyClass(specials.getClass()));
		assertTrue(Proxy.isProxyClass(questions.getClass()));

		assertTrue(specials.createByUser(3, "cover-1"));
		SpecialRpc albums = specials.findByCategory(1);
		assertEquals(1, albums.list.size());
		assertEquals(3, albums.list.get(0).user);
		assertEquals("cover-1", albums.list.get(0).frontCoverId);

		assertEquals(1, questions.AddQue(answers(3, "a")).list.size());
		QuestionnaireRpc both = questions.AddQue(answers(4, "b"));
		assertEquals(2, both.list.size());
		assertEquals(4, both.list.get(1).user);
		assertEquals("b", both.list.get(1).answers);
	}

	@Test
	public void callFailsWhenServiceIsDown() {
		SpecialDao specials = RpcUtils.getDao("SpecialDao", SpecialDao.class);
		service.stop();
		assertThrows(RuntimeException.class, () -> specials.createByUser(3, "cover-1"));
	}

	@Test
	public void getDaoWithoutUrlReturnsNull() {
		RpcUtils.url = "no url";
		assertNull(RpcUtils.getDao("SpecialDao", SpecialDao.class));
	}

	private static Questionnaire answers(int user, String text) {
		Questionnaire q = new Questionnaire();
		q.user = user;
		q.answers = text;
		return q;
	}
}
