/*
 * Runs repository calls against a stub server started on a free port for each test, whose URL
 * reaches the app through the ServerSetting system property. Every call goes through await, which
 * subscribes with a ResponseCallback and pumps the main looper until the callback answers. The
 * tests check sign-up against the SMS code the server stored, login by password, a business error
 * code and a network failure.
 */
package com.bradador.eduol.data;

import static com.bradador.eduol.host.Host.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradador.eduol.entity.User;
import com.bradador.eduol.repository.LoginRepository;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.ServerSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.Flowable;
import stubserver.StubServer;

/**
 * The rules the data layer's jobs rest on, through the repositories, Retrofit and the stand-in
 * server: sign-up needs the code the server sent, login answers code 1000, and a failed request
 * reaches the callback as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private StubServer server;
    private final LoginRepository login = new LoginRepository();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Subscribes, runs the main looper until the callback is told, returns {value, msg, code, netError}. */
    private static <T> Object[] await(Flowable<T> call) throws InterruptedException {
        // Slot 4 is the done flag, set by both callbacks. Unset slots stay null, so a test can
        // tell success (slot 0) from failure (slots 1 to 3).
        Object[] result = new Object[5];
        call.subscribeWith(new ResponseCallback<T>() {
            @Override
            protected void onSuccess(T data) {
                result[0] = data;
                result[4] = true;
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                result[1] = errorMsg;
                result[2] = code;
                result[3] = isNetError;
                result[4] = true;
            }
        });
        // Runs at most 500 turns of 10 ms, about five seconds. On timeout every slot is still null
        // when it returns.
        for (int i = 0; i < 500 && result[4] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void signUpNeedsTheSentCodeAndLoginAnswersTheUser() throws Exception {
        String phone = "13900001234";
        assertEquals("发送成功", await(login.fetchStatusText(params("phone", phone, "template", "T")))[0]);
        // Reads the code the stub server stored for this phone, then picks a wrong code that is
        // sure to differ from it.
        String code = server.store.where("smsCodes", "phone", phone).get(0).get("code").getAsString();
        String wrong = code.equals("000000") ? "111111" : "000000";

        Object[] rejected = await(login.fetchUserProfile(params("account", phone, "password", "pw1234", "checksms", wrong)));
        // A wrong code is refused with code 3. The right code signs up a user with that phone as
        // account, and signing up again with the same code is also refused with code 3.
        assertEquals(3, rejected[2]);
        User user = (User) await(login.fetchUserProfile(params("account", phone, "password", "pw1234", "checksms", code)))[0];
        assertEquals(phone, user.getAccount());
        assertEquals(3, await(login.fetchUserProfile(params("account", phone, "password", "pw1234", "checksms", code)))[2]);

        // A wrong password fails with the server's message, and the right one returns the same
        // user id that sign-up gave.
        assertEquals("账号或密码错误", await(login.fetchUserDetail(params("account", phone, "password", "nope")))[1]);
        User signedIn = (User) await(login.fetchUserDetail(params("account", phone, "password", "pw1234")))[0];
        assertEquals(user.getId(), signedIn.getId());
    }

    @Test
    public void failedRequestsReachTheCallbackAsErrors() throws Exception {
        // 人力资源管理师 has no news: the server answers 2000 "暂无数据"
        Object[] noData = await(new com.bradador.eduol.repository.HomeRepository().fetchNews(params("courseId", "3")));
        // A business error arrives as onFail with the server's code 2000 and isNetError false.
        assertEquals(2000, noData[2]);
        assertEquals(false, noData[3]);

        // With the server stopped the request cannot connect, and the callback marks it as a
        // network error.
        server.stop();
        Object[] down = await(login.fetchUserDetail(params("account", "1", "password", "2")));
        assertTrue((Boolean) down[3]);
    }
}
