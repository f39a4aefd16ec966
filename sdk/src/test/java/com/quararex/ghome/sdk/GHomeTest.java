/*
 * Robolectric tests of the GHome singleton's IGHomeApi calls on top of the GamePlus class, whose
 * answers are driven by system properties. Those properties carry the app configuration JSON, the
 * area and product configuration text, and the signed-in player. Callbacks are caught by Recorder,
 * and log lines are read back from the GamePlus log tag. Because GHome is shared across tests,
 * setUp destroys it so initialize fetches the configuration afresh, and tearDown clears every
 * property GamePlus reads so none leaks into the next test.
 */
package com.quararex.ghome.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quararex.ghome.sdk.common.Constants;
import com.quararex.ghome.sdk.common.IGHomeApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GHomeTest {

	/** One answer of a callback, and the thread it came on. */
	static class Answer {
		int code;
		String msg;
		Map<String,String> data;
		/**
		 * Thread the callback ran on, compared with the main looper's thread or a worker to prove
		 * where GHome delivers answers.
		 */
		Thread thread;
	}

	/**
	 * Keeps every answer in arrival order, so tests that make several calls read them back by
	 * index.
	 */
	static class Recorder implements IGHomeApi.Callback {
		final List<Answer> answers = new ArrayList<Answer>();

		public void callback(int code, String msg, Map<String,String> data) {
			Answer answer = new Answer();
			answer.code = code;
			answer.msg = msg;
			answer.data = data;
			answer.thread = Thread.currentThread();
			answers.add(answer);
		}

		/**
		 * Fails on zero or on several answers, so a call that never answers or answers twice is
		 * caught.
		 */
		Answer only() {
			assertEquals(1, answers.size());
			return answers.get(0);
		}
	}

	/**
	 * One instance for the whole JVM, so its initialized state survives between tests unless
	 * destroy is called.
	 */
	private final IGHomeApi ghome = GHome.getInstance();
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// log_enable 1 keeps the GamePlus log on for tests that search it; the userid lets login
		// succeed as player1.
		System.setProperty("gameplus.appConfiguration", "{\"log_enable\":1}");
		System.setProperty("gameplus.userid", "player1");
		ghome.destroy(activity);
	}

	@After
	public void tearDown() {
		System.clearProperty("gameplus.appConfiguration");
		System.clearProperty("gameplus.areaConfiguration");
		System.clearProperty("gameplus.productConfiguration");
		System.clearProperty("gameplus.userid");
	}

	private Answer initialize() {
		Recorder recorder = new Recorder();
		ghome.initialize(activity, "791000", recorder);
		return recorder.only();
	}

	private String log() {
		StringBuilder sb = new StringBuilder();
		// GamePlus writes through LogDebugger under the tag GamePlus, so only its lines are
		// gathered here.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GamePlus")) {
			sb.append(item.msg).append('\n');
		}
		return sb.toString();
	}

	@Test
	public void setReleaseEnvironmentReachesTheService() {
		initialize();
		ghome.setReleaseEnvironment(true);
		assertTrue(log().contains("GamePlus.setReleaseEnvironment() -> release=true"));
	}

	@Test
	public void initializeFetchesTheConfigurationOnce() {
		Answer first = initialize();
		assertEquals(0, first.code);
		assertEquals("初始化完成", first.msg);

		// The broken configuration is never read: the second initialize still succeeds, with an
		// empty message instead of the completion text, proving the first fetch is kept.
		System.setProperty("gameplus.appConfiguration", "not json");
		Answer second = initialize();
		assertEquals(0, second.code);
		assertEquals("", second.msg);
	}

	@Test
	public void destroyMakesTheNextInitializeFetchAgain() {
		initialize();
		ghome.destroy(activity);
		System.setProperty("gameplus.appConfiguration", "not json");
		// After destroy the configuration is fetched again, so the broken JSON now fails
		// initialization.
		assertEquals(Constants.ERROR_INIT_FAILED, initialize().code);
	}

	@Test
	public void aConfigurationThatIsNotJsonOrMissingFailsWithAToast() {
		System.setProperty("gameplus.appConfiguration", "not json");
		Answer answer = initialize();
		assertEquals(Constants.ERROR_INIT_FAILED, answer.code);
		assertEquals("初始化失败！", answer.msg);
		// Each failed initialize also shows its message as a toast, so the missing configuration
		// below brings the count to two.
		assertEquals("初始化失败！", ShadowToast.getTextOfLatestToast());

		System.clearProperty("gameplus.appConfiguration");
		assertEquals(Constants.ERROR_INIT_FAILED, initialize().code);
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void logEnableZeroTurnsTheLogOff() {
		System.setProperty("gameplus.appConfiguration", "{\"log_enable\":0}");
		initialize();
		// Drops the lines logged during initialize, so any line left would have to come from
		// loginArea.
		ShadowLog.reset();
		ghome.loginArea(activity, "1");
		assertEquals("", log());
	}

	@Test
	public void loginShowsTheConfiguredViewAndAnswers() {
		// full_screen 1 and orientation 2 map to fullScreen=true and portrait=true in the view
		// GamePlus is asked to show.
		System.setProperty("gameplus.appConfiguration", "{\"log_enable\":1,\"full_screen\":1,\"orientation\":2}");
		initialize();
		Recorder recorder = new Recorder();
		ghome.login(activity, recorder);
		assertTrue(log().contains("fullScreen=true portrait=true"));
		Answer answer = recorder.only();
		assertEquals(0, answer.code);
		assertEquals("player1", answer.data.get("userid"));
	}

	@Test
	public void loginAreaReachesTheService() {
		initialize();
		ghome.loginArea(activity, "area7");
		assertTrue(log().contains("GamePlus.my_setGameArea() -> areaId=area7"));
	}

	@Test
	public void logoutAnswersTheService() {
		// No initialize here: login with a null callback must not fail, and it leaves player1
		// signed in so logout can answer 0.
		ghome.login(activity, null);
		Recorder recorder = new Recorder();
		ghome.logout(activity, recorder);
		assertEquals(0, recorder.only().code);
	}

	@Test
	public void payHandsTheOrderToTheService() {
		ghome.login(activity, null);
		Recorder recorder = new Recorder();
		ghome.pay(activity, "order9", "1", "p1", "ext", recorder);
		Answer answer = recorder.only();
		// GamePlus never reports a payment as paid, so the answer is ERROR_PAY_FAILED with the
		// order id echoed back.
		assertEquals(Constants.ERROR_PAY_FAILED, answer.code);
		assertEquals("order9", answer.data.get("orderId"));
	}

	@Test
	public void getTicketAnswersOnTheUiThreadWithAnActivity() throws Exception {
		ghome.login(activity, null);
		final Recorder recorder = new Recorder();
		// Called off the main thread with an activity, the answer is posted to the main looper and
		// only recorded once idle() runs it.
		Thread worker = new Thread(new Runnable() {
			public void run() {
				ghome.getTicket(activity, "791000", "1", recorder);
			}
		});
		worker.start();
		worker.join();
		shadowOf(Looper.getMainLooper()).idle();
		Answer answer = recorder.only();
		assertEquals(0, answer.code);
		// GamePlus builds the ticket as userid-appId-areaId, here player1-791000-1.
		assertTrue(answer.data.get("ticket").contains("player1"));
		assertSame(Looper.getMainLooper().getThread(), answer.thread);
	}

	@Test
	public void nullActivityCallsAnswerOnTheCallingThread() throws Exception {
		ghome.login(activity, null);
		System.setProperty("gameplus.areaConfiguration", "areas");
		final Recorder recorder = new Recorder();
		Thread worker = new Thread(new Runnable() {
			public void run() {
				// With a null activity each call answers synchronously on this worker, so the
				// three answers arrive in call order: ticket, area, product.
				ghome.getTicket(null, "791000", "1", recorder);
				ghome.getAreaConfig(null, recorder);
				ghome.getProductConfig(null, recorder);
			}
		});
		worker.start();
		worker.join();
		assertEquals(3, recorder.answers.size());
		for (Answer answer : recorder.answers) {
			assertSame(worker, answer.thread);
		}
		assertEquals("areas", recorder.answers.get(1).data.get("data"));
		// No product property is set, so GamePlus answers ERROR_SERVER_RETURN; the data map still
		// exists but holds null under data.
		assertEquals(Constants.ERROR_SERVER_RETURN, recorder.answers.get(2).code);
		assertNull(recorder.answers.get(2).data.get("data"));
	}

	@Test
	public void configCallsAnswerTheRawText() {
		System.setProperty("gameplus.areaConfiguration", "{\"areas\":[1]}");
		System.setProperty("gameplus.productConfiguration", "products");
		Recorder recorder = new Recorder();
		ghome.getAreaConfig(activity, recorder);
		ghome.getProductConfig(activity, recorder);
		// The text is handed on unparsed, even when it is valid JSON.
		assertEquals("{\"areas\":[1]}", recorder.answers.get(0).data.get("data"));
		assertEquals("products", recorder.answers.get(1).data.get("data"));
	}

	@Test
	public void doExtendAnswersSuccessWithEmptyData() {
		Recorder recorder = new Recorder();
		// Null extend data still gets a success answer with an empty, non-null map.
		ghome.doExtend(activity, IGHomeApi.EXTEND_COMMAND_UC_SUBMIT_EXTEND_DATA, null, recorder);
		Answer answer = recorder.only();
		assertEquals(0, answer.code);
		assertTrue(answer.data.isEmpty());
	}

	@Test
	public void getErrorMsgKnowsTheCodes() {
		assertEquals("请先登陆！", Constants.getErrorMsg(Constants.ERROR_USER_NOT_LOGIN));
		// LOGOUT_SIG has no message of its own, so it falls back to the generic unknown-error
		// text.
		assertEquals("未知错误。", Constants.getErrorMsg(Constants.LOGOUT_SIG));
	}
}
